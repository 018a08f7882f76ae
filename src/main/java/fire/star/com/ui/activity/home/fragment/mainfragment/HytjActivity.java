/*
 * Lists recommended stars in a two-column grid with pull-to-refresh and load-more paging. The
 * presenter fetches the page for the current offset and calls back getRecommendStarSuccess or
 * getRecommendStarFail. The offset decides whether a result replaces the list (0) or is appended,
 * and a failure steps the offset back. Tapping a star opens StarDetailsActivity with its uid, and
 * the title comes from the launching intent's "title" extra.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HytjAdapter;

import java.util.ArrayList;
import java.util.List;

public class HytjActivity extends BaseActivity implements HytjView {

    private TextView title;
    private SmartRefreshLayout refresh;

    private RecyclerView rv_star;
    private List<RecommendStarBean> recommendStarBeanList = new ArrayList<>();
    private HytjAdapter hotStartAdapter;
    private HytjPresenter moreStarPresenter;
    /**
     * Page index sent to the presenter: 0 for the first page, raised by one for each load-more.
     */
    int offset = 0;
    private String titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView sets up the list and already requests page 0; initData is empty.
        initView();
        initData();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        titles = getIntent().getStringExtra("title");
        moreStarPresenter = new HytjPresenter(this);
        title = (TextView) findViewById(R.id.title);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rv_star = (RecyclerView) findViewById(R.id.rv_star);

        title.setText(titles);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_star.setLayoutManager(manager);
        // The adapter starts on recommendStarBeanList; later pages reach it through setNewData and
        // addData.
        hotStartAdapter = new HytjAdapter(recommendStarBeanList, this);
        moreStarPresenter.getHytj(offset);
        rv_star.setAdapter(hotStartAdapter);

        isRefresh();
        isLoadMore();
        hotStartAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The uid is an int taken from the tapped bean and passed on as the "uid" extra.
            int uid = ((RecommendStarBean) adapter.getData().get(i)).getUid();
            Intent intent = new Intent(HytjActivity.this, StarDetailsActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        });
    }

    private void isRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            moreStarPresenter.getHytj(offset);
            // The spinner stops at once rather than when the response arrives; the list updates
            // later, in getRecommendStarSuccess.
            refresh.finishRefresh();
        });
    }

    private void isLoadMore() {
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // offset is raised before the request so the result callbacks see the page being
            // loaded; for example, 0 becomes 1 and that page's result is appended.
            offset++;
            moreStarPresenter.getHytj(offset);
            refresh.finishLoadMore();
        });
    }
    @Override
    protected void initData() {


    }
    @Override
    public void getRecommendStarFail(String error) {
        // Undoes a failed load-more so the next attempt asks for the same page; for example, 2
        // goes back to 1, while 0 stays 0.
        if (offset > 0) {
            offset--;
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void getRecommendStarSuccess(List<RecommendStarBean> recommendStarBeans) {
        // offset 0 means a first load or a refresh, so the list is replaced; any higher offset
        // appends the page.
        if (offset == 0) {
            hotStartAdapter.setNewData(recommendStarBeans);
        } else {
            hotStartAdapter.addData(recommendStarBeans);
        }
    }

}
