/*
 * Lists orders in rows whose buttons act by status, sending accept, refuse and delete requests on
 * background threads with the uid from the constructor. getView binds a recycled row through its
 * ViewHolder, then offers delete for "交易完成"/"交易关闭", accept or refuse with a reason for "已付款", and
 * a detail link for every other status. Each action that changes an order removes its row from the
 * caller's list at once through updateData. Every path to OrderDetailActivity adds the extra
 * "type" set to 1 beside the order number.
 */
package fire.star.adapter.oerderAdapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.aboutorder.deleteorder.DeleteOrderRequest;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.ui.order.OrderDetailActivity;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.HttpUtils;
import fire.star.util.PostUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMeListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Shared with the caller: updateData removes from this same list.
     */
    private List<MyOrder> orders;

    private LayoutInflater inflater;
    /**
     * Sent as the uid query parameter on delete, accept and refuse requests.
     */
    private String uid;

    public OrderMeListAdapter(List<MyOrder> orders, Context context, String bossUid) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        uid=bossUid;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift after a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A holder is made only for newly inflated rows; recycled rows carry theirs in the
            // tag. With a null parent, the root layout attributes from the XML are not applied.
            convertView = inflater.inflate(R.layout.item_order_me_list, null);
            ViewHolder holder = new ViewHolder();
            holder.orderTimeTv = (TextView) convertView.findViewById(R.id.item_order_my_list_order_time_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.item_order_my_list_pay_status);
            holder.checkOrderBtn = (Button) convertView.findViewById(R.id.item_order_my_list_check_btn);
            holder.refuseBtn = (Button) convertView.findViewById(R.id.item_order_my_list_refuse);
            holder.headPhotoIv = (ImageView) convertView.findViewById(R.id.item_order_my_list_head_photo);
            holder.actAddressTv = (TextView) convertView.findViewById(R.id.item_order_my_list_act_address_tv);
            holder.actTimeTv = (TextView) convertView.findViewById(R.id.item_order_my_list_act_time_tv);
            holder.singerNameTv = (TextView) convertView.findViewById(R.id.item_order_my_list_singer_name_tv);
            holder.subscriptionTv = (TextView) convertView.findViewById(R.id.item_order_my_list_subscription_tv);
            holder.orderMeLl= (LinearLayout) convertView.findViewById(R.id.order_me_ll);
            holder.airTv= (TextView) convertView.findViewById(R.id.air_tv);
            holder.orderMeRl= (RelativeLayout) convertView.findViewById(R.id.order_me_content_rl);
            convertView.setTag(holder);
        }

        // Everything below is rebound for each position, since a recycled row may hold another
        // order's text, visibility and listeners.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final MyOrder order = orders.get(position);
        holder.orderTimeTv.setText(order.getTrading_time());
        holder.orderStatusTv.setText(order.getStatus_name());
        ImageLoader.getInstance().displayImage(order.getWorker_img(), holder.headPhotoIv);
        holder.actAddressTv.setText(order.getPlace());
        // Each time needs at least 10 characters; only the first 10 of each are shown, joined by
        // "~".
        holder.actTimeTv.setText(order.getStart_time().substring(0, 10) + "~" + order.getEnd_time().substring(0, 10));
        // Shown as "[worker]  performance", with two spaces after the bracket.
        holder.singerNameTv.setText("[" + order.getWorker_name() + "]" + "  " + order.getPerformace_name());
        holder.subscriptionTv.setText(order.getAbout_price());

        // The status name must be non-null, since equals is called on it; the matches are exact,
        // so unlisted statuses reach the view-only branch.
        if(order.getStatus_name().equals("交易完成")||order.getStatus_name().equals("交易关闭")){
            holder.checkOrderBtn.setText("删除订单");
            // Hidden so that a recycled row from an "已付款" order does not keep its refuse button.
            holder.refuseBtn.setVisibility(View.GONE);
            holder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context,
                            "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            // The delete GET runs off the UI thread; the parsed reply is only
                            // logged, and any exception, such as one from a reply without results,
                            // is caught and printed.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonString= HttpUtils.isToString(HttpUtils.get("http://203.0.113.10:88/orderdeta/delOrder/?order_sn="+order.getOrder_sn()+"&uid="+uid));
                                        Gson gson=new Gson();
                                        DeleteOrderRequest deleteOrderRequest=gson.fromJson(jsonString,DeleteOrderRequest.class);
                                        Log.d("test", "run: msg=" + deleteOrderRequest.getResults().getMsg());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            dialog.dismiss();
                            // The dialog is dismissed first, then the row is removed locally
                            // without waiting for the request.
                            updateData(position);
                        }
                    });
                }
            });
        }else {
            if(order.getStatus_name().equals("已付款")){
                // Only this branch shows refuseBtn; both other branches hide it again.
                holder.refuseBtn.setVisibility(View.VISIBLE);
                holder.refuseBtn.setText("拒绝");
                holder.checkOrderBtn.setText("接受");
                // Accept needs no confirmation: one tap posts accept_order and removes the row.
                holder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("test", "onClick: ");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String,String> params=new HashMap<String, String>();
                                params.put("order_sn",order.getOrder_sn());
                                String path2="http://203.0.113.10:88/orders/accept_order?uid="+uid;
                                // order_sn goes in the POST body and uid in the query string; the
                                // result of postData is not read.
                                PostUtil.postData(params,path2);
                            }
                        }).start();
                        updateData(position);
                    }
                });
                holder.refuseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text typed in this dialog reaches doNegative; doPositive only
                        // dismisses.
                        final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "请输入拒绝理由", "", 2);
                        dialog.show();
                        dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                dialog.dismiss();
                            }

                            @Override
                            public void doNegative(final String msg) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String,String> params=new HashMap<String, String>();
                                        params.put("order_sn",order.getOrder_sn());
                                        Log.d("test", "run: "+msg);
                                        params.put("reason",msg);
                                        String path2="http://203.0.113.10:88/orders/refused_order?uid="+uid;
                                        PostUtil.postData(params,path2);
                                    }
                                }).start();
                                dialog.dismiss();
                                // The row is removed as soon as the thread starts, whatever the
                                // server answers.
                                updateData(position);
                            }
                        });
                    }
                });
            }else {
                holder.refuseBtn.setVisibility(View.GONE);
                // Any status other than the three named above reaches this view-only button.
                holder.checkOrderBtn.setText("查看订单");
                holder.checkOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderNumber", order.getOrder_sn());
                        // The extra "type" set to 1 goes with every detail launch from this
                        // adapter, unlike the MyOrderListAdapter rows, which send only the order
                        // number.
                        intent.putExtra("type",1);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // The row body, airTv and the content layout all open the same detail screen with the same
        // two extras.
        holder.orderMeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNumber",order.getOrder_sn());
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
        });
        holder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNumber", order.getOrder_sn());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        holder.orderMeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNumber",order.getOrder_sn());
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Removes the order from the shared list and redraws; position1 must be in range or remove
     * throws IndexOutOfBoundsException.
     */
    private void updateData(int position1){
        orders.remove(position1);
        notifyDataSetChanged();
    }
    /**
     * Caches the row's views so that each one is found only once per inflated row.
     */
    class ViewHolder {
        TextView orderTimeTv,orderStatusTv,actAddressTv,actTimeTv,singerNameTv,subscriptionTv,airTv;
        Button refuseBtn,checkOrderBtn;
        LinearLayout orderMeLl;
        RelativeLayout orderMeRl;
        ImageView headPhotoIv;
    }
}
