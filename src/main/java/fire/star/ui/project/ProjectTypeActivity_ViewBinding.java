/*
 * Connects a ProjectTypeActivity to its layout. The constructor resolves each required view by id
 * into the activity's fields and routes clicks on base_back, the add-city link, the area field,
 * the time field and the Next button to the activity's single onClick. The five clickable views
 * are held here so unbind can remove their listeners; unbind then nulls every field it set and may
 * run only once.
 */
package fire.star.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.ReboundScrollView;

public class ProjectTypeActivity_ViewBinding implements Unbinder {
  private ProjectTypeActivity target;

  private View viewBaseBack;

  private View viewAddOtherCity;

  private View viewAddArea;

  private View viewAddTime;

  private View viewProjectTypeNext;

  /**
   * Uses the decor view as the root, so setContentView must have run first or the required lookups
   * fail.
   */
  @UiThread
  public ProjectTypeActivity_ViewBinding(ProjectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTypeActivity_ViewBinding(final ProjectTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw immediately, naming the field in
    // the message.
    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onClick'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    viewBaseBack = view;
    // Debounced: further taps are ignored until the main thread re-enables clicks after this one,
    // so one tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrllView, "field 'scrollView'", ReboundScrollView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_other_city, "field 'llAddOtherCity' and method 'onClick'");
    target.llAddOtherCity = Utils.castView(view, R.id.ll_add_other_city, "field 'llAddOtherCity'", LinearLayout.class);
    viewAddOtherCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // The area and time views are both activity fields and click targets; in the activity their
    // clicks open the city picker and the calendar screen.
    view = Utils.findRequiredView(source, R.id.et_add_area, "field 'etAddArea' and method 'onClick'");
    target.etAddArea = Utils.castView(view, R.id.et_add_area, "field 'etAddArea'", TextView.class);
    viewAddArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_time, "field 'etAddTime' and method 'onClick'");
    target.etAddTime = Utils.castView(view, R.id.et_add_time, "field 'etAddTime'", TextView.class);
    viewAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // project_type_next gets no field, only its click; the activity reads the rows when it fires.
    view = Utils.findRequiredView(source, R.id.project_type_next, "method 'onClick'");
    viewProjectTypeNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTypeActivity target = this.target;
    // Clearing target first turns a second unbind call into this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListview = null;
    target.baseBack = null;
    target.commonTitleTv = null;
    target.scrollView = null;
    target.cbAll = null;
    target.tvAllPrice = null;
    target.llAddOtherCity = null;
    target.llAdd = null;
    target.etAddArea = null;
    target.etAddTime = null;

    // Each listener is detached before its reference is dropped, so the views keep no callback
    // into the destroyed activity.
    viewBaseBack.setOnClickListener(null);
    viewBaseBack = null;
    viewAddOtherCity.setOnClickListener(null);
    viewAddOtherCity = null;
    viewAddArea.setOnClickListener(null);
    viewAddArea = null;
    viewAddTime.setOnClickListener(null);
    viewAddTime = null;
    viewProjectTypeNext.setOnClickListener(null);
    viewProjectTypeNext = null;
  }
}
