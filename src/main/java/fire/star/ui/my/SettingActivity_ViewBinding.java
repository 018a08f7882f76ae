/*
 * The constructor looks up each view by id in the given root and casts it into the activity's
 * field. For the five rows it also attaches a click listener that calls the activity's single
 * onViewClicked. The click views are kept here as well, so unbind can detach their listeners.
 * unbind may run at most once, after the constructor. It nulls the activity's fields and the
 * listeners so neither side keeps hold of the views.
 */
package fire.star.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Binds SettingActivity's view fields and click handlers from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks a binding as already cleared.
   */
  private SettingActivity target;

  private View settingAmendPasswordClickView;

  private View settingOpinionFeedbackClickView;

  private View settingAboutUsClickView;

  private View settingClearCacheClickView;

  private View settingLogOutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method and goes into the exception message if the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.setting_amend_password, "field 'settingAmendPassword' and method 'onViewClicked'");
    target.settingAmendPassword = Utils.castView(view, R.id.setting_amend_password, "field 'settingAmendPassword'", LinearLayout.class);
    settingAmendPasswordClickView = view;
    // DebouncingOnClickListener ignores further clicks until a task posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share this one handler, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_opinion_feedback, "field 'settingOpinionFeedback' and method 'onViewClicked'");
    target.settingOpinionFeedback = Utils.castView(view, R.id.setting_opinion_feedback, "field 'settingOpinionFeedback'", LinearLayout.class);
    settingOpinionFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
    target.settingAboutUs = Utils.castView(view, R.id.setting_about_us, "field 'settingAboutUs'", LinearLayout.class);
    settingAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'settingClearCache' and method 'onViewClicked'");
    target.settingClearCache = Utils.castView(view, R.id.setting_clear_cache, "field 'settingClearCache'", LinearLayout.class);
    settingClearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cacheSize only displays text and gets no listener, so no view is kept for it in unbind.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_log_out, "field 'settingLogOut' and method 'onViewClicked'");
    // Unlike the other rows, log out is a TextView; giving it another type in the layout would
    // make castView throw.
    target.settingLogOut = Utils.castView(view, R.id.setting_log_out, "field 'settingLogOut'", TextView.class);
    settingLogOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of working on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingAmendPassword = null;
    target.settingOpinionFeedback = null;
    target.settingAboutUs = null;
    target.settingClearCache = null;
    target.cacheSize = null;
    target.settingLogOut = null;

    settingAmendPasswordClickView.setOnClickListener(null);
    settingAmendPasswordClickView = null;
    settingOpinionFeedbackClickView.setOnClickListener(null);
    settingOpinionFeedbackClickView = null;
    settingAboutUsClickView.setOnClickListener(null);
    settingAboutUsClickView = null;
    settingClearCacheClickView.setOnClickListener(null);
    settingClearCacheClickView = null;
    settingLogOutClickView.setOnClickListener(null);
    settingLogOutClickView = null;
  }
}
