/*
 * Adds nothing to PersonalOrderListAdapter: the constructor forwards the context, type and orders
 * unchanged, so all rows are drawn by the parent class.
 */
package fire.star.adapter.order;

import android.content.Context;

import fire.star.adapter.orderAdapter.PersonalOrderListAdapter;
import fire.star.entity.masterorder.PersonalOrder;

import java.util.List;

/**
 * The personal classes booked with the user: the order tabs' name for
 * orderAdapter.PersonalOrderListAdapter.
 */
public class PersonalOrderAdapter extends PersonalOrderListAdapter {

    public PersonalOrderAdapter(Context context, int type, List<PersonalOrder> personalOrders) {
        super(context, type, personalOrders);
    }
}
