/*
 * Attaches a click listener to HytjActivity's back view that calls onViewClicked with the clicked
 * view, and detaches it on unbind. No field is assigned, because the activity looks up its views
 * itself.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class HytjActivity_ViewBinding implements Unbinder {
  private HytjActivity target;

  private View backView;

  public HytjActivity_ViewBinding(HytjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HytjActivity_ViewBinding(final HytjActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the switch in onViewClicked can match R.id.back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
