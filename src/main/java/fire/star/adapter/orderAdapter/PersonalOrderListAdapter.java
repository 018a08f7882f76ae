/*
 * Binds a list of PersonalOrder records to the rows of a BaseAdapter, reusing each inflated row
 * through a PersonalOrderViewHolder kept in the view's tag. Each bind fills the text and image
 * fields and wires three areas of the row to open MasterOrderDetailActivity. It then picks the
 * labels, visibility and handlers of the two action buttons from the order's status name. A delete
 * goes through a confirm dialog and an HTTP GET built into the shared deleteUrl field; on success,
 * updateData removes the item and an EventBusUtils post follows. The customer-service branch dials
 * through the system phone app, asking for the call permission first on API 23 and above.
 */
package fire.star.adapter.orderAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import fire.star.entity.masterorder.PersonalOrder;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.ui.master.masterdetail.OrderCommentsActivity;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.HttpUtil;
import fire.star.view.XCRoundRectImageView;

import java.util.List;

public class PersonalOrderListAdapter extends BaseAdapter{
    private Context context;
    private int type;
    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list reference as given, so the removals made by
     * updateData also change the list the caller holds.
     */
    private List<PersonalOrder> personalOrders;
    /**
     * Request code passed to requestPermissions; the permission result is delivered to the hosting
     * Activity's onRequestPermissionsResult under this code, not to the adapter.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 1;
    /**
     * Held in a field rather than a local so the anonymous dialog listener can dismiss it; every
     * contact-service click replaces it with a new dialog.
     */
    private FireStarDialogTwo callDialog;
    /**
     * One field shared by every row: each delete click overwrites it, and the HTTP request reads
     * whatever value it holds at the moment the dialog is confirmed.
     */
    private String deleteUrl;
    private Intent deleteReceiver=new Intent();

    public PersonalOrderListAdapter(Context context, int type,List<PersonalOrder> personalOrders) {
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        this.personalOrders = personalOrders ;
    }

