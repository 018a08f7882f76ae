/*
 * Connects the fragment's annotated view fields to views in its layout by resource id, and routes
 * clicks on thirteen of them to the fragment's onViewClicked through debouncing listeners. The
 * constructor fails fast if any required id is missing or is the wrong type. unbind reverses
 * everything: it nulls the fragment's fields, detaches every listener it installed and clears its
 * own target. A second unbind throws.
 */
package fire.star.ui.my;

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

/**
 * ButterKnife.bind returns this as the Unbinder that the fragment keeps and calls from
 * onDestroyView.
 */
public class MyBrokerFirmFragment2_ViewBinding<T extends MyBrokerFirmFragment2> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind checks it to detect a repeated call.
     */
    protected T target;

    /**
     * Each clickable view is held here as well as in the target's field, so unbind can still reach
     * the view to remove its listener after nulling the target's fields.
     */
    private View viewMyImg;
    private View viewMyName;
    private View viewMyInformation;
    private View viewMyMessage;
    private View viewMySingerOrder;
    private View viewMyMasterOrder;
    private View viewMySymphonyOrder;
    private View viewMyHomePageInformation;
    private View viewMySingerManage;
    private View viewMyCollection;
    private View viewMyQuestion;
    private View viewMySetting;
    private View viewPromoteMaster;

    @UiThread
    public MyBrokerFirmFragment2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and appears in the error if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.my_img, "field 'myImg' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, and reports the
        // field name on a mismatch.
        target.myImg = Utils.castView(view, R.id.my_img, "field 'myImg'", ImageView.class);
        viewMyImg = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Only the first
        // reaches the fragment, which prevents duplicate activity launches from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name label gets a listener too, though the fragment's switch has no case for it.
        view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
        target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
        viewMyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The badge is bound without a click listener. The fragment attaches its own listener in
        // refreshUserView for unverified users.
        target.myApprove = Utils.findRequiredViewAsType(source, R.id.my_approve, "field 'myApprove'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_information, "field 'myInformation' and method 'onViewClicked'");
        target.myInformation = Utils.castView(view, R.id.my_information, "field 'myInformation'", LinearLayout.class);
        viewMyInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message icon's click passes the fragment's current messages list on to the message
        // screen.
        view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
        target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", ImageView.class);
        viewMyMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_singer_order, "field 'mySingerOrder' and method 'onViewClicked'");
        target.mySingerOrder = Utils.castView(view, R.id.my_singer_order, "field 'mySingerOrder'", LinearLayout.class);
        viewMySingerOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_master_order, "field 'myMasterOrder' and method 'onViewClicked'");
        target.myMasterOrder = Utils.castView(view, R.id.my_master_order, "field 'myMasterOrder'", LinearLayout.class);
        viewMyMasterOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The symphony-order row is bound and clickable, and its click reaches the same handler as
        // the others.
        view = Utils.findRequiredView(source, R.id.my_symphony_order, "field 'mySymphonyOrder' and method 'onViewClicked'");
        target.mySymphonyOrder = Utils.castView(view, R.id.my_symphony_order, "field 'mySymphonyOrder'", LinearLayout.class);
        viewMySymphonyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_home_page_information, "field 'myHomePageInformation' and method 'onViewClicked'");
        target.myHomePageInformation = Utils.castView(view, R.id.my_home_page_information, "field 'myHomePageInformation'", LinearLayout.class);
        viewMyHomePageInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_singer_manage, "field 'mySingerManage' and method 'onViewClicked'");
        target.mySingerManage = Utils.castView(view, R.id.my_singer_manage, "field 'mySingerManage'", LinearLayout.class);
        viewMySingerManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onViewClicked'");
        target.myCollection = Utils.castView(view, R.id.my_collection, "field 'myCollection'", LinearLayout.class);
        viewMyCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_question, "field 'myQuestion' and method 'onViewClicked'");
        target.myQuestion = Utils.castView(view, R.id.my_question, "field 'myQuestion'", LinearLayout.class);
        viewMyQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
        target.mySetting = Utils.castView(view, R.id.my_setting, "field 'mySetting'", LinearLayout.class);
        viewMySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These six views are only displayed or hidden by the fragment, so they are looked up and
        // typed directly with no listener and no kept reference.
        target.messageDian = Utils.findRequiredViewAsType(source, R.id.message_dian, "field 'messageDian'", ImageView.class);
        target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
        target.myOrderNumber = Utils.findRequiredViewAsType(source, R.id.my_order_number, "field 'myOrderNumber'", TextView.class);
        target.myMasterNumber = Utils.findRequiredViewAsType(source, R.id.my_master_number, "field 'myMasterNumber'", TextView.class);
        target.lineHomePageInformation = Utils.findRequiredViewAsType(source, R.id.line_home_page_information, "field 'lineHomePageInformation'", TextView.class);
        target.lineMySingerManage = Utils.findRequiredViewAsType(source, R.id.line_my_singer_manage, "field 'lineMySingerManage'", TextView.class);
        // The promote row is bound last but goes through the same find, cast and listener steps as
        // the other clickable views.
        view = Utils.findRequiredView(source, R.id.promote_master, "field 'promoteMaster' and method 'onViewClicked'");
        target.promoteMaster = Utils.castView(view, R.id.promote_master, "field 'promoteMaster'", LinearLayout.class);
        viewPromoteMaster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields drops the fragment's references to the old view tree. The
        // fragment's rootView field is not touched.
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
        target.lineMySingerManage = null;
        target.promoteMaster = null;

        // Each listener holds the target, so removing it stops the views from keeping the fragment
        // reachable. Clearing the kept reference then frees the view.
        viewMyImg.setOnClickListener(null);
        viewMyImg = null;
        viewMyName.setOnClickListener(null);
        viewMyName = null;
        viewMyInformation.setOnClickListener(null);
        viewMyInformation = null;
        viewMyMessage.setOnClickListener(null);
        viewMyMessage = null;
        viewMySingerOrder.setOnClickListener(null);
        viewMySingerOrder = null;
        viewMyMasterOrder.setOnClickListener(null);
        viewMyMasterOrder = null;
        viewMySymphonyOrder.setOnClickListener(null);
        viewMySymphonyOrder = null;
        viewMyHomePageInformation.setOnClickListener(null);
        viewMyHomePageInformation = null;
        viewMySingerManage.setOnClickListener(null);
        viewMySingerManage = null;
        viewMyCollection.setOnClickListener(null);
        viewMyCollection = null;
        viewMyQuestion.setOnClickListener(null);
        viewMyQuestion = null;
        viewMySetting.setOnClickListener(null);
        viewMySetting = null;
        viewPromoteMaster.setOnClickListener(null);
        viewPromoteMaster = null;

        // Marks the bindings as cleared, so any further unbind call fails the check above.
        this.target = null;
    }
}
