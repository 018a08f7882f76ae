/*
 * Shows order lists in a ViewPager with a TabLayout, using the two lists of an OrderAll object
 * that Gson parses from the JSON JsonFileReader returns for "art_order.json". onCreate binds the
 * annotated views, reads the "type" and "verify" extras in GetIntent, then initData wires the back
 * button and radio group and chooses the first list from those extras. Every time a list is shown,
 * the ViewPager gets a new ProjectDockingAdapter and the TabLayout is set up again from it. The
 * static state string records which list and role branch was last chosen.
 */
package fire.star.ui.order.ProjectOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.adapter.ProjectAdapter.ProjectDockingAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DockingAll;
import fire.star.entity.OrderAll;
import fire.star.util.JsonFileReader;

public class ProjectOrderActivity extends BaseActivity {

    /**
     * Static, so one value is shared by all instances and outlives this activity; the branches
     * below set it to "1", "2", "boss" or "worker".
     */
    public static String state="1";
    @BindView(R.id.back)
    LinearLayout baseBack;
    @BindView(R.id.select_final)
    TextView onlyMyOrder;
    @BindView(R.id.select_final1)
    TextView onlyMyOrder1;
    @BindView(R.id.order_star_cb)
    RadioButton myorderRb;
    @BindView(R.id.order_my_cb)
    RadioButton ordermyRb;
    @BindView(R.id.order_rg)
    RadioGroup dockingRg;
    @BindView(R.id.docking_tab)
    TabLayout dockingTab;
    @BindView(R.id.docking_vp)
    ViewPager orderVp;
    private Unbinder unbind;
    private DockingAll dockingAll;
    private ProjectDockingAdapter adapter;
    private String userInfoType;
    private String userInfoVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_docking);
        unbind = ButterKnife.bind(this);
        // Must come before initData, which branches on userInfoType and userInfoVerify.
        GetIntent();
        initData();
    }

    private void GetIntent() {
        Intent intent = getIntent();
        // initData calls equals on this value, so the activity needs a "type" extra; "verify" is
        // compared as "1".equals(...), so a missing value counts as not verified.
        userInfoType = intent.getStringExtra("type");
        userInfoVerify = intent.getStringExtra("verify");
    }

    private void initData() {
        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String json = JsonFileReader.getJson(this, "art_order.json");
        Gson gson = new Gson();
        // Parsed once and declared final so the radio listener below can switch between its two
        // lists without reparsing.
        final OrderAll list = gson.fromJson(json, OrderAll.class);

        // For types "1" to "3", order_my_cb shows getMyOrder and order_star_cb shows getOrderMy;
        // for any other type the mapping is reversed, with state set to match.
        dockingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.order_my_cb:
                        if(userInfoType.equals("1")||userInfoType.equals("2")||userInfoType.equals("3")){//老板进自己的订单 与我对接的对比
                            state="boss";
                            orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getMyOrder()));
                        }else{
                            Log.e("---------------------------", "zoule 预约我的");
                            state="2";
                            orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getOrderMy()));
                        }
                        // Re-run after each new adapter so the tabs are rebuilt from the adapter
                        // now in the ViewPager.
                        dockingTab.setupWithViewPager(orderVp);
                        // The button backgrounds are the reverse pair of the order_star_cb case,
                        // marking which side is selected.
                        myorderRb.setBackgroundResource(R.drawable.selectleft1_3x);
                        ordermyRb.setBackgroundResource(R.drawable.selectright2_3x);
                        break;
                    case R.id.order_star_cb:
                        if(userInfoType.equals("1")||userInfoType.equals("2")||userInfoType.equals("3")) {//老板进自己的订单 与我对接的对比
                            orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getOrderMy()));
                            state="worker";
                        }else {
                            state="1";
                            orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getMyOrder()));
                        }
                        dockingTab.setupWithViewPager(orderVp);
                        myorderRb.setBackgroundResource(R.drawable.selectleft2_3x);
                        ordermyRb.setBackgroundResource(R.drawable.selectright1_3x);
                        break;
                }
            }
        });

        // Chooses the starting list. A verified type "4" or "6" keeps the radio group, relabels
        // both buttons, and starts on getMyOrder. A verified "5", "7" or "8" hides the group and
        // shows only getOrderMy. Any other case hides the group and shows only getMyOrder. For
        // example, verify "1" with type "5" gives state "2" and no radio group.
        if("1".equals(userInfoVerify)){//认证通过
            if (userInfoType.equals("4")||userInfoType.equals("6")){
                myorderRb.setText("我预约的");
                ordermyRb.setText("预约我的");
                state="1";
                orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getMyOrder()));
            }else if (userInfoType.equals("5")||userInfoType.equals("7")||userInfoType.equals("8")){
                state="2";
                onlyMyOrder.setVisibility(View.VISIBLE);
                dockingRg.setVisibility(View.GONE);
                orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getOrderMy()));
            }else{
                state="1";
                onlyMyOrder1.setVisibility(View.VISIBLE);
                dockingRg.setVisibility(View.GONE);
                orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getMyOrder()));
            }
        }else {
            state="1";
            onlyMyOrder1.setVisibility(View.VISIBLE);
            dockingRg.setVisibility(View.GONE);
            orderVp.setAdapter(new ProjectDockingAdapter(getSupportFragmentManager(), list.getMyOrder()));
        }

        // Run after the initial adapter is chosen; the backgrounds match the order_star_cb case,
        // which for types outside "1" to "3" is the same getMyOrder list shown at start.
        dockingTab.setupWithViewPager(orderVp);
        myorderRb.setBackgroundResource(R.drawable.selectleft2_3x);
        ordermyRb.setBackgroundResource(R.drawable.selectright1_3x);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references once the activity is being destroyed.
        unbind.unbind();
    }
}
