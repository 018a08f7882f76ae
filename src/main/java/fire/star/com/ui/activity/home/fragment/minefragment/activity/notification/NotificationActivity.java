/*
 * A notification screen with no logic of its own: initView and initData do nothing, and the only
 * action is the back button, bound in onCreate, which closes the activity.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.notification;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

/**
 * 通知
 */
public class NotificationActivity extends BaseActivity{

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
