/*
 * Fills MyAttendActivity's view fields by looking up each id under a root view and casting it to
 * the field's type; a missing or wrong-typed view throws. It attaches debounced click listeners to
 * base_back, ll_delete and base_delete, and each one calls target.onViewClicked. The view
 * references are kept so that unbind, which may run only once, can null every field and detach
 * every listener.
 */
package fire.star.ui.attend.myAttend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyAttendActivity_ViewBinding implements Unbinder {
  private MyAttendActivity target;

  /**
   * Keeps the base_back view so unbind can remove its listener.
   */
  private View view2131296424;

  /**
   * Keeps the base_delete view, which has no field on the activity, so its listener can still be
   * removed.
   */
  private View view2131296425;

  /**
   * Keeps the ll_delete view so unbind can remove its listener.
   */
  private View view2131296985;

  @UiThread
  public MyAttendActivity_ViewBinding(MyAttendActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttendActivity_ViewBinding(final MyAttendActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'base_back' and method 'onViewClicked'");
    target.base_back = Utils.castView(view, R.id.base_back, "field 'base_back'", LinearLayout.class);
    view2131296424 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.attend_rg = Utils.findRequiredViewAsType(source, R.id.attend_rg, "field 'attend_rg'", RadioGroup.class);
    target.meAttend_rb = Utils.findRequiredViewAsType(source, R.id.meAttend_rb, "field 'meAttend_rb'", RadioButton.class);
    target.attendMe_rb = Utils.findRequiredViewAsType(source, R.id.attendMe_rb, "field 'attendMe_rb'", RadioButton.class);
    target.attend_view1 = Utils.findRequiredViewAsType(source, R.id.attend_view1, "field 'attend_view1'", TextView.class);
    target.attend_view2 = Utils.findRequiredViewAsType(source, R.id.attend_view2, "field 'attend_view2'", TextView.class);
    target.attend_view_pager = Utils.findRequiredViewAsType(source, R.id.attend_view_pager, "field 'attend_view_pager'", ViewPager.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here because the activity declares no field for base_delete.
    view = Utils.findRequiredView(source, R.id.base_delete, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttendActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_back = null;
    target.attend_rg = null;
    target.meAttend_rb = null;
    target.attendMe_rb = null;
    target.attend_view1 = null;
    target.attend_view2 = null;
    target.attend_view_pager = null;
    target.tv_delete = null;
    target.iv_delete = null;
    target.delete_text = null;
    target.ll_delete = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer hold the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
