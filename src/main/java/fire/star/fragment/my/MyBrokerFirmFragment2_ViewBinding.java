/*
 * Binds the views of a fragment's layout to fields on a MyBrokerFirmFragment2 instance and sends
 * clicks on 18 of them to that fragment's single onViewClicked handler. The constructor looks up
 * each view by ID under the given root view, casts it to the field's declared type and stores it
 * on the target. For clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind reverses this: it nulls all 31 target fields and detaches every listener it
 * attached, and it may run only once per binding.
 */
package fire.star.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.view.ReboundScrollView1;

/**
 * Implements the library's Unbinder contract, so the owning fragment can keep the returned object
 * and call unbind when its view goes away. Of the 31 bound fields, 18 get a click listener and 13
 * are bound only as fields, so 18 + 13 = 31 fields are cleared later.
 */
public class MyBrokerFirmFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind sets it to null and uses that state to
   * detect a second call.
   */
  private MyBrokerFirmFragment2 target;

  /**
   * Each view field like this one holds one view that received a click listener. It is kept only
   * so unbind can remove that listener, because the target's own field is nulled first and can no
   * longer reach the view.
   */
  private View view2131297387;

  private View view2131297401;

  private View view2131297389;

  private View view2131297393;

  private View view2131297415;

  private View view2131297392;

  private View view2131297417;

  private View view2131297384;

  private View view2131297414;

  private View view2131297372;

  private View view2131297408;

  private View view2131297412;

  private View view2131297407;

  private View view2131297646;

  private View view2131297385;

  private View view2131297386;

  private View view2131297380;

  private View view2131297378;

  /**
   * Must run on the main thread because it reads the view tree and sets listeners. If any required
   * view is missing or has the wrong type, an exception stops the constructor partway, and the
   * fields bound before that point stay set.
   */
  @UiThread
  public MyBrokerFirmFragment2_ViewBinding(final MyBrokerFirmFragment2 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the root has no view with this ID. The description string is
    // used only in that error message, so it names both the field and the click method that need
    // the view.
    view = Utils.findRequiredView(source, R.id.my_img, "field 'myImg' and method 'onViewClicked'");
    // Checks the found view against the field's declared type. A layout that uses a different
    // widget for this ID fails here with the field name in the message, not later in fragment
    // code.
    target.myImg = Utils.castView(view, R.id.my_img, "field 'myImg'", CircleImageView.class);
    // Saved before the listener is attached, so the same reference that gets the listener is the
    // one unbind later clears.
    view2131297387 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same method with the clicked view as its
        // argument. The fragment therefore has to tell the sources apart from that view itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in a single call. No listener is attached here, so no view reference is
    // stored and unbind only nulls the target field.
    target.myApprove = Utils.findRequiredViewAsType(source, R.id.my_approve, "field 'myApprove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_information, "field 'myInformation' and method 'onViewClicked'");
    target.myInformation = Utils.castView(view, R.id.my_information, "field 'myInformation'", RelativeLayout.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", ImageView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as above: find, cast, store, listen. Only the ID, the field and the expected
    // widget type change. Some entries expect RelativeLayout and others LinearLayout, so the cast
    // checks exactly what the layout must declare.
    view = Utils.findRequiredView(source, R.id.my_singer_order, "field 'mySingerOrder' and method 'onViewClicked'");
    target.mySingerOrder = Utils.castView(view, R.id.my_singer_order, "field 'mySingerOrder'", RelativeLayout.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_master_order, "field 'myMasterOrder' and method 'onViewClicked'");
    target.myMasterOrder = Utils.castView(view, R.id.my_master_order, "field 'myMasterOrder'", RelativeLayout.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_symphony_order, "field 'mySymphonyOrder' and method 'onViewClicked'");
    target.mySymphonyOrder = Utils.castView(view, R.id.my_symphony_order, "field 'mySymphonyOrder'", LinearLayout.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_home_page_information, "field 'myHomePageInformation' and method 'onViewClicked'");
    target.myHomePageInformation = Utils.castView(view, R.id.my_home_page_information, "field 'myHomePageInformation'", LinearLayout.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_singer_manage, "field 'mySingerManage' and method 'onViewClicked'");
    target.mySingerManage = Utils.castView(view, R.id.my_singer_manage, "field 'mySingerManage'", LinearLayout.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onViewClicked'");
    target.myCollection = Utils.castView(view, R.id.my_collection, "field 'myCollection'", LinearLayout.class);
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_question, "field 'myQuestion' and method 'onViewClicked'");
    target.myQuestion = Utils.castView(view, R.id.my_question, "field 'myQuestion'", LinearLayout.class);
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = Utils.castView(view, R.id.my_setting, "field 'mySetting'", LinearLayout.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of display-only views bound as fields. A missing ID here still aborts binding, even
    // though nothing in this class reacts to clicks on these views.
    target.messageDian = Utils.findRequiredViewAsType(source, R.id.message_dian, "field 'messageDian'", ImageView.class);
    target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
    target.myOrderNumber = Utils.findRequiredViewAsType(source, R.id.my_order_number, "field 'myOrderNumber'", TextView.class);
    target.myMasterNumber = Utils.findRequiredViewAsType(source, R.id.my_master_number, "field 'myMasterNumber'", TextView.class);
    target.lineHomePageInformation = Utils.findRequiredViewAsType(source, R.id.line_home_page_information, "field 'lineHomePageInformation'", TextView.class);
    target.lineHomePageInformation1 = Utils.findRequiredViewAsType(source, R.id.line_home_page_information1, "field 'lineHomePageInformation1'", TextView.class);
    // Clickable bindings resume here after the display-only run. Mixed order does not matter,
    // because each binding works on its own.
    view = Utils.findRequiredView(source, R.id.my_project_manage, "field 'myProjectManage' and method 'onViewClicked'");
    target.myProjectManage = Utils.castView(view, R.id.my_project_manage, "field 'myProjectManage'", LinearLayout.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMySingerManage = Utils.findRequiredViewAsType(source, R.id.line_my_singer_manage, "field 'lineMySingerManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promote_master, "field 'promoteMaster' and method 'onViewClicked'");
    target.promoteMaster = Utils.castView(view, R.id.promote_master, "field 'promoteMaster'", LinearLayout.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_home_request, "field 'myHomeRequest' and method 'onViewClicked'");
    target.myHomeRequest = Utils.castView(view, R.id.my_home_request, "field 'myHomeRequest'", LinearLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_home_user, "field 'myHomeUser' and method 'onViewClicked'");
    target.myHomeUser = Utils.castView(view, R.id.my_home_user, "field 'myHomeUser'", LinearLayout.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myHomeLines = Utils.findRequiredViewAsType(source, R.id.my_home_lines, "field 'myHomeLines'", TextView.class);
    target.myHomeLongLines = Utils.findRequiredViewAsType(source, R.id.my_home_long_lines, "field 'myHomeLongLines'", TextView.class);
    // The cast target is the project's ReboundScrollView1, so the layout must use that class or a
    // subclass for this ID. A plain ScrollView would fail the cast.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", ReboundScrollView1.class);
    // Field names with underscores appear in the description exactly as declared, so an error
    // message matches the fragment's field name character for character.
    view = Utils.findRequiredView(source, R.id.my_home_demand, "field 'my_home_demand' and method 'onViewClicked'");
    target.my_home_demand = Utils.castView(view, R.id.my_home_demand, "field 'my_home_demand'", LinearLayout.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.my_home_demand_line = Utils.findRequiredViewAsType(source, R.id.my_home_demand_line, "field 'my_home_demand_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_home_attend, "field 'my_home_attend' and method 'onViewClicked'");
    target.my_home_attend = Utils.castView(view, R.id.my_home_attend, "field 'my_home_attend'", LinearLayout.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Once the constructor returns, all 31 target fields are set and all 18 listener
    // views are stored.
    target.my_home_attend_line = Utils.findRequiredViewAsType(source, R.id.my_home_attend_line, "field 'my_home_attend_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    MyBrokerFirmFragment2 target = this.target;
    // A second call finds target already null and throws, which turns a double release into a
    // visible error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding drops its reference to the fragment even
    // if a later step throws.
    this.target = null;

    // Nulls each field the constructor assigned, 31 in all, so the fragment holds no views once
    // its layout is released. Fragment code that reads these fields after unbind gets null.
    target.myImg = null;
    target.myName = null;
    target.myApprove = null;
    target.myInformation = null;
    target.myMessage = null;
    target.mySingerOrder = null;
    target.myMasterOrder = null;
    target.mySymphonyOrder = null;
    target.myHomePageInformation = null;
    target.mySingerManage = null;
    target.myCollection = null;
    target.myQuestion = null;
    target.mySetting = null;
    target.messageDian = null;
    target.textView17 = null;
    target.myOrderNumber = null;
    target.myMasterNumber = null;
    target.lineHomePageInformation = null;
    target.lineHomePageInformation1 = null;
    target.myProjectManage = null;
    target.lineMySingerManage = null;
    target.promoteMaster = null;
    target.myHomeRequest = null;
    target.myHomeUser = null;
    target.myHomeLines = null;
    target.myHomeLongLines = null;
    target.myScrollView = null;
    target.my_home_demand = null;
    target.my_home_demand_line = null;
    target.my_home_attend = null;
    target.my_home_attend_line = null;

    // Removes each listener attached in the constructor, then drops the stored view. This relies
    // on the constructor having finished, since a stored view that was never set would be null
    // here and calling setOnClickListener on it would throw a NullPointerException.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    // Last listener removed. After this the binding holds no references to the fragment or its
    // views.
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}
