/*
 * Wires the back and btn_gettips views of a PersonalActivity to its onViewClicked handler, and
 * later detaches them. The constructor finds each view by id under the given root, keeps it in a
 * field and installs a debouncing listener. unbind may then be called only once: it clears the
 * listeners and drops every reference, so the views no longer point back at the activity.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View viewBack;

  private View viewGetTips;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * hierarchy.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
    viewGetTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetTips.setOnClickListener(null);
    viewGetTips = null;
  }
}
