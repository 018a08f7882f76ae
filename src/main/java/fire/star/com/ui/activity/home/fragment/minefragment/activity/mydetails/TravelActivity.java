/*
 * Shows and edits a user's travel requirements. initView reads the uid and star_name saved in
 * shared preferences and finds the ten input fields. initData then fetches the stored values for
 * that uid and fills the fields, and the btn click validates them and sends them back. Both the
 * load and the save run the network call on the io scheduler and handle the reply on the main
 * thread, where the fields are touched. initView must run before initData, because the request
 * uses uid and the callback writes into the field references that initView sets.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.AllTraverBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的--》我的详情--》出行
 */
public class TravelActivity extends BaseActivity {
    /**
     * Ten inputs, declared in the order they are checked and sent: singer count, accompanying
     * count, three plane seat rows, three train seat rows, car count and travel time. Each one
     * maps to one request key in submit.
     */
    private EditText input_star_count;
    private EditText input_follow_count;
    private EditText input_plan_first_count;
    private EditText input_plan_second_count;
    private EditText input_plan_third_count;
    private EditText input_gao_first_count;
    private EditText input_gao_second_count;
    private EditText input_gao_third_count;
    private EditText input_car_count;
    private EditText input_time_count;

    private TextView title;

    /**
     * Both are filled from shared preferences in initView and default to an empty string when
     * nothing was stored; uid identifies the user in both the load and the save request.
     */
    private String uid;
    private String star_name;

    @Override
    protected int getLayout() {
        return R.layout.activity_travel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds only the back and btn clicks to onViewClicked; the input views are looked up by
        // hand in initView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        uid = SharePreferenceUtils.getString(TravelActivity.this, "uid", "");
        star_name = SharePreferenceUtils.getString(TravelActivity.this, "star_name", "");

        input_star_count = findViewById(R.id.input_star_count);
        input_follow_count = findViewById(R.id.input_follow_count);
        input_plan_first_count = findViewById(R.id.input_plan_first_count);
        input_plan_second_count = findViewById(R.id.input_plan_second_count);
        input_plan_third_count = findViewById(R.id.input_plan_third_count);
        input_gao_first_count = findViewById(R.id.input_gao_first_count);
        input_gao_second_count = findViewById(R.id.input_gao_second_count);
        input_gao_third_count = findViewById(R.id.input_gao_third_count);
        input_car_count = findViewById(R.id.input_car_count);
        input_time_count = findViewById(R.id.input_time_count);
        title = findViewById(R.id.title);

        // The header shows the stored star_name instead of a fixed title.
        title.setText(star_name);
    }

