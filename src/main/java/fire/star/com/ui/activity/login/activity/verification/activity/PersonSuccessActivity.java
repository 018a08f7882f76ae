/*
 * Final screen of the personal certification: it binds its two buttons with ButterKnife and either
 * just closes itself or restarts the app's task at HomeActivity.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;

/**
 * Shown after the personal certification was submitted: it waits for review. "btn_gettips" ends
 * the certification and opens home.
 */
public class PersonSuccessActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_person_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs PersonSuccessActivity_ViewBinding against the decor view; the returned Unbinder is
        // dropped, so the bindings live as long as the activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task before HomeActivity starts, so the
                // certification screens below this one are gone and back from home does not return
                // to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
