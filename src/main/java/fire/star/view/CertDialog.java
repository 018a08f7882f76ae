/*
 * Shows a dialog holding a WebView page built from the uid and way given to the constructor, plus
 * one button that reports back through OrderClickListenerInterface. The constructor only stores
 * values. The layout, the web settings and the page load all happen in onCreate, so uid and way
 * must be set before the dialog is first shown.
 */
package fire.star.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import fire.star.com.R;

public class CertDialog extends Dialog {
    private String uid;
    private String way;
    private Context context;
    private OrderClickListenerInterface clickListenerInterface;

    public interface OrderClickListenerInterface {
        void doNegative(String order);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, or the framework throws,
        // so this comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.translucent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cert, null);
        setContentView(view);
        TextView order_dialog_negative_Button = view.findViewById(R.id.order_dialog_negative_Button);
        WebView wb = view.findViewById(R.id.wv_view);
        order_dialog_negative_Button.setOnClickListener(new ClickListener());
        wb.getSettings().setJavaScriptEnabled(true);
        // The mixed content setting only exists from Lollipop on, so older devices skip it and
        // keep their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wb.getSettings().setUseWideViewPort(true);//设定支持viewport
        wb.getSettings().setLoadWithOverviewMode(true);   //设定缩放适应屏幕
        wb.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb.setInitialScale(5);
        wb.getSettings().setSupportZoom(true);
        wb.getSettings().setBuiltInZoomControls(true);
        // uid and way are appended as given, so uid 12 and way 1 produce the query ?uid=12&way=1
        // on the page address.
        wb.loadUrl("http://api.example/User/personal_popover" + "?uid=" + uid + "&way=" + way);
    }

    public CertDialog(@NonNull Context context, boolean cancelable, String uid, String way, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.uid = uid;
        this.way = way;
    }

    public void setClickListener(OrderClickListenerInterface order) {
        clickListenerInterface = order;
    }

    private class ClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            int id = v.getId();
            if (id == R.id.order_dialog_negative_Button) {
                // The button always passes an empty string to doNegative, and the dialog does not
                // dismiss itself here, so closing it is left to the listener.
                clickListenerInterface.doNegative("");

            }
        }
    }

}
