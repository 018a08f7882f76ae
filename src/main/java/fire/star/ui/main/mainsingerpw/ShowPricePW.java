/*
 * Provides a drop-down popup window listing seven price-range rows. The constructor inflates the
 * layout, finds the rows, highlights the first one, makes this class their click listener, and
 * then sets up the window. When a row is clicked, onClick stores a price code and a display label
 * in fields, broadcasts the "ACTION_PRICE" action, marks only that row as selected, and dismisses
 * the popup. Code that gets the broadcast reads the choice back through getPrice and getTitlePrice
 * on this same instance.
 */
package fire.star.ui.main.mainsingerpw;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import fire.star.com.R;

public class ShowPricePW extends PopupWindow implements OnClickListener {
    private Context context;
    /**
     * Both fields stay empty until a row is clicked. So getPrice returns "" rather than "-1", even
     * though row one starts out highlighted.
     */
    private String price = "", titlePrice = "";
    /**
     * A single Intent is reused for every broadcast. sendBCR only sets its action, so the
     * broadcast carries no extras.
     */
    Intent intent = new Intent();
    private View priceView;
    private LinearLayout allSingerPriceLl;
    private RelativeLayout priceLayout1, priceLayout2, priceLayout3, priceLayout4,
            priceLayout5, priceLayout6, priceLayout7;

    public ShowPricePW(Context context) {

        super(context);
        this.context = context;

        // The layout is inflated with no parent, so the popup's own width and height settings
        // below decide its size.
        priceView = LayoutInflater.from(context).inflate(R.layout.main_fragment_price_layout, null);

        allSingerPriceLl = (LinearLayout) priceView.findViewById(R.id.all_singer_price_ll);
        initPriceView();
        // This must come after initPriceView, which assigns priceLayout1. Highlighting row one
        // shows "all prices" as the default.
        priceLayout1.setSelected(true);
        initPriceListener();

        setContentView(priceView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        // The background is translucent black with alpha 0xb0 out of 0xff. A non-null background
        // also lets the focusable popup close when the user touches outside it.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        update();
    }


    private void initPriceView() {
        priceLayout1 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_1);
        priceLayout2 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_2);
        priceLayout3 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_3);
        priceLayout4 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_4);
        priceLayout5 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_5);
        priceLayout6 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_6);
        priceLayout7 = (RelativeLayout) allSingerPriceLl.findViewById(R.id.all_singer_price_rl_7);

    }

    private void initPriceListener() {

        priceLayout1.setOnClickListener(this);
        priceLayout2.setOnClickListener(this);
        priceLayout3.setOnClickListener(this);
        priceLayout4.setOnClickListener(this);
        priceLayout5.setOnClickListener(this);
        priceLayout6.setOnClickListener(this);
        priceLayout7.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the code and the label before broadcasting, so a receiver that calls
        // the getters sees the new choice. The row is then highlighted and the popup closed.
        switch (v.getId()) {
            case R.id.all_singer_price_rl_1:
                // Code "-1" means all prices. Rows two to seven map to codes "1" to "6" in rising
                // ranges; for example, row three gives "2" with the label "5-10万".
                price = "-1";
                titlePrice = "全部";

                sendBCR();

                myPriceClick(v);
                break;
            case R.id.all_singer_price_rl_2:
                price = "1";
                titlePrice = "5万以下";
                sendBCR();

                myPriceClick(v);
                break;
            case R.id.all_singer_price_rl_3:
                price = "2";
                titlePrice = "5-10万";


                sendBCR();
                myPriceClick(v);
                break;
            case R.id.all_singer_price_rl_4:
                price = "3";
                titlePrice = "10-20万";

                sendBCR();
                myPriceClick(v);
                break;
            case R.id.all_singer_price_rl_5:
                price = "4";
                titlePrice = "20-50万";


                sendBCR();
                myPriceClick(v);
                break;

            case R.id.all_singer_price_rl_6:
                price = "5";
                titlePrice = "50-100万";


                sendBCR();
                myPriceClick(v);
                break;
            case R.id.all_singer_price_rl_7:
                price = "6";
                titlePrice = "100万以上";
                sendBCR();
                myPriceClick(v);

                break;

            // Only the seven rows register this listener, so this branch does nothing for them.
            default:
                break;
        }
    }

    public String getTitlePrice() {
        return titlePrice;
    }

    public String getPrice() {
        return price;
    }

    public void sendBCR() {

        // The broadcast goes out through the Context passed to the constructor, and the receiver
        // gets nothing but the action string.
        intent.setAction("ACTION_PRICE");
        context.sendBroadcast(intent);
    }

    private void myPriceClick(View v) {
        // Each direct child of the list is compared with the clicked view by identity. The match
        // is selected and every other child is cleared, so only the clicked row stays highlighted,
        // provided it is a direct child.
        int i = allSingerPriceLl.getChildCount();
        for (int j = 0; j < i; j++) {
            if (v == allSingerPriceLl.getChildAt(j)) {
                allSingerPriceLl.getChildAt(j).setSelected(true);
            } else {

                allSingerPriceLl.getChildAt(j).setSelected(false);
            }
        }
        // The popup is dismissed only after the highlight is updated, so reopening this instance
        // shows the new selection.
        this.dismiss();
    }

    public void showPricePopupWindow(LinearLayout ll_main) {

        // The popup appears just below ll_main, aligned to its left edge.
        showAsDropDown(ll_main);
    }
}
