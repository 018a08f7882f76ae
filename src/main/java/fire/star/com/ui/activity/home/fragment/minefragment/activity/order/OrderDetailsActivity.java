/*
 * Shows the full details of one order. initView binds the views and starts the loading animation.
 * initData reads the order number and a status code from the launching Intent and colours a
 * four-step progress bar for that status. It then calls orderData, which fetches the order details
 * on an io thread and fills the views on the main thread. initData uses views that initView binds,
 * so it must run after initView. The one Disposable field is set when the request subscribes and
 * is disposed in onDestroy. dateDiff turns a payment due date into the remaining days, hours and
 * minutes.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.StarOrderDetailsBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc.ContractActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for back and copy through onClick; the hetong view and the views filled from the
 * response get their own listeners.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView style_rv,rv_price;
    private TextView back,title,style,style1,style2,style3,style4,
            end_pay,end_time,star_name,star_type,next,address,address_detail,
            active_name,active_time,all_pay,had_pay,order_num,order_time,to_pingjia,hetong;
    private AvatarImageView star_img;
    /**
     * Holds the "order_num" Intent extra, which is the only key sent to the detail request; it is
     * null when the extra is absent.
     */
    private String order_num1;
    private Button copy;
    private LinearLayout pingjia,no_pingjia,jiazai;
    private int no_pay;
    private ImageView yuan1,yuan2,yuan3,yuan4,mRefrush_smart_head_iv;
    private TextView chang1,chang2,chang3,chang4,chang5,chang6;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Holds the subscription of the latest orderData request, so onDestroy can cancel a response
     * that is still pending.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The field stays null until onSubscribe runs, so destroying the activity before the
        // request subscribes must skip the dispose.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        back=(TextView)findViewById(R.id.back);
        back.setOnClickListener(this);
        title=(TextView)findViewById(R.id.title);
        style=(TextView)findViewById(R.id.style);
        yuan1=(ImageView)findViewById(R.id.yuan1);
        chang1=(TextView)findViewById(R.id.chang1);
        chang2=(TextView)findViewById(R.id.chang2);
        yuan2=(ImageView)findViewById(R.id.yuan2);
        chang3=(TextView)findViewById(R.id.chang3);
        chang4=(TextView)findViewById(R.id.chang4);
        yuan3=(ImageView)findViewById(R.id.yuan3);
        chang5=(TextView)findViewById(R.id.chang5);
        chang6=(TextView)findViewById(R.id.chang6);
        yuan4=(ImageView)findViewById(R.id.yuan4);
        style1=(TextView)findViewById(R.id.style1);
        style2=(TextView)findViewById(R.id.style2);
        style3=(TextView)findViewById(R.id.style3);
        style4=(TextView)findViewById(R.id.style4);
        end_pay=(TextView)findViewById(R.id.end_pay);
        end_time=(TextView)findViewById(R.id.end_time);
        star_img=(AvatarImageView)findViewById(R.id.star_img);
        star_name=(TextView)findViewById(R.id.star_name);
        style_rv=(RecyclerView)findViewById(R.id.style_rv);
        star_type=(TextView)findViewById(R.id.star_type);
        next=(TextView)findViewById(R.id.next);
        active_name=(TextView)findViewById(R.id.active_name);
        active_time=(TextView)findViewById(R.id.active_time);
        address=(TextView)findViewById(R.id.address);
        address_detail=(TextView)findViewById(R.id.address_detail);
        all_pay=(TextView)findViewById(R.id.all_pay);
        had_pay=(TextView)findViewById(R.id.had_pay);
        order_num=(TextView)findViewById(R.id.order_num);
        copy=(Button)findViewById(R.id.copy);
        copy.setOnClickListener(this);
        order_time=(TextView)findViewById(R.id.order_time);
        pingjia=(LinearLayout)findViewById(R.id.pingjia);
        no_pingjia=(LinearLayout)findViewById(R.id.no_pingjia);
        rv_price=(RecyclerView)findViewById(R.id.rv_price);
        // The layout manager is set here because the adapter is only attached later in onNext, and
        // a RecyclerView with no layout manager lays out no items.
        rv_price.setLayoutManager(new LinearLayoutManager(this));
        to_pingjia=(TextView)findViewById(R.id.to_pingjia);
        hetong=(TextView)findViewById(R.id.hetong);
        hetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ContractActivity without any extras, so it gets nothing about this order.
                Intent intent=new Intent(OrderDetailsActivity.this, ContractActivity.class);
                startActivity(intent);
            }
        });
        //加载中图片
        jiazai=(LinearLayout)findViewById(R.id.jiazai);
        // The head image is looked up inside jiazai, not in the whole activity layout.
        mRefrush_smart_head_iv = (ImageView)jiazai.findViewById(R.id.refresh_head);
        mRefrush_smart_head_iv.setImageResource(R.drawable.head_anim);//应用globalloading动画
        // The cast needs head_anim to be an animation-list drawable; any other drawable type
        // throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) mRefrush_smart_head_iv.getDrawable();
        mAnimationDrawable.start();
        // jiazai stays visible until orderData's onNext or onError hides it.
        jiazai.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        order_num1=intent.getStringExtra("order_num");
        // A missing extra gives -1, which matches none of the status branches below, so the
        // progress views keep their layout defaults.
        int order_type = intent.getIntExtra("order_type", -1);
        String user_type = SharePreferenceUtils.getString(this, "user_type", "");
        // pingjia is hidden in both branches; only no_pingjia depends on the status, and it shows
        // for every status except 4 and 5.
        if (order_type==5||order_type==4){
            pingjia.setVisibility(View.GONE);
            no_pingjia.setVisibility(View.GONE);
        }else {
            pingjia.setVisibility(View.GONE);
            no_pingjia.setVisibility(View.VISIBLE);
        }

        // Each status lights a longer run of the bar: past the first step, each step adds one yuan
        // image, two chang bars and one style label. For example, status 2 sets yuan2 to
        // success_circle, chang2 and chang3 to cheng, and style1 and style2 to cheng, while the
        // rest stay grey.
        if (order_type==1){
            title.setText("待付款");
            style.setText("待付款");
            yuan2.setImageResource(R.mipmap.yuan_hui);
            yuan3.setImageResource(R.mipmap.yuan_hui);
            yuan4.setImageResource(R.mipmap.yuan_hui);
            chang2.setBackgroundResource(R.color.chang_hui);
            chang3.setBackgroundResource(R.color.chang_hui);
            chang4.setBackgroundResource(R.color.chang_hui);
            chang5.setBackgroundResource(R.color.chang_hui);
            chang6.setBackgroundResource(R.color.chang_hui);
            style1.setTextColor(getResources().getColor(R.color.cheng));
            style2.setTextColor(getResources().getColor(R.color.black_font));
            style3.setTextColor(getResources().getColor(R.color.black_font));
            style4.setTextColor(getResources().getColor(R.color.black_font));
        }else if (order_type==2){
            title.setText("已付款");
            style.setText("已付款");
            yuan2.setImageResource(R.mipmap.success_circle);
            yuan3.setImageResource(R.mipmap.yuan_hui);
            yuan4.setImageResource(R.mipmap.yuan_hui);
            chang2.setBackgroundResource(R.color.cheng);
            chang3.setBackgroundResource(R.color.cheng);
            chang4.setBackgroundResource(R.color.chang_hui);
            chang5.setBackgroundResource(R.color.chang_hui);
            chang6.setBackgroundResource(R.color.chang_hui);
            style1.setTextColor(getResources().getColor(R.color.cheng));
            style2.setTextColor(getResources().getColor(R.color.cheng));
            style3.setTextColor(getResources().getColor(R.color.black_font));
            style4.setTextColor(getResources().getColor(R.color.black_font));
        }else if (order_type==3){
            title.setText("活动中");
            style.setText("活动中");
            yuan2.setImageResource(R.mipmap.success_circle);
            yuan3.setImageResource(R.mipmap.success_circle);
            yuan4.setImageResource(R.mipmap.yuan_hui);
            chang2.setBackgroundResource(R.color.cheng);
            chang3.setBackgroundResource(R.color.cheng);
            chang4.setBackgroundResource(R.color.cheng);
            chang5.setBackgroundResource(R.color.cheng);
            chang6.setBackgroundResource(R.color.chang_hui);
            style1.setTextColor(getResources().getColor(R.color.cheng));
            style2.setTextColor(getResources().getColor(R.color.cheng));
            style3.setTextColor(getResources().getColor(R.color.cheng));
            style4.setTextColor(getResources().getColor(R.color.black_font));
        }else if (order_type==4){
            title.setText("活动已完成");
            style.setText("活动已完成");
            yuan2.setImageResource(R.mipmap.success_circle);
            yuan3.setImageResource(R.mipmap.success_circle);
            yuan4.setImageResource(R.mipmap.success_circle);
            chang2.setBackgroundResource(R.color.cheng);
            chang3.setBackgroundResource(R.color.cheng);
            chang4.setBackgroundResource(R.color.cheng);
            chang5.setBackgroundResource(R.color.cheng);
            chang6.setBackgroundResource(R.color.cheng);
            style1.setTextColor(getResources().getColor(R.color.cheng));
            style2.setTextColor(getResources().getColor(R.color.cheng));
            style3.setTextColor(getResources().getColor(R.color.cheng));
            style4.setTextColor(getResources().getColor(R.color.cheng));
        }else if (order_type==5){
            title.setText("活动已关闭");
            style.setText("活动已关闭");
            yuan2.setImageResource(R.mipmap.success_circle);
            yuan3.setImageResource(R.mipmap.success_circle);
            yuan4.setImageResource(R.mipmap.success_circle);
            chang2.setBackgroundResource(R.color.cheng);
            chang3.setBackgroundResource(R.color.cheng);
            chang4.setBackgroundResource(R.color.cheng);
            chang5.setBackgroundResource(R.color.cheng);
            chang6.setBackgroundResource(R.color.cheng);
            style1.setTextColor(getResources().getColor(R.color.cheng));
            style2.setTextColor(getResources().getColor(R.color.cheng));
            style3.setTextColor(getResources().getColor(R.color.cheng));
            style4.setTextColor(getResources().getColor(R.color.cheng));
        }
        // The request is sent after the status colours are set; its response arrives later and
        // fills the remaining views.
        orderData();
    }

    private void orderData() {
        // The call runs on the io scheduler and its result comes back on the main thread, because
        // onNext writes to views.
        RetrofitManager.instanceApi().getStarOrderDetail1(order_num1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StarOrderDetailsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroy can dispose this subscription.
                disposable = d;
            }

            @Override
            public void onNext(StarOrderDetailsBean starOrderDetailsBean) {
                jiazai.setVisibility(View.GONE);
                // Glide.with(activity) ties the image load to this activity's lifecycle.
                Glide.with(OrderDetailsActivity.this).load(starOrderDetailsBean.getResults().getImg()).into(star_img);
                star_name.setText(starOrderDetailsBean.getResults().getName());
                star_type.setText(starOrderDetailsBean.getResults().getNick());
                // The listener is set only when a response arrives and captures that response, so
                // tapping next before then does nothing here.
                next.setOnClickListener(v->{
                    Intent intent1=new Intent(OrderDetailsActivity.this, StarDetailsActivity.class);
                    intent1.putExtra("uid",starOrderDetailsBean.getResults().getUid());
                    startActivity(intent1);
                });
                active_name.setText(starOrderDetailsBean.getResults().getActivity_name());
                active_time.setText(starOrderDetailsBean.getResults().getActivity_start_time());
                address.setText(starOrderDetailsBean.getResults().getActivity_city());
                address_detail.setText(starOrderDetailsBean.getResults().getActivity_location());
                // The adapter is given the whole other_price list; the loop below only picks the
                // text for the payment notice.
                OrderPriceAdapter orderPriceAdapter=new OrderPriceAdapter(starOrderDetailsBean.getOther_price());
                rv_price.setAdapter(orderPriceAdapter);
                List<StarOrderDetailsBean.OtherPriceBean> other_price = starOrderDetailsBean.getOther_price();
                List<StarOrderDetailsBean.OtherPriceBean> list=new ArrayList<>();
                List<StarOrderDetailsBean.OtherPriceBean> list1=new ArrayList<>();
                // other_price must not be null here. Entries with contract_status 2 go to list,
                // those with 1 go to list1, and any other value is skipped.
                for (int i=0;i<other_price.size();i++){
                    if (other_price.get(i).getContract_status()==2){
                        list.add(other_price.get(i));
                    }else if (other_price.get(i).getContract_status()==1){
                        list1.add(other_price.get(i));
                    }
                }
                // When no entry has status 2, the notice reads as fully paid and the countdown is
                // hidden.
                if (list.size()==0){
                    end_pay.setText("订单支付已完成");
                    end_time.setVisibility(View.GONE);
                }else {
                    // Otherwise the first status-2 entry, in response order, is used; for example
                    // num 2 and contract_price 500 give "第2笔订单需支付500元".
                    end_pay.setText("第"+list.get(0).getNum()+"笔订单需支付"+list.get(0).getContract_price()+"元");
                    // arrive_time holds only a date, so " 00:00:00" is added to fit dateDiff's
                    // pattern; the countdown runs to the start of that day.
                    end_time.setText("剩余支付时间为"+dateDiff(list.get(0).getArrive_time()+" 00:00:00"));
                }

                // The "¥" sign is added on the client; both totals are shown as the server sends
                // them.
                all_pay.setText("¥"+starOrderDetailsBean.getResults().getTotal_price());
                had_pay.setText("¥"+starOrderDetailsBean.getResults().getHave_pay());
                order_num.setText(("订单编号："+starOrderDetailsBean.getResults().getOrder_number()));
                order_time.setText("订单生成时间："+starOrderDetailsBean.getResults().getCreate_time());
                // The comment screen gets its order number, name, image and nick from this
                // response, not from the Intent extras.
                to_pingjia.setOnClickListener(v->{
                    Intent intent=new Intent(OrderDetailsActivity.this, OrderCommentActivity.class);
                    intent.putExtra("order_num",starOrderDetailsBean.getResults().getOrder_number());
                    intent.putExtra("star_name",starOrderDetailsBean.getResults().getName());
                    intent.putExtra("star_img",starOrderDetailsBean.getResults().getImg());
                    intent.putExtra("star_nick",starOrderDetailsBean.getResults().getNick());
                    startActivity(intent);
                });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading view is hidden and a toast is shown; the detail views
                // keep their layout defaults and nothing retries.
                jiazai.setVisibility(View.GONE);
                ToastUtils.show("加载失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.copy:
                // This copies the whole displayed text, label prefix included, because order_num
                // holds "订单编号：" plus the number, as set in onNext.
                String wx=order_num.getText().toString();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将订单编号放到系统剪贴板里。
                cm.setText(wx);
                AppAplication.gone();
                ToastUtils.show("复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * Formats the current time with the same formatter and parses both strings back, so now and
     * the deadline pass through the same pattern. The millisecond difference is then split into
     * days, hours and minutes by taking remainders in turn.
     */
    public String dateDiff(String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        String d=sdf.format(new Date(System.currentTimeMillis()));
        long diff ;
        try {
            diff =  sdf.parse(endDate).getTime() - sdf.parse(d).getTime();//这样得到的差值是毫秒级别
            // 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int; the products are widened to
            // long once they meet the long values.
            long days = diff / (1000 * 60 * 60 * 24);

            // Example: a diff of 90,061,000 ms gives 1 day, leaving 3,661,000 ms, which gives 1
            // hour and 61,000 ms, which gives 1 minute, so the result is "1天1时1分".
            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long s = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);
            // Seconds are left out of the text. A deadline in the past gives a negative diff;
            // division truncates toward zero, so each part comes out zero or negative.
            return days+"天"+hours + "时" + minutes + "分";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when a string does not parse; the caller then gets null.
        return null;
    }
}
