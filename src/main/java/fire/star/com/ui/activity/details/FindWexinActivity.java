/*
 * Static help screen whose layout comes from getLayout; initView and initData do nothing, and the
 * back view, bound through ButterKnife, only finishes it.
 */
package fire.star.com.ui.activity.details;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

/**
 * Explains where WeChat shows one's WeChat ID, for the contact field of the booking forms.
 */
public class FindWexinActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_find_wexin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches this window for R.id.back, so the layout must already be in place when
        // it runs.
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
