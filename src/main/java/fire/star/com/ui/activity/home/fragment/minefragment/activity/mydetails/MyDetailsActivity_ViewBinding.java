/*
 * Binds six views of the MyDetailsActivity layout, each of which must exist, to the activity's
 * single onViewClicked handler, which tells them apart by the clicked view's id.
 * DebouncingOnClickListener drops rapid repeat clicks. unbind must be called only once: it
 * detaches every listener and drops all view and activity references, and a second call throws.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class MyDetailsActivity_ViewBinding implements Unbinder {
  private MyDetailsActivity target;

  private View view7f0900a5;

  private View view7f0904fc;

  private View view7f0904fa;

  private View view7f0904fb;

  private View view7f0904f9;

  private View view7f0900d7;

  /**
   * Uses the activity's decor view as the root to search for the bound views.
   */
  public MyDetailsActivity_ViewBinding(MyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDetailsActivity_ViewBinding(final MyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so every one of these ids must be present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_star_type, "method 'onViewClicked'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_star_sex, "method 'onViewClicked'");
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_star_style, "method 'onViewClicked'");
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_star_city, "method 'onViewClicked'");
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing the listeners removes their references to the activity, letting it be collected after
   * it is destroyed.
   */
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
