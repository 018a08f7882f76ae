/*
 * Looks up the six annotated views of a SearchStarActivity in the given root, checks each one's
 * type and assigns it to the matching field. unbind sets those fields and the target to null, and
 * a second call to unbind throws IllegalStateException.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SearchStarActivity_ViewBinding implements Unbinder {
  private SearchStarActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity's layout is set. A missing
   * view, or one of the wrong type, makes the lookup throw.
   */
  public SearchStarActivity_ViewBinding(SearchStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStarActivity_ViewBinding(SearchStarActivity target, View source) {
    this.target = target;

    target.sousuo = Utils.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", TextView.class);
    target.sou = Utils.findRequiredViewAsType(source, R.id.sou, "field 'sou'", RelativeLayout.class);
    target.noName = Utils.findRequiredViewAsType(source, R.id.noName, "field 'noName'", TextView.class);
    target.noFind = Utils.findRequiredViewAsType(source, R.id.noFind, "field 'noFind'", LinearLayout.class);
    target.linFan = Utils.findRequiredViewAsType(source, R.id.lin_fan, "field 'linFan'", LinearLayout.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the null check above.
    this.target = null;

    target.sousuo = null;
    target.sou = null;
    target.noName = null;
    target.noFind = null;
    target.linFan = null;
    target.mainToolbar = null;
  }
}
