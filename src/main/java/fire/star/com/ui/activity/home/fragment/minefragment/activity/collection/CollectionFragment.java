/*
 * Shows one of two collection lists in a pull-to-refresh list, chosen by the titleType argument: 1
 * for stars and 2 for investment projects. onCreate reads the type, and onCreateView inflates the
 * layout. initView then attaches the matching adapter and passes the fragment to
 * CollectionPresenter as the CollectionView before requesting the current offset. Refresh resets
 * offset to 0 and load-more increments it. The success callbacks replace the backing list when
 * offset is 0, append to it otherwise, notify the adapter and then show or hide the empty-state
 * view.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fire.star.com.R;
import fire.star.com.entity.CollectDuckListBean;
import fire.star.com.entity.CollectStarListBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment  implements CollectionView{

    private View rootView;
    private RecyclerView rv_collect;
    private SmartRefreshLayout refresh;
    private CollectionPresenter collectionPresenter;
    private CollectionStarAdapter collectionStarAdapter;
    private CollectionDuckAdapter collectionDuckAdapter;
    private List<CollectStarListBean> collectionStarBeanList = new ArrayList<>();
    private List<CollectDuckListBean> collectDuckListBeanList = new ArrayList<>();
    /**
     * Offset sent with every request: it starts at 0, returns to 0 on refresh and goes up by one
     * on each load-more. The success callbacks read it to choose between replacing and appending.
     */
    private int offset;
    private String uid;
    private LinearLayout nothing;
    /**
     * Holds the titleType argument; it stays 0 when no arguments were set.
     */
    private int name;
    private TextView no_brows_tv;

    //创建静态传参的方法
    public static CollectionFragment newInstance(int titleType) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putInt("titleType", titleType);
        fragment.setArguments(args);
        return fragment;
    }
        //接收外部传来的Arguments
        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                name = arguments.getInt("titleType");
            }
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches are identical, and any type other than 1 or 2 inflates nothing, so null is
        // returned and the fragment has no view.
        if (name == 1) {
            rootView = inflater.inflate(R.layout.fragment_collection, null);
            initView(rootView);
        }

        if (name == 2) {
            rootView = inflater.inflate(R.layout.fragment_collection, null);
            initView(rootView);
        }

        return rootView;
    }

    private void initView(View rootView) {
        // Falls back to an empty string when no uid is stored, and that value is sent to the
        // presenter unchanged.
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        rv_collect = rootView.findViewById(R.id.rv_collect);
        refresh = rootView.findViewById(R.id.refresh);
        rv_collect.setLayoutManager(new LinearLayoutManager(getActivity()));
        collectionPresenter = new CollectionPresenter(this);
        nothing = (LinearLayout) rootView.findViewById(R.id.nothing);
        no_brows_tv = (TextView) rootView.findViewById(R.id.no_brows_tv);
        if (name == 1) {
            collectionPresenter.getCollectionStar(uid, offset);
            collectionStarAdapter = new CollectionStarAdapter(collectionStarBeanList, getActivity());
            rv_collect.setAdapter(collectionStarAdapter);
            no_brows_tv.setText("暂时还没有收藏的明星哦~");
            collectionStarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data at the moment of the click.
                    List<CollectStarListBean> data = collectionStarAdapter.getData();
                    startActivity(new Intent(getActivity(), StarDetailsActivity.class).putExtra("uid", data.get(position).getUid()));
                }
            });
        } else if (name == 2) {
            collectionPresenter.getCollectDuckList(uid, offset);
            collectionDuckAdapter = new CollectionDuckAdapter(collectDuckListBeanList, getActivity());
            collectionDuckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CollectDuckListBean> data = collectionDuckAdapter.getData();
                    startActivity(new Intent(getActivity(), ProjectDetailsActivity.class) .putExtra("id",data.get(position).getId()));
                }
            });
            rv_collect.setAdapter(collectionDuckAdapter);
            no_brows_tv.setText("暂时还没有收藏的招商项目哦~");
        }

        isRefresh();
        isLoadMore();
    }



    private void isRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to offset 0, which makes the success callback clear
                // the list instead of appending.
                offset = 0;
                if (name == 1) {
                    collectionPresenter.getCollectionStar(uid, offset);
                } else {
                    collectionPresenter.getCollectDuckList(uid, offset);
                }
                // finishRefresh is called as soon as the request call returns, whatever its
                // result.
                refresh.finishRefresh();
            }
        });
    }

    private void isLoadMore() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is raised before the request, so the callback sees a nonzero offset and
                // appends; the first load-more after a refresh asks with offset 1.
                offset++;
                if (name == 1) {
                    collectionPresenter.getCollectionStar(uid, offset);
                } else {
                    collectionPresenter.getCollectDuckList(uid, offset);
                }
                refresh.finishLoadMore();
            }
        });
    }

    //收藏的明星
    @Override
    public void getCollectListSuccess(List<CollectStarListBean> data) {
        // Offset 0 means a first load or a refresh, so old rows are cleared first; any other
        // offset keeps the rows already shown and adds the new ones after them.
        if (offset == 0) {
            collectionStarBeanList.clear();
            collectionStarBeanList.addAll(data);
            collectionStarAdapter.notifyDataSetChanged();
        } else {
            collectionStarBeanList.addAll(data);
            collectionStarAdapter.notifyDataSetChanged();
        }
        // The empty-state view shows only when no rows remain after the merge, for example when a
        // refresh returns an empty list.
        if (collectionStarBeanList != null && collectionStarBeanList.size() != 0) {
            nothing.setVisibility(View.GONE);
        } else {
            nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCollectListFail(String msg) {
    }

    //收藏的招商项目
    @Override
    public void getCollectionDuckList(List<CollectDuckListBean> data) {
        // Applies the same replace-or-append rule as the star list, using the same shared offset.
        if (offset == 0) {
            collectDuckListBeanList.clear();
            collectDuckListBeanList.addAll(data);
            collectionDuckAdapter.notifyDataSetChanged();
        } else {
            collectDuckListBeanList.addAll(data);
            collectionDuckAdapter.notifyDataSetChanged();
        }
        if (collectDuckListBeanList != null && collectDuckListBeanList.size() != 0) {
            nothing.setVisibility(View.GONE);
        } else {
            nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCollectionDuckFail(String msg) {
    }
}
