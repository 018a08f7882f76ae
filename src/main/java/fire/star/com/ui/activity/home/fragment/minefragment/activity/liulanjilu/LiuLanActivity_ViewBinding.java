/*
 * ButterKnife binding for LiuLanActivity. It finds the view with id back under the window's decor
 * view and makes its clicks call onViewClicked through a debouncing listener. unbind clears the
 * target and the listener, and a second call throws IllegalStateException.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class LiuLanActivity_ViewBinding implements Unbinder {
  private LiuLanActivity target;

  private View backView;

  public LiuLanActivity_ViewBinding(LiuLanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiuLanActivity_ViewBinding(final LiuLanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
