/*
 * Binds and releases the ten views of one collection-list row for a
 * MyCollectionListAdapter.ViewHolder. The constructor looks each view up by id inside the row's
 * root view and stores it in the matching holder field. unbind later clears those same fields and
 * drops the holder reference, so it can succeed only once per binding.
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
import fire.star.view.XCRoundRectImageView;

/**
 * Generic over the holder type, so any subclass of ViewHolder can be bound by this class.
 */
public class MyCollectionListAdapter$ViewHolder_ViewBinding<T extends MyCollectionListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, which is how a second call is
   * detected.
   */
  protected T target;

  @UiThread
  public MyCollectionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, if the id is
    // absent from source or the view has another type. Every one of these ids must therefore exist
    // in the row layout.
    target.singerItemImg = Utils.findRequiredViewAsType(source, R.id.singer_item_img, "field 'singerItemImg'", XCRoundRectImageView.class);
    target.singerItemName = Utils.findRequiredViewAsType(source, R.id.singer_item_name, "field 'singerItemName'", TextView.class);
    target.singerItemNick = Utils.findRequiredViewAsType(source, R.id.singer_item_nick, "field 'singerItemNick'", TextView.class);
    target.singerItemContent = Utils.findRequiredViewAsType(source, R.id.singer_item_content, "field 'singerItemContent'", TextView.class);
    target.singerItemTag1 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag1, "field 'singerItemTag1'", TextView.class);
    target.singerItemTag2 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag2, "field 'singerItemTag2'", TextView.class);
    target.singerItemTag3 = Utils.findRequiredViewAsType(source, R.id.singer_item_tag3, "field 'singerItemTag3'", TextView.class);
    target.singerItemPrice = Utils.findRequiredViewAsType(source, R.id.singer_item_price, "field 'singerItemPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", LinearLayout.class);
    target.imagePrice = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'imagePrice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singerItemImg = null;
    target.singerItemName = null;
    target.singerItemNick = null;
    target.singerItemContent = null;
    target.singerItemTag1 = null;
    target.singerItemTag2 = null;
    target.singerItemTag3 = null;
    target.singerItemPrice = null;
    target.price = null;
    target.imagePrice = null;

    // Dropping the reference lets the holder and its views be collected, and marks this binding as
    // spent.
    this.target = null;
  }
}
