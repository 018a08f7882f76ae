/*
 * Shows the singer order screen: a pager of order lists, with tabs that follow the pager and a
 * two-button radio group that switches between the two lists in an OrderAll parsed from
 * singer_order.json. onCreate binds the views and reads the stored user type and verify flag from
 * preferences. initData then picks the first list, hides or keeps the radio group, and wires the
 * listeners. Each choice also writes the static state field, so state holds whatever the last
 * selection in any instance set.
 */
package fire.star.ui.order.singerOrder;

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
import fire.star.adapter.orderAdapter.SingerDockingAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DockingAll;
import fire.star.entity.OrderAll;
import fire.star.util.JsonFileReader;
import fire.star.util.SharePreferenceUtils;

public class SingerOrderActivity extends BaseActivity {

    @BindView(R.id.select_final)
    TextView onlyMyOrder;
    @BindView(R.id.docking_vp)
    ViewPager orderVp;
    @BindView(R.id.docking_tab)
    TabLayout dockingTab;
    @BindView(R.id.back)
    LinearLayout baseBack;
    @BindView(R.id.select_final1)
    TextView onlyMyOrder1;
    @BindView(R.id.order_star_cb)
    RadioButton myorderRb;
    @BindView(R.id.order_my_cb)
    RadioButton ordermyRb;
    @BindView(R.id.order_rg)
    RadioGroup dockingRg;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the binding's unbind throws
     * if it is called a second time.
     */
    private Unbinder unbind;
    private ProjectDockingAdapter adapter;
    /**
     * Static, so every instance shares it and it keeps its last value after the activity ends; the
     * values written here are "1", "2", "worker" and "boss".
     */
    public static String state = "1";
    private String userInfoType;
    private String userInfoVerify;
    private DockingAll dockingAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_docking);
        unbind = ButterKnife.bind(this);
        // Must run before initData, which reads both values in its branches and in the radio
        // listener.
        GetIntent();
        initData();
    }

    /**
     * Reads the user's type and verify flag from preferences, passing an empty string as each
     * default.
     */
    private void GetIntent() {
        userInfoType = SharePreferenceUtils.getString(this, "type", "");
        userInfoVerify = SharePreferenceUtils.getString(this, "verify", "");
    }

    private void initData() {
        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The JSON is read and parsed once, and the initial adapter and every radio switch reuse
        // this one OrderAll.
        String json = JsonFileReader.getJson(this, "singer_order.json");
        OrderAll list = new Gson().fromJson(json, OrderAll.class);
        // Every switch builds a new SingerDockingAdapter over one of the two lists and then
        // re-links the tabs to the pager.
        dockingRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i){
                    case R.id.order_my_cb:
                        // Types "1", "2" and "3" see the lists swapped: order_my_cb shows
                        // getMyOrder with state "worker", while any other type sees getOrderMy
                        // with state "2".
                        if (userInfoType.equals("1") || userInfoType.equals("2") || userInfoType.equals("3")){
                            state = "worker";
                            orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getMyOrder()));
                        }else {
                            Log.e("---------------------------","zoule 预约我的");
                            state = "2";
                            orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getOrderMy()));
                        }
                        // setupWithViewPager follows setAdapter so the tabs are rebuilt from the
                        // new adapter's pages.
                        dockingTab.setupWithViewPager(orderVp);
                        // These drawables mark order_my_cb as the selected side, and the other
                        // case swaps them back.
                        myorderRb.setBackgroundResource(R.drawable.selectleft1_3x);
                        ordermyRb.setBackgroundResource(R.drawable.selectright2_3x);
                        break;
                    case R.id.order_star_cb:
                        if (userInfoType.equals("1") || userInfoType.equals("2") || userInfoType.equals("3")){
                            orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getOrderMy()));
                            state = "boss";
                        }else {
                            state = "1";
                            orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getMyOrder()));
                        }
                        dockingTab.setupWithViewPager(orderVp);
                        myorderRb.setBackgroundResource(R.drawable.selectleft2_3x);
                        ordermyRb.setBackgroundResource(R.drawable.selectright1_3x);
                        break;
                }
            }
        });
        // Only verified users ("1") of types 5–8 or 10–13 keep the radio group, with relabelled
        // buttons. Types 4 and 9, and any unverified user, get the single-list view with the group
        // hidden. Example: verify "1" and type "9" shows onlyMyOrder1 and getMyOrder with state
        // "1".
        if ("1".equals(userInfoVerify)) {
            if (userInfoType.equals("5") || userInfoType.equals("6") || userInfoType.equals
                    ("7") || userInfoType.equals("8") || userInfoType.equals("10") || userInfoType.equals("11") || userInfoType
                    .equals("12") || userInfoType.equals("13")) {
                myorderRb.setText("我预约的");
                ordermyRb.setText("预约我的");
                state = "1";
                orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getMyOrder()));
            } else if (userInfoType.equals("4") || userInfoType.equals("9")) {
                state = "1";
                onlyMyOrder1.setVisibility(View.VISIBLE);
                dockingRg.setVisibility(View.GONE);
                orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getMyOrder()));
            }
        } else {
            state = "1";
            onlyMyOrder1.setVisibility(View.VISIBLE);
            dockingRg.setVisibility(View.GONE);
            orderVp.setAdapter(new SingerDockingAdapter(getSupportFragmentManager(),list.getMyOrder()));
        }
        // Runs after every branch. For verified types that match neither test, such as "1" to "3",
        // no adapter was set above, so the pager gets a list only once a radio button is checked.
        dockingTab.setupWithViewPager(orderVp);
        // These starting backgrounds mark order_star_cb as selected, matching the drawables its
        // listener case sets.
        myorderRb.setBackgroundResource(R.drawable.selectleft2_3x);
        ordermyRb.setBackgroundResource(R.drawable.selectright1_3x);
    }
    /**
     * Returns the pager's current zero-based page index.
     */
    public int getTag() {
        return orderVp.getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        unbind.unbind();
    }
}
