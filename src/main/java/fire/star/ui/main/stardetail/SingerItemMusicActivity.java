/*
 * Plays one music item in a WebView: the item arrives as a Serializable "music_item" extra, and
 * its URL is loaded with JavaScript enabled. Links open inside the same view, and back steps
 * through the page history before closing the screen. Volume keys drive the music stream, and the
 * page is reloaded on pause. Coming back after the activity has been stopped closes it.
 */
package fire.star.ui.main.stardetail;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerAllInformation.singerMusic.SingerAllMusic;
import fire.star.util.ImmersedStatusBarUtils;

public class SingerItemMusicActivity extends BaseActivity {

    private WebView singer_music_item;
    private SingerAllMusic musicItem;
    private TextView music_item_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载主布局
        setContentView(R.layout.activity_singer_item_music);
        //设置透明状态栏
        ImmersedStatusBarUtils.initAfterSetContentView(this, findViewById(R.id.Submit_Order_toolbar));
        // Must be non-null and carry a URL, since getUrl is loaded right after initView.
        musicItem = (SingerAllMusic) getIntent().getSerializableExtra("music_item");
        Log.d("mytest", "onCreate: "+musicItem);

        // Must run before the settings below, because it is what assigns singer_music_item.
        initView();

        //设置javascript解析为开启状态
        singer_music_item.getSettings().setJavaScriptEnabled(true);
        //webview加载的URL
        singer_music_item.loadUrl(musicItem.getUrl());
        singer_music_item.setWebChromeClient(new WebChromeClient());
        singer_music_item.setWebViewClient(new InfoWebViewClient());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so returning to this screen from elsewhere closes it
        // instead of resuming the page.
        finish();
    }

    private void initView() {
        singer_music_item = (WebView) findViewById(R.id.singer_music_item);
        //返回按钮
        music_item_back = (TextView) findViewById(R.id.music_item_back);

        music_item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //在当前WebView中加载点击的链接
    private class InfoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link is loaded into this same view, so navigation stays inside the activity.
            view.loadUrl(url);
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        @SuppressWarnings("ResourceType")
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The audio mode is reset to normal on every key press, before the key itself is handled.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //按下返回键时
                if (!singer_music_item.canGoBack()) {
                    finish();
                } else {
                    singer_music_item.goBack(); // goBack()表示返回WebView的上一页面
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
        // Every key, including those in the default branch, is reported as consumed, so back and
        // volume behaviour rests entirely on the cases above.
        return true;    //已处理
    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= 11) {
            // The check passes on every API level from 11 up; the current page is reloaded as the
            // activity leaves the foreground.
            singer_music_item.reload();
        }

        super.onPause();
    }
}
