/*
 * Shows a web page whose address and screen title come from the launching Intent's "url" and
 * "titleName" extras. The WebView gets JavaScript, mixed content from API 21, wide-viewport zoom
 * and a tiny initial scale. Only for the "关于我们" title does it use a client that injects a script
 * after each load, hiding the element with id header and removing the content element's top
 * margin. The page is reloaded on every pause and hidden on destroy.
 */
package fire.star.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fire.star.com.BaseActivity;
import fire.star.com.R;

public class WebWiewActivity extends BaseActivity{
    // 图片回调接口
    public static final int FILECHOOSER_RESULTCODE = 444;
    // 5.0以后的版本
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 555;
    private String mCameraPhotoPath;
    private WebView master_refund_wb;
    private String titleName;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_refund);
        // Must run before setTitle and initView, since both read the fields it fills from the
        // Intent.
        getDate();
        setTitle(titleName);
        initView();
    }

    private void getDate() {
        Intent intent=getIntent();
        url=intent.getStringExtra("url");
        titleName=intent.getStringExtra("titleName");
    }

    private void initView() {
        master_refund_wb= (WebView) findViewById(R.id.master_refund_wb);
        master_refund_wb.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            master_refund_wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持缩放，默认为true。是下面那个的前提。
        master_refund_wb.getSettings().setUseWideViewPort(true);
        //设置此属性，可任意比例缩放。
        master_refund_wb.getSettings().setLoadWithOverviewMode(true);
        master_refund_wb.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Scale is given in percent, so the page starts almost fully zoomed out until the
        // wide-viewport settings fit it.
        master_refund_wb.setInitialScale(5);
        //设置支持缩放
        master_refund_wb.getSettings().setSupportZoom(true);
        //设置弹出变焦控制器
        master_refund_wb.getSettings().setBuiltInZoomControls(true);
        // Exact string match on the title extra decides which client is used; every other title
        // gets a plain WebViewClient.
        if("关于我们".equals(titleName)){
            master_refund_wb.setWebViewClient(new InfoWebViewClient());
            master_refund_wb.setWebChromeClient(new WebChromeClient());
        }else {
            master_refund_wb.setWebViewClient(new WebViewClient());
        }
        master_refund_wb.loadUrl(url);
    }

    /**
     * 暂停时重新加载webview
     */
    public void onPause() {
        if (Build.VERSION.SDK_INT >= 11) {
            // Reloads on every pause, so the page is fresh when the user comes back.
            master_refund_wb.reload();//重新加载webview
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        master_refund_wb.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        master_refund_wb.setVisibility(View.GONE);
    }


    /**
     * After each load it defines a script that hides or removes page parts by tag index and class
     * name, then calls it. Each lookup assumes that element exists on the page.
     */
    private class InfoWebViewClient1 extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {  //页面加载完成
            super.onPageFinished(view, url);
            view.loadUrl("javascript:function hideOther() {" +
                    "document.getElementsByTagName('body')[0].innerHTML;" +
                    "document.getElementsByTagName('div')[0].style.display='none';" +
                    "document.getElementsByTagName('div')[3].style.display='none';" +
                    "document.getElementsByClassName('dropdown')[0].style.display='none';" +
                    "document.getElementsByClassName('min')[0].remove();" +
                    "var divs = document.getElementsByTagName('div');" +
                    "var lastDiv = divs[divs.length-1];" +
                    "lastDiv.remove();" +
                    "document.getElementsByClassName('showme')[0].remove();" +
                    "document.getElementsByClassName('nei-t3')[1].remove();" +
                    "}");
            view.loadUrl("javascript:hideOther()");
        }

    }

    private class InfoWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);  //页面跳转出去
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {  //页面加载完成
            super.onPageFinished(view, url);
            // Only declares hideOther on the page. The second loadUrl call below runs it, which is
            // why the two calls must stay in this order.
            view.loadUrl("javascript:function hideOther()" + "{" +

                            "var header=document.getElementById(\"header\");\n" +
                            "    header.style.display = 'none';\n" +
                            "    var content = document.getElementById('content');\n" +
                            "    content.style.marginTop = \"0px\""
                    + "}");

            view.loadUrl("javascript:hideOther()");//执行js
        }


    }
}
