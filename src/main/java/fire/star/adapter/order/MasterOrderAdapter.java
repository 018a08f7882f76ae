/*
 * Adds nothing to MasterOrderListAdapter: the constructor forwards the context, type and orders
 * unchanged, so all rows are drawn by the parent class.
 */
package fire.star.adapter.order;

import android.content.Context;

import fire.star.adapter.orderAdapter.MasterOrderListAdapter;
import fire.star.entity.masterorder.MasterOrder;

import java.util.List;

/**
 * The master-class orders the user placed: the order tabs' name for orderAdapter.MasterOrderListAdapter.
 */
public class MasterOrderAdapter extends MasterOrderListAdapter {

    public MasterOrderAdapter(Context context, int type, List<MasterOrder> masterOrders) {
        super(context, type, masterOrders);
    }
}
