/*
 * Lists hosting works passed in by the caller: the HostBean list is read from the "movie" extra,
 * then bound to a list view through HostVideoListAdapter.
 */
package fire.star.ui.main.stardetail;

import android.os.Bundle;

import fire.star.adapter.HostVideoListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.view.MyListView;

import java.util.List;

public class HostAllVideoActivity extends BaseActivity {

    private MyListView lv_video_item;
    private List<singerDetailResult.ResultsBean.IntroduceBean.HostBean> movie;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the actor works layout, so both screens look up the same lv_video_item list id.
        setContentLayout(R.layout.activity_actor_all_video);
        setTitle("主持作品");
        // The cast is unchecked; a missing extra passes null to the adapter.
        movie = (List<singerDetailResult.ResultsBean.IntroduceBean.HostBean>) getIntent().getSerializableExtra("movie");
        initView();
        initData();
    }

    private void initData() {
        HostVideoListAdapter hostVideoListAdapter = new HostVideoListAdapter(movie, this);
        lv_video_item.setAdapter(hostVideoListAdapter);
    }

    private void initView() {
        lv_video_item = (MyListView) findViewById(R.id.lv_video_item);
    }
}
