/*
 * Collects a real name and an ID card number, validates both with regular expressions in a fixed
 * order, and saves them to the personal preferences under card_name and card_num. It then opens
 * StarCameraActivity. The click handler first copies the two edit texts into the name and num
 * fields, and the two validators read those fields, so the validators only give a meaningful
 * result after that copy.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.utils.SharePreferencePersonalUtils;

import java.util.regex.Pattern;

public class StarNumActivity extends BaseActivity {

    private String num;
    private String name;
    private EditText edit_name;
    private EditText number;


    @Override
    protected int getLayout() {
        return R.layout.activity_star_num;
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
        edit_name = findViewById(R.id.edit_name);
        number = findViewById(R.id.number);

    }

    /**
     * 验证姓名的正则表达式
     */
    public boolean isRegistMobileNO() {
        // Requires at least two CJK ideographs, optionally split into groups by a middle dot (• or
        // ·). For example, a two-character name matches, while a single character or Latin letters
        // do not.
        Pattern CHAN = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5]+([•·]?+[\\u4e00-\\u9fa5]+)*$", Pattern.CASE_INSENSITIVE);
        return CHAN.matcher(name).matches();
    }

    /**
     * 验证身份证号码正则表达式
     */
    public boolean isRegistMobileN1() {
        // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by X or x. For
        // example, 12345678901234567X matches, while 16 digits or any space fails; only the shape
        // of the number is checked.
        Pattern CHAN = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", Pattern.CASE_INSENSITIVE);
        return CHAN.matcher(num).matches();
    }

    @OnClick({R.id.back, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                name = edit_name.getText().toString();
                num = number.getText().toString();
                AppAplication.gone();
                // The checks run in this order: name empty, name format, number empty, number
                // format. The first failure shows its toast and stops, so each tap shows at most
                // one message.
                if (name.length()>0) {
                    if (isRegistMobileNO()) {
                        if (num.length() > 0) {
                            if (isRegistMobileN1()) {
                                SharePreferencePersonalUtils.putString(this, "card_name", name);
                                SharePreferencePersonalUtils.putString(this, "card_num", num);
                                Intent intent = new Intent(this, StarCameraActivity.class);
                                startActivity(intent);

                            } else {
                                ToastUtils.show("请输入有效的身份证号码");
                            }
                        } else {
                            ToastUtils.show("请输入身份证");
                        }
                    } else {
                        ToastUtils.show("请输入正确的姓名");
                    }
                }else{
                    ToastUtils.show("请输入姓名");
                }
                break;
        }
    }

}
