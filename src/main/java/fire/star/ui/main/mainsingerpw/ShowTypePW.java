/*
 * Provides a drop-down popup window with four singer-type rows. The constructor inflates the
 * layout, finds the rows, highlights the first one, and wires clicks to this class. When a row is
 * clicked, onClick sets a gender code and a label, broadcasts the "ACTION_GENDER" action, leaves
 * only that row selected, and dismisses the popup. Receivers read the choice through getGender and
 * getTitleGender.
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

public class ShowTypePW extends PopupWindow implements OnClickListener {
    /**
     * gender starts as "" but titleGender starts as null. getTitleGender returns null until a row
     * is clicked.
     */
    private String gender = "", titleGender;
    private Context context;
    /**
     * This one Intent is reused, and only its action is ever set.
     */
    private Intent intent = new Intent();

    private View typeView;
    private LinearLayout allSingerTypeLl;
    private RelativeLayout typeLayout1, typeLayout2, typeLayout3,
            typeLayout4;


    public ShowTypePW(Context context) {

        super(context);
        this.context = context;

        typeView = LayoutInflater.from(context).inflate(R.layout.main_fragment_type_layout, null);
        allSingerTypeLl = (LinearLayout) typeView.findViewById(R.id.all_singer_type_ll);
        initTypeView();
        // This requires initTypeView to have assigned typeLayout1. It marks "all types" as the
        // default, which matches the empty gender.
        typeLayout1.setSelected(true);
        initTypeListener();

        setContentView(typeView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        // The background is translucent black. A non-null background also lets outside touches
        // close the focusable popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        update();
    }


    public String getGender() {
        return gender;
    }

    public String getTitleGender() {
        return titleGender;
    }


    public void sendBCR() {

        intent.setAction("ACTION_GENDER");
        context.sendBroadcast(intent);
    }

    private void initTypeView() {

        typeLayout1 = (RelativeLayout) allSingerTypeLl.findViewById(R.id.all_singer_type_rl_1);
        typeLayout2 = (RelativeLayout) allSingerTypeLl.findViewById(R.id.all_singer_type_rl_2);
        typeLayout3 = (RelativeLayout) allSingerTypeLl.findViewById(R.id.all_singer_type_rl_3);
        typeLayout4 = (RelativeLayout) allSingerTypeLl.findViewById(R.id.all_singer_type_rl_4);

    }

    private void initTypeListener() {

        typeLayout1.setOnClickListener(this);
        typeLayout2.setOnClickListener(this);
        typeLayout3.setOnClickListener(this);
        typeLayout4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets both fields before broadcasting, so the getters already return the new
        // choice when the action is received.
        switch (v.getId()) {
            case R.id.all_singer_type_rl_1:

                // The empty code means all types. The other codes follow the labels: "0" for
                // female singers, "1" for male singers, and "2" for groups.
                gender = "";
                titleGender = "全部类型";
                sendBCR();

                myTypeClick(v);
                break;
            case R.id.all_singer_type_rl_2:

                gender = "0";
                titleGender = "女歌手";
                sendBCR();

                myTypeClick(v);
                break;
            case R.id.all_singer_type_rl_3:
                gender = "1";
                titleGender = "男歌手";
                sendBCR();
                myTypeClick(v);
                break;
            case R.id.all_singer_type_rl_4:
                gender = "2";

                titleGender = "组合";
                sendBCR();
                myTypeClick(v);
                break;
            default:
                break;
        }
    }

    private void myTypeClick(View v) {
        // Only the direct child that is the clicked view itself is selected, and every other child
        // is cleared before the popup closes.
        int i = allSingerTypeLl.getChildCount();
        for (int j = 0; j < i; j++) {
            if (v == allSingerTypeLl.getChildAt(j)) {

                allSingerTypeLl.getChildAt(j).setSelected(true);
            } else {

                allSingerTypeLl.getChildAt(j).setSelected(false);
            }
        }
        this.dismiss();
    }

    public void showTypePopupWindow(LinearLayout ll_main) {

        // The popup appears directly below ll_main.
        showAsDropDown(ll_main);
    }

}
