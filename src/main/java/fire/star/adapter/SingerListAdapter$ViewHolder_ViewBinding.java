/*
 * Binds fourteen views of a singer list row to the fields of SingerListAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id in the row and checks that it has
 * the widget type the field expects. unbind nulls every field and works only once, because after
 * the first call no target is left and a second call throws.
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

public class SingerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object filled; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private SingerListAdapter.ViewHolder target;

  @UiThread
  public SingerListAdapter$ViewHolder_ViewBinding(SingerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row or
    // the view has another type, so a layout change that drops or retypes one of these views fails
    // when the row is bound.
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
    target.tv_noPrice = Utils.findRequiredViewAsType(source, R.id.tv_noPrice, "field 'tv_noPrice'", TextView.class);
    target.tv_fire1 = Utils.findRequiredViewAsType(source, R.id.tv_fire1, "field 'tv_fire1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // guard above.
    this.target = null;

    // Nulling the fields lets the holder stop holding the row's views once the bindings are
    // released.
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
    target.tv_noPrice = null;
    target.tv_fire1 = null;
  }
}
