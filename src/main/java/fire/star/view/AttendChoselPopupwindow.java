/*
 * Shows a list of strings in a popup and reports the tapped string to a listener. The constructor
 * inflates the layout, configures the window and then calls setData, which attaches the adapter
 * and an item click handler. The listener lives in a static field, so one registration through
 * setDadaChage serves every instance, and the latest call replaces the earlier one for all of
 * them.
 */
package fire.star.view;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import fire.star.adapter.AttendAdapter.AttendChoseFilterAdapter;
import fire.star.com.R;

import java.util.List;

public class AttendChoselPopupwindow extends PopupWindow{
    private List<String> list;
    private ListView lv_type;
    private View view;
    private Context context;
    private AttendChoseFilterAdapter adapter;
    public AttendChoselPopupwindow(Context contexts, List<String> list) {
        super(contexts);
        this.context = contexts;
        this.list = list;

        LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_layout_attend_chose, null);
        this.setContentView(view);
        PaintDrawable colorDrawable = new PaintDrawable();
        this.setBackgroundDrawable( colorDrawable);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Focusable so the popup takes key input, such as Back, away from the window beneath it.
        setFocusable( true);
        this.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_type = (ListView) view.findViewById(R.id.lv_type);
        // lv_type has to be found before setData runs, because setData attaches the adapter and
        // click handler to it.
        setData();
    }
    private void setData() {
        adapter =new AttendChoseFilterAdapter(context, list);
        lv_type.setAdapter(adapter);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("--------------", "zoule");
                // The position indexes the same list the adapter was built from, so the string of
                // the tapped row is what the listener receives.
                listener.DataChage(list.get(position));
            }
        });
    }
    public static OndataChagetListener listener;
    public void setDadaChage(OndataChagetListener listener){
        AttendChoselPopupwindow.listener = listener;
    }
    public interface OndataChagetListener{
        public void DataChage(String type);
    }
}
