/*
 * Connects MyImagesActivity's click handler to its back, head_circle, head_img and btn_next views.
 * The constructor finds each view in the given root, keeps it in a field and sets a debouncing
 * listener that forwards the tapped view to onViewClicked. unbind later removes those listeners
 * and drops the references. The one-argument constructor uses the activity's decor view as the
 * root.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyImagesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyImagesActivity target;

  private View view7f0900a5;

  private View view7f090218;

  private View view7f09021b;

  private View view7f0900d7;

  public MyImagesActivity_ViewBinding(MyImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyImagesActivity_ViewBinding(final MyImagesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the method that
    // needed the view for that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    // Debouncing drops a repeat tap that comes too soon after another, so a double tap does not
    // open two dialogs or send changeMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_circle, "method 'onViewClicked'");
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "method 'onViewClicked'");
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are cleared, so the views stop holding references
    // back to the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
