/*
 * Fills the five view fields of AddProjectTypeActivty by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each findRequiredViewAsType lookup
 * throws when the id is absent or the view has another type.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

public class AddProjectTypeActivty_ViewBinding implements Unbinder {
  private AddProjectTypeActivty target;

  @UiThread
  public AddProjectTypeActivty_ViewBinding(AddProjectTypeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectTypeActivty_ViewBinding(AddProjectTypeActivty target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectTypeActivty target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.llOther = null;
    target.ivOther = null;
    target.tvOther = null;
    target.etOther = null;
  }
}
