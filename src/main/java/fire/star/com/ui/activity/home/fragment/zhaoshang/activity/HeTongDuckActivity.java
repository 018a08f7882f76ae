/*
 * Shows the activity_duck_hetong screen and does no view setup or data loading; ButterKnife
 * binding wires the back button, which closes the activity.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class HeTongDuckActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_duck_hetong;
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
        ButterKnife.bind(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
