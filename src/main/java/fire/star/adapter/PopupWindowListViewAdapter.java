/*
 * Lays a flat list of strings out two per row, so row p shows items 2p and 2p+1 in its left and
 * right text views. Tapping a cell posts a MessageEvent that carries the item's text and the
 * current type on the default EventBus. It then dismisses the popup and hides the translucent
 * layout, but only if the popup is showing. Which cell is red depends on type and on one of three
 * stored selection strings, each compared against the cell's item index with its own offset.
 * setdata swaps the list and type without calling notifyDataSetChanged.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.MessageEvent;
import fire.star.view.DropDownPopupwindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * popwindow中每行显示两项的适配器
 */

public class PopupWindowListViewAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private ViewHolder holder=null;
    private DropDownPopupwindow popupwindow;
    private String type;
    private LinearLayout translucent;
    /**
     * The three selection values are compared as strings: styleValue counts from 1 (item index
     * plus one), priceValue counts from 0, and genderValue is the item index minus one.
     */
    private String styleValue;
    private String priceValue;
    private String genderValue;

    public PopupWindowListViewAdapter(Context context, List<String> list, DropDownPopupwindow popupwindow, String type, LinearLayout translucent,String styleValue,String priceValue,String genderValue) {
        this.context = context;
        this.priceValue=priceValue;
        this.genderValue=genderValue;
        this.list = list;
        this.styleValue=styleValue;
        this.popupwindow = popupwindow;
        this.type = type;
        this.translucent = translucent;
    }
    public void setdata(List<String> list,String type) {
        this.list = list;
        this.type=type;
    }

    @Override
    public int getCount() {
        // The row count is the item count divided by two, rounded up: 5 items give 3 rows, 4 give
        // 2, and 0 give 0.
        if(list.size()%2>0){
            return list.size()/2+1;
        }else {
            return list.size()/2;
        }
    }

    @Override
    public Object getItem(int position) {
        // Takes a flat item index, not a row position; the click listeners pass 2p and 2p+1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View cvertView, ViewGroup parent) {
        if (cvertView==null) {
            cvertView= LayoutInflater.from(context).inflate(R.layout.popwindow_list_view_adapter, null);
            holder=new ViewHolder();
            holder.left=(TextView) cvertView.findViewById(R.id.left);
            holder.right=(TextView) cvertView.findViewById(R.id.right);
            cvertView.setTag(holder);
        }
        // setData reads the holder field, so the field must point at this row's holder before the
        // call.
        holder=(ViewHolder) cvertView.getTag();

        int size = list.size();
        int index=position*2;
        int result=size-index;
        // For example, with 5 items, row 2 gives index 4 and result 1, so the sublist holds only
        // item 4; row 1 gives result 3, which is capped to 2 items.
        int realSize=result>=2?2:result;
        List<String> childList = list.subList(position * 2, position * 2 + realSize);
        setData(childList,position);
        return cvertView;
    }

    private void setData(List<String> list, final int position) {

        Log.d("test", "setData: value="+styleValue);

        // For row 1, the left cell (item 2) turns red when type is "风格" and styleValue is "3",
        // when type is "价格" and priceValue is "2", or when type is "类型" and genderValue is "1".
        if (styleValue.equals(String.valueOf(position*2  + 1)) && type.equals("风格")){
            holder.left.setTextColor(Color.RED);
        } else if (priceValue.equals(String.valueOf(position*2 )) && type.equals("价格")){
            holder.left.setTextColor(Color.RED);
        } else if (genderValue.equals(String.valueOf((position*2-1))) && type.equals("类型")){
            holder.left.setTextColor(Color.RED);
        }else {
            holder.left.setTextColor(Color.BLACK);
        }

        // The right-cell checks use the same offsets, applied to item 2p+1.
        if (styleValue.equals(String.valueOf(position*2 + 2)) && type.equals("风格")){
            holder.right.setTextColor(Color.RED);
        } else if (priceValue.equals(String.valueOf(position*2+ 1)) && type.equals("价格")){
            holder.right.setTextColor(Color.RED);
        }else if (genderValue.equals(String.valueOf(position*2 )) && type.equals("类型")){
            holder.right.setTextColor(Color.RED);
        } else {
            holder.right.setTextColor(Color.BLACK);
        }

        holder.left.setText(list.get(0));

        // Listeners are set again on every bind so a recycled row reports its current position;
        // type is read when the tap happens, not when the row was bound.
        holder.left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.d("test", "onClick: left 发送了消息"+getItem(position*2).toString() );
                EventBus.getDefault().post(new MessageEvent(getItem(position*2).toString(), type));

                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    translucent.setVisibility(View.GONE);
                }
            }
        });
        // A one-item row shows a blank right cell, and a tap on it does nothing.
        if(list.size()==1){
            holder.right.setText("");
        }else {
            holder.right.setText(list.get(1));
        }
        holder.right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Checks the whole list, not the row's sublist: with 5 items, row 2's right index
                // is 5, so the tap returns without posting.
                if (position * 2 + 1 >= PopupWindowListViewAdapter.this.list.size()) {
                    return;
                }
                Log.d("test", "onClick: right 发送了消息"+getItem(position*2+1).toString());
                EventBus.getDefault().post(new MessageEvent(getItem(position*2+1).toString(), type));

                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    translucent.setVisibility(View.GONE);
                }
            }
        });

    }

    class ViewHolder{
        TextView left,right;

    }
}
