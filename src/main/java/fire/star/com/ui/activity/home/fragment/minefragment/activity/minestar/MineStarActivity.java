/*
 * Lists the stars under this agent with MineStarAdapter, or shows an empty-state panel. initView
 * reads the uid and creates the presenter. The fetch runs in onResume rather than initData, so it
 * repeats each time the screen comes to the foreground, the first time included. Results arrive
 * through the MineStarView callbacks on the main thread and replace the list's contents in place.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MineStarBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的明星: the stars this agent manages, each with its schedule and edit buttons (MineStarAdapter).
 * The list is reloaded whenever the screen comes back, e.g. after editing a star.
 */
public class MineStarActivity extends BaseActivity implements MineStarView {
    private RecyclerView recycler;
    private LinearLayout nothing;
    /**
     * This list is handed to mineStarAdapter, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<MineStarBean> mineStarBeanList = new ArrayList<>();
    private MineStarAdapter mineStarAdapter;
    private MineStarPresenter mineStarPresenter;
    /**
     * The uid is read once in initView, and it is empty when none is stored.
     */
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_star;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        uid = SharePreferenceUtils.getString(this, "uid", "");
        recycler = findViewById(R.id.recycler);
        nothing = findViewById(R.id.nothing);
        TextView no_brows_tv = findViewById(R.id.no_brows_tv);
        no_brows_tv.setText("暂时还没有旗下明星哦~");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mineStarAdapter = new MineStarAdapter(mineStarBeanList, this);
        recycler.setAdapter(mineStarAdapter);
        // onResume calls this presenter, so it relies on initView having run first.
        mineStarPresenter = new MineStarPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen sends a new request, and whichever response arrives last
        // replaces the list.
        mineStarPresenter.getSubordinateStar(uid);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSubordinate_star(List<MineStarBean> mineStarBean) {
        // A null list from the presenter shows as empty.
        mineStarBeanList.clear();
        if (mineStarBean != null) {
            mineStarBeanList.addAll(mineStarBean);
        }
        mineStarAdapter.notifyDataSetChanged();
        // Unlike the order screens, this one also hides the RecyclerView itself when the list is
        // empty.
        if (mineStarBeanList.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            nothing.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSubordinate_starFail(String error) {
        // Every failure, a parse error included, shows the same timeout toast, and the rows
        // already shown are kept.
        ToastUtils.show("网络超时");
    }
}
