/*
 * Shows an "about us" web page in a WebView with a back button. initView turns on JavaScript and
 * mixed content and attaches InfoWebViewClient. Once each page finishes loading, that client
 * injects a script that hides the page header. onKeyDown takes over the hardware keys: back walks
 * the WebView history until it reaches the start page, and the volume keys change the music
 * stream. The activity closes itself when restarted and reloads the page when paused.
 */
package fire.star.ui.my.MyInfo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;

public class AboutUsActivity extends BaseActivity {
    private TextView about_us_back;
    private WebView about_us_wb;
    /**
     * The start address is used for the first load and again in onKeyDown, where reaching it ends
     * the activity.
     */
    private String url = "http://www.about-site.example/web/adout";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_layout);
        initView();
    }

    private void initView(){
        about_us_back = (TextView)findViewById(R.id.about_us_back);
        about_us_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });

        about_us_wb = (WebView)findViewById(R.id.about_us_wb);

        // 允许https和http混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop onward, which is why the call sits
            // behind the version check.
            about_us_wb.getSettings().setMixedContentMode(0);
        }

        about_us_wb.getSettings().setJavaScriptEnabled(true);
        about_us_wb.loadUrl(url);
        about_us_wb.getSettings().setPluginState(WebSettings.PluginState.ON);
        about_us_wb.setWebChromeClient(new WebChromeClient());
        about_us_wb.setWebViewClient(new InfoWebViewClient());
    }

    @Override
    protected void onRestart() {
        // When the activity comes back from the stopped state it closes rather than showing again.
        super.onRestart();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every key press first resets the audio mode to normal, before the key is handled.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                String netEasyBackUrl = about_us_wb.getUrl();
                // Back closes the screen when there is no history or the current page is the start
                // URL. Otherwise it steps back one page.
                if (!about_us_wb.canGoBack() || url.equals(netEasyBackUrl)) {
                    AboutUsActivity.this.finish();
                } else {
                    about_us_wb.goBack();//返回上一页面
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;

            default:
                break;
        }
        // Returning true marks every key as handled, so keys other than back and volume get no
        // default handling.
        return true;
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The page reloads each time the activity is paused, so its state on screen is reset
            // when the screen leaves the foreground.
            about_us_wb.reload();
        }
        super.onPause();
    }

    private class InfoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 隐藏页面顶部的header，并去掉content的上边距，保持界面的整洁美观
            String javascript = "javascript:function hideOther(){var header=document.getElementById(\"header\");\n" +
                    "    header.style.display = 'none';\n" +
                    "    var content = document.getElementById('content');\n" +
                    "    content.style.marginTop = \"0px\"}";
            // The first load only defines hideOther and the second call runs it, so the definition
            // must come first. If the page has no element with id header, the script stops before
            // it changes the content margin.
            view.loadUrl(javascript);
            view.loadUrl("javascript:hideOther()");

        }
    }
}
