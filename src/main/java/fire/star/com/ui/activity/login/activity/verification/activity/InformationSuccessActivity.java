/*
 * Keeps all of PersonSuccessActivity's behaviour and changes only the layout it inflates.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import fire.star.com.R;

/**
 * Shown after a star, broker or company certification was submitted; behaves like
 * PersonSuccessActivity.
 */
public class InformationSuccessActivity extends PersonSuccessActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_information_success;
    }
}
