/*
 * Shows a screen where the user must tick an agreement radio button before continuing. The
 * btn_gettips button opens StarNumActivity when the button is checked, and otherwise shows a toast
 * asking the user to tick it; back closes the screen.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;

public class StarActivity extends BaseActivity {


    RadioButton agreeBox;
    int counter = 0;


    @Override
    protected void initView() {
        agreeBox = findViewById(R.id.agree);


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Clicks on agree also arrive here but match no case, so the radio button only toggles its own
     * state. A lone RadioButton stays checked once tapped, and the btn_gettips branch reads that
     * state.
     */
    @OnClick({R.id.back, R.id.btn_gettips, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:

                AppAplication.gone();
                if (agreeBox.isChecked()) {
                    Intent intent = new Intent(this, StarNumActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请勾选'我已满足以上歌手入驻标准'");
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_star;
    }
}
