/*
 * Shows orders from a MyOrderResult, one of its five lists at a time, in rows that carry only
 * display fields and no click handling. The constructor starts on getAll. initData switches the
 * backing list by type, and test does the same and then redraws the list.
 */
package fire.star.adapter.oerderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.R;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.entity.aboutorder.myorder.MyOrderResult;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;

    private List<MyOrder> orders;

    private LayoutInflater inflater;
    /**
     * Kept so initData can switch among its lists later; it must be non-null, because the
     * constructor reads getAll from it at once.
     */
    private MyOrderResult result;

    public OrderListAdapter(MyOrderResult result, Context context) {
        this.context = context;
        this.result = result;
        orders = this.result.getAll();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 0 selects getAll, 1 getWaitingPay, 2 getWaitingOrder, 3 getOngoing and 4 getComplete; any
     * other value leaves the current list. It does not redraw, so callers that use it alone must
     * call notifyDataSetChanged.
     */
    public void initData(int type){
        switch (type){
            case 0:
                orders = this.result.getAll();
                break;
            case 1:
                orders = this.result.getWaitingPay();
                break;
            case 2:
                orders = this.result.getWaitingOrder();
                break;
            case 3:
                orders = this.result.getOngoing();
                break;
            case 4:
                orders = this.result.getComplete();
                break;
        }
    }
    /**
     * Switches and redraws in one call; for example, test(2) shows getWaitingOrder's orders.
     */
    public void test(int type){
        initData(type);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The selected list must be non-null, or this throws.
        return orders.size();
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
        if (convertView == null) {
            // Views are looked up once per inflated row and reused through the tag.
            convertView = inflater.inflate(R.layout.item_my_order_list, null);
            ViewHolder holder = new ViewHolder();
            holder.orderTimeTv = (TextView) convertView.findViewById(R.id.item_order_my_list_order_time_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.item_order_my_list_pay_status);
            holder.checkOrderBtn = (Button) convertView.findViewById(R.id.item_order_my_list_check_btn);
            holder.headPhotoIv = (ImageView) convertView.findViewById(R.id.item_order_my_list_head_photo);
            holder.actAddressTv = (TextView) convertView.findViewById(R.id.item_order_my_list_act_address_tv);
            holder.actTimeTv = (TextView) convertView.findViewById(R.id.item_order_my_list_act_time_tv);
            holder.singerNameTv = (TextView) convertView.findViewById(R.id.item_order_my_list_singer_name_tv);
            holder.subscriptionTv = (TextView) convertView.findViewById(R.id.item_order_my_list_subscription_tv);
            convertView.setTag(holder);
        }

        // Every field is rebound for each position, since the row may be recycled from another
        // order.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        MyOrder order = orders.get(position);
        holder.orderTimeTv.setText(order.getTrading_time());
        holder.orderStatusTv.setText(order.getStatus_name());
        ImageLoader.getInstance().displayImage(order.getWorker_img(), holder.headPhotoIv);
        holder.actAddressTv.setText(order.getPlace());
        // Each time needs at least 10 characters; the first 10 of each are kept and joined with
        // "~".
        holder.actTimeTv.setText(order.getStart_time().substring(0, 10) + "~" + order.getEnd_time().substring(0, 10));
        // Worker and performance names are joined directly, with no separator.
        holder.singerNameTv.setText(order.getWorker_name() + order.getPerformace_name());
        holder.subscriptionTv.setText(order.getAbout_price());
        return convertView;
    }

    class ViewHolder {
        TextView orderTimeTv,orderStatusTv,actAddressTv,actTimeTv,singerNameTv,subscriptionTv;
        Button checkOrderBtn;
        ImageView headPhotoIv;
    }
}
