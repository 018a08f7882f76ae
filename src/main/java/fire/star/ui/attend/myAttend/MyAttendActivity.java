/*
 * Runs a two-tab screen whose pager content comes from MyAttendAdapter, built with the mode string
 * "meattend" or "attendme", and lets the user switch into a delete mode and confirm deletion of
 * selected items. All exchange with the list content goes through EventBus string messages: this
 * activity posts MyAttendShowDelete, MyAttendNoShowDelete and MyAttendDeleteData, and it receives
 * MyAttendListAdapterShowDeleteData and MyAttendFragmentNoShowDelete. Two fields carry state
 * between these paths: isDelete, which records whether delete mode is on, and deleteData, which
 * holds the last selection payload. The onDestroy method undoes the EventBus registration and the
 * view binding that onCreate sets up.
 */
package fire.star.ui.attend.myAttend;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fire.star.adapter.AttendAdapter.MyAttendAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;

import org.greenrobot.eventbus.Subscribe;

public class MyAttendActivity extends BaseActivity {

    @BindView(R.id.base_back)
    LinearLayout base_back;

    @BindView(R.id.attend_rg)
    RadioGroup attend_rg;

    @BindView(R.id.meAttend_rb)
    RadioButton meAttend_rb;

    @BindView(R.id.attendMe_rb)
    RadioButton attendMe_rb;

    @BindView(R.id.attend_view1)
    TextView attend_view1;

    @BindView(R.id.attend_view2)
    TextView attend_view2;

