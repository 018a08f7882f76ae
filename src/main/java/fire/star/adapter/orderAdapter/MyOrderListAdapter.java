/*
 * Shows orders grouped by activity: each row shows an activity name and a nested list whose own
 * adapter gets that group's orders plus uid and user. Change events from every nested adapter are
 * forwarded to the single listener set here, so setOnDataChangeListener must be called before any
 * nested adapter fires. The order list is stored as passed, so callers change it and then call one
 * of the refresh methods.
 */
package fire.star.adapter.orderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.util.LoadingDialogNoButton;
import fire.star.view.MyListView;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyOrder> orders;
	private String user;
	private String uid;
	/**
	 * Replaced on every getView call, so it only refers to the nested adapter of the row bound
	 * most recently.
	 */
	private MyOrderListItemAdapter adapter;

	private LoadingDialogNoButton dialog;
	private onDataChangeListener listener;


	public MyOrderListAdapter(List<MyOrder> orders, Context context,
			String uid,String user) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
		this.uid = uid;
		this.user = user;


		if (dialog == null) {
			dialog = new LoadingDialogNoButton(context,
					R.layout.view_tips_loading2);
			dialog.setCancelable(false);// 不可以用“返回键”取消
			dialog.setCanceledOnTouchOutside(false);// 点击外部不能取消
		}

	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids shift when groups before it are removed.
		return position;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflates and caches the row views only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_my_order_list, null);
			holder = new ViewHolder();
			holder.tv_activity_name = (TextView) convertView.findViewById(R.id.tv_activity_name);
			holder.lv_my_order = (MyListView) convertView.findViewById(R.id.lv_my_order);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}



		holder.tv_activity_name.setText(orders.get(position).getActivity_name());
		// A new nested adapter is built on each bind so that a recycled row shows this position's
		// orders and not the ones it showed before.
		adapter = new MyOrderListItemAdapter(orders.get(position).getActivity_orders(), context, uid, user);
		holder.lv_my_order.setAdapter(adapter);

		adapter.setOnDataChangeListener(new MyOrderListItemAdapter.onDataChangeListener() {
			@Override
			public void dataChanger(Boolean isWhich, String oid, String uid) {
				// Throws NullPointerException if no listener has been set.
				listener.dataChanger(isWhich, oid, uid);
			}
		});

		return convertView;
	}

	private void updateData(int position) {
		orders.remove(position);
		this.notifyDataSetChanged();
	}

	/**
	 * Only redraws; the caller must already have changed the list.
	 */
	public void setDataEmpty() {
		this.notifyDataSetChanged();
	}

	public void setDataAll() {
		this.notifyDataSetChanged();
	}

	public void setDataChange() {
		notifyDataSetChanged();
	}

	public void setOnDataChangeListener(onDataChangeListener listener) {
		this.listener = listener;
	}

	// 声明接口
	public interface onDataChangeListener {
		void dataChanger(Boolean isWhich, String oid, String uid);
	}


	class ViewHolder {
		TextView tv_activity_name;
		MyListView lv_my_order;
	}
}
