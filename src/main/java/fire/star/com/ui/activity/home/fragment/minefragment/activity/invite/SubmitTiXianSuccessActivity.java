/*
 * Shows the tixian_activity layout with no view setup or data loading of its own. Its only action
 * is closing itself when the back view, bound by ButterKnife in onCreate, is clicked.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class SubmitTiXianSuccessActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.tixian_activity;
    }

    @Override
    protected void initView() throws WriterException {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate so that R.id.back can be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
