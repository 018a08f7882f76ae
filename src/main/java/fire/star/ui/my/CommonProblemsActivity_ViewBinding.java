/*
 * Binds each of the activity's eleven fields to its view by id and routes every click to the one
 * onViewClicked, which tells the views apart by the view it receives. Each bound view is also kept
 * in a matching field here. unbind uses those fields to clear the activity's references and detach
 * every listener. Construction must run after the activity's content view is set, since every
 * lookup searches the view tree that exists at that moment. unbind is allowed exactly once.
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
 * Binds CommonProblemsActivity's view fields and click handlers from its layout, as ButterKnife's generated
 * binding would (no annotation processor runs here). Every lookup is required: a missing id or a
 * view of another type throws here.
 */
public class CommonProblemsActivity_ViewBinding implements Unbinder {
  private CommonProblemsActivity target;

  /**
   * Each …ClickView field holds the view whose listener this binding set, so unbind can remove it
   * without looking the view up again.
   */
  private View serviceAgreementClickView;

  private View inStandardClickView;

  private View securityClickView;

  private View aRefundClickView;

  private View callClickView;

  private View putongLiuchengClickView;

  private View yirenLiuchengClickView;

  private View qiyeLiuchengClickView;

  private View gongsiLiuchengClickView;

  private View copy1ClickView;

  private View copy2ClickView;

  @UiThread
  public CommonProblemsActivity_ViewBinding(CommonProblemsActivity target) {
    // The decor view is used as the root, so the ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemsActivity_ViewBinding(final CommonProblemsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here. The description string names the field and method in that error
    // text.
    view = Utils.findRequiredView(source, R.id.service_agreement, "field 'serviceAgreement' and method 'onViewClicked'");
    // castView also throws if the view found is not a LinearLayout, so the layout must use that
    // type for this id.
    target.serviceAgreement = Utils.castView(view, R.id.service_agreement, "field 'serviceAgreement'", LinearLayout.class);
    serviceAgreementClickView = view;
    // The debouncing listener ignores a repeat click that comes before the first one is handled,
    // so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_standard, "field 'inStandard' and method 'onViewClicked'");
    target.inStandard = Utils.castView(view, R.id.in_standard, "field 'inStandard'", LinearLayout.class);
    inStandardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "field 'security' and method 'onViewClicked'");
    target.security = Utils.castView(view, R.id.security, "field 'security'", LinearLayout.class);
    securityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_refund, "field 'aRefund' and method 'onViewClicked'");
    target.aRefund = Utils.castView(view, R.id.a_refund, "field 'aRefund'", LinearLayout.class);
    aRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", LinearLayout.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the bound views are TextViews rather than LinearLayouts, and castView enforces
    // that type.
    view = Utils.findRequiredView(source, R.id.putong_liucheng, "field 'putongLiucheng' and method 'onViewClicked'");
    target.putongLiucheng = Utils.castView(view, R.id.putong_liucheng, "field 'putongLiucheng'", TextView.class);
    putongLiuchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiren_liucheng, "field 'yirenLiucheng' and method 'onViewClicked'");
    target.yirenLiucheng = Utils.castView(view, R.id.yiren_liucheng, "field 'yirenLiucheng'", TextView.class);
    yirenLiuchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiye_liucheng, "field 'qiyeLiucheng' and method 'onViewClicked'");
    target.qiyeLiucheng = Utils.castView(view, R.id.qiye_liucheng, "field 'qiyeLiucheng'", TextView.class);
    qiyeLiuchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gongsi_liucheng, "field 'gongsiLiucheng' and method 'onViewClicked'");
    target.gongsiLiucheng = Utils.castView(view, R.id.gongsi_liucheng, "field 'gongsiLiucheng'", TextView.class);
    gongsiLiuchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every other view, the copy1 and copy2 views go to the same onViewClicked, which must
    // branch on the view's id.
    view = Utils.findRequiredView(source, R.id.copy1, "field 'copy1' and method 'onViewClicked'");
    target.copy1 = Utils.castView(view, R.id.copy1, "field 'copy1'", TextView.class);
    copy1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy2, "field 'copy2' and method 'onViewClicked'");
    target.copy2 = Utils.castView(view, R.id.copy2, "field 'copy2'", TextView.class);
    copy2ClickView = view;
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
    CommonProblemsActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released once it is gone.
    target.serviceAgreement = null;
    target.inStandard = null;
    target.security = null;
    target.aRefund = null;
    target.call = null;
    target.putongLiucheng = null;
    target.yirenLiucheng = null;
    target.qiyeLiucheng = null;
    target.gongsiLiucheng = null;
    target.copy1 = null;
    target.copy2 = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    serviceAgreementClickView.setOnClickListener(null);
    serviceAgreementClickView = null;
    inStandardClickView.setOnClickListener(null);
    inStandardClickView = null;
    securityClickView.setOnClickListener(null);
    securityClickView = null;
    aRefundClickView.setOnClickListener(null);
    aRefundClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    putongLiuchengClickView.setOnClickListener(null);
    putongLiuchengClickView = null;
    yirenLiuchengClickView.setOnClickListener(null);
    yirenLiuchengClickView = null;
    qiyeLiuchengClickView.setOnClickListener(null);
    qiyeLiuchengClickView = null;
    gongsiLiuchengClickView.setOnClickListener(null);
    gongsiLiuchengClickView = null;
    copy1ClickView.setOnClickListener(null);
    copy1ClickView = null;
    copy2ClickView.setOnClickListener(null);
    copy2ClickView = null;
  }
}
