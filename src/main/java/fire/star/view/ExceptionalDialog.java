/*
 * Shows a tipping dialog that either collects an amount or, when built with a result string, shows
 * whether the payment worked. onCreate sizes the window, binds the views through ButterKnife and
 * fetches the avatar of the stored uid. It also watches the amount field, which enables the button
 * and posts each trimmed amount as an ExceptionalBean. Pressing the button with an amount calls
 * doPositive on the registered listener. Views are unbound on dismiss through the wrapper
 * installed by setOnDismissListener, and onStart binds them again if the dialog is shown after
 * that.
 */
package fire.star.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;
import fire.star.util.KeyboardUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public class ExceptionalDialog extends Dialog {

    /**
     * Null puts the dialog in entry mode. "success" shows the success panel, and any other
     * non-null value shows the failure panel.
     */
    private String s = null;
    private Unbinder unbinder;
    private ClickListenerInterface clickListenerInterface;
    private String img;
    private String exceptionPrice = "";
    private Context context;
    public interface ClickListenerInterface {
        void doPositive();
    }
    public ExceptionalDialog(Context context, String s) {
        super(context);
        this.s = s;
        this.context = context;
    }
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.exceptional_img)
    CircleImageView exceptionalImg;
    @BindView(R.id.exceptional_price)
    EditText exceptionalPic;
    @BindView(R.id.exceptional_btn)
    Button exceptionalBtn;
    @BindView(R.id.write_price)
    LinearLayout writePrice;
    @BindView(R.id.pay_result)
    LinearLayout payResult;

    @BindView(R.id.pay_result_img)
    ImageView payResultImg;
    @BindView(R.id.pay_result_tv)
    TextView payResultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exceptional, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        WindowManager windowManager = getWindow().getWindowManager();
        getWindow().setBackgroundDrawableResource(R.color.translucent1);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes two thirds of the screen width and half its height, so a 1080 by 1920
        // display gives a 720 by 960 pixel dialog.
        lp.width = (display.getWidth() * 2) / 3; //设置宽度
        lp.height = display.getHeight() / 2;
        getWindow().setAttributes(lp);
        // When no uid is stored, the empty default is sent as the request's uid.
        String uid = SharePreferenceUtils.getString(context, "uid", "");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", uid);
        // On success the callback stores img and loads it into exceptionalImg. Failures are
        // ignored, which leaves the image view as the layout defines it.
        OkhttpUtils.getInstance().doGet("http://api.example/User/info", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                UserInfoRequest userInfoRequest = new Gson().fromJson(result, UserInfoRequest.class);
                UserInfoResult results = userInfoRequest.getResults();
                img = results.getImg();
                GlideUtils.loadImage(context, img, exceptionalImg);
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

        exceptionalPic.addTextChangedListener(new TextWatcher() {
            //字符改变前的字符串
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //字符改变后的字符串
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any nonempty text, even a single space, enables the button. Clearing the field
                // greys the button out and makes it unclickable again.
                if (s.length() >= 1) {
                    exceptionalBtn.setClickable(true);
                    exceptionalBtn.setTextColor(Color.BLACK);
                    exceptionalBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                } else {
                    exceptionalBtn.setClickable(false);
                    exceptionalBtn.setTextColor(Color.WHITE);
                    exceptionalBtn.setBackgroundResource(R.drawable.gray_radius);
                }
            }

            //字符改变后的字符串
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so subscribers see each intermediate amount: typing 1
                // then 0 posts "1" and then "10".
                exceptionPrice = exceptionalPic.getText().toString().trim();
                EventBusUtils.post(new ExceptionalBean("PRICE",exceptionPrice));
            }
        });

        // In result mode the amount row is hidden and the button only closes the dialog, as
        // onViewClicked handles it.
        if (s != null) {
            if (s.equals("success")) {
                exceptionalBtn.setClickable(true);
                exceptionalBtn.setBackgroundResource(R.drawable.dashang);
                exceptionalBtn.setText("确定");
                writePrice.setVisibility(LinearLayout.GONE);
                payResult.setVisibility(LinearLayout.VISIBLE);
                payResultImg.setBackgroundResource(R.drawable.paysuccess);
                payResultTv.setText("打赏成功");
            } else {
                exceptionalBtn.setClickable(true);
                exceptionalBtn.setBackgroundResource(R.drawable.dashang);
                exceptionalBtn.setText("确定");
                writePrice.setVisibility(LinearLayout.GONE);
                payResult.setVisibility(LinearLayout.VISIBLE);
                payResultImg.setBackgroundResource(R.drawable.failed);
                payResultTv.setText("打赏失败");
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // unbinder is null here only after the dismiss wrapper has unbound the views. Showing the
        // same dialog again therefore rebinds them against the decor view before they are used.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        final OnDismissListener outer = listener;
        // The wrapper is installed even when listener is null, so any call to this method arranges
        // unbinding on dismiss. Without such a call the views stay bound.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (unbinder != null) {
                    unbinder.unbind();
                    unbinder = null;
                }
                if (outer != null) {
                    outer.onDismiss(dialog);
                }
            }
        });
    }

    @OnClick({R.id.close, R.id.exceptional_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.exceptional_btn:
                KeyboardUtils.hideSoftInput(getContext(), view);
                if (s != null) {
                    this.dismiss();
                } else {
                    // This check uses the untrimmed text, while the posted amount is trimmed.
                    // doPositive carries no amount, because the value has already gone out in the
                    // ExceptionalBean events.
                    String price = exceptionalPic.getText().toString();
                    if (!TextUtils.isEmpty(price)) {
                        clickListenerInterface.doPositive();
                    }
                }
                break;
        }
    }
}
