/*
 * Connects AddProjectActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view, assigns the eight widget fields, and gives eleven views a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps each of those views so
 * unbind can detach its listener. unbind may run only once, after which the activity's view fields
 * are null.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class AddProjectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private AddProjectActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; they are set
   * in the constructor and nulled in unbind.
   */
  private View view2131297046;

  private View view2131296994;

  private View view2131296984;

  private View view2131296424;

  private View view2131297156;

  private View view2131296960;

  private View view2131296965;

  private View view2131296955;

  private View view2131296963;

  private View view2131296964;

  private View view2131296956;

  /**
   * Binds against the window's decor view, so the content must already be set; AddProjectActivity
   * calls ButterKnife.bind after setContentLayout.
   */
  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
    this.target = target;

    View view;
    // manage_add_next is both a field and a click target, so it is looked up once, cast to Button
    // and reused for the listener. findRequiredView throws when an id is missing from the layout,
    // so dropping any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.manage_add_next, "field 'manageAddNext' and method 'onClick'");
    target.manageAddNext = Utils.castView(view, R.id.manage_add_next, "field 'manageAddNext'", Button.class);
    view2131297156 = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one, which guards against a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only widgets are bound by type and get no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'category'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'coverImg'", ImageView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'tvStyle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    // The remaining rows are click targets only; the listener passes the clicked view, so onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_xuzhi, "method 'onClick'");
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover, "method 'onClick'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_name, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_type, "method 'onClick'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_area, "method 'onClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_style, "method 'onClick'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_time, "method 'onClick'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_book, "method 'onClick'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets its callbacks detect a destroyed screen, as
    // getProjectDtail does with title.
    target.manageAddNext = null;
    target.title = null;
    target.category = null;
    target.tvArea = null;
    target.coverImg = null;
    target.tvStyle = null;
    target.tvTime = null;
    target.tvBook = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listener classes.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
