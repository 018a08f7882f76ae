/*
 * Lists song titles, putting each string straight into the song_name text of a songs_item_layout
 * row with no formatting.
 */
package fire.star.com.ui.activity.details.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;

import java.util.List;

/**
 *歌曲
 */
public class SongsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SongsAdapter(List<String> data) {
        super(R.layout.songs_item_layout, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        helper.setText(R.id.song_name,item);
    }
}
