/*
 * Binds each film or TV entry of StarDetailsBean to one movie_item_layout row. The row shows a
 * poster with rounded corners, the name, type and role, and a release day taken from the creation
 * time.
 */
package fire.star.com.ui.activity.details.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.StarDetailsBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

/**
 * 电影电视剧adapter
 */
public class MovieAdapter extends BaseQuickAdapter<StarDetailsBean.MovieBean, BaseViewHolder> {

    private Context mContext;

    public MovieAdapter(List<StarDetailsBean.MovieBean> data, Context context) {
        super(R.layout.movie_item_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarDetailsBean.MovieBean item) {

        ImageView movieImg = helper.getView(R.id.movie_img);
        GlideUtil.loadRoundImage(mContext,item.getImg(),movieImg,7);
        helper.setText(R.id.movie_name,item.getName());
        helper.setText(R.id.type,"类型："+item.getType());

        // Only an m_type of "1" reads as film. Any other value, including an empty one, is
        // labelled TV series, and a null value throws.
        if (item.getM_type().equals("1")) {
            helper.setText(R.id.movie_type,"电影");
        } else {
            helper.setText(R.id.movie_type,"电视剧");
        }

        helper.setText(R.id.role,"饰演："+item.getRole());

        // Keeps the part before the first space, so "day time" shows just "day"; a value with no
        // space is shown whole.
        String[] split = item.getCreate_time().split(" ");

        helper.setText(R.id.movie_time,"上映："+split[0]);

    }
}
