/*
 * Lists film and TV works passed in by the caller: the movie list is read from the intent in
 * onCreate, then bound to a list view through ActorVideoListAdapter.
 */
package fire.star.ui.main.stardetail;

import android.os.Bundle;

import fire.star.adapter.ActorVideoListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.view.MyListView;

import java.util.List;

public class ActorAllVideoActivity extends BaseActivity {

    private MyListView lv_video_item;
    private List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean> movie;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_actor_all_video);
        setTitle("影视作品");
        // The caller must put a Serializable list under "movie"; the cast is unchecked, and a
        // missing extra passes null to the adapter.
        movie = (List<singerDetailResult.ResultsBean.IntroduceBean.MovieBean>) getIntent().getSerializableExtra("movie");
        initView();
        initData();
    }

    private void initData() {
        ActorVideoListAdapter actorVideoListAdapter = new ActorVideoListAdapter(movie, this);
        lv_video_item.setAdapter(actorVideoListAdapter);
    }

    private void initView() {
        lv_video_item = (MyListView) findViewById(R.id.lv_video_item);
    }
}
