/*
 * Opens the page given by the "url" intent extra in a WebView with JavaScript, zoom and
 * fit-to-width settings, and shows the "titleName" extra as the header text. Leaving by the back
 * label or by the system back key runs the same path. That path also starts HomeActivity when the
 * "type" extra is "welcome".
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;

/**
 * Shows the web page of the "url" extra under the "titleName" extra. Opened from the splash ad
 * ("type" = "welcome"), the splash is already gone, so leaving goes on to the home screen.
 * Same logic as the old fire.star.ui.WebWiewActivity.
 */
public class WebWiewActivity extends BaseActivity {
    private WebView webView;
    private TextView title;
    private String url;
    private String titleName;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_wiew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        titleName = intent.getStringExtra("titleName");
        // Extras are read here and used in initData, so initView must run first. A missing
        // titleName leaves the layout's header text unchanged.
        type = intent.getStringExtra("type");
        title = findViewById(R.id.include_top_tv);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        if (titleName != null) {
            title.setText(titleName);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上允许加载http和https混合的页面
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setInitialScale(5);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @OnClick(R.id.back_tv)
    public void onViewClicked() {
        if ("welcome".equals(type)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the same handler, so it closes the screen rather than stepping back through
        // the page history.
        onViewClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * 暂停时重新加载webview
     */
    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
    }
}
