/*
 * Binds the three row widgets of SearchHotAdapter.ViewHolder from an inflated hot_search row and
 * clears them again on unbind. Each lookup throws if its id is missing or holds a view of another
 * type. A second unbind throws because the target is cleared before the fields.
 */
package fire.star.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SearchHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHotAdapter.ViewHolder target;

  @UiThread
  public SearchHotAdapter$ViewHolder_ViewBinding(SearchHotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hotSearchNum = Utils.findRequiredViewAsType(source, R.id.hot_search_num, "field 'hotSearchNum'", TextView.class);
    target.hotSearchContent = Utils.findRequiredViewAsType(source, R.id.hot_search_content, "field 'hotSearchContent'", TextView.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotSearchNum = null;
    target.hotSearchContent = null;
    target.hotSearchLayout = null;
  }
}
