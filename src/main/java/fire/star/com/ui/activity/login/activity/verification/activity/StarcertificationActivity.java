/*
 * Lets the user pick a performer category from a bottom popup and enter a stage name, then sends
 * them to the next form for that category. Picking a category sets the int type, updates the label
 * and the name hint, and stores type in the general preferences. The continue button also stores
 * the name and type in the personal preferences, then branches on type to StarActivity,
 * ActorActivity or MasterActivity. The popup is created in initView and shown by the listeners
 * added in initData, so popWindow must exist before either trigger is tapped.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.utils.SharePreferencePersonalUtils;
import fire.star.com.utils.SharePreferenceUtils;

public class StarcertificationActivity extends BaseActivity {

    private String inputName;
    private TextView choose;
    private EditText editName;
    private PopupWindow popWindow;
    private ImageView nextIv;
    /**
     * Selected category, 0 until a popup button is tapped. Values 1 to 3 are singer kinds, 4 and 5
     * actor kinds, and 6 and 7 host kinds, matching the branches in onViewClicked.
     */
    int type=0;

    @Override
    protected int getLayout() {
        return R.layout.activity_star_cer_fication;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @Override
    protected void initView() {
        choose = findViewById(R.id.choose);
        editName = findViewById(R.id.edit_name);
        nextIv = findViewById(R.id.nextIv);
        initPopup();
    }

    @Override
    protected void initData() {
        // Tapping the label replays a click on the next row, so the logic for opening the popup
        // lives in one listener.
        findViewById(R.id.choose).setOnClickListener(v -> {
            findViewById(R.id.next).performClick();
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to 60% while the popup is open; the dismiss listener restores
                // full opacity and the arrow icon.
                backgroundAlpha(0.6f);
                nextIv.setImageResource(R.mipmap.down);
                // Anchors the popup at the bottom of the window with no offset; the anchor view
                // only supplies the window token.
                popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initPopup() {
        View popView = View.inflate(this, R.layout.popup_star, null);
        Button singer_man = (Button) popView.findViewById(R.id.singer_man);
        Button singer_girl = (Button) popView.findViewById(R.id.singer_girl);
        Button singer_group = (Button) popView.findViewById(R.id.singer_group);

        Button performer_man = (Button) popView.findViewById(R.id.performer_man);
        Button performer_girl = (Button) popView.findViewById(R.id.performer_girl);

        Button host_man = (Button) popView.findViewById(R.id.host_man);
        Button host_girl = (Button) popView.findViewById(R.id.host_girl);
        Button cancle = (Button) popView.findViewById(R.id.cancle);

        singer_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category button sets the label, type and hint, then dismisses the popup,
                // which fires the dismiss listener to undo the dimming. It also saves type as a
                // string such as "1".
                choose.setText("男歌手");
                type=1;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");
            }
        });

        singer_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("女歌手");
                type=2;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");

            }
        });
        singer_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("组合歌手");
                type=3;
                // A group is the only choice with a different hint, asking for a group name rather
                // than a stage name.
                editName.setHint("输入组合名称");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");

            }
        });

        performer_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("男演员");
                type=4;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");
            }
        });
        performer_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("女演员");
                type=5;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");

            }
        });

        host_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("男主持人");
                type=6;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");
            }
        });

        host_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.setText("女主持人");
                type=7;
                editName.setHint("输入艺名");
                popWindow.dismiss();
                SharePreferenceUtils.putString(StarcertificationActivity.this,"type",type+"");
            }
        });
        // Cancel only dismisses the popup, leaving any earlier choice and type untouched.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // The final true makes the popup focusable, so it takes key and touch focus from the
        // activity while it is shown.
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, whichever button or key caused it, so the alpha and the icon
        // are reset in one place.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                nextIv.setImageResource(R.mipmap.next);


            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view; 1f is fully
        // opaque, and smaller values let what is behind show through.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    @OnClick({R.id.back, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                AppAplication.gone();
                // The name and type are written to the personal preferences before validation, so
                // they are saved even when a toast rejects the tap. type is saved as its decimal
                // string, so 0 becomes "0".
                inputName = editName.getText().toString();
                SharePreferencePersonalUtils.putString(this,"name",inputName);
                SharePreferencePersonalUtils.putString(this,"type",type+"");
                // Type 0 means no category was picked, and the name is not checked. Every other
                // value needs a non-empty name before a screen opens. For example, type 5 with an
                // empty name shows the stage-name toast, while type 5 with any text opens
                // ActorActivity.
                switch (type){
                    case 0:
                        ToastUtils.show("请选择明星类型");

                        break;
                    case 1:
                    case 2:
                    case 3:
                        // inputName comes from toString, so it is never null here, and a name made
                        // only of spaces still counts as filled.
                        if(inputName.length()<=0){
                            ToastUtils.show("请填入艺名");
                        }else {
                            Intent intent=new Intent(StarcertificationActivity.this,StarActivity.class);
                            startActivity(intent);
                        }

                        break;
                    case 4:
                    case 5:
                        if(inputName.length()>0){
                            Intent intent=new Intent(StarcertificationActivity.this,ActorActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtils.show("请填入艺名");
                        }
                        break;
                    case 6:
                    case 7:
                        if(inputName.length()>0){
                            Intent intent=new Intent(StarcertificationActivity.this,MasterActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtils.show("请填入艺名");
                        }

                        break;

                }
                break;
        }
    }

}
