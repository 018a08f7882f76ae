/*
 * Host variant of the StarActivity standards screen: it swaps in the host layout and puts an
 * agreement check in front of the inherited click handling.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;

/**
 * Settle-in standards of hosts (star categories 6 and 7). Like StarActivity: with "agree" ticked
 * the next step is StarNumActivity.
 */
public class MasterActivity extends StarActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_master;
    }

    @Override
    public void onViewClicked(View view) {
        // Only btn_gettips with the box unticked is stopped; back, other ids and a ticked box all
        // fall through to StarActivity.
        if (view.getId() == R.id.btn_gettips && !agreeBox.isChecked()) {
            AppAplication.gone();
            ToastUtils.show("请勾选'我已满足以上主持人入驻标准'");
            return;
        }
        super.onViewClicked(view);
    }
}
