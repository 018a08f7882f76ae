/*
 * Binds each recommendation of one demand result to a row showing artist name, price, remark and
 * time, and picks the row's button action by whether the recommendation carries an artist uid.
 * Rows without one call back to the host through the listener registered with
 * setOnKefuClickListener. Rows with one open the order-submission screen, passing the whole demand
 * result and the tapped recommendation as extras.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.MyDemandDetailBean;
import fire.star.ui.singer.MainSubmitOrderActivity;

import java.io.Serializable;
import java.util.List;

public class MyDemandDetailRecomsListAdapter extends BaseAdapter{
	private List<MyDemandDetailBean.ResultsBean.RecomsBean>list;
	private Context context;
	private MyDemandDetailBean.ResultsBean datas;
	private KefuOnclick listener;
	public MyDemandDetailRecomsListAdapter(Context context,MyDemandDetailBean.ResultsBean datas){
		this.datas = datas;
		this.context = context;
		// getCount and getView read this list directly, so datas.getRecoms() must be non-null.
		list = datas.getRecoms();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view==null){
			view = LayoutInflater.from(context).inflate(R.layout.item_my_demand_recoms_list,viewGroup,false);
			holder = new ViewHolder();
			holder.tv_name = view.findViewById(R.id.tv_name);
			holder.tv_price = view.findViewById(R.id.tv_price);
			holder.tv_mark = view.findViewById(R.id.tv_mark);
			holder.tv_time = view.findViewById(R.id.tv_time);
			holder.bt_submit = view.findViewById(R.id.bt_submit);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_name.setText(list.get(position).getArt_name());
		holder.tv_price.setText(list.get(position).getRecom_price());
		holder.tv_mark.setText(list.get(position).getMark());
		holder.tv_time.setText(list.get(position).getRecom_time());
		// An art_uid of "0" or "" means no artist is attached, so the button reads "contact
		// customer service"; art_uid must be non-null for these equals calls. The button's click
		// handler is reassigned on every bind so a recycled row never keeps the previous item's
		// action, and the kefu listener must be set before such a button is tapped.
		if (list.get(position).getArt_uid().equals("0") || list.get(position).getArt_uid().equals("")){//无艺人uid，展示联系客服
			holder.bt_submit.setText("联系客服");
			holder.bt_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onClick();
				}
			});
		}else {//有艺人uid，下单跳转
			holder.bt_submit.setText("立即预约");
			holder.bt_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MainSubmitOrderActivity.class);
					intent.putExtra("fromActivityType", "demand");
					intent.putExtra("activity_type",datas.getActivity_type());
					// The order screen receives the source tag "demand", the activity type, the
					// whole demand result and the tapped recommendation; the cast requires the
					// recommendation to implement Serializable.
					intent.putExtra("datas", datas);
					intent.putExtra("orderStyle",(Serializable)list.get(position));
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	static class ViewHolder{
		private TextView tv_name;//艺人名字
		private TextView tv_price;//推荐价格
		private TextView tv_mark;//备注
		private TextView tv_time;//推荐时间
		private Button bt_submit;//提交按钮
	}
	//联系客服点击事件接口
	public interface KefuOnclick{
		void onClick();
	 }
	 public void setOnKefuClickListener(KefuOnclick listener){
		 this.listener = listener;
	 }
}
