/*
 * Shows a paged two-column grid of hot stars with pull-to-refresh and load-more, under the title
 * from the "title" extra. offset is the page index shared by the listeners and the presenter
 * callbacks: refresh sets it to 0, load-more raises it, and a failure lowers it again, so the next
 * load-more retries the same page.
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
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HotStartAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HytjAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreStarActivity extends BaseActivity implements MoreStarView {

    private HotStartAdapter hotStartAdapter;
    private TextView title;
    private SmartRefreshLayout refresh;
    private RecyclerView rv_star;
    /**
     * Page index sent to getHotStat; getHotStarSuccess reads it to decide whether the result
     * replaces the list or is appended to it.
     */
    int offset = 0;
    private String titles;
    private List<HotStarBean> hotStarBeanList = new ArrayList<>();
    private List<RecommendStarBean> recommendStarBeanList = new ArrayList<>();
    private MoreStarPresenter moreStarPresenter;
    private HytjAdapter hytjAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();

        initData();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titles = getIntent().getStringExtra("title");
        moreStarPresenter = new MoreStarPresenter(this);
        title = findViewById(R.id.title);
        refresh = findViewById(R.id.refresh);
        rv_star = findViewById(R.id.rv_star);
        title.setText(titles);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_star.setLayoutManager(manager);
        hotStartAdapter = new HotStartAdapter(hotStarBeanList, this);
        moreStarPresenter.getHotStat(offset);
        rv_star.setAdapter(hotStartAdapter);
        isRefresh();
        isLoadMore();
        hotStartAdapter.setOnItemClickListener((adapter, view, i) -> {
            int uid = ((HotStarBean) adapter.getData().get(i)).getUid();
            Intent intent = new Intent(MoreStarActivity.this, StarDetailsActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        });
    }

    //刷新
    private void isRefresh() {
        // finishRefresh and finishLoadMore run right after the request is sent, not when the data
        // returns.
        refresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            moreStarPresenter.getHotStat(offset);
            refresh.finishRefresh();
        });
    }

    private void isLoadMore() {
        refresh.setOnLoadMoreListener(refreshLayout -> {
            offset++;
            moreStarPresenter.getHotStat(offset);
            refresh.finishLoadMore();

        });
    }


    /**
     * The back view closes this screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked( View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getHotStarSuccess( List<HotStarBean> hotStarBeans) {
        // Page 0 replaces the list and later pages append; for example, after two load-mores
        // offset is 2 and that page is added at the end.
        if (offset==0){
            hotStartAdapter.setNewData(hotStarBeans);
        }else {
            hotStartAdapter.addData(hotStarBeans);
        }
    }

    @Override
    public void getHotStarFail(String err) {
        // Undoing the increment means a failed request for page 3 leaves offset at 2, so the next
        // load-more asks for page 3 again; a failed refresh keeps offset at 0.
        if (offset > 0) {
            offset--;
        }
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }



}
