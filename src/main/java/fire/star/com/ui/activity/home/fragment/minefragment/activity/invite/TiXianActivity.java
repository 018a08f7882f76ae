/*
 * Runs the withdrawal screen. On start it requests the withdrawal history and the amount the user
 * can withdraw, and the submit button sends a withdrawal request with the entered account and
 * name. Both start-up requests run on the IO scheduler and deliver on the main thread, so the
 * history list and the money label are only touched there. The history list is the same object the
 * adapter was built with, so replacing its contents and calling notifyDataSetChanged is how new
 * rows appear. initView must run before initData, because the request callbacks use the views and
 * the uid that initView sets up.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MoneyBean;
import fire.star.com.entity.TiXianBean;
import fire.star.com.entity.TiXianHistoryBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TiXianActivity extends BaseActivity {
    private TextView money;
    private EditText edit_num, edit_name;
    /**
     * Shared with tiXianHistoryAdapter, which holds this list, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<TiXianHistoryBean> tiXianHistoryBeanList = new ArrayList<>();
    private RecyclerView rv_tixian;
    private TiXianHistoryAdapter tiXianHistoryAdapter;
    /**
     * Read from preferences in initView, with an empty string when nothing is stored; every
     * request in this class sends it.
     */
    private String uid;
    private LinearLayout linear3, tixian_history;


    @Override
    protected int getLayout() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView comes first because the requests in initData read uid and write to views that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        uid = SharePreferenceUtils.getString(this, "uid", "");
        money = findViewById(R.id.money);
        edit_num = findViewById(R.id.edit_num);
        edit_name = findViewById(R.id.edit_name);
        rv_tixian = findViewById(R.id.rv_tixian);
        rv_tixian.setLayoutManager(new LinearLayoutManager(this));
        tiXianHistoryAdapter = new TiXianHistoryAdapter(tiXianHistoryBeanList);
        rv_tixian.setAdapter(tiXianHistoryAdapter);
        linear3 = findViewById(R.id.linear3);
        tixian_history = findViewById(R.id.tixian_history);
    }

    @Override
    protected void initData() {
        // The two requests run independently: whichever returns first updates its own views, and
        // neither waits for the other.
        RetrofitManager.instanceApi()
                .historyWithDrawDeposit(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once and can throw the IOException
                            // caught below, in which case the views stay as they were.
                            String string = responseBody.string();
                            List<TiXianHistoryBean> list = new Gson().fromJson(string, new TypeToken<List<TiXianHistoryBean>>() {
                            }.getType());
                            // Gson yields null for an empty body or a JSON null, which hides the
                            // header, the title and the list; an empty JSON array instead shows
                            // all three with no rows.
                            if (list == null) {
                                linear3.setVisibility(View.GONE);
                                tixian_history.setVisibility(View.GONE);
                                rv_tixian.setVisibility(View.GONE);
                            } else {
                                linear3.setVisibility(View.VISIBLE);
                                tixian_history.setVisibility(View.VISIBLE);
                                rv_tixian.setVisibility(View.VISIBLE);
                                // Clearing before adding makes the list match the latest response,
                                // so a repeat call does not stack duplicate rows.
                                tiXianHistoryBeanList.clear();
                                tiXianHistoryBeanList.addAll(list);
                                tiXianHistoryAdapter.notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // A failed history request changes nothing, so the three views keep the
                    // visibility they already had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        RetrofitManager.instanceApi()
                .getInvitationCanMoney(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoneyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoneyBean moneyBean) {
                        // The result sits between a fixed label and a unit suffix, so a result of
                        // 12.5 shows as the label, 12.5, then the unit.
                        money.setText("当前可提现" + moneyBean.getResult()+"元");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Bound to the back and submit views by TiXianActivity_ViewBinding: back closes the screen,
     * and submit validates the input and sends it.
     */
    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty below.
        String num = edit_num.getText().toString().trim();
        String name = edit_name.getText().toString().trim();
        AppAplication.gone();
        // The account is checked before the name, so with both empty only the account prompt
        // appears; the request is sent only when both are non-empty.
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show("请填写支付宝账号");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写支付宝认证姓名");
        } else {
            RetrofitManager.instanceApi()
                    .goWithDrawDeposit(uid, num, name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TiXianBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(TiXianBean result) {
                            // Success is decided by comparing the message with one exact string;
                            // any other message is shown as a toast and the user stays on this
                            // screen.
                            if (result.getMsg().equals("提交成功")) {
                                // This screen is not finished after starting the success screen,
                                // so pressing back there returns here.
                                Intent intent = new Intent(TiXianActivity.this, SubmitTiXianSuccessActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
}
