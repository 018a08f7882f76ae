/*
 * Shows a list that needs no network: the video list comes whole from the intent. A BaseAdapter
 * over that list reuses the film row layout with its film-only fields hidden. Each row's click
 * opens the video's URL and title in the web page screen.
 */
package fire.star.ui.main.stardetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.ui.WebWiewActivity;
import fire.star.util.GlideUtils;
import fire.star.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every video passed in the "video" extra (the singer's videos from the detail page), like
 * ActorAllVideoActivity does for films; a video opens its page in WebWiewActivity.
 */
public class SingerAllVideoActivity extends BaseActivity {

    /**
     * Never null after onCreate: a missing extra is replaced by an empty list, so the adapter's
     * count is 0.
     */
    private List<singerDetailResult.ResultsBean.IntroduceBean.VideoBean> video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_actor_all_video);
        setTitle("视频");
        // The cast is unchecked. Elements that are not VideoBean would only fail later, when
        // getView reads them.
        video = (List<singerDetailResult.ResultsBean.IntroduceBean.VideoBean>) getIntent().getSerializableExtra("video");
        if (video == null) {
            video = new ArrayList<>();
        }
        MyListView listView = (MyListView) findViewById(R.id.lv_video_item);
        listView.setAdapter(new VideoAdapter());
    }

    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return video.size();
        }

        @Override
        public Object getItem(int position) {
            return video.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // The film-only category, role and time fields are hidden once per newly inflated
                // row. Recycled rows arrive already hidden, so this stays inside the null check.
                view = LayoutInflater.from(SingerAllVideoActivity.this).inflate(R.layout.item_actor_video, null);
                view.findViewById(R.id.tv_cate).setVisibility(View.GONE);
                view.findViewById(R.id.tv_role).setVisibility(View.GONE);
                view.findViewById(R.id.tv_time).setVisibility(View.GONE);
            }
            // The final local lets the click listener capture this position's video.
            final singerDetailResult.ResultsBean.IntroduceBean.VideoBean item = video.get(position);
            GlideUtils.loadImage(SingerAllVideoActivity.this, item.getImg(), (ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.getTitle());
            // The listener is replaced on every bind. A recycled row therefore opens the video it
            // now shows, not the one it showed before.
            view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SingerAllVideoActivity.this, WebWiewActivity.class);
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("titleName", item.getTitle());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
