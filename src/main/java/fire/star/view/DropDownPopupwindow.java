/*
 * Shows a list of filter options in a popup, with a top row that resets the filter. The
 * constructor stores the current style, price and gender values and the translucent layout.
 * initView then hands them, together with this popup, to the list adapter. Later, changeData swaps
 * the adapter's rows and type in place without rebuilding the popup. The caller fixes width and
 * height at creation.
 */
package fire.star.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import fire.star.adapter.PopupWindowListViewAdapter;
import fire.star.com.R;
import fire.star.entity.MessageEvent;
import fire.star.util.EventBusUtils;

import java.util.List;

public class DropDownPopupwindow extends PopupWindow {
    private View view;
    private Context content;
    private TextView popupwindowDefault;
    private ListView popupwindow_lv;
    private List<String> numbers;
    private String type;
    private String styleValue;
    private String priceValue;
    private String genderValue;
    private LinearLayout translucent;
    private PopupWindowListViewAdapter adapter;

    /**
     * adapter exists only once the constructor has run initView. notifyDataSetChanged makes the
     * list redraw with the new rows.
     */
    public void changeData(List<String> datas, String type) {
        adapter.setdata(datas, type);
        adapter.notifyDataSetChanged();
    }

    public DropDownPopupwindow(Context content, List<String> numbers, int width, int height, String type, LinearLayout translucent, String styleValue, String priceValue, String genderValue){
        this.content = content;
        this.numbers = numbers;
        this.type = type;
        this.styleValue = styleValue;
        this.priceValue = priceValue;
        this.genderValue = genderValue;
        this.translucent = translucent;
        view = LayoutInflater.from(content).inflate(R.layout.drop_down_popupwindow, null);
        this.setContentView(view);
        initView(view);
        this.setWidth(width);
        this.setHeight(height);
    }

    private void initView(View view) {
        // 恢复默认
        popupwindowDefault = view.findViewById(R.id.popupwindow_default);
        popupwindowDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then posts a MessageEvent carrying the reset text and this
                // popup's type, so receivers can tell which filter was reset.
                DropDownPopupwindow.this.dismiss();
                EventBusUtils.post(new MessageEvent("恢复默认" ,type));
            }
        });

        // 列表
        popupwindow_lv = view.findViewById(R.id.popupwindow_lv);
        adapter = new PopupWindowListViewAdapter(content, numbers, this, type, translucent, styleValue, priceValue, genderValue);
        popupwindow_lv.setAdapter(adapter);
    }

}
