/*
 * Screen shown before the ID card is photographed. Its title reads personal or star certification
 * depending on a stored "activity" preference. The btn_gettips button opens CameraQianActivity,
 * and the skip button shows a confirm dialog. That dialog is built fresh on each skip click and
 * kept in builder, which both of its buttons close; confirming also starts HomeActivity.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;

public class StarCameraActivity extends BaseActivity {

    private TextView name;
    private MyDialog builder;

    @Override
    protected int getLayout() {
        return R.layout.activity_star_camera;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        name = findViewById(R.id.name);
        // Only the exact stored value PersonalActivity selects the personal title. Any other
        // value, including the default used when nothing is stored, gives the star certification
        // title.
        String activity = SharePreferenceUtils.getString(this, "activity", "");
        if (activity .equals("PersonalActivity")) {
            name.setText("个人认证");
        }else{
            name.setText("明星认证");
        }

    }

    @OnClick({R.id.back, R.id.btn_gettips, R.id.jump_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                Intent intent = new Intent(StarCameraActivity.this, CameraQianActivity.class);
                startActivity(intent);
                break;
            case R.id.jump_over:
                View inflate = View.inflate(this, R.layout.alert_tiao, null);
                TextView text_title = inflate.findViewById(R.id.text_title);
                text_title.setText("跳过拍摄身份证?");
                TextView tiao = inflate.findViewById(R.id.tiao);
                tiao.setText("跳过身份证拍摄将退出个人认证，直接进入首页");
                TextView cancle = inflate.findViewById(R.id.cancle);
                TextView sure = inflate.findViewById(R.id.sure);
                // The listeners read builder when they are clicked, not when they are created, so
                // they close the dialog assigned a few lines below. Each skip click replaces
                // builder with a new dialog.
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.cancel();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before starting HomeActivity so it does not stay
                        // attached to this activity; this screen itself is not finished here.
                        builder.cancel();
                        Intent intent = new Intent(StarCameraActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                });
                builder = new MyDialog(StarCameraActivity.this, 750, 480, inflate, R.style.Dialog2Theme);
                builder.show();
                break;
        }
    }
}
