package fire.star.adapter.orderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.aboutorder.deleteorder.DeleteOrderRequest;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.ui.order.singerOrder.SingerOrderDetailActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.view.ExceptionalDialog;
import fire.star.view.NewToast;
import fire.star.view.XCRoundRectImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyOrderListItemAdapter extends BaseAdapter {
    private final DisplayImageOptions options;
    private List<MyOrder.ActivityOrdersBean> orders;
    private LayoutInflater inflater;
    private Context context;
    private String uid;
    private List<Boolean> choseList;
    private onDataChangeListener listener;
    private int option;
    private LoadingDialogNoButton dialog;

    public void setDataChange() {
        notifyDataSetChanged();
    }

    //接口回调
    public interface onDataChangeListener {
        void dataChanger(Boolean chose, String order_sn, String worker_price);
    }

    //暴露给外部的方法
    public void setOnDataChangeListener(onDataChangeListener listener) {
        this.listener = listener;
    }


    private String user;

    public MyOrderListItemAdapter(List<MyOrder.ActivityOrdersBean> orders, Context context, String uid, String user) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.uid = uid;
        this.user = user;
        choseList = new ArrayList<>();
        if (orders != null) {
            for (int i = 0; i < orders.size(); i++) {
                choseList.add(i, false);
            }
        }

        //初始化imageloader
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)
                .showImageForEmptyUri(R.drawable.set_head_ico)
                .showImageOnFail(R.drawable.set_head_ico)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        //初始化dialog
        if (dialog == null) {
            dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading2);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        option = position;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order_son_list, null);
            final ViewHolder holder = new ViewHolder();
            holder.ll_chose = (LinearLayout) convertView.findViewById(R.id.ll_chose);
            holder.tv_line = (TextView) convertView.findViewById(R.id.tv_lines);
            holder.checkOrderBtn = (Button) convertView.findViewById(R.id.item_my_order_list_check_btn);
            holder.refuseBtn = (Button) convertView.findViewById(R.id.item_my_order_list_refuse);
            holder.headPhotoIv = (XCRoundRectImageView) convertView.findViewById(R.id.item_my_order_list_head_photo);
            holder.actAddressTv = (TextView) convertView.findViewById(R.id.item_my_order_list_act_address_tv);
            holder.singerNameTv = (TextView) convertView.findViewById(R.id.item_my_order_list_singer_name_tv);
            holder.myOrderAllLl = (LinearLayout) convertView.findViewById(R.id.item_me_order_Ll);
            holder.goSingerDetailActivity = (LinearLayout) convertView.findViewById(R.id.go_singer_detail_activity);
            holder.airTv = (TextView) convertView.findViewById(R.id.my_order_air_tv);
            holder.activityType =  (TextView) convertView.findViewById(R.id.item_my_order_activity_type);
            holder.startTime = (TextView) convertView.findViewById(R.id.item_my_order_start_time);
            holder.note = (TextView) convertView.findViewById(R.id.item_my_order_note);
            holder.item_order_status = (TextView) convertView.findViewById(R.id.item_order_status);
            holder.cb_chose = convertView.findViewById(R.id.cb_chose);
            convertView.setTag(holder);
        }
        final ViewHolder finalHolder = (ViewHolder) convertView.getTag();


        if (position == orders.size() - 1) {
            finalHolder.tv_line.setVisibility(View.GONE);
        } else {
            finalHolder.tv_line.setVisibility(View.VISIBLE);
        }
        //加载图片异步
        final MyOrder.ActivityOrdersBean order = orders.get(position);
        ImageLoader.getInstance().displayImage(order.getWorker_img(), finalHolder.headPhotoIv, options);
        finalHolder.actAddressTv.setText(order.getPlace());
        finalHolder.singerNameTv.setText(order.getWorker_name());
        finalHolder.activityType.setText(order.getCate());
        finalHolder.startTime.setText(order.getStart_time());
        finalHolder.note.setText(order.getNote());
        finalHolder.item_order_status.setText(order.getStatus_name());

        if (order.getChose() == 2) {
            finalHolder.cb_chose.setImageDrawable(context.getResources().getDrawable(R.drawable.demand_chose_yes));
        } else if (order.getChose() == 1) {
            finalHolder.cb_chose.setImageDrawable(context.getResources().getDrawable(R.drawable.demand_chose_no));
        }

        finalHolder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getChose() == 2) {
                    finalHolder.cb_chose.setImageDrawable(context.getResources().getDrawable(R.drawable.demand_chose_no));
                    order.setChose(1);
                    listener.dataChanger(false, order.getOrder_sn(),order.getWorker_price());
                } else if (order.getChose() == 1) {
                    finalHolder.cb_chose.setImageDrawable(context.getResources().getDrawable(R.drawable.demand_chose_yes));
                    order.setChose(2);
                    listener.dataChanger(true, order.getOrder_sn(),order.getWorker_price());
                }
            }
        });

        if (order.getStatus_name().equals("交易完成") || order.getStatus_name().equals("交易关闭")) {
            finalHolder.checkOrderBtn.setText("删除订单");
            finalHolder.ll_chose.setVisibility(View.GONE);
            finalHolder.refuseBtn.setVisibility(View.GONE);
            finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarDialogTwo deleteDialog = new FireStarDialogTwo(context, "提示", "确认删除订单吗？", "取消", "确定");
                    deleteDialog.show();
                    deleteDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            dialog.show();
                            Map<String, Object> map = new HashMap<>();
                            map.put("order_sn", order.getOrder_sn());
                            map.put("uid", uid);
                            OkhttpUtils.getInstance().doGet("http://api.starorders.example/orderdeta/delOrder/", map, new OkhttpUtils.DataCallBack() {
                                @Override
                                public void requestFailure(Request request, IOException e) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    NewToast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void requestSuccess(String result) throws Exception {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    NewToast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                                    DeleteOrderRequest deleteOrderRequest = new Gson().fromJson(result, DeleteOrderRequest.class);
                                    EventBusUtils.post(new ExceptionalBean("delete"));
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            if (user.equals("boss")) {//用户端
                if (order.getStatus_name().equals("已付款") || order.getStatus_name().equals("明星到场")) {
                    finalHolder.ll_chose.setVisibility(View.GONE);
                    finalHolder.checkOrderBtn.setText("查看订单");
                    finalHolder.refuseBtn.setVisibility(View.GONE);
                    finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SingerOrderDetailActivity.class);
                            intent.putExtra("orderNumber", order.getOrder_sn());
                            intent.putExtra("type", "boss");
                            context.startActivity(intent);
                            EventBusUtils.post(new ExceptionalBean("changeMonitor", ""));
                        }
                    });
                } else if (order.getStatus_name().equals("待付款")) {
                    finalHolder.ll_chose.setVisibility(View.VISIBLE);
                    finalHolder.refuseBtn.setVisibility(View.VISIBLE);
                    finalHolder.refuseBtn.setText("取消订单");
                    finalHolder.checkOrderBtn.setText("立即支付");
                    finalHolder.refuseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final FireStarDialogTwo d = new FireStarDialogTwo(context, "订单提示", "确定取消此订单吗？", "取消", "确定");
                            d.show();
                            d.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                                @Override
                                public void doNegartive() {
                                    d.dismiss();
                                }

                                @Override
                                public void doPositive() {
                                    dialog.show();
                                    Map map = new HashMap();
                                    map.put("order_sn", order.getOrder_sn());
                                    OkhttpUtils.getInstance().doPost("http://api.starorders.example/orders/cancel_order?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
                                        @Override
                                        public void requestFailure(Request request, IOException e) {
                                           if(dialog != null){
                                                dialog.dismiss();
                                            }
                                            d.dismiss();
                                            NewToast.makeText(context,"取消失败！",Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void requestSuccess(String result) throws Exception {
                                            if(dialog!= null){
                                                dialog.dismiss();

                                            }
                                            NewToast.makeText(context,"取消成功！",Toast.LENGTH_SHORT).show();

                                            d.dismiss();
                                            EventBusUtils.post(new ExceptionalBean("delete"));
                                        }
                                    });

                                }
                            });
                        }
                    });
                    finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**
                             * 发送广播继续下单
                             */
                            Log.e("dasdasdsadasd","发送了");
                            Intent intent = new Intent();
                            intent.setAction("CONTINUE_ORDER");
                            intent.putExtra("orderNumber", order.getOrder_sn());
                            context.sendBroadcast(intent);
                        }
                    });
                } else {
                    finalHolder.checkOrderBtn.setText("确认到场");
                    finalHolder.ll_chose.setVisibility(View.GONE);
                    finalHolder.refuseBtn.setVisibility(View.GONE);
                    finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final FireStarDialogTwo d = new FireStarDialogTwo(context, "提示", "确认后预约金将立即支付给明星,是否确认", "取消", "确定");
                            d.show();
                            d.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                                @Override
                                public void doNegartive() {
                                    d.dismiss();
                                }

                                @Override
                                public void doPositive() {
                                    dialog.show();
                                    Map map = new HashMap();
                                    map.put("order_sn", order.getOrder_sn());
                                    OkhttpUtils.getInstance().doPost("http://api.starorders.example/orders/confirm_order?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
                                        @Override
                                        public void requestFailure(Request request, IOException e) {
                                            if(dialog != null){
                                                dialog.dismiss();
                                            }
                                            d.dismiss();
                                            NewToast.makeText(context,"数据请求失败！",Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void requestSuccess(String result) throws Exception {
                                            if(dialog != null){

                                                dialog.dismiss();
                                            }
                                            d.dismiss();
                                            NewToast.makeText(context,"已确认明星到场！",Toast.LENGTH_SHORT).show();

                                            EventBusUtils.post(new ExceptionalBean("delete"));
                                            notifyDataSetChanged();
                                            final ExceptionalDialog dialog = new ExceptionalDialog(context, null);
                                            dialog.show();
                                            dialog.setCancelable(true);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setClicklistener(new ExceptionalDialog.ClickListenerInterface() {
                                                @Override
                                                public void doPositive() {
                                                    String url = "http://api.starorders.example/orderdeta/index/?order_sn=" + order.getOrder_sn() + "&uid=" + uid;
                                                    EventBusUtils.post(new ExceptionalBean("EXCEPTIONAL", url));
                                                    Log.d("test", "doPositive:发送了打赏");
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            } else if (user.equals("worker")) {//明星端
                if (order.getStatus_name().equals("已付款")) {
                    finalHolder.refuseBtn.setVisibility(View.VISIBLE);
                    finalHolder.ll_chose.setVisibility(View.GONE);
                    finalHolder.refuseBtn.setText("拒绝");
                    finalHolder.checkOrderBtn.setText("接受");
                    finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.show();
                            Map map = new HashMap();
                            map.put("order_sn", order.getOrder_sn());

                            OkhttpUtils.getInstance().doPost("http://api.starorders.example/orders/accept_order?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
                                @Override
                                public void requestFailure(Request request, IOException e) {
                                    dialog.dismiss();
                                    NewToast.makeText(context, "接受订单失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void requestSuccess(String result) throws Exception {
                                    dialog.dismiss();
                                    NewToast.makeText(context, "已成功接受订单", Toast.LENGTH_SHORT).show();

                                    EventBusUtils.post(new ExceptionalBean("delete"));

                                }
                            });
                        }
                    });
                    finalHolder.refuseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final FireStarOrderDialog refuseDialog = new FireStarOrderDialog(context, "请输入拒绝理由", "", 2);
                            refuseDialog.show();
                            refuseDialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                                @Override
                                public void doPositive() {
                                    refuseDialog.dismiss();
                                }

                                @Override
                                public void doNegative(String content) {
                                    refuseDialog.dismiss();
                                    dialog.show();
                                    Map map = new HashMap();
                                    map.put("order_sn", order.getOrder_sn());
                                    map.put("reason", content);
                                    OkhttpUtils.getInstance().doPost("http://api.starorders.example/orders/refused_order?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
                                        @Override
                                        public void requestFailure(Request request, IOException e) {
                                            dialog.dismiss();
                                            NewToast.makeText(context, "拒绝失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void requestSuccess(String result) throws Exception {
                                            dialog.dismiss();
                                            NewToast.makeText(context, "已成功拒绝订单", Toast.LENGTH_SHORT).show();

                                            EventBusUtils.post(new ExceptionalBean("delete"));

                                        }
                                    });
                                }
                            });
                        }
                    });

                } else {
                    finalHolder.ll_chose.setVisibility(View.GONE);
                    finalHolder.refuseBtn.setVisibility(View.GONE);
                    finalHolder.checkOrderBtn.setText("查看订单");
                    finalHolder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SingerOrderDetailActivity.class);
                            intent.putExtra("orderNumber", order.getOrder_sn());
                            intent.putExtra("type", "worker");
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }

        finalHolder.myOrderAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingerOrderDetailActivity.class);
                intent.putExtra("orderNumber", order.getOrder_sn());
                if (user.equals("boss")) {
                    intent.putExtra("type", "boss");
                } else {
                    intent.putExtra("type", "worker");
                }
                context.startActivity(intent);
                EventBusUtils.post(new ExceptionalBean("changeMonitor", ""));
            }
        });

        finalHolder.goSingerDetailActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainStarDetailActivity.class);
                intent.putExtra("id", order.getWorker_uid());
                context.startActivity(intent);
                EventBusUtils.post(new ExceptionalBean("changeMonitor", ""));
            }
        });

        finalHolder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingerOrderDetailActivity.class);
                intent.putExtra("orderNumber", order.getOrder_sn());
                if (user.equals("boss")) {
                    intent.putExtra("type", "boss");
                } else {
                    intent.putExtra("type", "worker");
                }
                context.startActivity(intent);
                EventBusUtils.post(new ExceptionalBean("changeMonitor", ""));
            }
        });

        return convertView;
    }

    private void updateData(int position) {
        orders.remove(position);
        notifyDataSetChanged();

    }

    public void setDataEmpty() {
        for (int i = 0; i < orders.size(); i++) {
            choseList.add(i, false);
        }
        Log.e("-------11--------", "" + choseList.size());
        notifyDataSetChanged();
    }

    public void setDataAll() {
        for (int i = 0; i < orders.size(); i++) {
            choseList.add(i, true);
        }
        Log.e("-------22--------", "" + choseList.size());
        notifyDataSetChanged();
    }

    class ViewHolder {
        LinearLayout ll_chose;
        XCRoundRectImageView headPhotoIv;
        TextView actAddressTv, singerNameTv,activityType,startTime, note,item_order_status,tv_line;
        Button checkOrderBtn, refuseBtn;
        LinearLayout myOrderAllLl, goSingerDetailActivity;
        TextView airTv;
        ImageView cb_chose;

    }
}
