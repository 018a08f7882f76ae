/*
 * Shows a web page whose address arrives in the Intent extra "baike", with a back button in the
 * toolbar and a loading dialog shown while the screen starts. onCreate reads the extra and builds
 * the views through initView. Only then does it enable JavaScript and load the page, because those
 * calls need the WebView that initView looks up. Links stay inside the WebView and the back key
 * walks its history. The volume keys change the music stream with on-screen feedback and a click
 * sound.
 */
package fire.star.ui.main.stardetail;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.ImmersedStatusBarUtils;
import fire.star.util.LoadingDialogNoButton;

public class SingerSummaryActivity extends BaseActivity {
    private WebView singer_info_view;
    private TextView Allback;
    private String baike;
    private LoadingDialogNoButton dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_summary);
        // 根据该页面的ToolBar设置状态栏
        View toolBar = findViewById(R.id.Submit_Order_toolbar);
        // The status bar is styled against the toolbar, so this must follow setContentView, which
        // creates the toolbar view.
        ImmersedStatusBarUtils.initAfterSetContentView(this, toolBar);
        this.dialog = new LoadingDialogNoButton(SingerSummaryActivity.this, R.layout.view_tips_loading2);
        // Both flags stop the user from dismissing the dialog by back key or outside tap, so only
        // code can close it.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();

        Intent intent = getIntent();
        baike = intent.getStringExtra("baike");
        // The dialog is dismissed here, and only when an address arrived in the extra.
        if (baike != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        initView();

        // singer_info_view is assigned in initView, so these three calls depend on it having run.
        singer_info_view.getSettings().setJavaScriptEnabled(true);
        singer_info_view.loadUrl(baike);
        singer_info_view.setWebViewClient(new SingerSummaryActivity.InfoWebViewClient());
    }

    private void initView() {
        setContentView(R.layout.activity_singer_summary);
        singer_info_view = (WebView) findViewById(R.id.singer_info_view);
        Allback = (TextView) findViewById(R.id.singer_summary_back);
        Allback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 音量
        AudioManager mAudioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        // Back with history steps back one page. Back without history falls through to the final
        // branch and closes the screen, as does any key not matched here.
        if (keyCode == KeyEvent.KEYCODE_BACK && singer_info_view.canGoBack()) { //表示按返回键
            singer_info_view.goBack(); //后退
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音量值
                    AudioManager.ADJUST_LOWER, // 方向 --- 调高或调底
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND); // 参数 --- 0为默认值，也可以FLAG_SHOW_UI
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音量值
                    AudioManager.ADJUST_RAISE, // 方向 --- 调高或调底
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND); // 参数 --- 0为默认值，也可以FLAG_SHOW_UI
        } else {
            finish();
        }
        // Every key is reported as handled, so none reaches the default activity handling.
        return true;
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Pauses the WebView's own processing while the activity is out of the foreground;
            // WebView.onPause exists from Honeycomb on.
            singer_info_view.onPause();
        }
        super.onPause();
    }

    private class InfoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps followed links inside this WebView by loading them here and returning true.
            view.loadUrl(url);
            return true;
        }
    }
}
