/*
 * Binds a list of personal orders to list rows and turns each row's two buttons into
 * status-specific actions. getView reuses a holder stored in the row's tag, fills the text fields
 * and photo from the order, and then branches on the status name to set button labels, visibility
 * and click handlers. The delete actions share the deleteUrl field, call the server on a
 * background thread, and drop the row at once through updateData, which edits the same list that
 * getCount and getView read. The customer-service call path casts the context to an Activity to
 * request the phone permission.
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
import fire.star.entity.masterorder.PersonalOrder;
import fire.star.ui.master.MasterDetailActivity;
import fire.star.ui.masterorder.OrderCommentsActivity;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.FireStarOrderDialog;
import fire.star.util.HttpUtils;

import java.util.List;

public class PersonalOrderListAdapter extends BaseAdapter {

    /**
     * Request code handed to requestPermissions; Android delivers the result to the hosting
     * activity's onRequestPermissionsResult, not to this adapter.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 1;
    private LayoutInflater inflater;
    private List<PersonalOrder> personalOrders;
    private int type;
    private Context context;
    /**
     * One field shared by every row: each delete click overwrites it, and the background thread
     * reads it when it runs, so it holds the URL of the most recent delete click.
     */
    private String deleteUrl;
    /**
     * Kept in a field so the listener callbacks can dismiss the dialog that was shown last.
     */
    private FireStarDialogTwo callDialog;
    /**
     * A single Intent reused for every delete broadcast; its action is set just before each send.
     */
    private Intent deleteReceiver = new Intent();

    /**
     * The list is stored as given, not copied, so updateData's removals also shrink the caller's
     * list. The context must be an Activity for the call-permission path, which casts it.
     */
    public PersonalOrderListAdapter(Context context, int type, List<PersonalOrder> personalOrders) {
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        this.personalOrders = personalOrders;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so a null list throws here.
        return personalOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return personalOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever updateData removes an earlier row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when the list has no recycled row to offer; the
        // holder rides along in the tag so later binds skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.personal_order_item, null);
            PersonalOrderViewHolder holder = new PersonalOrderViewHolder();
            holder.orderNumber = (TextView) convertView.findViewById(R.id.item_personal_order_list_order);
            holder.orderState = (TextView) convertView.findViewById(R.id.item_personal_order_list_pay_status);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.item_personal_order_list_head_photo);
            holder.personalName = (TextView) convertView.findViewById(R.id.item_personal_order_list_singer_name);
            holder.personalType = (TextView) convertView.findViewById(R.id.item_personal_order_list_class_type);
            holder.startTime = (TextView) convertView.findViewById(R.id.item_personal_order_start_time);
            holder.endTime = (TextView) convertView.findViewById(R.id.item_personal_order_end_time);
            holder.location = (TextView) convertView.findViewById(R.id.item_personal_order_location);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.item_personal_order_total);
            holder.orderPrice = (TextView) convertView.findViewById(R.id.item_personal_order_order);
            holder.finalPrice = (TextView) convertView.findViewById(R.id.item_personal_order_list_subscription_tv);
            holder.refuseBt = (Button) convertView.findViewById(R.id.item_personal_order_list_refuse);
            holder.checkBt = (Button) convertView.findViewById(R.id.item_personal_order_list_check_btn);
            holder.orderLl = (LinearLayout) convertView.findViewById(R.id.personal_order_ll);
            holder.orderRl = (RelativeLayout) convertView.findViewById(R.id.personal_order_content_rl);
            holder.airTv = (TextView) convertView.findViewById(R.id.personal_order_air_tv);
            holder.statusDone = (ImageView) convertView.findViewById(R.id.personal_status_done);
            convertView.setTag(holder);
        }
        // A recycled row still carries the previous order's text, visibility and listeners, so
        // every branch below resets visibility and handlers for both buttons.
        PersonalOrderViewHolder holder = (PersonalOrderViewHolder) convertView.getTag();
        final PersonalOrder order = personalOrders.get(position);

        holder.orderNumber.setText(order.getOrder_sn());
        holder.orderState.setText(order.getStatus_name());
        // The image loads asynchronously into the view; the order's image value is passed through
        // unchanged.
        ImageLoader.getInstance().displayImage(order.getImg(), holder.ivPhoto);
        holder.personalName.setText(order.getName());
        holder.personalType.setText(order.getClass_type());
        holder.startTime.setText(order.getTime());
        holder.location.setText(order.getDite());
        holder.totalPrice.setText(order.getPrice());
        holder.orderPrice.setText(order.getPay_amount());
        holder.finalPrice.setText(order.getRetainage());
        // The content block, the outer layout and airTv all open the same order-detail screen,
        // passing the order number and class type.
        holder.orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order", order.getOrder_sn());
                intent.putExtra("master_order_type", order.getClass_type());
                context.startActivity(intent);
            }
        });
        holder.orderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order", order.getOrder_sn());
                intent.putExtra("master_order_type", order.getClass_type());
                context.startActivity(intent);
            }
        });
        holder.airTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterOrderDetailActivity.class);
                intent.putExtra("master_order", order.getOrder_sn());
                intent.putExtra("master_order_type", order.getClass_type());
                context.startActivity(intent);
            }
        });
        // Branches on exact matches of the status-name text; a null status name throws a
        // NullPointerException here. Any label not matched below falls through to the final else.
        if (order.getStatus_name().equals("待付定金")) {
            holder.statusDone.setVisibility(View.GONE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("继续支付");
            // For an order awaiting its deposit, the continue button opens the same detail screen
            // as tapping the row.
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
                    // The order number is appended to the delete endpoint as the order_sn query
                    // parameter, and the result is stored in the shared field for the worker
                    // thread to read.
                    deleteUrl = "http://www.orders.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    // In this dialog's listener the negative callback performs the deletion, while
                    // the positive callback only closes the dialog.
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            // The request runs off the main thread because Android refuses network
                            // calls on it. The response is read and discarded, and any exception
                            // is only printed.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                        // Only the deposit-pending branch broadcasts WAIT_DELETE
                                        // after the server call; the other delete handlers send
                                        // nothing.
                                        deleteReceiver.setAction("WAIT_DELETE");
                                        Log.d("test","待付定金发送了广播");
                                        context.sendBroadcast(deleteReceiver);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            // The row is removed locally right away, without waiting for the
                            // thread, so it disappears even if the server call later fails.
                            updateData(position);
                            dialog.dismiss();
                        }
                    });
                }
            });

        } else if (order.getStatus_name().equals("待付尾款")) {
            holder.statusDone.setVisibility(View.GONE);
            // For an order awaiting its balance payment, only the contact-support button is shown;
            // the delete button is hidden.
            holder.refuseBt.setVisibility(View.GONE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("联系客服");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog = new FireStarDialogTwo(context, "呼叫客服", "客服电话：010-12345678",
                            "取消", "确定");
                    callDialog.show();
                    callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            callDialog.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            // From API 23 on, CALL_PHONE is a runtime permission; on older
                            // versions it is granted at install, so the call starts directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // Casts the context to Activity, so a non-Activity context
                                    // throws ClassCastException. Only the request is sent; no call
                                    // is placed here and the dialog stays open, so the user taps
                                    // again once the permission is granted.
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
                                } else {
                                    Intent intent = new Intent();
                                    // ACTION_CALL dials at once, with no confirmation screen,
                                    // which is why the permission check above is required.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:010-12345678"));
                                    context.startActivity(intent);
                                    callDialog.dismiss();
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:010-12345678"));
                                context.startActivity(intent);
                                callDialog.dismiss();
                            }
                        }
                    });
                }
            });
        } else if (order.getStatus_name().equals("已完成")) {
            holder.statusDone.setVisibility(View.GONE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setText("评价");
            // The rate button of a completed order opens the comments screen keyed by the order
            // number.
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderCommentsActivity.class);
                    intent.putExtra("order_sn", order.getOrder_sn());
                    context.startActivity(intent);
                }
            });
            // When getStatus() is "5" the button keeps the listener set above, but
            // setClickable(false) stops it from firing, and its grey already-rated label replaces
            // the rate label.
            if (order.getStatus().equals("5")) {
                holder.checkBt.setText("已评价");
                holder.checkBt.setTextColor(Color.GRAY);
                holder.checkBt.setClickable(false);
            }

            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same delete flow as the deposit branch, minus the broadcast.
                    deleteUrl = "http://www.orders.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The server result is not checked; the local removal
                                        // below happens regardless.
                                        HttpUtils.isToString(HttpUtils.get(deleteUrl));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            updateData(position);
                            dialog.dismiss();
                        }
                    });
                }
            });

        } else if (order.getStatus_name().equals("已取消")) {
            // A cancelled order shows the statusDone image, and its view-course button opens the
            // master detail screen with the order id rather than the order number.
            holder.statusDone.setVisibility(View.VISIBLE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is passed under the Order_master_id extra, so the receiving screen
                    // must read that key.
                    Intent intent = new Intent(context, MasterDetailActivity.class);
                    intent.putExtra("Order_master_id", order.getId());
                    context.startActivity(intent);
                }
            });

            holder.refuseBt.setText("删除订单");
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUrl = "http://www.orders.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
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
                            updateData(position);
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // Every status name not matched above gets the same layout and actions as a cancelled
            // order.
            holder.statusDone.setVisibility(View.VISIBLE);
            holder.refuseBt.setVisibility(View.VISIBLE);
            holder.checkBt.setVisibility(View.VISIBLE);
            holder.checkBt.setText("查看课程");
            holder.refuseBt.setText("删除订单");
            holder.checkBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MasterDetailActivity.class);
                    intent.putExtra("Order_master_id", order.getId());
                    context.startActivity(intent);
                }
            });
            holder.refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete flow is identical to the completed branch: the shared URL field,
                    // a background request, then immediate local removal.
                    deleteUrl = "http://www.orders.example/Classroom/del_classroom?order_sn=" + order.getOrder_sn();
                    final FireStarOrderDialog dialog = new FireStarOrderDialog(context, "提示", "确认删除订单吗？", 1);
                    dialog.show();
                    dialog.setClickListener(new FireStarOrderDialog.OrderClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doNegative(String msg) {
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
                            updateData(position);
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
        return convertView;
    }

    /**
     * Caches one row's views so getView binds data without repeated lookups; it is stored in the
     * row's tag.
     */
    class PersonalOrderViewHolder {
        TextView orderNumber;
        TextView orderState;
        ImageView ivPhoto;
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
        LinearLayout orderLl;
        RelativeLayout orderRl;
        TextView airTv;
        ImageView statusDone;
    }

    /**
     * Removes by index and redraws the list, which rebinds every visible row and re-captures each
     * row's position in new listeners. For example, with orders A, B, C, deleting B removes index
     * 1, C moves to index 1, and getCount drops from 3 to 2. The position comes from the last
     * bind, so it must still match the order shown; an index past the end throws
     * IndexOutOfBoundsException.
     */
    private void updateData(int position) {
        personalOrders.remove(position);
        notifyDataSetChanged();
    }
}
