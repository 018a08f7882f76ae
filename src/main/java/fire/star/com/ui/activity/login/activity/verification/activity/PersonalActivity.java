/*
 * Reuses all of StarNumActivity's behaviour and only supplies the personal layout, so that layout
 * must provide the views StarNumActivity looks up, and changes there apply here too.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import fire.star.com.R;

/**
 * 个人认证: the real name and ID number step of the personal certification. It checks and stores
 * them exactly as StarNumActivity does and goes on to StarCameraActivity, which shows the personal
 * title for the "activity" preference "PersonalActivity"; Card_twoActivity then uploads them.
 */
public class PersonalActivity extends StarNumActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_personal;
    }
}
