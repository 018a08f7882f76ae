/*
 * Loads one co-funded event from the server and fills the shared detail layout with its cover,
 * title and detail rows. onCreate looks up the views and keeps them in fields, then initData sends
 * the request behind a loading dialog. The network callback later writes into those views. A
 * failed request shows a toast and leaves the screen empty.
 */
package fire.star.ui.attend.myAttend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.ui.DetailRows;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * A co-funded event the user joined (extra "share_sn"), as seen by a participant: ShareBuy/detail
 * with from=other.
 */
public class AttendMyDetailActivity extends BaseActivity {

    /**
     * Held as fields because the request callback fills them after onCreate has returned.
     */
    private ImageView image;
    private TextView title;
    private DetailRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_detail);
        setTitle("拼单详情");
        image = (ImageView) findViewById(R.id.old_detail_image);
        title = (TextView) findViewById(R.id.old_detail_state);
        rows = new DetailRows((LinearLayout) findViewById(R.id.old_detail_rows));
        // The views and rows must exist before the request starts, since the reply writes into
        // them.
        initData();
    }

    private void initData() {
        showDialog(this);
        Map<String, Object> map = new HashMap<>();
        // uid is the stored user id from BaseActivity; share_sn names the event and is null when
        // the extra is absent.
        map.put("uid", uid);
        map.put("share_sn", getIntent().getStringExtra("share_sn"));
        map.put("from", "other");
        OkhttpUtils.getInstance().doGet("http://api.example/ShareBuy/detail", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Both callbacks dismiss the dialog first, so it closes on every outcome that
                // reaches them.
                dismissDialog();
                NewToast.makeText(AttendMyDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                AttendShareBuyDetailInfo.ResultsBean info = new Gson().fromJson(result, AttendShareBuyDetailInfo.class).getResults();
                // With no results the dialog is already closed and the screen stays empty, with no
                // message.
                if (info == null) {
                    return;
                }
                image.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(AttendMyDetailActivity.this, info.getCover(), image);
                title.setText(info.getTitle());
                // Clearing first keeps the rows from doubling if a reply is applied again.
                rows.clear();
                rows.add("活动时间", info.getStart_time());
                rows.add("活动地点", info.getPlace());
                rows.add("活动类型", info.getCategory());
                rows.add("活动场景", info.getScen());
                rows.add("主办公司", info.getDo_company());
                rows.add("赞助方式", info.getWay());
                rows.add("出资比例", info.getShare_rate());
                rows.add("总价", info.getPrice());
                rows.add("预约金", info.getAbout_price());
                rows.add("参与人数", info.getJoin_num());
                rows.add("备注", info.getNote());
            }
        });
    }
}
