/*
 * Hosts the agent and agency certification forms as two tabs and reports which one finished back
 * to the screen that started it. It reads the server record and caller class from the starting
 * intent, shows a one-time CertDialog for each tab, and highlights the selected tab's indicator. A
 * local broadcast with action "11" ends the flow: the receiver turns its "Back" extra into a
 * brokerCode and returns result 303.
 */
package fire.star.ui.certification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import fire.star.adapter.BrokerOrFirmAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.RefuseApprove;
import fire.star.view.CertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrokerOrFirmActivity extends BaseActivity {

    private TabLayout tab;
    private ViewPager pager;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver mBroadcastReceiver = new BrokerOrFirmReceiver();
    private Intent resultIntent = new Intent();
    /**
     * Set by GetIntent from the "result" extra; null when the launching intent carries none, as
     * with the listeners CertificationActivity binds in initView.
     */
    public RefuseApprove.ResultsBean resultsBean;
    public String className;
    private TextView master_view1, master_view2;
    /**
     * Counters that limit each tab's dialog to one showing per activity instance: sum1 for the
     * first tab, sum2 for the second.
     */
    private int sum1 = 0;
    private int sum2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_broker_or_firm);
        setTitle("经纪人/经纪公司认证");
        // GetIntent runs before initView so the intent data is in place; the receiver is
        // registered last, and onDestroy depends on that registration having happened.
        GetIntent();
        initView();

        registerBoradcastReceiver();
    }

    //获取到从认证页面传过来的数据
    public RefuseApprove.ResultsBean GetIntent() {
        Intent intent = getIntent();
        resultsBean = (RefuseApprove.ResultsBean) intent.getSerializableExtra("result");
        className = intent.getStringExtra("className");
        return resultsBean;
    }

    private void initView() {
        if (sum1 < 1) {
            // The first tab's dialog, type "2", opens at once; touching outside won't close it,
            // and only its negative callback dismisses it.
            final CertDialog dialog = new CertDialog(this, false, uid, "2", null);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new CertDialog.OrderClickListenerInterface() {
                @Override
                public void doNegative(String reason) {
                    dialog.dismiss();
                }
            });
            sum1++;
        }

        List<String> datas = new ArrayList<String>();
        datas.add("经纪人");
        datas.add("经纪公司");
        master_view1 = (TextView) findViewById(R.id.master_view1);
        master_view2 = (TextView) findViewById(R.id.master_view2);

        tab = (TabLayout) findViewById(R.id.broker_or_firm_my_tab);
        pager = (ViewPager) findViewById(R.id.broker_or_firm_my_pager);
        BrokerOrFirmAdapter adapter = new BrokerOrFirmAdapter(getSupportFragmentManager(), datas);
        pager.setAdapter(adapter);
        tab.setupWithViewPager(pager);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 lights master_view1 yellow and clears master_view2 with colour 0
                // (transparent); any other position does the reverse.
                if (tab.getPosition() == 0) {
                    master_view1.setBackgroundColor(getResources().getColor(R.color.yellow));
                    master_view2.setBackgroundColor(0);
                } else {
                    master_view1.setBackgroundColor(0);
                    master_view2.setBackgroundColor(getResources().getColor(R.color.yellow));
                    // The second tab's dialog, type "3", appears only the first time that tab is
                    // selected; sum2 is then 1, so later switches only swap the highlight.
                    if (sum2 < 1) {
                        final CertDialog dialog = new CertDialog(BrokerOrFirmActivity.this, false, uid, "3", null);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setClickListener(new CertDialog.OrderClickListenerInterface() {
                            @Override
                            public void doNegative(String reason) {
                                dialog.dismiss();
                            }
                        });
                        sum2++;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change posts an empty string on the default EventBus;
                // CertificationActivity receives it too but ignores it, since it only reacts to
                // its own fixed message.
                EventBus.getDefault().post("");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // broadcastManager is assigned only in registerBoradcastReceiver, so that call must come
        // before this unregister.
        broadcastManager.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    public void registerBoradcastReceiver() {
        //1.获取实例
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        // Only action "11" is accepted; the sender picks the outcome through the "Back" extra.
        intentFilter.addAction("11");
        //3.注册广播
        broadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }


    class BrokerOrFirmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                //注意case的内容，要匹配的action
                case "11":
                    String controlValue = intent.getStringExtra("Back");
                    // A "Back" value of "firm" returns brokerCode "6"; any other value, null
                    // included, falls through to brokerCode "5". Both return result 303, which
                    // CertificationActivity forwards as 307.
                    if ("firm".equals(controlValue)) {
                        resultIntent.putExtra("brokerCode", "6");
                        BrokerOrFirmActivity.this.setResult(303, resultIntent);
                        finish();
                        break;
                    }
                    resultIntent.putExtra("brokerCode", "5");
                    BrokerOrFirmActivity.this.setResult(303, resultIntent);
                    finish();
                    break;

            }
        }
    }

}
