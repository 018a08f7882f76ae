/*
 * Connects the activity's list view and add-city layout to its BindView fields and routes clicks
 * on that layout to the activity's onClick. The one-argument constructor searches under the
 * window's decor view, and a missing required view throws. unbind clears the fields and the click
 * listener; a second call throws IllegalStateException.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyProjectListview;

public class AddProjectTimeActivty_ViewBinding implements Unbinder {
  private AddProjectTimeActivty target;

  private View llAddCityView;

  @UiThread
  public AddProjectTimeActivty_ViewBinding(AddProjectTimeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectTimeActivty_ViewBinding(final AddProjectTimeActivty target, View source) {
    this.target = target;

    View view;
    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", MyProjectListview.class);
    view = Utils.findRequiredView(source, R.id.ll_add_city, "field 'llAddCity' and method 'onClick'");
    target.llAddCity = Utils.castView(view, R.id.ll_add_city, "field 'llAddCity'", LinearLayout.class);
    llAddCityView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap cannot add two
    // blank rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectTimeActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListview = null;
    target.llAddCity = null;

    llAddCityView.setOnClickListener(null);
    llAddCityView = null;
  }
}
