/*
 * Renders strings as single-text rows, with one row red and the rest black. The red row is picked
 * from one of four indexes given at construction, and the style string chooses which: "价格" uses
 * priceStyle, "地点" or "全部" use areaStyle, "类型" uses typeStyle, and any other value uses
 * styleStyle. Because of that final fallback, every bound row has its color set.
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

public class PopupWindowProjectAdapter extends BaseAdapter {

    /**
     * Highlight indexes for each category, fixed by the constructor; a value that matches no
     * position leaves every row black.
     */
    private int areaStyle,priceStyle,typeStyle,styleStyle;
    private List<String> list;
    private Context context;
    private String style="";
    public PopupWindowProjectAdapter(Context context,List<String> list,String style,int priceStyle,int areaStyle,int typeStyle,int styleStyle){
        this.context=context;
        this.list=list;
        this.areaStyle=areaStyle;
        this.priceStyle=priceStyle;
        this.style=style;
        this.typeStyle=typeStyle;
        this.styleStyle=styleStyle;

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
     * Kept as a field, and getView reloads it from the tag before each use.
     */
    private ViewHolder holder=null;
    @Override
    public View getView(final int position, View cvertView, ViewGroup parent) {
        // The layout is inflated only when no recycled view is supplied.
        if (cvertView==null) {
            cvertView=LayoutInflater.from(context).inflate(R.layout.popwindow_project_list_view_adapter, null);
            holder=new ViewHolder();
            holder.text=(TextView) cvertView.findViewById(R.id.text);
            cvertView.setTag(holder);
        }

        holder=(ViewHolder) cvertView.getTag();
        holder.text.setText(list.get(position));

        if (style.equals("价格")) {
            if (priceStyle==position) {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red));
            }else{
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.black));
            }
        }else if(style.equals("地点")||style.equals("全部")){
            if (areaStyle==position) {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red));
            }else{
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.black));
            }
        } else if (style.equals("类型")) {
            if (typeStyle==position) {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red));
            } else {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.black));
            }
        } else {
            // Fallback for every other style: with styleStyle set to 0, the first row is red.
            if (styleStyle==position) {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_red));
            } else {
                holder.text.setTextColor(context.getResources().getColorStateList(R.color.black));
            }
        }


        return cvertView;
    }
    class ViewHolder{
        TextView text;
    }
}
