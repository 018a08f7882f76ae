/*
 * Wires ProjectDetailActivity's view fields from a root view and routes seven clickable views to
 * the activity's single onClick, which tells them apart by the view passed in. The constructor
 * must run after the activity's content view is set. unbind clears every field and listener once,
 * and a second call throws.
 */
package fire.star.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.com.utils.MyScrollview;
import fire.star.view.MyListView;

/**
 * Binds ProjectDetailActivity's view fields and click handlers from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also serves as the flag that the bindings were already cleared.
   */
  private ProjectDetailActivity target;

  /**
   * Each click view is kept only so unbind can remove its listener later.
   */
  private View mainStarDetailConvenientBannerClickView;

  private View bottomDetailFavorite1ClickView;

  private View bottomDetailCallClickView;

  private View mainStarDetailBtnLlClickView;

  private View bottomDetailReportClickView;

  private View activityProjectShareClickView;

  private View activityProjectBackClickView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is absent or the view is not of
    // the given class, so a layout change fails here rather than at first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ConvenientBanner, "field 'mListView'", MyListView.class);
    target.lvList1 = Utils.findRequiredViewAsType(source, R.id.lv_list1, "field 'lvList1'", MyListView.class);
    target.imPrice = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'imPrice'", ImageView.class);
    target.lvList2 = Utils.findRequiredViewAsType(source, R.id.lv_list2, "field 'lvList2'", MyListView.class);
    // This view is both a field and a click target, so it is found untyped first, cast for the
    // field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_star_detail_convenientBanner, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.main_star_detail_convenientBanner, "field 'cover'", ImageView.class);
    mainStarDetailConvenientBannerClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.activity_project_toolbar, "field 'topbar'", RelativeLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollview.class);
    target.topbarName = Utils.findRequiredViewAsType(source, R.id.activity_project_name, "field 'topbarName'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unit'", TextView.class);
    target.msignUp = Utils.findRequiredViewAsType(source, R.id.msign_up, "field 'msignUp'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.bottom_detail_favorite, "field 'collect'", ImageView.class);
    // Click target only, with no field: favorite1 triggers onClick, while the separate favorite
    // image is bound to collect.
    view = Utils.findRequiredView(source, R.id.bottom_detail_favorite1, "method 'onClick'");
    bottomDetailFavorite1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_detail_call, "method 'onClick'");
    bottomDetailCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_star_detail_btn_ll, "method 'onClick'");
    mainStarDetailBtnLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_detail_report, "method 'onClick'");
    bottomDetailReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_project_share, "method 'onClick'");
    activityProjectShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_project_back, "method 'onClick'");
    activityProjectBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call throws instead of clearing fields on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding these views after unbind.
    target.mListView = null;
    target.lvList1 = null;
    target.imPrice = null;
    target.lvList2 = null;
    target.cover = null;
    target.title = null;
    target.topbar = null;
    target.myScrollView = null;
    target.topbarName = null;
    target.unit = null;
    target.msignUp = null;
    target.collect = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the target through the anonymous listeners.
    mainStarDetailConvenientBannerClickView.setOnClickListener(null);
    mainStarDetailConvenientBannerClickView = null;
    bottomDetailFavorite1ClickView.setOnClickListener(null);
    bottomDetailFavorite1ClickView = null;
    bottomDetailCallClickView.setOnClickListener(null);
    bottomDetailCallClickView = null;
    mainStarDetailBtnLlClickView.setOnClickListener(null);
    mainStarDetailBtnLlClickView = null;
    bottomDetailReportClickView.setOnClickListener(null);
    bottomDetailReportClickView = null;
    activityProjectShareClickView.setOnClickListener(null);
    activityProjectShareClickView = null;
    activityProjectBackClickView.setOnClickListener(null);
    activityProjectBackClickView = null;
  }
}