    @BindView(R.id.attend_view_pager)
    ViewPager attend_view_pager;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.delete_text)
    TextView delete_text;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    private MyAttendAdapter myAttendAdapter;
    private FireStarDialogTwo callDialog;
    /**
     * Holds the payload from the latest MyAttendListAdapterShowDeleteData message; the confirm
     * dialog forwards it unchanged, and it stays null until such a message arrives.
     */
    private String deleteData;
    private Unbinder bind;

    /**
     * Flipped only by the base_delete click; it is true while the delete controls are showing.
     */
    private Boolean isDelete = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attend);
        EventBusUtils.register(this);
        bind = ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it uses attend_view_pager and attend_rg, which
        // stay null until binding fills them.
        setAdapter();
    }

    private void setAdapter() {
        // The starting adapter uses "meattend" to match the meAttend tab, and the pager opens at
        // its default first page.
        myAttendAdapter = new MyAttendAdapter(getSupportFragmentManager(),"meattend");
        attend_view_pager.setAdapter(myAttendAdapter);

        /**
         * 切换activity导航
         */
        attend_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch builds a new adapter for its mode instead of just paging. It then
                // resets the delete controls: ll_delete is hidden and disabled, and
                // MyAttendNoShowDelete is posted so the list also leaves delete mode.
                switch (checkedId){

                    case R.id.attendMe_rb:
                        myAttendAdapter = new MyAttendAdapter(getSupportFragmentManager(),"attendme");
                        attend_view_pager.setAdapter(myAttendAdapter);
                        // The attendme adapter is shown at page index 1 and the meattend one at
                        // index 0.
                        attend_view_pager.setCurrentItem(1);
                        // A colour value of 0 is fully transparent, so this clears the other tab's
                        // yellow highlight.
                        attend_view1.setBackgroundColor(0);
                        tv_delete.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        ll_delete.setVisibility(View.GONE);
                        delete_text.setTextColor(getColor(R.color.head_circle));
                        delete_text.setBackgroundColor(getColor(R.color.white));
                        ll_delete.setEnabled(false);
                        ll_delete.setFocusable(false);
                        attend_view2.setBackgroundColor(getResources().getColor(R.color.yellow));

                        EventBusUtils.post(new EventBusMessage("MyAttendNoShowDelete",""));
                        break;

                    case R.id.meAttend_rb:
                        myAttendAdapter = new MyAttendAdapter(getSupportFragmentManager(),"meattend");
                        attend_view_pager.setAdapter(myAttendAdapter);
                        attend_view_pager.setCurrentItem(0);
                        attend_view1.setBackgroundColor(getResources().getColor(R.color.yellow));
                        attend_view2.setBackgroundColor(0);
                        delete_text.setTextColor(getColor(R.color.head_circle));
                        delete_text.setBackgroundColor(getColor(R.color.white));

                        tv_delete.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        ll_delete.setVisibility(View.GONE);
                        ll_delete.setEnabled(false);
                        ll_delete.setFocusable(false);

                       EventBusUtils.post(new EventBusMessage("MyAttendNoShowDelete",""));
                        break;

                }
            }
        });


    }

    /**
     * Reached through the click listeners that MyAttendActivity_ViewBinding attaches to these
     * three ids.
     */
    @OnClick({R.id.base_back, R.id.base_delete,R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_delete:

                // Deletion happens only on the positive button; the negative button just closes
                // the dialog.
                callDialog = new FireStarDialogTwo(this, "提示", "删除拼单信息", "取消", "确定");
                callDialog.show();
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void doPositive() {
                        callDialog.dismiss();
                        tv_delete.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        ll_delete.setVisibility(View.GONE);

                        // Posts whatever deleteData last held, so the list receives the same
                        // selection it reported earlier.
                        EventBusUtils.post(new EventBusMessage("MyAttendDeleteData",deleteData));
                        Log.e("test----------------","dssdssssssssssssddsds");

                    }
                });

                break;
            case R.id.base_delete:
                // Leaving delete mode also greys delete_text and disables ll_delete. Entering
                // delete mode does not change enabled state, so ll_delete becomes clickable only
                // once a selection message with a payload other than "[]" arrives.
                if (isDelete){
                    tv_delete.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.VISIBLE);
                    ll_delete.setVisibility(View.GONE);
                    isDelete = false;
                    EventBusUtils.post(new EventBusMessage("MyAttendNoShowDelete",""));
                    delete_text.setTextColor(getColor(R.color.head_circle));
                    delete_text.setBackgroundColor(getColor(R.color.white));
                    ll_delete.setEnabled(false);
                    ll_delete.setFocusable(false);
                }else {
                    tv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.VISIBLE);
                    isDelete = true;
                    EventBusUtils.post(new EventBusMessage("MyAttendShowDelete",""));

                }

                break;
        }
    }


    @Subscribe//默认在发送事件的线程回调
    public void onEventMainThread(EventBusMessage message) {

        // The switch compares the message text, and any message not listed here is ignored.
        switch (message.getMessage()){
            case "MyAttendListAdapterShowDeleteData":
                // The selection travels in the message's type field, not in its message text.
                deleteData = message.getType();

                Log.e("090909090", deleteData);

                // A payload of exactly "[]" turns delete_text grey on white and disables
                // ll_delete. Any other payload, for example "[3]", turns it black on yellow and
                // enables it.
                if (deleteData.equals("[]")){
                    delete_text.setTextColor(getColor(R.color.head_circle));
                    delete_text.setBackgroundColor(getColor(R.color.white));

                    ll_delete.setEnabled(false);
                    ll_delete.setFocusable(false);
                }else {
                    delete_text.setTextColor(getColor(R.color.black));
                    delete_text.setBackgroundColor(getColor(R.color.yellow));

                    ll_delete.setEnabled(true);
                    ll_delete.setFocusable(true);
                }
                break;
            // Resets the same views as leaving delete mode, but it does not change isDelete, so
            // the next base_delete click will still take the isDelete branch.
            case "MyAttendFragmentNoShowDelete":
                delete_text.setTextColor(getColor(R.color.head_circle));
                delete_text.setBackgroundColor(getColor(R.color.white));

                tv_delete.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);

                ll_delete.setEnabled(false);
                ll_delete.setFocusable(false);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbinding means no later event can reach views that unbind is about
        // to set to null.
        EventBusUtils.unregister(this);
        bind.unbind();

    }

}
