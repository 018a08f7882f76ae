/*
 * Shows a web page whose address arrives in the launching Intent under "url", inside a WebView
 * under a title bar with a close button. onCreate reads the extra before building views, because
 * initView loads the page straight away. Links followed inside the page stay in the same WebView.
 * The back key walks that WebView's history before closing the screen, and the volume keys drive
 * the music stream. Coming back to the screen after it was stopped closes it.
 */
package fire.star.ui.main;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;

public class BannerActivity extends BaseActivity {
    private TextView regist_cancel;
    private TextView regist_title;
    private WebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // Must run before initView, which hands url to loadUrl; a missing extra leaves url null.
        GetIntent();
        initView();
    }

    private void GetIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    private void initView() {
        regist_cancel = (TextView) findViewById(R.id.regist_cancel);
        regist_title = (TextView) findViewById(R.id.regist_title);
        regist_title.setText("星光舞台");
        regist_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.banner_wb);

        // Mixed-content mode exists only from Lollipop on, so older devices skip the call and keep
        // their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // With this client installed, link taps load in this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new InfoWebViewClient());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A return after the activity was stopped closes it rather than showing the page again.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 音量
        AudioManager mAudioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        // Handle the back button
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                String netEasyBackUrl = webView.getUrl();
                // With no page history left the key closes the screen; otherwise it steps back one
                // page.
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音量值
                        AudioManager.ADJUST_RAISE, // 方向 --- 调高或调底
                        AudioManager.FLAG_SHOW_UI); // 参数 --- 0为默认值，也可以FLAG_SHOW_UI
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音量值
                        AudioManager.ADJUST_LOWER, // 方向 --- 调高或调底
                        AudioManager.FLAG_SHOW_UI); // 参数 --- 0为默认值，也可以FLAG_SHOW_UI
                break;
        }
        // Returning true for every key, including those outside the switch, marks them all as
        // handled here.
        return true;
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.reload();
        }
        super.onPause();
    }


    private class InfoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

}
