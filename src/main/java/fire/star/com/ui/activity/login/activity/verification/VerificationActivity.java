/*
 * Shows a set of certification choices, records each choice in SharedPreferences and then opens
 * the matching screen. Back closes this screen, and skip opens HomeActivity and closes this one.
 */
package fire.star.com.ui.activity.login.activity.verification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.BrokerActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.CompanyActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.PersonalActivity;
import fire.star.com.ui.activity.login.activity.verification.activity.StarcertificationActivity;
import fire.star.com.utils.SharePreferenceUtils;

public class VerificationActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches onViewClicked to the seven @OnClick ids through
        // VerificationActivity_ViewBinding; initView and initData are empty here.
        ButterKnife.bind(this);
    }

    /**
     * Each branch is chosen by the clicked view's id, and an id not listed in the switch does
     * nothing.
     */
    @OnClick({R.id.backTV, R.id.star_certification, R.id.personal_authentication, R.id.enterprise_certification, R.id.jump_over, R.id.broker_Certification, R.id.company_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTV://返回
                finish();
                break;
            case R.id.star_certification://明星认证
                // The "num" key gets "two" for star and personal certification and "three" for
                // broker; the enterprise and company entries leave it unchanged.
                SharePreferenceUtils.putString(this, "num", "two");
                SharePreferenceUtils.putString(this, "activity", "StarcertificationActivity");//明星认证
                startActivity(new Intent(VerificationActivity.this, StarcertificationActivity.class));
                break;
            case R.id.personal_authentication://个人认证
                SharePreferenceUtils.putString(this, "num", "two");
                SharePreferenceUtils.putString(this, "activity", "PersonalActivity");//个人认证
                startActivity(new Intent(VerificationActivity.this, PersonalActivity.class));
                break;
            case R.id.enterprise_certification://企业认证
                // Enterprise and company certification both open CompanyActivity and are told
                // apart by the "name" extra, while the "activity" key stores a different value for
                // each.
                SharePreferenceUtils.putString(this, "activity", "EnterpriseActivity");//企业认证
                Intent intent1 = new Intent(VerificationActivity.this, CompanyActivity.class);
                intent1.putExtra("name", "企业认证");
                startActivity(intent1);
                break;
            case R.id.company_certification://经纪公司认证
                SharePreferenceUtils.putString(this, "activity", "CompanyActivity");//经纪公司认证
                Intent intent2 = new Intent(VerificationActivity.this, CompanyActivity.class);
                intent2.putExtra("name", "经纪公司认证");
                startActivity(intent2);
                break;
            case R.id.jump_over://跳过
                startActivity(new Intent(VerificationActivity.this, HomeActivity.class));
                // Finishing here keeps this screen out of the back stack behind HomeActivity.
                finish();
                break;
            case R.id.broker_Certification://经纪人认证
                SharePreferenceUtils.putString(this, "num", "three");
                SharePreferenceUtils.putString(this, "activity", "BrokerActivity");//经纪人认证
                startActivity(new Intent(VerificationActivity.this, BrokerActivity.class));
                break;
        }
    }
}
