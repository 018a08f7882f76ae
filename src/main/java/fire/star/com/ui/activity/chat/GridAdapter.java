/*
 * Grid adapter for the emoji picker. It binds each EmojiListBean to a gridview_item cell by
 * loading the bean's png bitmap into iv_emoji with Glide, and never draws the gif bitmap.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;

import java.util.List;

public class GridAdapter extends BaseQuickAdapter<EmojiListBean, BaseViewHolder> {

    private final Context contexts;

    public GridAdapter(Context contexts, List<EmojiListBean> list) {
        super(R.layout.gridview_item, list);
        this.contexts = contexts;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiListBean item) {
        // Glide ties this request to the context given at construction.
        Glide.with(contexts).load(item.getPng()).into((ImageView) helper.getView(R.id.iv_emoji));
    }
}
