/*
 * Binds a list of lesson orders to list-view rows, one row per MasterOrder, and wires each row's
 * buttons by the order's status text. getView inflates a row once and caches its child views in a
 * MasterOrderViewHolder stored as the view tag. On every call it refills the texts and image and
 * replaces all click listeners. Tapping the row body opens the order detail screen, while the two
 * buttons may delete the order, resume payment, call support, open the comment screen or open the
 * teacher page. Deleting starts a background HTTP GET and removes the entry from the list through
 * updateData, which redraws.
 */
package fire.star.adapter.oerderAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.masterorder.MasterOrder;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.ui.masterorder.OrderCommentsActivity;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.HttpUtils;

import java.util.List;

/**
 * 我的老师订单界面的适配器
 */
public class MasterOrderListAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Used to start activities and build dialogs; the call-support path casts it to Activity, so
     * the adapter must be built with an Activity whenever that path can be reached.
     */
    private Context context;
    /**
     * Held by reference as passed to the constructor, so removals in updateData also change the
     * caller's list and the reverse.
     */
    private List<MasterOrder> masterOrders;
    private int type;
    /**
     * Kept in a field so the listener attached after show() can reach the same dialog to dismiss
     * it; each tap on the support button replaces it with a new dialog.
     */
    private FireStarDialogTwo callDialog;
    /**
     * Request code handed to ActivityCompat.requestPermissions; the host Activity's
     * onRequestPermissionsResult receives this value to tell which request was answered.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 1;
    /**
     * One field shared by every row: each delete tap overwrites it with that row's order number
     * before the dialog opens, and the background thread reads it when the user confirms.
     */
    private String deleteUrl;

    /**
     * The list must be non-null, since getCount dereferences it directly; the int type is only
     * stored.
     */
    public MasterOrderListAdapter(Context context, int type, List<MasterOrder> masterOrders) {
        super();
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        this.masterOrders = masterOrders;

    }

    /**
     * The count follows the list directly, so any change to the list needs notifyDataSetChanged
     * before the list view picks it up.
     */
    @Override
    public int getCount() {
        return masterOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return masterOrders.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when an earlier row is deleted; for example,
     * removing row 1 of 4 makes the former row 2 report id 1.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The final parameter i and the final local order are captured by every listener created here,
     * so each listener acts on the position and order the row had when it was last bound.
     */
    @Override
    public View getView(final int i, View v, ViewGroup parent) {
        MasterOrderViewHolder holder;
        // A null convertView means nothing can be recycled; otherwise the passed view already
        // carries a holder from an earlier call and the lookups below are skipped.
        if (v == null) {
            // Inflating with a null parent means the item layout's root layout parameters are not
            // resolved against the list.
            v = inflater.inflate(R.layout.master_order_item, null);
            holder = new MasterOrderViewHolder();
            holder.orderNumber = (TextView) v.findViewById(R.id.item_master_order_list_order);
            holder.orderState = (TextView) v.findViewById(R.id.item_master_order_list_pay_status);
            holder.ivPhoto = (ImageView) v.findViewById(R.id.item_master_order_list_head_photo);
            holder.masterName = (TextView) v.findViewById(R.id.item_master_order_list_singer_name);
            holder.masterType = (TextView) v.findViewById(R.id.item_master_order_list_class_type);
            holder.startTime = (TextView) v.findViewById(R.id.item_master_order_start_time);
            holder.endTime = (TextView) v.findViewById(R.id.item_master_order_end_time);
            holder.location = (TextView) v.findViewById(R.id.item_master_order_location);
            holder.totalPrice = (TextView) v.findViewById(R.id.item_master_order_total);
            holder.orderPrice = (TextView) v.findViewById(R.id.item_master_order_order);
            holder.finalPrice = (TextView) v.findViewById(R.id.item_master_order_list_subscription_tv);
            holder.refuseBt = (Button) v.findViewById(R.id.item_master_order_list_refuse);
            holder.checkBt = (Button) v.findViewById(R.id.item_master_order_list_check_btn);
            holder.orderLl = (LinearLayout) v.findViewById(R.id.master_order_ll);
            holder.orderRl = (RelativeLayout) v.findViewById(R.id.master_order_content_rl);
            holder.airTv = (TextView) v.findViewById(R.id.master_order_air_tv);
            holder.statusDone=(ImageView) v.findViewById(R.id.status_done);

            // Storing the holder as the tag is what lets recycled views skip the findViewById
            // work.
            v.setTag(holder);
        }


        // Read back in both cases so the code below runs the same for new and recycled rows.
        holder = (MasterOrderViewHolder) v.getTag();
        // The branch choice below calls equals on getStatus_name, so every order needs a non-null
        // status name; completed orders also need a non-null status.
        final MasterOrder order = masterOrders.get(i);
        holder.orderNumber.setText(order.getOrder_sn());
        holder.orderState.setText(order.getStatus_name());
        // Image loading is handed to the Universal Image Loader singleton, which must already be
        // initialised before the first row is drawn.
        ImageLoader.getInstance().displayImage(order.getImg(), holder.ivPhoto);
        holder.masterName.setText(order.getName());
        holder.masterType.setText(order.getClass_type());
        holder.startTime.setText(order.getTime());
        holder.endTime.setText(order.getEnd_time());
        holder.location.setText(order.getDite());
        holder.totalPrice.setText(order.getPrice());
        holder.orderPrice.setText(order.getPay_amount());
        holder.finalPrice.setText(order.getRetainage());
        // The content area, the outer layout and the airTv text all open the same detail screen,
        // passing the class type under master_order_type and the order number under master_order.
        holder.orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("test", "getView: " + i);
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type", order.getClass_type());
                intent.putExtra("master_order", order.getOrder_sn());
                context.startActivity(intent);
            }
        });
        holder.orderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type", order.getClass_type());
                intent.putExtra("master_order", order.getOrder_sn());
                context.startActivity(intent);
            }
        });
        holder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order_type", order.getClass_type());
                intent.putExtra("master_order", order.getOrder_sn());
                context.startActivity(intent);
            }
        });
        //待定金的订单
        if (order.getStatus_name().equals("待付定金")) {
            // Deposit-unpaid orders show both buttons: the left one deletes and the right one
            // reopens the detail screen to carry on paying. Every branch sets the visibility of
            // statusDone, refuseBt and checkBt, because a recycled row still shows whatever the
            // previous order set.
            holder.statusDone.setVisibility(View.GONE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("继续支付");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                    intent.putExtra("master_order_type", order.getClass_type());
                    intent.putExtra("master_order", order.getOrder_sn());
                    context.startActivity(intent);
                }
            });
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    // Asks for confirmation first; nothing is sent to the server until the user
                    // answers the dialog.
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    // Deletion happens only through doNegative; doPositive just closes the dialog
                    // and leaves the order in place.
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String str) {
                            // The request runs on a new thread because Android refuses network
                            // access on the main thread; the response is read into a string and
                            // dropped, and any exception is only printed.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            // The row is removed as soon as the thread starts, without waiting for
                            // the request, so the list changes whatever the server call returns.
                            updateData(i);
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else if (order.getStatus_name().equals("待付尾款")) {
            // Balance-unpaid orders hide the delete button, and the right button opens a dialog
            // offering to call customer support.
            holder.statusDone.setVisibility(View.GONE);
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
                            // Runtime permission checks exist only from Android 6.0 (API 23);
                            // below that CALL_PHONE is granted at install time, so the call is
                            // placed directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // When the permission is missing, the request is shown and the
                                // dialog stays open without calling; the user must tap confirm
                                // again after granting it.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        /*申请权限*/
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE},
                                            MY_PERMISSIONS_CALL_PHONE);
                                } else {
                                    /*拨打电话*/
                                    Intent intent = new Intent();
                                    // ACTION_CALL dials straight away instead of opening the
                                    // dialer, which is why the CALL_PHONE permission is needed.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + "010-55501234"));
                                    context.startActivity(intent);
                                    // Dismissed only after the call has started, so the dialog
                                    // remains while a permission request is pending.
                                    callDialog.dismiss();
                                }
                            } else {
                                /*拨打电话*/
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + "010-55501234"));
                                context.startActivity(intent);
                                callDialog.dismiss();
                            }

                        }
                    });
                }
            });
        } else if (order.getStatus_name().equals("已完成")) { //已完成
            // Completed orders show delete on the left, and the right button opens the comment
            // screen with the order number under order_sn.
            holder.statusDone.setVisibility(View.GONE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("评价");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderCommentsActivity.class);
                    intent.putExtra("order_sn", order.getOrder_sn());
                    context.startActivity(intent);
                }
            });
            // When status equals "5", the label changes to the already-reviewed text, turns grey
            // and stops taking clicks, although the listener above stays attached. For example,
            // status_name 已完成 with status "5" shows a grey 已评价, while status "4" shows 评价 and
            // opens the comment screen.
            if (order.getStatus().equals("5")) {
                holder.checkBt.setText("已评价");
                holder.checkBt.setTextColor(Color.GRAY);
                holder.checkBt.setClickable(false);
            }
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String str) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            updateData(i);
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else if (order.getStatus_name().equals("已取消")) {//已取消
            // Cancelled orders show the statusDone image, with delete on the left and a right
            // button that opens the teacher page with the order's id under Order_master_id.
            holder.statusDone.setVisibility(View.VISIBLE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.refuseBt.setText("删除订单");
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String str) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            updateData(i);
                            dialog.dismiss();
                        }
                    });
                }
            });
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, MasterDetailActivity.class);
                    intent.putExtra("Order_master_id",order.getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // Any other status text, including ones not listed above, gets the same layout as a
            // cancelled order: statusDone shown, teacher page on the right and delete on the left.
            holder.statusDone.setVisibility(View.VISIBLE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,MasterDetailActivity.class);
                    intent.putExtra("Order_master_id",order.getId());
                    context.startActivity(intent);
                }
            });
            holder.refuseBt.setText("删除订单");
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.app-host.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String str) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            updateData(i);
                            dialog.dismiss();
                        }
                    });
                }
            });
        }


        // When recycling, this is the same view that was passed in, now rebound to position i.
        return v;
    }

    /**
     * Removes by position and redraws; the position comes from the listener that captured it. For
     * example, deleting row 2 of 5 leaves 4 rows, and the former rows 3 and 4 move up and are
     * rebound with positions 2 and 3.
     */
    private void updateData(int i) {
        masterOrders.remove(i);
        notifyDataSetChanged();
    }


    /**
     * Caches one row's child views; an instance lives as the tag of its row view for as long as
     * that view is recycled.
     */
    class MasterOrderViewHolder {
        TextView orderNumber;
        TextView orderState;
        ImageView ivPhoto;
        TextView masterName;
        TextView masterType;
        TextView startTime;
        TextView endTime;
        TextView location;
        TextView totalPrice;
        TextView orderPrice;
        TextView finalPrice;
        Button refuseBt;
        Button checkBt;
        LinearLayout orderLl;
        RelativeLayout orderRl;
        TextView airTv;
        ImageView statusDone;
    }
}
