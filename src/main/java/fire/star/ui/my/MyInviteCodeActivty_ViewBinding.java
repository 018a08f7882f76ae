/*
 * Connects a MyInviteCodeActivty to the views of its layout and later disconnects them. The
 * constructor looks up each view by resource id, casts it into the matching field on the activity,
 * and attaches a debouncing click listener to nine of the views. Every one of those listeners
 * forwards to the activity's single onClick method. The binding keeps its own reference to each
 * clickable view so that unbind can detach the listeners. It also clears every field it filled; a
 * second unbind call throws instead of running again.
 */
package fire.star.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;

public class MyInviteCodeActivty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MyInviteCodeActivty target;

  /**
   * The clickable views are kept here, apart from the activity's fields, because unbind needs them
   * to remove listeners even though base_back has no field on the activity.
   */
  private View demandSubmitClickView;

  private View llUseInvitationClickView;

  private View shareIcon01ClickView;

  private View shareIcon02ClickView;

  private View shareIcon03ClickView;

  private View shareIcon04ClickView;

  private View shareIcon05ClickView;

  private View shareIcon06ClickView;

  private View baseBackClickView;

  /**
   * Convenience form for an activity: it binds against the window's decor view, so every view in
   * the activity's content is searchable by id.
   */
  @UiThread
  public MyInviteCodeActivty_ViewBinding(MyInviteCodeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the activity's layout has been set, or the required lookups below fail. Any id
   * that is missing, or any view of the wrong type, makes the Utils call throw with the quoted
   * field name in the message.
   */
  @UiThread
  public MyInviteCodeActivty_ViewBinding(final MyInviteCodeActivty target, View source) {
    this.target = target;

    View view;
    target.myImgView = Utils.findRequiredViewAsType(source, R.id.star_add_head, "field 'myImgView'", CircleImageView.class);
    target.myImgView1 = Utils.findRequiredViewAsType(source, R.id.star_add_head1, "field 'myImgView1'", CircleImageView.class);
    // Views bound both to a field and to the click handler are looked up once as a plain View,
    // then cast for the field. The same object is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.demand_submit_button, "field 'demandSubmitButton' and method 'onClick'");
    target.demandSubmitButton = Utils.castView(view, R.id.demand_submit_button, "field 'demandSubmitButton'", Button.class);
    demandSubmitClickView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_invitation, "field 'llUseInvitation' and method 'onClick'");
    target.llUseInvitation = Utils.castView(view, R.id.ll_use_invitation, "field 'llUseInvitation'", LinearLayout.class);
    llUseInvitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tvCode1'", TextView.class);
    target.rl_parent2 = Utils.findRequiredViewAsType(source, R.id.rl_parent2, "field 'rl_parent2'", RelativeLayout.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'title'", TextView.class);
    target.baseRight = Utils.findRequiredViewAsType(source, R.id.base_right, "field 'baseRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_icon_01, "field 'shareIcon01' and method 'onClick'");
    target.shareIcon01 = Utils.castView(view, R.id.share_icon_01, "field 'shareIcon01'", CircleImageView.class);
    shareIcon01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon_02, "field 'shareIcon02' and method 'onClick'");
    target.shareIcon02 = Utils.castView(view, R.id.share_icon_02, "field 'shareIcon02'", CircleImageView.class);
    shareIcon02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon_03, "field 'shareIcon03' and method 'onClick'");
    target.shareIcon03 = Utils.castView(view, R.id.share_icon_03, "field 'shareIcon03'", CircleImageView.class);
    shareIcon03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon_04, "field 'shareIcon04' and method 'onClick'");
    target.shareIcon04 = Utils.castView(view, R.id.share_icon_04, "field 'shareIcon04'", CircleImageView.class);
    shareIcon04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon_05, "field 'shareIcon05' and method 'onClick'");
    target.shareIcon05 = Utils.castView(view, R.id.share_icon_05, "field 'shareIcon05'", CircleImageView.class);
    shareIcon05ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon_06, "field 'shareIcon06' and method 'onClick'");
    target.shareIcon06 = Utils.castView(view, R.id.share_icon_06, "field 'shareIcon06'", CircleImageView.class);
    shareIcon06ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // base_back only gets a click handler and no field, so nothing is cast here and unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onClick'");
    baseBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor and may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodeActivty target = this.target;
    // A second call finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbind.
    target.myImgView = null;
    target.myImgView1 = null;
    target.demandSubmitButton = null;
    target.llUseInvitation = null;
    target.ivImage = null;
    target.ivImage1 = null;
    target.tvCode = null;
    target.tvCode1 = null;
    target.rl_parent2 = null;
    target.myName = null;
    target.title = null;
    target.baseRight = null;
    target.shareIcon01 = null;
    target.shareIcon02 = null;
    target.shareIcon03 = null;
    target.shareIcon04 = null;
    target.shareIcon05 = null;
    target.shareIcon06 = null;

    // Each listener holds the activity through its doClick closure, so removing it also releases
    // that reference from the view.
    demandSubmitClickView.setOnClickListener(null);
    demandSubmitClickView = null;
    llUseInvitationClickView.setOnClickListener(null);
    llUseInvitationClickView = null;
    shareIcon01ClickView.setOnClickListener(null);
    shareIcon01ClickView = null;
    shareIcon02ClickView.setOnClickListener(null);
    shareIcon02ClickView = null;
    shareIcon03ClickView.setOnClickListener(null);
    shareIcon03ClickView = null;
    shareIcon04ClickView.setOnClickListener(null);
    shareIcon04ClickView = null;
    shareIcon05ClickView.setOnClickListener(null);
    shareIcon05ClickView = null;
    shareIcon06ClickView.setOnClickListener(null);
    shareIcon06ClickView = null;
    baseBackClickView.setOnClickListener(null);
    baseBackClickView = null;
  }
}
