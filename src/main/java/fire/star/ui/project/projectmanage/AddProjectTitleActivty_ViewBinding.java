/*
 * Writes the et_name EditText straight into the activity's etName field, and clears it again on
 * unbind. The one-argument constructor only picks the decor view as the root. A binding can be
 * released once.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Binds AddProjectTitleActivty's view fields from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class AddProjectTitleActivty_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null marks a binding that has already been released.
   */
  private AddProjectTitleActivty target;

  @UiThread
  public AddProjectTitleActivty_ViewBinding(AddProjectTitleActivty target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // must already contain et_name when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectTitleActivty_ViewBinding(final AddProjectTitleActivty target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectTitleActivty target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the field is cleared, so afterwards the binding keeps
    // nothing of the activity.
    this.target = null;

    target.etName = null;
  }
}
