/*
 * Connects the back and submit views of a TiXianActivity to its onViewClicked method and removes
 * those listeners again on unbind. The one-argument constructor searches the activity's whole
 * decor view, so both views must be in its layout or findRequiredView throws.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  /**
   * view1080 and view1081 keep the bound views so unbind can clear their listeners.
   */
  private View view1080;

  private View view1081;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view1080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view1081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1080.setOnClickListener(null);
    view1080 = null;
    view1081.setOnClickListener(null);
    view1081 = null;
  }
}
