/*
 * Runs the launch splash, which loads an advertisement image from the server and counts down five
 * seconds on a skip label before moving on: to WelcomeActivity on a first open and to HomeActivity
 * otherwise. On a first open the agreement dialog comes first, and the countdown starts only once
 * the user accepts, while declining closes the activity. Tapping the image cancels the countdown
 * and opens, in a web view, the link that came with the image. The timer and the request
 * subscription are the shared state that onDestroy releases.
 */
package fire.star.com.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppData;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.OpenImgBean;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Boolean first_run;
    private SharedPreferences sharedPreferences;
    private ImageView iv_img;
    private RelativeLayout rl_ground;
    private Disposable subscribe;
    private TextView jump;
    private int djs = 5;
    private String url;
    private boolean isFirstOpen;
    private MyDialog myDialog;
    private TextView in, out, fuwu, baozhang;
    /**
     * Five-second countdown that ticks each second. The label shows whole seconds by integer
     * division, so 3,800 ms left shows 3s, and reaching zero leaves through goNextActivity.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            jump.setText("跳过" + millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            goNextActivity();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is only brought to the front, this splash closes at once instead
        // of running a second time.
        if((getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            finish();
            return;
        }

    }

    @Override
    public void initView() {
        sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);
        first_run = sharedPreferences.getBoolean("First", true);
        // This flag decides both whether the agreement dialog appears before the countdown and
        // which screen goNextActivity opens.
        isFirstOpen = AppData.getInstance().isFirstOpen();
        iv_img = findViewById(R.id.iv_img);
        iv_img.setOnClickListener(this);
        rl_ground=findViewById(R.id.rl_ground);
        jump = findViewById(R.id.jump);
        jump.setOnClickListener(this);
        StatusBarUtil.setTranslucentStatus(this);
        getSwipeBackLayout().setEnableGesture(false);
        initDialog();
        // On a first open the timer is not started here; the accept button starts it, so the
        // dialog holds back the countdown.
        if (isFirstOpen) myDialog.show();
        else countDownTimer.start();
    }

    /**
     * 协议弹窗
     */
    private void initDialog() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.agree_dialog, null);
        myDialog = new MyDialog(this, inflate.getWidth(), inflate.getHeight(), inflate, R.style.MyDialogStyle);
        out = inflate.findViewById(R.id.out);
        in = inflate.findViewById(R.id.in);
        fuwu = inflate.findViewById(R.id.fuwu);
        baozhang = inflate.findViewById(R.id.baozhang);
        TextView bottomTv = inflate.findViewById(R.id.bottomTv);
        TextView topTv = inflate.findViewById(R.id.topTv);
        String topString = "感谢您信任并使用星河文娱，在您使用星河文娱服务前，请认真阅读《星河文娱平台服务协议》和《保障纠纷处理》的全部内容，我们将严格遵守相关法律法规和隐私政策以保护您的个人信息。";
        String bottomString = "如果您不同意《星河文娱平台服务协议》和《保障纠纷处理》，将导致本应用无法正常运行，您可选择退出本应用以终止服务。";
        // LinkMovementMethod is what lets the ClickableSpans below receive taps; without it the
        // titles would only be coloured.
        bottomTv.setMovementMethod(LinkMovementMethod.getInstance());
        topTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The same two span objects are attached to both texts, so matching titles open the same
        // pages. Because updateDrawState skips the base call, the underline and the default link
        // colour are dropped, and a ForegroundColorSpan supplies the colour.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, WebWiewActivity.class);
                intent.putExtra("titleName", "平台服务协议");
                intent.putExtra("url", "http://api.service.example/web/login_agree");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, WebWiewActivity.class);
                intent.putExtra("url", "http://api.service.example/h5/ensure");
                intent.putExtra("titleName", "保障与纠纷处理");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each range covers a bracketed title including its brackets: the service title is 12
        // characters long and the guarantee title 8. In the bottom text the service title starts
        // at index 6, so its span runs from 6 to 18, with the end exclusive.
        int bs1 = bottomString.indexOf("《星河文娱平台服务协议》");
        int be1 = bottomString.indexOf("《星河文娱平台服务协议》") + 12;
        int be2 = bottomString.indexOf("《保障纠纷处理》") + 8;
        int bs2 = bottomString.indexOf("《保障纠纷处理》");
        // In the top text the names are reversed: te1 and te2 hold the start indexes and ts1 and
        // ts2 the ends, which is the order the setSpan calls pass them in.
        int ts1 = topString.indexOf("《星河文娱平台服务协议》") + 12;
        int te1 = topString.indexOf("《星河文娱平台服务协议》");
        int ts2 = topString.indexOf("《保障纠纷处理》") + 8;
        int te2 = topString.indexOf("《保障纠纷处理》");
        SpannableStringBuilder bString = new SpannableStringBuilder();
        bString.append(bottomString);
        bString.setSpan(span, bs1, be1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cheng)), bs1, be1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        bString.setSpan(span1, bs2, be2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cheng)), bs2, be2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        bottomTv.setText(bString);
        SpannableStringBuilder tString = new SpannableStringBuilder();
        tString.append(topString);
        tString.setSpan(span, te1, ts1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cheng)), te1, ts1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tString.setSpan(span1, te2, ts2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cheng)), te2, ts2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topTv.setText(tString);
        // Accepting closes the dialog and then starts the countdown; on a first open this is the
        // only place it starts.
        in.setOnClickListener(v -> {
            myDialog.dismiss();
            countDownTimer.start();
        });
        // Declining finishes the splash without opening any next screen.
        out.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

        // The request runs on the IO scheduler and delivers on the main thread, so Glide and the
        // url field are touched only from the UI thread. The Disposable is kept so that onDestroy
        // can cancel a pending request.
        RetrofitManager.instanceApi().getOpenImg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenImgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe = d;
                    }

                    @Override
                    public void onNext(OpenImgBean openImgBean) {
                        Glide.with(MainActivity.this).load(openImgBean.getAd_img()).into(iv_img);
                        // Until this arrives, url stays null, so an early tap on the image passes
                        // a null url to the web view.
                        url = openImgBean.getOpen_url();
                        Log.d("url2-----", String.valueOf(url));
                    }

                    // Failures are ignored. The splash then moves on by the timer or the skip
                    // label, with url left null.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                // The timer is cancelled first so that its onFinish cannot open a second screen
                // after this one.
                countDownTimer.cancel();
                Log.d("url1-----", String.valueOf(url));
                Intent intent = new Intent(MainActivity.this, WebWiewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", "welcome");
                startActivity(intent);
                finish();
                break;
            case R.id.jump:
                goNextActivity();
                break;
        }
    }

    /**
     * Shared exit for the countdown's end and the skip label. Cancelling first stops a tap during
     * the last tick from opening the next screen twice.
     */
    private void goNextActivity() {
        countDownTimer.cancel();
        if (isFirstOpen) startActivity(new Intent(this, WelcomeActivity.class));
        else startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from calling goNextActivity on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Disposing drops a request still in flight, so its callback cannot load into this
        // destroyed activity's image view.
        if (subscribe != null) {
            subscribe.dispose();
        }


    }
}
