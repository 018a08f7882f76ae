/*
 * Binds each star from a search result to a search_star_item row. The row gets the rounded 380
 * image, the name, the nick and a role label that is picked from the numeric type string.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.utils.GlideUtil;

import java.util.List;

public class FindStarAdapter extends BaseQuickAdapter<SearchStarBean.StarBean, BaseViewHolder> {
    /**
     * Context passed to GlideUtil when each row's image is loaded.
     */
    private Context mContext;

    public FindStarAdapter(List<SearchStarBean.StarBean> data, Context context) {
        super(R.layout.search_star_item,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStarBean.StarBean item) {
        ImageView img = helper.getView(R.id.image);
        GlideUtil.loadRoundImage(mContext,item.getImg_380(),img,7);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.type,item.getNick());
        // Type codes map in pairs: 7 or 8 to singer (歌手), 10 or 12 to actor (演员), and 11 or 13 to
        // host (主持人). Any other code leaves star_type_tv untouched.
        if(item.getType().equals("8")||item.getType().equals("7")){
            helper.setText(R.id.star_type_tv,"歌手");
        }else if(item.getType().equals("10")||item.getType().equals("12")){
            helper.setText(R.id.star_type_tv,"演员");
        }else if(item.getType().equals("11")||item.getType().equals("13")){
            helper.setText(R.id.star_type_tv,"主持人");
        }
    }
}
