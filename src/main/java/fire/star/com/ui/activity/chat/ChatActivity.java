package fire.star.com.ui.activity.chat;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

/**
 * Hosts MyChatFragment and passes the launching Intent's extras to it as fragment arguments.
 */
public class ChatActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // A recreated activity gets its MyChatFragment back from the FragmentManager, so a new one
        // is added only when R.id.container holds none.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            MyChatFragment myChatFragment=new MyChatFragment();
            myChatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container,myChatFragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the back button's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
