/*
 * Shows the artist entry terms page in a WebView, with a cancel text that closes the screen. On
 * KitKat and later it first clears the translucent-status flag, then tints the status bar with the
 * app's status bar color through SystemBarTintManager.
 */
package fire.star.ui.my.MyInfo;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;

public class ArtistEnterCriterionActivity extends BaseActivity {
    private WebView starWeb;
    private TextView manage_add_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_enter_criterion);
        manage_add_cancel = (TextView) findViewById(R.id.manage_add_cancel);
        manage_add_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("test", "sssss");
                ArtistEnterCriterionActivity.this.finish();
            }
        });
        starWeb= (WebView) findViewById(R.id.star_web);
        starWeb.loadUrl("http://api.app.example/web/singer_agree");
        starWeb.getSettings().setUseWideViewPort(true);
        // The API check guards the KitKat-only flag, which matches the method's @TargetApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar_color);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // This sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged.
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

    @Override
    protected void onDestroy() {
        Log.d("test", "onDestroy");
        super.onDestroy();
    }
}