    @Override
    public int getCount() {
        // The list must not be null, since the count comes straight from it.
        return personalOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return personalOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so after a removal the ids of all later rows shift down by
        // one.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflation and the findViewById lookups happen only when the list has no recycled row to
        // offer; recycled rows reuse the holder stored in their tag.
        if(view==null){
            view = inflater.inflate(R.layout.personal_order_item,null);
            PersonalOrderViewHolder holder = new PersonalOrderViewHolder();
            holder.orderNumber = (TextView) view.findViewById(R.id.item_personal_order_list_order);
            holder.orderState = (TextView) view.findViewById(R.id.item_personal_order_list_pay_status);
            holder.ivPhoto = (XCRoundRectImageView) view.findViewById(R.id.item_personal_order_list_head_photo);
            holder.personalName = (TextView) view.findViewById(R.id.item_personal_order_list_singer_name);
            holder.personalType = (TextView) view.findViewById(R.id.item_personal_order_list_class_type);
            holder.startTime= (TextView) view.findViewById(R.id.item_personal_order_start_time);
            holder.endTime = (TextView) view.findViewById(R.id.item_personal_order_end_time);
            holder.location = (TextView) view.findViewById(R.id.item_personal_order_location);
            holder.totalPrice= (TextView) view.findViewById(R.id.item_personal_order_total);
            holder.orderPrice = (TextView) view.findViewById(R.id.item_personal_order_order);
            holder.finalPrice = (TextView) view.findViewById(R.id.item_personal_order_list_subscription_tv);
            holder.refuseBt = (Button) view.findViewById(R.id.item_personal_order_list_refuse);
            holder.checkBt = (Button) view.findViewById(R.id.item_personal_order_list_check_btn);
            // Captures the button's default colors once, before any bind changes them, so every
            // later bind can restore them.
            holder.checkBtColors = holder.checkBt.getTextColors();
            holder.orderLl = (LinearLayout) view.findViewById(R.id.personal_order_ll);
            holder.orderRl = (RelativeLayout) view.findViewById(R.id.personal_order_content_rl);
            holder.airTv = (TextView) view.findViewById(R.id.personal_order_air_tv);
            view.setTag(holder);
        }
        PersonalOrderViewHolder holder = (PersonalOrderViewHolder) view.getTag();
        final PersonalOrder order=personalOrders.get(position);
        // The rated branch turns this button gray, so a recycled row would keep the gray text for
        // an unrelated order without this reset.
        holder.checkBt.setTextColor(holder.checkBtColors);
        holder.orderNumber.setText(order.getOrder_sn());
        holder.orderState.setText(order.getStatus_name());
        ImageLoader.getInstance().displayImage(order.getImg(), holder.ivPhoto);
        holder.personalName.setText(order.getName());
        holder.personalType.setText(order.getClass_type());
        holder.startTime.setText(order.getTime());
        holder.location.setText(order.getDite());
        // Drops the last three characters of the price string; for example "120.00" is shown as
        // "120". Each of the three price strings needs at least three characters, because a
        // shorter one makes substring throw StringIndexOutOfBoundsException and null throws
        // NullPointerException.
        holder.totalPrice.setText(order.getPrice().substring(0,order.getPrice().length()-3));
        holder.orderPrice.setText(order.getPay_amount().substring(0,order.getPay_amount().length()-3));
        holder.finalPrice.setText(order.getRetainage().substring(0,order.getRetainage().length()-3));
        // The content area, the outer layout and airTv each get the same handler, which opens the
        // order detail screen with the order number and class type.
        holder.orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,MasterOrderDetailActivity.class);
                i.putExtra("master_order",order.getOrder_sn());
                i.putExtra("master_order_type",order.getClass_type());
                context.startActivity(i);
            }
        });
        holder.orderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,MasterOrderDetailActivity.class);
                i.putExtra("master_order",order.getOrder_sn());
                i.putExtra("master_order_type",order.getClass_type());
                context.startActivity(i);
            }
        });
        holder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,MasterOrderDetailActivity.class);
                i.putExtra("master_order",order.getOrder_sn());
                i.putExtra("master_order_type",order.getClass_type());
                context.startActivity(i);
            }
        });
        //待付尾款学生用联系客服
        if (order.getStatus_name().equals("待付定金")){
            // The status name picks the branch by exact string match, and anything unmatched falls
            // to the final else. A null status name throws at the first comparison. Every branch
            // sets the visibility of both buttons, so recycled rows do not keep the previous
            // order's layout.
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("继续支付");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,MasterOrderDetailActivity.class);
                    i.putExtra("master_order_type",order.getClass_type());
                    i.putExtra("master_order",order.getOrder_sn());
                    context.startActivity(i);
                }
            });
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is built at click time from the order captured when the row was
                    // bound, not from the current row contents.
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？",1);
                    dialog.show();
                    // With this dialog, doPositive only closes it and doNegative is the path that
                    // performs the delete; all four delete handlers in this adapter use the same
                    // mapping.
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            // The GET is sent with no extra parameters, because the order number
                            // is already in the query string.
                            HttpUtil.get(deleteUrl, null, new HttpUtil.HttpResponseCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    // Uses the position captured at bind time. The item is removed
                                    // first, the dialog is closed next, and the string "delete" is
                                    // then posted so other listeners can react.
                                    updateData(position);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");

                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    // On failure the list is left unchanged and only a toast is
                                    // shown, so the user can tap delete again.
                                    Toast.makeText(context, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            });
        }else if (order.getStatus_name().equals("待付尾款")){
            // Only the contact button is shown for this status; the delete button is hidden.
            holder.refuseBt.setVisibility(View.GONE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("联系客服");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog = new FireStarDialogTwo(context, "呼叫客服", "客服电话：010-55501234", "取消", "确定");
                    callDialog.show();
                    callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            callDialog.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            // From API 23 the CALL_PHONE permission has to be granted at runtime,
                            // so the call is placed directly only when it is already held.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // The cast requires the adapter to be built with an Activity
                                    // context; any other Context throws ClassCastException here.
                                    // When the permission has to be requested, the dialog stays
                                    // open and no call is started.
                                    ActivityCompat.requestPermissions((Activity) context,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_CALL_PHONE);
                                } else {//有权限直接调用系统电话
                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_CALL);
                                    i.setData(Uri.parse("tel:" + "010-55501234"));
                                    context.startActivity(i);
                                    // The dialog closes only after the dial intent has started.
                                    callDialog.dismiss();
                                }
                            } else {//系统版本小于23，直接调用系统电话
                                // Below API 23 the permission is granted at install, so
                                // ACTION_CALL is started without a check.
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_CALL);
                                i.setData(Uri.parse("tel:" + "010-55501234"));
                                context.startActivity(i);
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
            // The listener must be set before the setClickable(false) below, because
            // View.setOnClickListener makes the view clickable again. Setting it afterwards would
            // undo the disabled state.
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,OrderCommentsActivity.class);
                    i.putExtra("order_sn",order.getOrder_sn());
                    context.startActivity(i);
                }
            });
            // This test uses the numeric status code rather than the status name: a completed
            // order whose code is "5" shows a gray, non-clickable button instead of the rating
            // action.
            if (order.getStatus().equals("5")){
                //用户给老师评分后，按钮就会变为不可点击的 已评价 ，就不用再点进来了
                holder.checkBt.setText("已评价");
                holder.checkBt.setTextColor(Color.GRAY);
                holder.checkBt.setClickable(false);

            }
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？",1);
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
                                    updateData(position);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            });
        } else if (order.getStatus_name().equals("已取消")) {
            // For cancelled orders, the check button opens MasterDetailActivity, passing the
            // order's id under the extra key "id".
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            // Calling setOnClickListener also restores clickability on a recycled row that the
            // rated branch had disabled; the other branches rely on the same effect.
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,MasterDetailActivity.class);
                    i.putExtra("id",order.getId());
                    context.startActivity(i);
                }
            });
            holder.refuseBt.setText("删除订单");
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？",1);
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
                                    updateData(position);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            });
        }else {
            // Fallback for any status name not matched above. It matches the cancelled branch
            // except for the extra key: here the id is passed as "Order_master_id".
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,MasterDetailActivity.class);
                    i.putExtra("Order_master_id",order.getId());
                    context.startActivity(i);
                }
            });
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？",1);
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
                                    updateData(position);
                                    dialog.dismiss();
                                    EventBusUtils.post("delete");
                                }

                                @Override
                                public void onFailure(String result, Exception e) {
                                    dialog.dismiss();
                                    Toast.makeText(context, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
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
     * Removes the item by index and calls notifyDataSetChanged, which rebinds every visible row so
     * the positions captured by their listeners match the shortened list. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    private void updateData(int position) {
        personalOrders.remove(position);
        //adapter通知数据源已改变
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById calls; one instance
     * is attached to each inflated row through setTag.
     */
    class PersonalOrderViewHolder {
        XCRoundRectImageView ivPhoto;
        TextView orderNumber;
        TextView orderState;
        TextView personalName;
        TextView personalType;
        TextView startTime;
        TextView endTime;
        TextView location;
        TextView totalPrice;
        TextView orderPrice;
        TextView finalPrice;
        Button refuseBt;
        Button checkBt;
        /**
         * The check button's text colors as first inflated, restored at the start of every bind.
         */
        ColorStateList checkBtColors;
        LinearLayout orderLl;
        RelativeLayout orderRl;
        TextView airTv;
    }
}
