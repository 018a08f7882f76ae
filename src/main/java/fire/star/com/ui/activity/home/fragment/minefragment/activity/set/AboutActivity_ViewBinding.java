/*
 * Connects AboutActivity's annotated fields and click methods to views in a layout, and can undo
 * that connection. The constructor looks up each id, stores the three rows in the activity's
 * fields, keeps every clickable view in its own field and attaches a debouncing listener that
 * forwards to onViewClicked. unbind later clears the activity's fields and every listener, and may
 * run only once.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View fuwuXieyiView;
  private View ruzhuBiaozhunView;
  private View jiufenChuliView;
  private View backView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The single-argument form uses the activity's decor view as the root, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.fuwu_xieyi, "field 'fuwuXieyi' and method 'onViewClicked'");
    target.fuwuXieyi = Utils.castView(view, R.id.fuwu_xieyi, "field 'fuwuXieyi'", RelativeLayout.class);
    fuwuXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ruzhu_biaozhun, "field 'ruzhuBiaozhun' and method 'onViewClicked'");
    target.ruzhuBiaozhun = Utils.castView(view, R.id.ruzhu_biaozhun, "field 'ruzhuBiaozhun'", RelativeLayout.class);
    ruzhuBiaozhunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiufen_chuli, "field 'jiufenChuli' and method 'onViewClicked'");
    target.jiufenChuli = Utils.castView(view, R.id.jiufen_chuli, "field 'jiufenChuli'", RelativeLayout.class);
    jiufenChuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view fills no activity field; it is kept only so its listener can be detached
    // later, and its listener calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of repeating the null
    // writes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuwuXieyi = null;
    target.ruzhuBiaozhun = null;
    target.jiufenChuli = null;

    fuwuXieyiView.setOnClickListener(null);
    fuwuXieyiView = null;
    ruzhuBiaozhunView.setOnClickListener(null);
    ruzhuBiaozhunView = null;
    jiufenChuliView.setOnClickListener(null);
    jiufenChuliView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
