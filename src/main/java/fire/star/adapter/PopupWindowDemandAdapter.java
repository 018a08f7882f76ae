/*
 * Renders a list of strings as single-text rows and colors one row red and the others black. The
 * style string given at construction decides which stored index marks the red row: "预算" uses
 * priceStyle, "城市" or "全部" use areaStyle, and "活动类型" uses typeStyle.
 */
package fire.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fire.star.com.R;

import java.util.List;

public class PopupWindowDemandAdapter extends BaseAdapter {
	/**
	 * Row indexes to highlight for each category; the constructor sets them and nothing here
	 * changes them afterwards.
	 */
	private int areaStyle,priceStyle,typeStyle;
	private List<String> list;
	private Context context;
	private String style="";
	public PopupWindowDemandAdapter(Context context,List<String> list,String style,int priceStyle,int areaStyle,int typeStyle){
		this.context=context;
		this.list=list;
		this.areaStyle=areaStyle;
		this.priceStyle=priceStyle;
		this.style=style;
		this.typeStyle=typeStyle;
		
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Kept as a shared field rather than a local, and getView reloads it from the row's tag before
	 * each use.
	 */
	private ViewHolder holder=null;
	
	@Override
	public View getView(final int position, View cvertView, ViewGroup parent) {
		if (cvertView==null) {
			cvertView=LayoutInflater.from(context).inflate(R.layout.popwindow_project_list_view_adapter, null);
			holder=new ViewHolder();
			holder.text=(TextView) cvertView.findViewById(R.id.text);
			cvertView.setTag(holder);
		}
		
		holder=(ViewHolder) cvertView.getTag();
		holder.text.setText(list.get(position));
		
		// With style "城市" and areaStyle 2, row 2 turns red and the rest turn black. For any other
		// style no branch sets a color, so each row keeps the color from its layout or from its
		// recycled binding.
		if (style.equals("预算")) {
			if (priceStyle==position) {
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red)); 
			}else{
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.black)); 
			}
		}else if(style.equals("城市")||style.equals("全部")){
			if (areaStyle==position) {
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red)); 
			}else{
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.black)); 
			}
		}else if (style.equals("活动类型")) {
			if (typeStyle==position) {
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red)); 
			}else{
				holder.text.setTextColor(context.getResources().getColorStateList(R.color.black)); 
			}
		}
		
		return cvertView;
	}
	class ViewHolder{
		TextView text;
		
	}

}
