/*
 * Looks up HomeActivity's seven bound views (the guide image, the content frame, four tab buttons
 * and the radio group) by id and assigns them to its fields; unbind nulls them again. No click
 * listeners are set here, because tab changes reach the activity through the listener it registers
 * on the radio group itself.
 */
package fire.star.com.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the lookup root, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so a layout change
    // that removes or retypes one of these ids fails at bind time.
    target.ivGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_guide2, "field 'ivGuide2'", ImageView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.rbTabHome = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'rbTabHome'", RadioButton.class);
    target.rbTabStar = Utils.findRequiredViewAsType(source, R.id.rb_tab_star, "field 'rbTabStar'", RadioButton.class);
    target.rbTabZhaoshang = Utils.findRequiredViewAsType(source, R.id.rb_tab_zhaoshang, "field 'rbTabZhaoshang'", RadioButton.class);
    target.rbTabMine = Utils.findRequiredViewAsType(source, R.id.rb_tab_mine, "field 'rbTabMine'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuide2 = null;
    target.mainContent = null;
    target.rbTabHome = null;
    target.rbTabStar = null;
    target.rbTabZhaoshang = null;
    target.rbTabMine = null;
    target.rgMain = null;
  }
}
