/*
 * Fixes the side argument of the parent adapter to "worker" and passes the orders, context and uid
 * on unchanged; all rows are drawn by the parent.
 */
package fire.star.adapter.order;

import android.content.Context;

import fire.star.entity.aboutorder.myorder.MyOrder;

import java.util.List;

/**
 * The star orders placed with the user ("预约我的"), grouped by activity:
 * orderAdapter.MyOrderListAdapter on the side of the booked artist ("worker").
 */
public class OrderAdapter extends fire.star.adapter.orderAdapter.MyOrderListAdapter {

    public OrderAdapter(List<MyOrder> orders, Context context, String uid) {
        super(orders, context, uid, "worker");
    }
}
