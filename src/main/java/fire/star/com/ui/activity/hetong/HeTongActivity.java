/*
 * Shows a screen whose only bound control, the back view, closes the activity when tapped;
 * activity_he_tong is given as its layout and ButterKnife wires the view and its click handler.
 */
package fire.star.com.ui.activity.hetong;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class HeTongActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; ButterKnife throws if the back view cannot be found
        // in the window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_he_tong;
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
