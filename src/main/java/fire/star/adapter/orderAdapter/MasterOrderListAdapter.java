/*
 * Turns a list of MasterOrder records into rows showing order number, status, photo, name, class
 * type, start and end time, location and three amounts. It sets up the row's two buttons according
 * to the status label. Tapping either of the two containers or the air text opens the order detail
 * screen with the class type and order number. Deleting goes through a confirm dialog and a GET
 * request. On success it removes the row from the shared list, redraws and posts a "delete" event.
 * On orders with the balance due, the call button asks for the phone permission on API 23 and up
 * before it dials.
 */
package fire.star.adapter.orderAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.masterorder.MasterOrder;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.ui.master.masterdetail.OrderCommentsActivity;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.HttpUtil;
import fire.star.view.XCRoundRectImageView;

import java.util.List;

public class MasterOrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MasterOrder> masterOrders;
    private int type;
    /**
     * Shared by all rows. Each delete click writes it just before its dialog opens, and that
     * dialog's confirm callback reads it back for the request.
     */
    private String deleteUrl;
    /**
     * Holds the most recent support-call dialog so that its button callbacks can dismiss it; each
     * tap replaces it.
     */
    private FireStarDialogTwo callDialog;
    /**
     * Request code passed to requestPermissions. The hosting Activity's onRequestPermissionsResult
     * receives it back.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE=1;

    /**
     * The list is kept by reference, so updateData removes items from the caller's list as well.
     */
    public MasterOrderListAdapter(Context context, int type, List<MasterOrder> masterOrders) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        this.masterOrders = masterOrders;
    }

    public int getCount() {
        return masterOrders.size();
    }

    public Object getItem(int i) {
        return masterOrders.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * i and order are final because every listener built below captures them. The delete callbacks
     * later pass i to updateData.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.master_order_item,null);
            MasterOrderViewHolder holder = new MasterOrderViewHolder();
            holder.orderNumber = (TextView) view.findViewById(R.id.item_master_order_list_order);
                holder.orderState = (TextView) view.findViewById(R.id.item_master_order_list_pay_status);
            holder.ivPhoto = (XCRoundRectImageView) view.findViewById(R.id.item_master_order_list_head_photo);
            holder.masterName = (TextView) view.findViewById(R.id.item_master_order_list_singer_name);
            holder.masterType = (TextView) view.findViewById(R.id.item_master_order_list_class_type);
            holder.startTime = (TextView) view.findViewById(R.id.item_master_order_start_time);
            holder.endTime = (TextView) view.findViewById(R.id.item_master_order_end_time);
            holder.location = (TextView) view.findViewById(R.id.item_master_order_location);
                holder.totalPrice = (TextView) view.findViewById(R.id.item_master_order_total);
            holder.orderPrice = (TextView) view.findViewById(R.id.item_master_order_order);
            holder.finalPrice = (TextView) view.findViewById(R.id.item_master_order_list_subscription_tv);
            holder.refuseBt = (Button) view.findViewById(R.id.item_master_order_list_refuse);
            holder.checkBt = (Button) view.findViewById(R.id.item_master_order_list_check_btn);
            holder.orderLl = (LinearLayout) view.findViewById(R.id.master_order_ll);
            holder.orderRl = (RelativeLayout) view.findViewById(R.id.master_order_content_rl);
            holder.airTv = (TextView) view.findViewById(R.id.master_order_air_tv);
            // Saves the button's original text colours once for each inflated row, so a later
            // rebind can put them back.
            holder.checkColors = holder.checkBt.getTextColors();

            view.setTag(holder);
        }
        MasterOrderViewHolder holder = (MasterOrderViewHolder) view.getTag();
        final MasterOrder order = masterOrders.get(i);
        holder.orderNumber.setText(order.getOrder_sn());
        holder.orderState.setText(order.getStatus_name());
        ImageLoader.getInstance().displayImage(order.getImg(),holder.ivPhoto);
        holder.masterName.setText(order.getName());
        holder.masterType.setText(order.getClass_type());
        holder.startTime.setText(order.getTime());
        holder.endTime.setText(order.getEnd_time());
        holder.location.setText(order.getDite());
        // Each amount loses its last three characters, so "120.00" is shown as "120". Each amount
        // string therefore needs at least three characters.
        holder.totalPrice.setText(order.getPrice().substring(0,order.getPrice().length()-3));
        holder.orderPrice.setText(order.getPay_amount().substring(0,order.getPay_amount().length()-3));
        holder.finalPrice.setText(order.getRetainage().substring(0,order.getRetainage().length()-3));

        /**
         * 显示具体详情
         */
        holder.orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("test", "getView: "+i );
                // The detail screen receives two extras, the class type and the order number. The
                // other two open-detail listeners and the continue-payment button send the same
                // pair.
                Intent intent = new Intent(context,MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type",order.getClass_type());
                intent.putExtra("master_order",order.getOrder_sn());
                context.startActivity(intent);
            }
        });

        // The outer container opens the same detail screen, so taps outside the inner block also
        // land there.
        holder.orderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type",order.getClass_type());
                intent.putExtra("master_order",order.getOrder_sn());
                context.startActivity(intent);
            }
        });

        holder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type",order.getClass_type());
                intent.putExtra("master_order",order.getOrder_sn());
                context.startActivity(intent);
            }
        });


        // Puts the saved colours back first, because a reused row last bound to a rated order
        // would otherwise keep grey text.
        holder.checkBt.setTextColor(holder.checkColors);
        // The branch is chosen by comparing the status label string, not a status code. Each
        // branch sets the visibility, text and click listener of the buttons it shows, so a reused
        // row gets the setup for its current status.
        if (order.getStatus_name().equals("待付定金")){
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("继续支付");

            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,MasterOrderDetailActivity.class);
                    intent.putExtra("master_order_type",order.getClass_type());
                    intent.putExtra("master_order",order.getOrder_sn());
                    context.startActivity(intent);
                }
            });

            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends the order number to the request URL as a query parameter. The shared
                    // field is written here, before the dialog opens, and read later in
                    // doNegative.
                    deleteUrl = "http://api.example/Classroom/del_classroom?order_sn="+order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context,"提示","确认删除订单吗？",1);
                    dialog.show();
                    // In this dialog, doPositive only closes it. The confirmed delete arrives
                    // through doNegative.
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            HttpUtil.get(deleteUrl, null, new HttpUtil.HttpResponseCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    // Removes position i and redraws, then closes the dialog and
                                    // posts "delete" so that subscribers on the event bus can
                                    // react.
                                    updateData(i);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    // On failure the list is left as it was; the dialog closes and
                                    // a toast asks the user to retry.
                                    dialog.dismiss();
                                    Toast.makeText(context,"网络出现问题，请重试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                }
            });

        }else if (order.getStatus_name().equals("待付尾款")){
            // Orders with the balance due get no delete button, only the contact-support button.
            holder.refuseBt.setVisibility(View.GONE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("联系客服");

            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog replaces callDialog on each tap, so the callbacks below dismiss
                    // the dialog that was just shown.
                    callDialog = new FireStarDialogTwo(context,"呼叫客服","客服电话：010-55550100","取消","确定");
                    callDialog.show();
                    callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            callDialog.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            // Runtime permission checks start at API 23. Below that, the
                            // permission granted at install is enough and the call is placed at
                            // once.
                            if (Build.VERSION.SDK_INT >= 23){
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                    // Casts the context to Activity, so this adapter must be
                                    // created with one. It only sends the request: no call is
                                    // placed and the dialog stays open, so the user taps again
                                    // after granting.
                                    ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_CALL_PHONE);

                                }else {
                                    Intent intent = new Intent();
                                    // ACTION_CALL dials at once without showing the dialer first,
                                    // which is why CALL_PHONE is checked above.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:010-55550100"));
                                    context.startActivity(intent);
                                    callDialog.dismiss();
                                } 
                            }else{
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:010-55550100"));
                                context.startActivity(intent);
                                callDialog.dismiss();
                            }
                            
                        }
                    });
                    
                }
            });

        }else if (order.getStatus_name().equals("已完成")){
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("评价");
            // The listener is set before the rating check because setOnClickListener makes the
            // view clickable again. Setting it after setClickable(false) would undo the disable.
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,OrderCommentsActivity.class);
                    intent.putExtra("order_sn",order.getOrder_sn());
                    context.startActivity(intent);
                }
            });

            // A raw status of "5" marks an order already rated. The button keeps its listener but
            // turns grey and stops taking clicks. When the row is reused, the next
            // setOnClickListener call makes it clickable again.
            if (order.getStatus().equals("5")){
                holder.checkBt.setText("已评价");
                holder.checkBt.setTextColor(Color.GRAY);
                holder.checkBt.setClickable(false);
            }

            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteUrl = "http://api.example/Classroom/del_classroom?order_sn="+order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context,"提示","确认删除订单吗？",1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            HttpUtil.get(deleteUrl, null, new HttpUtil.HttpResponseCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    updateData(i);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context,"网络出现问题，请重试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                }
            });
        }else if (order.getStatus_name().equals("已取消")){
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            // Cancelled orders offer viewing the course again, plus deletion.
            holder.checkBt.setText("查看课程");
            holder.refuseBt.setText("删除订单");

            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteUrl = "http://api.example/Classroom/del_classroom?order_sn="+order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context,"提示","确认删除订单吗？",1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            HttpUtil.get(deleteUrl, null, new HttpUtil.HttpResponseCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    updateData(i);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context,"网络出现问题，请重试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                }
            });

            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the course detail screen, keyed by the order's id under the "id"
                    // extra.
                    Intent intent = new Intent(context,MasterDetailActivity.class);
                    intent.putExtra("id",order.getId());
                    context.startActivity(intent);
                }
            });

        }else{
            // Any status label not matched above gets the same two buttons as a cancelled order.
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,MasterDetailActivity.class);
                    intent.putExtra("id",order.getId());
                    context.startActivity(intent);
                }
            });
            holder.refuseBt.setText("删除订单");

            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteUrl = "http://api.example/Classroom/del_classroom?order_sn="+order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context,"提示","确认删除订单吗？",1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            HttpUtil.get(deleteUrl, null, new HttpUtil.HttpResponseCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    updateData(i);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context,"网络出现问题，请重试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                }
            });
        }
        return view;
    }

    /**
     * Created once for each inflated row and stored in that row's tag. getView fills every field
     * from it again for each position.
     */
    class MasterOrderViewHolder{

        RelativeLayout orderRl;
        TextView orderNumber;
        TextView orderState;
        XCRoundRectImageView ivPhoto; //大师照片
        TextView masterName; //大师姓名
        TextView masterType; //大师课程类型
        TextView startTime; //开课时间
        TextView endTime; //结课时间
        TextView location; //开课地点
        TextView totalPrice; //原总价
        TextView orderPrice; //订单金额
        TextView finalPrice; //尾款金额
        Button refuseBt;
        Button checkBt;
        TextView airTv;
        LinearLayout orderLl;
        ColorStateList checkColors;
    }

    /**
     * Removes index i from the list given to the constructor and redraws, which moves every later
     * row up by one. An index outside the list throws IndexOutOfBoundsException.
     */
    private void updateData(int i){
        masterOrders.remove(i);
        notifyDataSetChanged();
    }
}
