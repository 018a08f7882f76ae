/*
 * Screen with a single back control that closes it; the layout id comes from getLayout() and
 * ButterKnife attaches the click handler.
 */
package fire.star.com.ui.activity.details;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class SubmitSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up the matching ViewBinding class, which searches the window for R.id.back
        // and throws if it is absent, so the layout must already be in place.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    protected int getLayout() {
        return R.layout.submit_success_activity;
    }
    @Override
    protected void initView() {
    }
    @Override
    protected void initData() {
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only R.id.back finishes the activity; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
