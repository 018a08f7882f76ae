/*
 * Collects a business-cooperation request (the cooperation intention, a contact name and a phone
 * number) and posts it to the server together with the uid stored in preferences. initView looks
 * up the three fields and attaches a watcher that recolours the phone field's background as the
 * user types. initData loads the uid, and onViewClicked handles the back and submit views. On
 * submit, the phone number is first checked against the same pattern the watcher uses. Then the
 * intention, name and number are checked for emptiness in that order, and only then is the request
 * sent. A reply whose msg is "提交成功" closes the screen; any other reply shows the server's error
 * text.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.BusinessCooperationBean;
import fire.star.com.utils.NumberUtils;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商务合作
 */
public class CooperateActivity extends BaseActivity {

    /**
     * The input fields stay null until initView assigns them, so initView must run before any text
     * or click event reaches this activity.
     */
    private EditText edit_suggess;
    private EditText edit_name;
    private EditText edit_num;
    /**
     * Filled by initData from preferences and defaulting to "" when nothing is stored; it is sent
     * with every cooperation request.
     */
    private String uid;
    /**
     * content, name and num hold the untrimmed field text captured on each submit press, so spaces
     * typed by the user are sent to the server as they are.
     */
    private String content;
    private String name;
    private String num;

    @Override
    protected int getLayout() {
        return R.layout.activity_cooperate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Click handlers are bound first, then the fields are looked up, then uid is loaded.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        edit_suggess=findViewById(R.id.edit_suggess);
        edit_name=findViewById(R.id.edit_name);
        edit_num=findViewById(R.id.edit_num);
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field keeps the normal background, so a field the user has not filled
                // in is not marked red.
                String trim = edit_num.getText().toString().trim();
                if("".equals(trim)){
                    edit_num.setBackgroundResource(R.drawable.editext_shape4);
                }else{
                    // The pattern accepts 11 digits: a 1, then one of the allowed
                    // second-and-third-digit pairs, then 8 more digits. For example, "13800000000"
                    // matches as 1, 38, 00000000 and keeps the normal background, while
                    // "12000000000" fails and turns the field red.
                    if(NumberUtils.isMatchered("^1([3589][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$",trim)){
                        edit_num.setBackgroundResource(R.drawable.editext_shape4);
                    }else{
                        edit_num.setBackgroundResource(R.drawable.editext_shape4_red);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        uid = SharePreferenceUtils.getString(this, "uid", "");
    }

    /**
     * 监听
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The text is not trimmed, so a number padded with spaces fails the pattern below.
                content = edit_suggess.getText().toString();
                name = edit_name.getText().toString();
                num = edit_num.getText().toString();
                // This runs before the emptiness checks, so an empty number fails the pattern here
                // and shows the wrong-number toast.
                if(!NumberUtils.isMatchered("^1([3589][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$",num)){
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                AppAplication.gone();
                // The checks go intention, then name, then number; the first empty field picks the
                // toast that is shown, and no request is made.
                if (!content.equals("") && content != null) {
                    if (!name.equals("") && name != null) {
                        if (!num.equals("") && num != null) {
                            // The request runs on the io scheduler and its result is delivered on
                            // the main thread, so the toasts and finish() below run on the UI
                            // thread.
                            RetrofitManager
                                    .instanceApi()
                                    .getBusinessCooperation(uid, name, num, content)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BusinessCooperationBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(BusinessCooperationBean businessCooperationBean) {
                                            AppAplication.gone();
                                            // Success is decided by an exact match of msg against
                                            // "提交成功"; any other msg shows the text from getError()
                                            // and keeps the screen open.
                                            if (businessCooperationBean.getMsg().equals("提交成功")) {
                                                ToastUtils.show("提交成功，我们会尽快查看");
                                                finish();
                                            } else {
                                                ToastUtils.show(businessCooperationBean.getError());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            ToastUtils.show("联系方式为空");
                        }
                    } else {
                        ToastUtils.show("联系人为空");
                    }
                } else {
                    ToastUtils.show("请先填写合作意向");
                }
                break;
        }
    }

    /**
     * Checks the trimmed text of the intention, name and phone fields in that order and shows a
     * toast for the first empty one. When all three are filled it returns without sending
     * anything.
     */
    private void submit() {
        // validate
        String suggess = edit_suggess.getText().toString().trim();
        if (TextUtils.isEmpty(suggess)) {
            Toast.makeText(this, "您希望如何与我们合作？", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = edit_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String price = edit_num.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }
    }

}
