/*
 * Fixes the side argument of the parent adapter to "boss" and passes the orders, context and uid
 * on unchanged; all rows are drawn by the parent.
 */
package fire.star.adapter.order;

import android.content.Context;

import fire.star.entity.aboutorder.myorder.MyOrder;

import java.util.List;

/**
 * The star orders the user placed ("我预约的"), grouped by activity: orderAdapter.MyOrderListAdapter
 * on the side of the booker ("boss").
 */
public class MyOrderListAdapter extends fire.star.adapter.orderAdapter.MyOrderListAdapter {

    public MyOrderListAdapter(List<MyOrder> orders, Context context, String uid) {
        super(orders, context, uid, "boss");
    }
}
