/*
 * Lists the user's insurance policies, showing a placeholder panel when the list is empty.
 * initView creates the InsurePresenter and starts the uid-based request before it looks up the
 * views. initData attaches an InsureAdapter over the shared mInsuranceLists list. Results reach
 * getInsure on the main thread, which replaces the list contents and redraws, and the back control
 * bound by ButterKnife finishes the activity.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.InsuranceList;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class InsureActivity extends BaseActivity implements InsureView{
    private RecyclerView recycler_insure;
    private InsurePresenter insurePresenter;
    /**
     * Shared with the adapter by reference, so updates must change this list in place.
     */
    private List<InsuranceList> mInsuranceLists = new ArrayList<>();
    private InsureAdapter insureAdapter;
    private LinearLayout nothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_insure;
    }

    @Override
    protected void initView() {
        insurePresenter = new InsurePresenter(this);
        // The request starts before the RecyclerView and placeholder are looked up. This works
        // because the answer is delivered on the main thread only after onCreate, including
        // initData, has finished.
        insurePresenter.getInsureList(SharePreferenceUtils.getString(this,"uid",""));
        recycler_insure = findViewById(R.id.recycler_insure);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_insure.setLayoutManager(linearLayoutManager);
        TextView no_brows_tv = findViewById(R.id.no_brows_tv);
        no_brows_tv.setText("暂时还没有保险哦~");
        nothing = findViewById(R.id.nothing);
    }

    @Override
    protected void initData() {
        insureAdapter = new InsureAdapter(mInsuranceLists,this);
        recycler_insure.setAdapter(insureAdapter);
    }
    @Override
    public void getInsure(List<InsuranceList> list) {
        if (list == null || list.size() == 0){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
        }
        mInsuranceLists.clear();
        // Guards addAll, which would throw on a null list.
        if (list != null) {
            mInsuranceLists.addAll(list);
        }
        insureAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInsureFail(String msg) {

    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
