/*
 * Connects UserDetailsActivity's back, img and user_type views to onViewClicked with debouncing
 * click listeners and keeps each view so unbind can detach it. The one-argument constructor
 * searches the activity's decor view. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  private View view7f0900a5;

  private View view7f09025b;

  private View view7f09067e;

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // bound method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_type, "method 'onViewClicked'");
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners and dropping the view references means nothing in this object still
    // points at the activity or its views after unbind.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09067e.setOnClickListener(null);
    view7f09067e = null;
  }
}
