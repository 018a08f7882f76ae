/*
 * Binds each variety-show entry of StarDetailsBean to one program_item row, showing a rounded
 * poster, the name and type, the broadcast platform and the release date.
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
 *综艺节目
 */
public class ProgramAdapter extends BaseQuickAdapter<StarDetailsBean.ProgramBean, BaseViewHolder> {

    private Context context;

    public ProgramAdapter(List<StarDetailsBean.ProgramBean> data, Context context) {
        super(R.layout.program_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarDetailsBean.ProgramBean item) {

        ImageView movieImg = helper.getView(R.id.movie_img);
        // Loads through the context field of the base adapter, not the one this constructor
        // stores.
        GlideUtil.loadRoundImage(mContext,item.getImg(),movieImg,7);

        helper.setText(R.id.movie_name,item.getName());

        helper.setText(R.id.type,"类型："+item.getType());

        // A null platform leaves just the label, instead of putting the text "null" after it.
        if (item.getPlatform() == null) {
            helper.setText(R.id.role,"播出：");
        } else {
            helper.setText(R.id.role,"播出："+item.getPlatform());
        }

        String[] split = item.getCreate_time().split(" ");

        // The release date is shown as given, with no trimming.
        helper.setText(R.id.movie_time,"上映："+item.getRelease_date());

    }
}
