/*
 * Connects the fields of MyCollectionListAdapter.ViewHolder to the views of one inflated row. The
 * constructor finds each view by id and casts it to the field's type, and unbind drops all those
 * references again. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's class name with _ViewBinding appended. A binding can be unbound once; a second unbind
 * throws.
 */
package fire.star.adapter.collectionAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyCollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks this binding as cleared.
   */
  private MyCollectionListAdapter.ViewHolder target;

  @UiThread
  public MyCollectionListAdapter$ViewHolder_ViewBinding(MyCollectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so every id below must exist in the row
    // layout with the listed class.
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
    target.imagePrice = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'imagePrice'", ImageView.class);
    target.tv_fire1 = Utils.findRequiredViewAsType(source, R.id.tv_fire1, "field 'tv_fire1'", TextView.class);
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'll_fire'", LinearLayout.class);
    target.iv_fire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'iv_fire'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionListAdapter.ViewHolder target = this.target;
    // The field is read into a local and then nulled before anything is cleared, so a second call
    // sees null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.imagePrice = null;
    target.tv_fire1 = null;
    target.ll_fire = null;
    target.iv_fire = null;
  }
}
