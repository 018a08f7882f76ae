/*
 * Static information screen whose three rows each open WebWiewActivity on a fixed page, passing
 * the page address and a header title as the "url" and "titleName" extras. The back button only
 * finishes the activity. The layout comes from getLayout, and the row fields and click handlers
 * are bound in onCreate.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.fuwu_xieyi)
    RelativeLayout fuwuXieyi;
    @BindView(R.id.ruzhu_biaozhun)
    RelativeLayout ruzhuBiaozhun;
    @BindView(R.id.jiufen_chuli)
    RelativeLayout jiufenChuli;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated row fields and click handlers to views found in the current window;
        // a lookup fails if the layout has not been set by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.fuwu_xieyi, R.id.ruzhu_biaozhun, R.id.jiufen_chuli})
    public void onViewClicked(View view) {
        Intent intent ;
        // Each case builds a fresh Intent; an id other than the three bound rows matches no case,
        // and nothing is started.
        switch (view.getId()) {
            case R.id.fuwu_xieyi:
                intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url","http://api.example/web/login_agree");
                intent.putExtra("titleName","服务协议");
                startActivity(intent);
                break;
            case R.id.ruzhu_biaozhun:
                intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url","http://api.example/h5/user");
                intent.putExtra("titleName","用户分类权限及入驻标准");
                startActivity(intent);
                break;
            case R.id.jiufen_chuli:
                intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url","http://api.example/h5/ensure");
                intent.putExtra("titleName","保障与纠纷处理");
                startActivity(intent);
                break;
        }
    }

    /**
     * Overload with no View argument, bound only to the back button.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }
}
