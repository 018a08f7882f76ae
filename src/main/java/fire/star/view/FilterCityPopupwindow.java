/*
 * Shows a two-column province and city picker in a PopupWindow. The left list shows the cityInfo
 * entries and the right list shows the cities of the chosen entry. secondList backs the right
 * adapter: it starts with the first entry's cities and is refilled in place when another left
 * entry is chosen. Tapping a city dismisses the window and reports the province and city names
 * through the static listener, which must be set first. cityInfo must hold at least one entry with
 * a non-null city list, since that entry seeds the right column.
 */
package fire.star.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import fire.star.adapter.MainAdapter.FirstCityAdapter;
import fire.star.adapter.MainAdapter.SecondCityAdapter;
import fire.star.com.R;
import fire.star.entity.MainCityInfo;
import fire.star.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterCityPopupwindow extends PopupWindow {

    private View view;
    private Activity activity;
    private Context context;
    private ListView leftLV;
    private ListView rightLV;
    /**
     * The list instance handed to the right adapter. It is only cleared and refilled, never
     * replaced.
     */
    private List<MainCityInfo.ResultsBean.CitiesBean> secondList;
    private LinearLayout ll_back;
    private List<MainCityInfo.ResultsBean> cityInfo;

    public FilterCityPopupwindow(Activity activity, Context context, final List<MainCityInfo.ResultsBean> cityInfo) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.cityInfo = cityInfo;

        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);
        ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        setContentView(view);

        setBackgroundDrawable(new PaintDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ScreenUtils.getScreenW(activity) * 14 / 17);
        setAnimationStyle(R.style.filter_popuwindow_anim);

        // The back row closes the picker without reporting anything.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final FirstCityAdapter firstAdapter = new FirstCityAdapter(context, cityInfo);
        leftLV.setAdapter(firstAdapter);

        secondList = new ArrayList<>();
        secondList.addAll(cityInfo.get(0).getCities());
        final SecondCityAdapter secondAdapter = new SecondCityAdapter(context, secondList);
        rightLV.setAdapter(secondAdapter);

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<MainCityInfo.ResultsBean.CitiesBean> itemList = cityInfo.get(position).getCities();


                // An entry with no cities closes the picker and reports nothing, because the pid
                // and province lookups here discard their values.
                if (itemList == null || itemList.size() == 0) {
                    dismiss();
                    cityInfo.get(position).getPid();
                    cityInfo.get(position).getProvince();
                } else {
                    FirstCityAdapter adapter = (FirstCityAdapter) parent.getAdapter();
                    // Re-tapping the current left entry returns early, so the right list and its
                    // selection are not reset.
                    if (adapter.getSelectedPosition() == position) {
                        return;
                    }
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    updateSecondListView(itemList, secondAdapter);
                }
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();

                // The province index comes from the left adapter's selection, so the city is read
                // from the entry currently highlighted on the left.
                int positionL = firstAdapter.getSelectedPosition();
                cityInfo.get(positionL).getPid();
                cityInfo.get(positionL).getCities().get(position).getCid();
                String citySelected =  cityInfo.get(positionL).getCities().get(position).getCity();

                // Reports through handleResult1, which looks both names up again by index.
                handleResult1(firstAdapter.getSelectedPosition(), position, citySelected);
                SecondCityAdapter adapter = (SecondCityAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == position) {
                    return;
                }
                adapter.setSelectedPosition(position);
            }
        });


    }

    /**
     * Refills secondList in place, because it is the list the right adapter was built with. It
     * also clears the right-side selection, since the old position belongs to another entry's
     * cities.
     */
    private void updateSecondListView(List<MainCityInfo.ResultsBean.CitiesBean> itemList, SecondCityAdapter adapter) {
        secondList.clear();
        secondList.addAll(itemList);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }


    /**
     * Looks up names by index. For example, pid 2 and cid 0 report the third entry's province and
     * that entry's first city.
     */
    private void handleResult1(int pid, int cid, String citySelected) {
        String provice = cityInfo.get(pid).getProvince();
        String city = cityInfo.get(pid).getCities().get(cid).getCity();
        listener.DataChage(provice, city);
    }

    /**
     * Static, so all instances share one listener. A later setDadaChage call from any instance
     * replaces it.
     */
    public static OndataChagetListener listener;

    public void setDadaChage(OndataChagetListener listener) {
        FilterCityPopupwindow.listener = listener;
    }

    /**
     * Receives the province name and city name of the tapped city.
     */
    public interface OndataChagetListener {
        void DataChage(String province, String city);
    }

}
