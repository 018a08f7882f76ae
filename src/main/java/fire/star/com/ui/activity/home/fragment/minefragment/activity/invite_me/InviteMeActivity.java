/*
 * Shows a paged list of InviteMeBean results with pull-to-refresh and load-more. initView builds
 * the presenter, requests page 0 and attaches the adapter to resultBeanList. Each page arrives
 * through getInviteMeList, which replaces the list for page 0 and appends to it for later pages.
 * offset is the page number shared between the listeners and the callbacks: refresh resets it to
 * 0, load more adds one, and a failed request steps a load-more back. The empty view and the
 * refresh layout swap visibility depending on whether the list holds any rows.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.InviteMeBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteMeActivity extends BaseActivity implements InviteMeView {
    private RecyclerView recycler;
    private LinearLayout nothing;
    private TextView no_brows_tv, count;
    private SmartRefreshLayout refresh;
    private String uid;
    /**
     * A page number, not a row offset: it goes 0, 1, 2 as the user loads more, and getInviteMeList
     * replaces the list when it is 0 and appends otherwise.
     */
    private int offset = 0;
    private List<InviteMeBean.ResultBean> resultBeanList = new ArrayList<>();
    private InviteMeAdapter inviteMeAdapter;
    private InviteMePresenter inviteMePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() throws WriterException {
        no_brows_tv = findViewById(R.id.no_brows_tv);
        nothing = findViewById(R.id.nothing);
        count = findViewById(R.id.count);
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        uid = SharePreferenceUtils.getString(this, "uid", "");
        recycler = findViewById(R.id.recycler);
        nothing = findViewById(R.id.nothing);
        no_brows_tv = findViewById(R.id.no_brows_tv);
        refresh = findViewById(R.id.refresh);
        no_brows_tv.setText("暂时还没有人预约我哦~");
        count = findViewById(R.id.count);
        inviteMePresenter = new InviteMePresenter(this);
        // The first request is sent before the adapter exists, but its result is delivered later
        // on the main thread, after initView has returned and the adapter below is set.
        inviteMePresenter.getInviteMeList(uid, offset);
        inviteMeAdapter = new InviteMeAdapter(resultBeanList, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(inviteMeAdapter);
        isRefresh();
        isLoadMore();
    }

    @Override
    protected void initData() {

    }

    private void isRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the callback clears the list before adding.
                offset = 0;
                inviteMePresenter.getInviteMeList(uid, offset);
                // finishRefresh is called right after the request is sent, so the spinner stops
                // without waiting for the response.
                refresh.finishRefresh();
            }
        });
    }

    private void isLoadMore() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after two load-mores offset is 2; if that request fails,
                // getInviteMeListFail brings it back to 1, so the next pull asks for page 2 again.
                offset = offset + 1;
                inviteMePresenter.getInviteMeList(uid, offset);
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * img and text are bound too, but only back has a case, so clicks on those two do nothing.
     */
    @OnClick({R.id.back, R.id.img, R.id.text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getInviteMeList(InviteMeBean inviteMeBean) {
        // The count shows the size of this response's result, not the size of resultBeanList.
        count.setText("共" + inviteMeBean.getResult().size() + "次预约");
        if (offset == 0) {
            resultBeanList.clear();
            resultBeanList.addAll(inviteMeBean.getResult());
            inviteMeAdapter.notifyDataSetChanged();
        } else {
            resultBeanList.addAll(inviteMeBean.getResult());
            inviteMeAdapter.notifyDataSetChanged();
        }
        // Visibility follows the merged list, so an empty load-more page after earlier rows keeps
        // the list shown; only an empty list shows the nothing view and hides the refresh layout.
        if (resultBeanList == null || resultBeanList.size() == 0) {
            nothing.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            nothing.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure shows the message. The list keeps what it held, and a failed load more takes its
     * page back, as the browse history does.
     */
    @Override
    public void getInviteMeListFail(String error) {
        if (offset > 0) {
            offset = offset - 1;
        }
        ToastUtils.show(error);
    }

}
