/*
 * Lets file inputs on the page open the system file picker and returns the picked files to the
 * page. onShowFileChooser keeps the pending callback in a field, and onActivityResult hands it the
 * picker's result and clears it, so at most one request is pending.
 */
package fire.star.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fire.star.com.R;

/**
 * WebWiewActivity (extras "url" and "titleName") for the pages that upload files from a form, such
 * as the report pages: a file input opens the system picker, and the picked file goes back to the
 * page (FILECHOOSER_RESULTCODE_FOR_ANDROID_5).
 */
public class WebWiewActivity1 extends WebWiewActivity {

    /**
     * The page's pending file request; null when none is open.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.master_refund_wb);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An older unanswered request gets null, which cancels it so the page is not left
                // waiting.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    startActivityForResult(params.createIntent(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    // No app can pick a file; returning false tells the WebView the chooser did
                    // not open.
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (filePathCallback != null) {
                // parseResult gives null when the user cancels or no data comes back, which the
                // page takes as no file.
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
            return;
        }
        // Other request codes keep the base class's handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
