/*
 * Shows a web page inside this screen, with a black-tinted status bar and a text control that
 * closes the screen. The translucent-status flag is cleared before the tint manager is set up, and
 * the page loads in an in-app WebView.
 */
package fire.star.ui.certification;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;

/**
 * 艺人入驻协议
 */

public class ArtistEnterCriterionActivity extends BaseActivity {
    private TextView manage_add_cancel;
    private WebView star_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_enter_criterion);
        // On API 19 and up the translucent-status flag is cleared (false), so the window keeps an
        // opaque status bar under the tint colour set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.umeng_black);
        manage_add_cancel = (TextView) findViewById(R.id.manage_add_cancel);
        manage_add_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        star_web = (WebView) findViewById(R.id.star_web);
        // JavaScript and wide viewport are enabled before loading, so the page can run scripts and
        // lay out at its own width; the plain WebViewClient keeps link navigation inside this view
        // instead of handing it to a browser.
        star_web.getSettings().setJavaScriptEnabled(true);
        star_web.getSettings().setUseWideViewPort(true);
        star_web.loadUrl("http://api.service.example/web/singer_agree");
        star_web.setWebViewClient(new WebViewClient());
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
