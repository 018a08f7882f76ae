/*
 * Connects MyattendDetailActivity to its layout: the constructor looks up each @BindView id under
 * a root view and stores it in the matching field, then attaches debouncing click listeners to the
 * four @OnClick ids, each forwarding to the activity's onClick. The single-argument constructor
 * uses the window's decor view as that root, so it must run after setContentView. unbind undoes
 * every step and may run only once.
 */
package fire.star.ui.attend.myAttend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;

public class MyattendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings have already been released.
   */
  private MyattendDetailActivity target;

  /**
   * Each of these four fields holds one clickable view so unbind can detach its listener later.
   */
  private View view2131296313;

  private View view2131296992;

  private View view2131297027;

  private View view2131296994;

  @UiThread
  public MyattendDetailActivity_ViewBinding(MyattendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyattendDetailActivity_ViewBinding(final MyattendDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view has another type, so a layout change that drops one of
    // these ids breaks the screen at bind time.
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.activity_time = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activity_time'", TextView.class);
    target.activity_place = Utils.findRequiredViewAsType(source, R.id.activity_place, "field 'activity_place'", TextView.class);
    target.activity_scene = Utils.findRequiredViewAsType(source, R.id.activity_scene, "field 'activity_scene'", TextView.class);
    target.activity_type = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activity_type'", TextView.class);
    target.activity_style = Utils.findRequiredViewAsType(source, R.id.activity_style, "field 'activity_style'", TextView.class);
    target.activity_proportion = Utils.findRequiredViewAsType(source, R.id.activity_proportion, "field 'activity_proportion'", TextView.class);
    target.activity_company = Utils.findRequiredViewAsType(source, R.id.activity_company, "field 'activity_company'", TextView.class);
    target.activity_mark = Utils.findRequiredViewAsType(source, R.id.activity_mark, "field 'activity_mark'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.lv_singer = Utils.findRequiredViewAsType(source, R.id.lv_singer, "field 'lv_singer'", MyListView.class);
    target.tv_initiation = Utils.findRequiredViewAsType(source, R.id.tv_initiation, "field 'tv_initiation'", TextView.class);
    target.iv_miv = Utils.findRequiredViewAsType(source, R.id.iv_miv, "field 'iv_miv'", ImageView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_demand_back, "method 'onClick'");
    view2131296313 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // handled, so a quick double tap does not, for example, open two call dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_initiation, "method 'onClick'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyattendDetailActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; from here on the activity must not touch them, which
    // is what the isDestroyed check in requestSuccess guards.
    target.activity_name = null;
    target.activity_time = null;
    target.activity_place = null;
    target.activity_scene = null;
    target.activity_type = null;
    target.activity_style = null;
    target.activity_proportion = null;
    target.activity_company = null;
    target.activity_mark = null;
    target.ll_other = null;
    target.lv_singer = null;
    target.tv_initiation = null;
    target.iv_miv = null;
    target.ll_height = null;
    target.scrollView = null;
    target.ll_list = null;

    // Detaching each listener drops the views' references to this binding and, through it, to the
    // activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
  }
}
