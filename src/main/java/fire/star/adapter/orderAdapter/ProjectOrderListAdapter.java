/*
 * Lists project orders as rows that show the order number, status name, cover loaded through
 * GlideUtils, title and two amounts. Each row opens ProjectOrderDetailActivity with the order
 * number and the current value of ProjectOrderActivity.state. Rows are reused through a tag-held
 * holder, and the click listener is replaced on every bind.
 */
package fire.star.adapter.orderAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.ProjectListOrderResult;
import fire.star.ui.order.ProjectOrder.ProjectOrderActivity;
import fire.star.ui.order.ProjectOrder.ProjectOrderDetailActivity;
import fire.star.util.GlideUtils;

import java.util.List;

/**
 * Project docking orders of one tab: number, state, cover, title and amounts. A row opens the
 * order's detail, on the side (ProjectOrderActivity.state) the list was loaded for.
 */
public class ProjectOrderListAdapter extends BaseAdapter {

    private List<ProjectListOrderResult.ResultsBean> datas;
    private Context context;

    public ProjectOrderListAdapter(List<ProjectListOrderResult.ResultsBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null order list shows no rows, so the listener below is never built for a missing
        // entry.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_screen_project_order_item, parent, false);
            holder = new ViewHolder();
            holder.orderSn = (TextView) convertView.findViewById(R.id.old_project_order_sn);
            holder.status = (TextView) convertView.findViewById(R.id.old_project_order_status);
            holder.cover = (ImageView) convertView.findViewById(R.id.old_project_order_cover);
            holder.title = (TextView) convertView.findViewById(R.id.old_project_order_title);
            holder.price = (TextView) convertView.findViewById(R.id.old_project_order_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener captures the order of this bind; because the listener is set
        // again each time, a recycled row opens the order it now shows.
        final ProjectListOrderResult.ResultsBean order = datas.get(position);
        holder.orderSn.setText("订单编号：" + order.getOrder_sn());
        holder.status.setText(order.getStatus_name());
        GlideUtils.loadImage(context, order.getCover(), holder.cover);
        holder.title.setText(order.getTitle());
        // The two amounts are joined exactly as the getters return them, with no rounding or
        // formatting.
        holder.price.setText("合计：¥" + order.getTotal() + "  预约金：¥" + order.getAbout_price());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectOrderDetailActivity.class);
                intent.putExtra("orderNumber", order.getOrder_sn());
                // The static field is read when the row is tapped, so the detail gets whatever
                // value the field holds at that moment.
                intent.putExtra("project_order_type", ProjectOrderActivity.state);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView orderSn;
        TextView status;
        ImageView cover;
        TextView title;
        TextView price;
    }
}
