/*
 * Fetches the signed-in user's in-progress orders once and lists them with OrderAdapter, or shows
 * an empty-state panel when there are none. initView builds the RecyclerView and adapter around
 * orderList. initData then sends the request, and its result replaces orderList's contents in
 * place before the adapter is told to redraw. The uid comes from shared preferences, and the
 * request is sent even when none is stored.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.conduct;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MyStarOrderBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.order.OrderAdapter;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 宣传: lists the user's orders that are in progress (none_get_poster_order), the ones a
 * promotion can be made for.
 */
public class ConductActivity extends BaseActivity {
    private RecyclerView recycler;
    private LinearLayout nothing;
    /**
     * This list is handed to orderAdapter, so it is changed in place with clear and addAll and is
     * never reassigned.
     */
    private List<MyStarOrderBean> orderList = new ArrayList<>();
    private OrderAdapter orderAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_conduct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because ConductActivity_ViewBinding looks up back in
        // the window's decor view, and that lookup throws if the layout is not set yet.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        recycler = findViewById(R.id.recycler);
        nothing = findViewById(R.id.nothing);
        TextView no_brows_tv = findViewById(R.id.no_brows_tv);
        // The text view belongs to the shared empty-state layout, and this screen sets its own
        // message on it.
        no_brows_tv.setText("暂时还没有进行中的订单哦~");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(orderList, this);
        recycler.setAdapter(orderAdapter);
    }

    @Override
    protected void initData() {
        // The value is empty when no uid is stored.
        String uid = SharePreferenceUtils.getString(this, "uid", "");
        RetrofitManager.instanceApi().getConductOrder(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            List<MyStarOrderBean> list = new Gson().fromJson(responseBody.string(), new TypeToken<List<MyStarOrderBean>>() {
                            }.getType());
                            // Clearing first means a second response replaces the rows instead of
                            // appending duplicates. A null list from Gson leaves the list empty.
                            orderList.clear();
                            if (list != null) {
                                orderList.addAll(list);
                            }
                            orderAdapter.notifyDataSetChanged();
                            // For example, a [] response leaves the size at 0 and shows the panel,
                            // while a response with one order hides it. The list itself stays
                            // visible in both cases.
                            nothing.setVisibility(orderList.size() == 0 ? View.VISIBLE : View.GONE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request failure shows the same timeout toast, whatever its cause,
                        // and the current rows are kept.
                        ToastUtils.show("网络超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
