/*
 * Confirmation screen whose layout comes from getLayout; its only action, the back view, finishes
 * it through the ButterKnife click binding.
 */
package fire.star.com.ui.activity.details;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

/**
 * Shown after a bid or a booking of a star was submitted.
 */
public class BidSuccessActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_bid_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches this window for R.id.back, so the layout must already be in place here.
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