    @Override
    protected void initData() {
        // Loads the saved travel settings for uid so the form opens pre-filled; an error in this
        // call leaves the fields as they are.
        RetrofitManager
                .instanceApi()
                .getTraver(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllTraverBean>() {

                    @Override
                    public void onNext(AllTraverBean tarverBean) {
                        // Values go into the fields exactly as returned, so saving without edits
                        // sends the same numbers back.
                        input_star_count.setText(tarverBean.getUser_num().getSinger_num());
                        input_follow_count.setText(tarverBean.getUser_num().getAccompanying_num());

                        // The tool_seat_1_x values fill the plane rows and the tool_seat_2_x
                        // values fill the train rows, matching the keys that submit writes for the
                        // same inputs.
                        input_plan_first_count.setText(tarverBean.getTravel().getTool_seat_1_1());
                        input_plan_second_count.setText(tarverBean.getTravel().getTool_seat_1_2());
                        input_plan_third_count.setText(tarverBean.getTravel().getTool_seat_1_3());
                        input_gao_first_count.setText(tarverBean.getTravel().getTool_seat_2_4());
                        input_gao_second_count.setText(tarverBean.getTravel().getTool_seat_2_5());
                        input_gao_third_count.setText(tarverBean.getTravel().getTool_seat_2_6());
                        input_car_count.setText(tarverBean.getCar().getNumber());
                        input_time_count.setText(tarverBean.getCar().getTime());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    @OnClick({R.id.back, R.id.btn})
    public void onViewClicked(View view) {
        // Clicks arrive through the binding class; back closes the screen without saving, and btn
        // starts submit.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                submit();
                break;
        }
    }


    /**
     * 提交修改数据
     */

    private void submit() {
        // These trimmed copies are used only by the emptiness checks below, so input made only of
        // spaces counts as blank.
        String star_count = input_star_count.getText().toString().trim();
        String follow_count = input_follow_count.getText().toString().trim();
        String plan_first_count = input_plan_first_count.getText().toString().trim();
        String plan_second_count = input_plan_second_count.getText().toString().trim();
        String plan_third_count = input_plan_third_count.getText().toString().trim();
        String gao_first_count = input_gao_first_count.getText().toString().trim();
        String gao_second_count = input_gao_second_count.getText().toString().trim();
        String gao_third_count = input_gao_third_count.getText().toString().trim();
        String car_count = input_car_count.getText().toString().trim();
        String time_count = input_time_count.getText().toString().trim();

        AppAplication.gone();
        // Checks run in field order and stop at the first blank field with a toast naming it. For
        // example, if the first two fields are filled and the first plane field is blank, only
        // that toast appears and no request is made.
        if (TextUtils.isEmpty(star_count)) {
            ToastUtils.show("请填写明星出行人数");
            return;
        }
        if (TextUtils.isEmpty(follow_count)) {
            ToastUtils.show("请填写明星随行人数");
            return;
        }
        if (TextUtils.isEmpty(plan_first_count)) {
            ToastUtils.show("请填写飞机头等舱人数");
            return;
        }
        if (TextUtils.isEmpty(plan_second_count)) {
            ToastUtils.show("请填写飞机商务舱人数");
            return;
        }
        if (TextUtils.isEmpty(plan_third_count)) {
            ToastUtils.show("请填写飞机经济舱人数");
            return;
        }
        if (TextUtils.isEmpty(gao_first_count)) {
            ToastUtils.show("请填写动车/高铁商务座人数");
            return;
        }
        if (TextUtils.isEmpty(gao_second_count)) {
            ToastUtils.show("请填写动车/高铁一等座人数");
            return;
        }
        if (TextUtils.isEmpty(gao_third_count)) {
            ToastUtils.show("请填写动车/高铁二等座人数");
            return;
        }
        if (TextUtils.isEmpty(car_count)) {
            ToastUtils.show("请填写演出地用车数量");
            return;
        }
        if (TextUtils.isEmpty(time_count)) {
            ToastUtils.show("请填写可接受飞机场/高铁站距离演出地车程");
            return;
        }

        // Each value becomes its own text/plain part keyed by the server's field name. The values
        // are read again from the inputs without trimming, so any spaces around the digits are
        // sent as typed.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", toRequestBody(uid));
        map.put("singer_num", toRequestBody(input_star_count.getText().toString()));
        map.put("accompanying_num", toRequestBody(input_follow_count.getText().toString()));
        map.put("tool_seat_1_1", toRequestBody(input_plan_first_count.getText().toString()));
        map.put("tool_seat_1_2", toRequestBody(input_plan_second_count.getText().toString()));
        map.put("tool_seat_1_3", toRequestBody(input_plan_third_count.getText().toString()));
        map.put("tool_seat_2_4", toRequestBody(input_gao_first_count.getText().toString()));
        map.put("tool_seat_2_5", toRequestBody(input_gao_second_count.getText().toString()));
        map.put("tool_seat_2_6", toRequestBody(input_gao_third_count.getText().toString()));
        map.put("user_car_number", toRequestBody(input_car_count.getText().toString()));
        map.put("user_car_time", toRequestBody(input_time_count.getText().toString()));

        // Sends the edited values; the screen stays open until the reply arrives.
        RetrofitManager
                .instanceApi()
                .putTraver(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {

                    @Override
                    public void onNext(IsPswBean bookingInfoBean) {
                        // Only an exact 成功 message counts as success: it shows a 修改完成 toast and
                        // closes the screen. Any other message is shown to the user and the form
                        // stays open for correction.
                        if (bookingInfoBean.getMsg().equals("成功")) {
                            AppAplication.gone();
                            ToastUtils.show("修改完成");
                            finish();
                        } else {
                            AppAplication.gone();
                            ToastUtils.show(bookingInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 将字符串包装为纯文本请求体
     *
     * @param content post参数值
     */
    private RequestBody toRequestBody(String content) {
        // 这里的text/plain表示请求体为普通文本数据
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), content);
        return requestBody;
    }

}
