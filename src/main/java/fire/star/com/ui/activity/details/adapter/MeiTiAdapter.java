/*
 * Binds each MediaBean of StarDetailsBean to one meiti_item row. The row gets a circular head
 * image loaded through GlideUtil, then the introduction, media name and content texts.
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
 * 媒体
 */
public class MeiTiAdapter extends BaseQuickAdapter<StarDetailsBean.MediaBean, BaseViewHolder> {

    private Context mContext;

    public MeiTiAdapter(List<StarDetailsBean.MediaBean> data,Context context) {
        super(R.layout.meiti_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StarDetailsBean.MediaBean item) {

        ImageView meitiIv = helper.getView(R.id.meiti_img);
        // Loads with the context stored at construction, so the adapter holds on to that context
        // for as long as it lives.
        GlideUtil.loadCircleImage(mContext,item.getHead_img(),meitiIv);
        helper.setText(R.id.meiti_content,item.getIntroduction());
        helper.setText(R.id.meiti_name,item.getMedia_name());
        helper.setText(R.id.content,item.getContent());
    }
}
