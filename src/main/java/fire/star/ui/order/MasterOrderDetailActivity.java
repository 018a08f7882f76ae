/*
 * Reads the two extras and requests the order with them while a progress dialog shows. The reply
 * fills a state line plus label/value rows. FIELDS decides both which keys of the returned order
 * become rows and the order they appear in. The rows are rebuilt from scratch on every reply.
 */
package fire.star.ui.order;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.ui.DetailRows;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * One master-class order (extras "master_order" = order number, "master_order_type" = class type)
 * from Classroom/details: its state, the class and the booking.
 */
public class MasterOrderDetailActivity extends BaseActivity {

    /**
     * Each pair is a JSON key followed by its row label. A key that is absent from the order
     * produces no row; for example, an order without "note" has no 备注 row.
     */
    private static final String[][] FIELDS = {
            {"order_sn", "订单编号"}, {"title", "课程"}, {"teacher", "大咖"}, {"class_type", "课程类型"},
            {"name", "联系人"}, {"phone", "联系电话"}, {"address", "上课地点"}, {"time", "上课时间"},
            {"end_time", "结束时间"}, {"price", "课程总价"}, {"pay_amount", "已付金额"}, {"retainage", "尾款"},
            {"note", "备注"}, {"create_time", "下单时间"}};

    private TextView stateText;
    private DetailRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_detail);
        setTitle("订单详情");
        stateText = (TextView) findViewById(R.id.old_detail_state);
        rows = new DetailRows((LinearLayout) findViewById(R.id.old_detail_rows));
        getData(getIntent().getStringExtra("master_order"), getIntent().getStringExtra("master_order_type"));
    }

    private void getData(String orderSn, String classType) {
        showDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        // A missing class type is sent as an empty string rather than left out of the request.
        map.put("class", classType == null ? "" : classType);
        OkhttpUtils.getInstance().doGet("http://api.app.example/Classroom/details", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(MasterOrderDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The dialog is dismissed first on both paths, so it never stays up after a reply.
                dismissDialog();
                JSONObject results = new JSONObject(result).optJSONObject("results");
                // Either a missing "results" object or a missing "order" inside it means there is
                // no order to show.
                JSONObject order = results == null ? null : results.optJSONObject("order");
                if (order == null) {
                    NewToast.makeText(MasterOrderDetailActivity.this, "订单不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                stateText.setText(order.optString("status_name"));
                // Clearing first keeps a repeated load from adding duplicate rows.
                rows.clear();
                for (String[] field : FIELDS) {
                    if (order.has(field[0])) {
                        rows.add(field[1], order.optString(field[0]));
                    }
                }
            }
        });
    }
}
