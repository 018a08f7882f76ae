/*
 * Hosts a video page in a WebView set up with JavaScript, content access, plugins and a wide
 * single-column layout. onCreate reads the video item extra into a field, and initView then builds
 * the settings, web clients and back button before loading a fixed page. Key, restart and pause
 * handling match the music item screen: back walks the page history, volume keys adjust the music
 * stream, and returning after a stop closes the activity.
 */
package fire.star.ui.main.stardetail;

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
import fire.star.entity.singerAllInformation.singerVideo.SingerAllVideo;
import fire.star.util.ImmersedStatusBarUtils;

public class SingerItemVideoActivity extends BaseActivity {

    private WebView singer_video_item;
    private SingerAllVideo videoItem;
    private TextView video_item_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_item_video);
        //设置透明状态栏
        ImmersedStatusBarUtils.initAfterSetContentView(this, findViewById(R.id.Submit_Order_toolbar));
        // Read before initView; a missing "video_item" extra leaves the field null.
        videoItem = (SingerAllVideo) getIntent().getSerializableExtra("video_item");
        initView();
    }

    private void initView() {
        singer_video_item = (WebView) findViewById(R.id.singer_video_item);
        WebSettings webSettings = singer_video_item.getSettings();
        //设置javascript解析为开启状态
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport lets the page's viewport tag set the layout width, and overview mode
        // starts zoomed out so that width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 开启插件支持
        singer_video_item.getSettings().setPluginState(WebSettings.PluginState.ON);
        singer_video_item.setWebChromeClient(new WebChromeClient());
        singer_video_item.setWebViewClient(new InfoWebViewClient());
        //webview加载的URL
        singer_video_item.loadUrl("http://www.baidu.com");
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode exists only from API 21, hence the version check; it lets an
            // HTTPS page pull in HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //返回按钮
        video_item_back = (TextView) findViewById(R.id.video_item_back);
        video_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows only onStop, so coming back to this screen closes it rather than
        // resuming playback of the page.
        finish();
    }

    //在当前WebView中加载点击的链接
    private class InfoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView the app handled the navigation itself; the loadUrl
            // call above is what keeps the link in this view.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        @SuppressWarnings("ResourceType")
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every key press first resets the audio mode to normal.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //按下返回键时
                if (!singer_video_item.canGoBack()) {
                    finish();
                } else {
                    singer_video_item.goBack(); // goBack()表示返回WebView的上一页面
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                /**
                 * ADJUST_RAISE:增加音量< br>
                 * ADJUST_LOWER:降低音量< br>
                 * FLAG_SHOW_UI:同时显示系统音量调整面板
                 */
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            default:
                break;
        }
        // All keys are consumed, so anything outside the cases above is swallowed rather than
        // passed on.
        return true;    //已处理
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= 11) {
            // The current page is reloaded as the activity pauses, on every API level from 11 up.
            singer_video_item.reload();
        }

        super.onPause();


    }
}
