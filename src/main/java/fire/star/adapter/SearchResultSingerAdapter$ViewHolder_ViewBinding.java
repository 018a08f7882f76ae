/*
 * Connects the fifteen fields of SearchResultSingerAdapter.ViewHolder to the views of one inflated
 * row and later releases them. The constructor looks up each view by id and requires it to exist
 * with the stated type. unbind clears every field and may be called only once per binding.
 */
package fire.star.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SearchResultSingerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SearchResultSingerAdapter.ViewHolder target;

    /**
     * Marked to run on the UI thread, since it reads the view hierarchy under source.
     */
    @UiThread
    public SearchResultSingerAdapter$ViewHolder_ViewBinding(SearchResultSingerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the row or the view has a different class;
        // the quoted field name is used in that error message.
        target.singerItemImg = Utils.findRequiredViewAsType(source, R.id.singer_item_img, "field 'singerItemImg'", ImageView.class);
        target.star_art_mark = Utils.findRequiredViewAsType(source, R.id.star_art_mark, "field 'star_art_mark'", ImageView.class);
        target.singerItemName = Utils.findRequiredViewAsType(source, R.id.singer_item_name, "field 'singerItemName'", TextView.class);
        target.singerItemNick = Utils.findRequiredViewAsType(source, R.id.singer_item_nick, "field 'singerItemNick'", TextView.class);
        target.singerItemContent = Utils.findRequiredViewAsType(source, R.id.singer_item_content, "field 'singerItemContent'", TextView.class);
        target.singerItemTag1 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag1, "field 'singerItemTag1'", TextView.class);
        target.singerItemTag2 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag2, "field 'singerItemTag2'", TextView.class);
        target.singerItemTag3 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag3, "field 'singerItemTag3'", TextView.class);
        target.singerItemPrice = Utils.findRequiredViewAsType(source, R.id.singer_item_price, "field 'singerItemPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", LinearLayout.class);
        target.image_price = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'image_price'", ImageView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.tv_fire1 = Utils.findRequiredViewAsType(source, R.id.tv_fire1, "field 'tv_fire1'", TextView.class);
        target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'll_fire'", LinearLayout.class);
        target.iv_fire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'iv_fire'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultSingerAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding keeps no reference to the holder afterwards.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.singerItemImg = null;
        target.star_art_mark = null;
        target.singerItemName = null;
        target.singerItemNick = null;
        target.singerItemContent = null;
        target.singerItemTag1 = null;
        target.singerItemTag2 = null;
        target.singerItemTag3 = null;
        target.singerItemPrice = null;
        target.price = null;
        target.image_price = null;
        target.tv_line = null;
        target.tv_fire1 = null;
        target.ll_fire = null;
        target.iv_fire = null;
    }
}
