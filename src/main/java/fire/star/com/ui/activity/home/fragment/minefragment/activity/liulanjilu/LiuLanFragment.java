/*
 * Shows one page of browsing history, either stars (type 1) or projects (type 2), chosen by the
 * titleType argument. LiuLiangPresenter fetches pages and reports back through LiuLangView. The
 * fragment keeps the shown list and the paging offset: it replaces the list when offset is 0 and
 * appends otherwise. Pull to refresh resets the offset, load more raises it, and a failed load
 * lowers it again. Deleting a row asks the presenter to delete it and removes it locally at once.
 * A MsgEvent from the hosting activity opens a confirm dialog that clears all history of the
 * matching type.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fire.star.com.R;
import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;
import fire.star.com.utils.MsgEvent;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiuLanFragment extends Fragment implements LiuLangView {
    private View rootView;
    private TextView text;
    private SmartRefreshLayout refresh;
    private SlideRecyclerView brows_recycler;
    private String uid;
    private BrowsStarAdapter browsStarAdapter;
    private BrowsProjectAdapter browsProjectAdapter;
    private LiuLiangPresenter liuLiangPresenter;
    /**
     * Handed to the star adapter when it is created. Only one of the two lists is used, depending
     * on the type.
     */
    private List<BrowsStarBean> browsStarBeanList = new ArrayList<>();
    private List<BrowsProjectBean> browsProjectBeanList = new ArrayList<>();
    private TextView no_brows_tv;
    private LinearLayout noBrows;

    /**
     * Page index sent to the presenter, not an item count: 0 is the first page and each load more
     * adds 1.
     */
    private int offset = 0;
    /**
     * Page type read from titleType: 1 for stars, 2 for projects. Any other value leaves rootView
     * null.
     */
    private int name;
    private MyDialog myDialog;
    private TextView quxiao_btn;
    private TextView queding_btn;

    /**
     * The type is stored in the arguments, so it is still available when the fragment is
     * recreated.
     */
    public static LiuLanFragment newInstance(int name) {
        LiuLanFragment collectionFragment = new LiuLanFragment();
        Bundle args = new Bundle();
        args.putInt("titleType", name);
        collectionFragment.setArguments(args);
        return collectionFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getInt("titleType");
        }
        // The dialog is built once per fragment. Its confirm listener is set later, each time an
        // event opens it.
        initClearDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second register when onStart runs again after the fragment comes back
        // into view, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both types inflate the same layout; initView does the type-specific setup.
        if (name==1) {
            rootView = inflater.inflate(R.layout.fragment_liu_lan, null);
            initView(rootView);
        }
        if (name==2) {
            rootView = inflater.inflate(R.layout.fragment_liu_lan, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        // When no user id is stored, an empty uid is still passed to the presenter.
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        text = (TextView) view.findViewById(R.id.text);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        brows_recycler = (SlideRecyclerView) view.findViewById(R.id.brows_recycler);
        no_brows_tv = view.findViewById(R.id.no_brows_tv);
        noBrows = view.findViewById(R.id.nothing);
        liuLiangPresenter = new LiuLiangPresenter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        brows_recycler.addItemDecoration(dividerItemDecoration);
        if (name==1){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            brows_recycler.setLayoutManager(linearLayoutManager);
            browsStarAdapter = new BrowsStarAdapter(browsStarBeanList,getActivity());
            brows_recycler.setAdapter(browsStarAdapter);
            // The first load uses offset 0, so the getBrowsStar callback replaces the list.
            liuLiangPresenter.getBrowsStar(uid,offset);
            no_brows_tv.setText("暂时还没有明星浏览记录哦~");
            // The delete listener is attached after the adapter exists because it uses
            // browsStarAdapter directly.
            deleteStarBrows();
        }else if (name == 2){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            brows_recycler.setLayoutManager(linearLayoutManager);
            browsProjectAdapter = new BrowsProjectAdapter(browsProjectBeanList,getActivity());
            brows_recycler.setAdapter(browsProjectAdapter);
            liuLiangPresenter.getBrowsProject(uid,offset);
            no_brows_tv.setText("暂时还没有招商浏览记录哦~");
            deleteProjectBrwos();
        }

        isRefresh();
        isLoadMore();
    }

    private void deleteProjectBrwos() {
        browsProjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BrowsProjectBean> data = browsProjectAdapter.getData();
                // The id is read before the row is removed. The server delete is sent, and the
                // local removal happens without waiting for its result.
                liuLiangPresenter.deleteBrowsProject(uid,data.get(position).getProject_id());
                browsProjectAdapter.getData().remove(position);
                browsProjectAdapter.notifyItemRemoved(position);
                // Re-binding the rows after the removed one gives each shifted row its new
                // position. For example, removing position 2 of 5 leaves 4 items, so positions 2
                // and 3 are re-bound.
                browsProjectAdapter.notifyItemRangeChanged(position,data.size()-position);
            }
        });
    }

    private void deleteStarBrows() {
        browsStarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BrowsStarBean> data = browsStarAdapter.getData();
                // Star records are deleted by the star's uid, turned into a String by
                // concatenation.
                liuLiangPresenter.deleteBrowsStar(uid,""+data.get(position).getUid());
                browsStarAdapter.getData().remove(position);
                browsStarAdapter.notifyItemRemoved(position);
                browsStarAdapter.notifyItemRangeChanged(position,data.size()-position);
            }
        });
    }

    public void isRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the callback clear the list before adding the first page.
                offset = 0;
                if (name==1){
                    liuLiangPresenter.getBrowsStar(uid,offset);
                }else if(name==2){
                    liuLiangPresenter.getBrowsProject(uid,offset);
                }
                // The spinner stops as soon as the request is sent, not when data arrives.
                refresh.finishRefresh();
            }
        });
    }

    public void isLoadMore() {
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset moves up before the request, and the fail callbacks move it back if
                // the load fails.
                offset = offset + 1;
                if (name==1){
                    liuLiangPresenter.getBrowsStar(uid,offset);
                }else if(name==2){
                    liuLiangPresenter.getBrowsProject(uid,offset);

                }
                refresh.finishLoadMore();
            }
        });
    }

    public void initClearDialog(){
        final View clearDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.clear_dialog_layout_brows, null);
        myDialog = new MyDialog(getActivity(), clearDialogView.getWidth(), clearDialogView.getHeight(), clearDialogView, R.style.MyDialogStyle);
        quxiao_btn = clearDialogView.findViewById(R.id.quxiao_btn);
        queding_btn = clearDialogView.findViewById(R.id.queding_btn);
        // Cancel only dismisses. Confirm has no action until an event sets one.
        quxiao_btn.setOnClickListener(v -> myDialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg){
        msg.getType();
        int pageNum = (Integer) msg.getData();
        if (pageNum==0 && name == 1){
            myDialog.show();
            // Setting a new listener replaces the old one, so repeated clear taps never stack
            // handlers.
            queding_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two clear calls take their arguments in different orders: the star call
                    // takes the flag first and uid second, the project call takes uid first.
                    liuLiangPresenter.clearBrowsStar(1,uid);
                    // Page 0 is requested right after the clear request. autoRefresh then triggers
                    // onRefresh, which resets offset to 0 and loads again.
                    liuLiangPresenter.getBrowsStar(uid,0);
                    refresh.autoRefresh();
                    myDialog.dismiss();
                }
            });
        }else if (pageNum==1 && name == 2){
            myDialog.show();
            queding_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liuLiangPresenter.clearProject(uid,1);
                    liuLiangPresenter.getBrowsProject(uid,0);
                    refresh.autoRefresh();
                    myDialog.dismiss();
                }
            });
        }

    }
    @Override
    public void getBrowsStar(List<BrowsStarBean> list) {
        // Offset 0 means a first load or refresh, so the list is replaced. Otherwise the page is
        // appended: after a first page of 10 rows, a 10-row second page gives 20.
        if (offset==0){
            browsStarBeanList.clear();
            browsStarBeanList.addAll(list);
            browsStarAdapter.notifyDataSetChanged();
        }else {
            browsStarBeanList.addAll(list);
            browsStarAdapter.notifyDataSetChanged();
        }
        // If the list is empty after merging, the refresh layout is hidden and the empty-state
        // view is shown with the text for this type.
        if (browsStarBeanList.size()==0){
            refresh.setVisibility(View.GONE);
            noBrows.setVisibility(View.VISIBLE);
        }else {
            refresh.setVisibility(View.VISIBLE);
            noBrows.setVisibility(View.GONE);
        }
    }

    /**
     * Failure shows the message. The list keeps what it held, and a failed load more takes its
     * page back, as the project dock list does.
     */
    @Override
    public void getBrowsStarFail(String msg) {
        if (offset > 0) {
            offset = offset - 1;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void getBrowsProject(List<BrowsProjectBean> list) {
        // Same replace-or-append rule as the star list, keyed on offset.
        if (offset==0){
            browsProjectBeanList.clear();
            browsProjectBeanList.addAll(list);
            browsProjectAdapter.notifyDataSetChanged();
        }else {
            browsProjectBeanList.addAll(list);
            browsProjectAdapter.notifyDataSetChanged();
        }
        // Same empty-state switch as the star list.
        if (browsProjectBeanList.size()==0){
            refresh.setVisibility(View.GONE);
            noBrows.setVisibility(View.VISIBLE);
        }else {
            refresh.setVisibility(View.VISIBLE);
            noBrows.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBrowsProjectFail(String msg) {
        // Same rule as for stars: the offset never drops below 0.
        if (offset > 0) {
            offset = offset - 1;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void getCollectionProjectList() {

    }

    @Override
    public void getCollectionProjectListFail(String msg) {

    }

    @Override
    public void getCollectionStarList() {

    }

    @Override
    public void getCollectionStarListFail(String msg) {

    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with registering in onStart, so the fragment still receives
        // clear events while stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
