/*
 * Provides a drop-down popup window listing eight music-style rows, built the same way as the
 * price popup. The constructor inflates the layout, finds the rows, highlights row one, and
 * registers this class as each row's click listener before setting up the window. When a row is
 * clicked, onClick stores a style code and a label, broadcasts the "ACTION_STYLE" action,
 * highlights only that row, and closes the popup. Readers of the broadcast fetch the choice
 * through getStyle and getTitleStyle, since the reused Intent carries only the action.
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

public class ShowStylePW extends PopupWindow implements OnClickListener {
    private Context context;
    /**
     * style starts as "" but titleStyle starts as null. getTitleStyle therefore returns null until
     * the first click, so callers that show it as text should expect that.
     */
    private String style = "", titleStyle;
    Intent intent = new Intent();

    private View styleView;
    private LinearLayout allSingerStyleLl;
    private RelativeLayout styleLayout1, styleLayout2, styleLayout3, styleLayout4,
            styleLayout5, styleLayout6, styleLayout7, styleLayout8;

    public ShowStylePW(Context context) {

        super(context);
        this.context = context;

        // The layout is inflated with no parent. The popup's width and height settings below size
        // it instead.
        styleView = LayoutInflater.from(context).inflate(R.layout.main_fragment_style_layout, null);
        allSingerStyleLl = (LinearLayout) styleView.findViewById(R.id.all_singer_style_ll);
        initStyleView();
        // This depends on initStyleView having assigned styleLayout1 first. It highlights the "all
        // styles" row to match the empty default of style.
        styleLayout1.setSelected(true);
        initStyleListener();

        setContentView(styleView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        // A translucent black background with alpha 0xb0 is set. Being non-null, it also lets taps
        // outside the focusable popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        update();
    }


    public String getStyle() {
        return style;
    }

    public String getTitleStyle() {
        return titleStyle;
    }


    public void sendBCR() {

        // The same Intent object is reused each time. Only its action is set, so no style data
        // travels with the broadcast.
        intent.setAction("ACTION_STYLE");
        context.sendBroadcast(intent);
    }

    private void initStyleView() {
        styleLayout1 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_1);
        styleLayout2 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_2);
        styleLayout3 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_3);
        styleLayout4 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_4);
        styleLayout5 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_5);
        styleLayout6 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_6);
        styleLayout7 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_7);
        styleLayout8 = (RelativeLayout) allSingerStyleLl.findViewById(R.id.all_singer_style_rl_8);

    }

    private void initStyleListener() {

        styleLayout1.setOnClickListener(this);
        styleLayout2.setOnClickListener(this);
        styleLayout3.setOnClickListener(this);
        styleLayout4.setOnClickListener(this);
        styleLayout5.setOnClickListener(this);
        styleLayout6.setOnClickListener(this);
        styleLayout7.setOnClickListener(this);
        styleLayout8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch assigns both fields before sendBCR, so a receiver reading the getters sees
        // the new values. The row is then highlighted and the popup dismissed.
        switch (v.getId()) {
            case R.id.all_singer_style_rl_1:
                // The "all styles" row uses an empty code rather than the "-1" used by the price
                // popup. Rows two to eight map to codes "1" to "7"; for example, row four gives
                // "3" with the label "摇滚".
                style = "";
                titleStyle = "全部风格";
                sendBCR();
                myStyleClick(v);
                break;
            case R.id.all_singer_style_rl_2:
                style = "1";
                titleStyle = "流行";
                sendBCR();

                myStyleClick(v);
                break;
            case R.id.all_singer_style_rl_3:
                style = "2";
                titleStyle = "R&B";
                sendBCR();
                myStyleClick(v);
                break;
            case R.id.all_singer_style_rl_4:
                style = "3";
                titleStyle = "摇滚";
                sendBCR();

                myStyleClick(v);
                break;
            case R.id.all_singer_style_rl_5:
                style = "4";
                titleStyle = "古典";
                sendBCR();
                myStyleClick(v);
                break;

            case R.id.all_singer_style_rl_6:
                style = "5";
                titleStyle = "舞曲";
                sendBCR();
                myStyleClick(v);
                break;
            case R.id.all_singer_style_rl_7:
                style = "6";
                titleStyle = "民谣";
                sendBCR();
                myStyleClick(v);
                break;

            case R.id.all_singer_style_rl_8:
                style = "7";
                titleStyle = "中国风";
                sendBCR();
                myStyleClick(v);
                break;

            // Only the eight style rows are given this listener, so this branch has no effect on
            // them.
            default:
                break;
        }
    }

    private void myStyleClick(View v) {
        // Every direct child of the list is checked by identity against the clicked view. The
        // match is selected and all others are cleared. A row nested deeper would match nothing,
        // and every child would end up deselected.
        int i = allSingerStyleLl.getChildCount();
        for (int j = 0; j < i; j++) {
            if (v == allSingerStyleLl.getChildAt(j)) {
                allSingerStyleLl.getChildAt(j).setSelected(true);
            } else {

                allSingerStyleLl.getChildAt(j).setSelected(false);
            }
        }
        // The popup is dismissed after the selection is updated, so showing this instance again
        // keeps the new highlight.
        this.dismiss();
    }

    public void showStylePopupWindow(LinearLayout ll_main) {

        // The popup is anchored under ll_main at its bottom-left corner.
        showAsDropDown(ll_main);
    }

}
