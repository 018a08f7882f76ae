/*
 * Shows the bids other users made to the current user, with pull-to-refresh and load-more paging.
 * initView reads uid, wires the views, starts the first request through GiveMePricePresenter and
 * attaches GiveMePriceAdapter to resultBeanList. The presenter later calls getGiveMePrice on the
 * main thread. The offset field is shared between the listeners and that callback: it picks the
 * page requested and decides whether the reply replaces or extends the list.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.AgentGiveMeBidBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GivePriceListActivity extends BaseActivity implements GiveMePriceView {


    private RecyclerView recycler;
    private GiveMePricePresenter giveMePricePresenter;
    /**
     * The adapter renders this same list, so it must be changed in place and each change followed
     * by a notify call.
     */
    private List<AgentGiveMeBidBean.ResultBean> resultBeanList=new ArrayList<>();
    private GiveMePriceAdapter giveMePriceAdapter;
    private String uid;
    private LinearLayout nothing;
    private SmartRefreshLayout refresh;
    private int offset=0;
    private TextView no_brows_tv,count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the back, img and text click handlers to onViewClicked.
        ButterKnife.bind(this);
        initView();
        initData();


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_give_me_price;
    }

    @Override
    protected void initView() {
        uid= SharePreferenceUtils.getString(this,"uid","");
        recycler=(RecyclerView) findViewById(R.id.recycler);
        nothing= (LinearLayout) findViewById(R.id.nothing);
        no_brows_tv= (TextView) findViewById(R.id.no_brows_tv);
        refresh=(SmartRefreshLayout) findViewById(R.id.refresh);
        no_brows_tv.setText("暂时还没有人给我出价哦~");
        count=(TextView) findViewById(R.id.count);
        giveMePricePresenter=new GiveMePricePresenter(this);
        // The request starts before the adapter is set. Its reply is posted to the main thread and
        // so runs after initView returns, by which time the adapter exists.
        giveMePricePresenter.getPriceList(uid,offset);

         giveMePriceAdapter = new GiveMePriceAdapter(resultBeanList, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(giveMePriceAdapter);

        isRefresh();
        isLoadMore();
    }

    private void  isRefresh(){
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset=0;

                giveMePricePresenter.getPriceList(uid,offset);
                // The refresh indicator closes as soon as the request is sent, not when the reply
                // arrives.
                refresh.finishRefresh();
            }
        });

    }
    private void  isLoadMore(){
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page, so after two load-mores offset is 2.
                offset++;

                giveMePricePresenter.getPriceList(uid,offset);
                refresh.finishLoadMore();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.img, R.id.text})
    public void onViewClicked(View view) {
        // Only back has an action; img and text reach this handler but match no case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getGiveMePrice(AgentGiveMeBidBean giveMeBidBean) {
        // The count is the size of the page just received, not of the combined list.
        count.setText("共"+giveMeBidBean.getResult().size()+"次出价");
        // The first page replaces the list, later pages are appended
        if(offset==0){
            resultBeanList.clear();
            resultBeanList.addAll(giveMeBidBean.getResult());
            giveMePriceAdapter.notifyDataSetChanged();
        }else {
            resultBeanList.addAll(giveMeBidBean.getResult());
            giveMePriceAdapter.notifyDataSetChanged();
        }
        // The empty placeholder takes the place of the refresh layout whenever the combined list
        // is empty.
        if(resultBeanList==null||resultBeanList.size()==0){
            nothing.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }else{
            nothing.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGiveMePriceFail(String e) {

    }
}
