/*
 * Connects PriceActivity's click handlers to twelve views: back, ten select_ views and
 * btn_next_master. The constructor looks up each id in the root view, keeps the view in a field
 * and sets a debouncing listener on it. Eleven of the listeners forward the tapped view to
 * onViewClicked(View); the btn_next_master one calls the no-argument onViewClicked(), so
 * PriceActivity needs both overloads. unbind removes all twelve listeners and drops the
 * references.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class PriceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PriceActivity target;

  private View view7f0900a5;

  private View view7f0904f7;

  private View view7f090501;

  private View view7f090504;

  private View view7f0904fe;

  private View view7f0904ed;

  private View view7f090505;

  private View view7f0904f1;

  private View view7f0904ef;

  private View view7f0904f0;

  private View view7f0904f3;

  private View view7f0900d8;

  public PriceActivity_ViewBinding(PriceActivity target) {
    // Uses the activity's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public PriceActivity_ViewBinding(final PriceActivity target, View source) {
    this.target = target;

    View view;
    // Every view here is required, so a layout lacking any one of these ids fails the whole
    // binding at construction.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each select_ listener passes its own view as p0 to the shared onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.select_shangyan_master, "method 'onViewClicked'");
    view7f0904f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_xiaoxiang_master, "method 'onViewClicked'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_xingxiang_master, "method 'onViewClicked'");
    view7f090504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_vcr_master, "method 'onViewClicked'");
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_hunli_master, "method 'onViewClicked'");
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_yanchanghui, "method 'onViewClicked'");
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_music_festival, "method 'onViewClicked'");
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_jiuba, "method 'onViewClicked'");
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_music, "method 'onViewClicked'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_other_master, "method 'onViewClicked'");
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other eleven, this listener passes no view and so reaches the parameterless
    // onViewClicked overload.
    view = Utils.findRequiredView(source, R.id.btn_next_master, "method 'onViewClicked'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so no view keeps a reference back to
    // the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
