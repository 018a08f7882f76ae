/*
 * Shows one participant's share of a co-funded event in the shared detail layout: picture, name,
 * and rows for sponsor way, share rate and note, all taken from the serialized "data" extra.
 */
package fire.star.ui.attend.myAttend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.ui.DetailRows;
import fire.star.util.GlideUtils;

/**
 * One participant of the user's co-funded event (the "data" extra, a share of the event's
 * detail): who it is, how it sponsors, its share and its note.
 */
public class AttendCooperateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses old_screen_detail, the same layout as the event detail screen, so only the image,
        // the title text and the rows are filled.
        setContentLayout(R.layout.old_screen_detail);
        setTitle("合作详情");
        // The extra is required: share is read below with no null check.
        AttendShareBuyDetailInfo.ResultsBean.SharesBean share =
                (AttendShareBuyDetailInfo.ResultsBean.SharesBean) getIntent().getSerializableExtra("data");
        ImageView image = (ImageView) findViewById(R.id.old_detail_image);
        // The shared layout's image is set visible here before the picture loads into it.
        image.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(this, share.getImg(), image);
        ((TextView) findViewById(R.id.old_detail_state)).setText(share.getName());
        DetailRows rows = new DetailRows((LinearLayout) findViewById(R.id.old_detail_rows));
        rows.add("赞助方式", share.getWay());
        rows.add("出资比例", share.getShare_rate());
        rows.add("合作需求", share.getMark());
    }
}
