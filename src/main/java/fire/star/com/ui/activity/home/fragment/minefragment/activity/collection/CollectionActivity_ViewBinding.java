/*
 * Connects the back view of a CollectionActivity to its onViewClicked method through a debouncing
 * click listener, and undoes this on unbind. The one-argument constructor binds against the
 * activity's window decor view. unbind clears the target before it removes the listener, so a
 * second call throws IllegalStateException.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View backView;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
