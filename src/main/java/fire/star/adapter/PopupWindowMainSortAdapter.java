/*
 * Shows a list of strings in which the row at ChoseSort is bold with its iv_img icon visible, and
 * every other row is normal with the icon hidden. Tapping a row's rl_parent calls DataChage on the
 * listener with that row's position; the adapter does not change ChoseSort itself. The listener is
 * held in a static field, so calling setDadaChage on any instance replaces the callback for every
 * instance.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fire.star.com.R;

import java.util.List;

public class PopupWindowMainSortAdapter extends BaseAdapter {
    /**
     * Index of the row drawn as selected; only the constructor sets it.
     */
    private int ChoseSort ;
    private List<String> list;
    private Context context;
    private String style="";
    public PopupWindowMainSortAdapter(Context context, List<String> list,int ChoseSort){
        this.context=context;
        this.list=list;
        this.ChoseSort=ChoseSort;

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null) {
            holder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.item_popwindow_main_sort, null);
            holder.text=(TextView) convertView.findViewById(R.id.text);
            holder.iv_img=(ImageView) convertView.findViewById(R.id.iv_img);
            holder.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        holder.text.setText(list.get(position));
        // The listener is registered again on each bind so a recycled row reports the position it
        // now shows; the static listener field is read at tap time.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.DataChage(position);
            }
        });
        // Both branches set the typeface and the icon because recycled rows keep the previous
        // row's styling.
        if (ChoseSort == position) {
            holder.text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.iv_img.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            holder.iv_img.setVisibility(View.GONE);
        }
        return convertView;
    }
    public static OndataChagetListener listener;
    // 选中项回调接口
    public interface OndataChagetListener {

        void DataChage(int position);
    }
    public void setDadaChage(OndataChagetListener listener) {

        this.listener = listener;

    }

    class ViewHolder{
        private TextView text;
        private ImageView iv_img;
        private RelativeLayout rl_parent;

    }
}
