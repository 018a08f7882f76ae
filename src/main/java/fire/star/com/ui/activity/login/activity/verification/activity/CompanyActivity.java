/*
 * Collects a company name and a credit code, checks both against patterns, and on success stores
 * them in shared preferences under enterprise_name and enterprise_number before opening
 * Jjgs_rzActivity. The "activity" preference value read in initView decides whether the title,
 * hint and error toasts refer to a broker company or an enterprise. The two validators read the
 * nameInput and number1 fields, so they only give meaningful results after onViewClicked has
 * filled them.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.regex.Pattern;

public class CompanyActivity extends BaseActivity {
    private EditText editName;
    private TextView name;
    private EditText number;
    private TextView nametitle;
    private String nameInput;
    private String company;
    private String number1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        editName = (EditText) findViewById(R.id.edit_name);
        name = (TextView) findViewById(R.id.name);
        number = (EditText) findViewById(R.id.number);
        nametitle=(TextView) findViewById(R.id.name1);
        // company is kept for the click handler, which reuses it to choose toast texts; for any
        // other value the title and hint are left unchanged.
        company = SharePreferenceUtils.getString(this, "activity", "");
        if (company.equals("CompanyActivity")) {
            name.setText("经纪公司认证");
            nametitle.setText("经纪公司认证");
            editName.setHint("输入经纪公司全称");
        } else if (company.equals("EnterpriseActivity")) {
            name.setText("企业认证");
            nametitle.setText("企业认证");
            editName.setHint("输入企业名称");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company;
    }
    @OnClick({R.id.back,R.id.jump_over})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jump_over:
                nameInput = editName.getText().toString();
                number1 = number.getText().toString();
                AppAplication.gone();
                // Checks run in order: empty name, name pattern, empty code, code pattern; the
                // first failure shows its toast and nothing is stored.
                if (nameInput.length() > 0) {
                    if (isRegistMobileN1()) {
                        if (number1.length() > 0) {
                            if (isRegistMobileNO()) {
                                SharePreferenceUtils.putString(CompanyActivity.this, "enterprise_name", nameInput);
                                SharePreferenceUtils.putString(CompanyActivity.this, "enterprise_number", number1);
                                startActivity(new Intent(CompanyActivity.this, Jjgs_rzActivity.class));
                            } else {
                                ToastUtils.show("请输入有效的统一社会信用代码");
                            }
                        } else {
                            ToastUtils.show("请输入信用代码");
                        }
                    } else {
                        // If company holds neither known value, a name failure shows no toast at
                        // all.
                        if (company.equals("CompanyActivity")) {
                            ToastUtils.show("请输入正确的经纪公司名称");
                        } else if (company.equals("EnterpriseActivity")) {
                            ToastUtils.show("请输入正确的企业名称");
                        }
                    }
                } else {
                    if (company.equals("CompanyActivity")) {
                        ToastUtils.show("请输入经纪公司全称");
                    } else if (company.equals("EnterpriseActivity")) {
                        ToastUtils.show("请输入企业公司全称");
                    }
                }
                break;
        }
    }
    public boolean isRegistMobileNO() {
        // Matches the whole input as 18 characters: one of 1-9, A-G or Y, then 1, 2, 3 or 9, then
        // 1-5, then five digits, then ten digits or letters, with CASE_INSENSITIVE also admitting
        // lowercase letters. For example 91110000A00000000X passes, and the same string with one
        // character removed fails on length.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("[1-9A-GY]{1}[1239]{1}[1-5]{1}[0-9]{5}[0-9A-Z]{10}", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(number1);
        return m.matches();
    }
    public boolean isRegistMobileN1() {
        // matches() requires the whole name to be two or more characters from U+4E00 to U+9FA5, so
        // any Latin letter, digit or space makes it fail.
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5]+", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(nameInput);
        return m.matches();
    }

}
