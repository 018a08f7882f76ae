/*
 * Shows the booking-process and deposit-refund rules page: a toolbar with a fixed title, a close
 * button and a WebView that loads a rules page from a fixed address. onCreate inflates the layout,
 * adjusts the status bar against the toolbar, then initView looks up the views, sets them up and
 * starts the page load.
 */
package fire.star.ui.master.masterdetail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.ImmersedStatusBarUtils;

public class RefundActivity extends BaseActivity implements View.OnClickListener{
    private TextView regist_cancel;
    private TextView regist_title;
    private WebView master_refund_wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // The toolbar can only be found after setContentView has inflated the layout, so these
        // steps must keep this order.
        View topView = findViewById(R.id.regist_toolbar);
        ImmersedStatusBarUtils.initAfterSetContentView(this, topView);
        initView();
    }

    private void initView(){
        regist_cancel = (TextView)findViewById(R.id.regist_cancel);
        regist_cancel.setOnClickListener(this);
        regist_title = (TextView)findViewById(R.id.regist_title);
        regist_title.setText("预约流程及预约金退款细则");
        master_refund_wb = (WebView)findViewById(R.id.master_refund_wb);
        master_refund_wb.getSettings().setJavaScriptEnabled(true);
        master_refund_wb.getSettings().setUseWideViewPort(true);
        master_refund_wb.loadUrl("http://www.rules-site.example/web/rules");
        // A plain WebViewClient makes links open inside this WebView instead of being handed to an
        // external browser.
        master_refund_wb.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onClick(View v) {
        // Only regist_cancel has this activity as its listener, so any other id falls through and
        // does nothing.
        switch (v.getId()){
            case (R.id.regist_cancel):
                finish();
                break;
            default:break;
        }
    }
}
