/*
 * Builds a filter panel as a PopupWindow with grids for type, style, price band and birth place,
 * plus a typed price range, and reports the choices to a static listener. The constructor inflates
 * the layout, wires the confirm and reset buttons, then calls setData, which gives each grid its
 * adapter and a click handler. Each handler toggles one selected position in its adapter and
 * records the matching value in a selectID field, so each grid holds at most one choice. Confirm
 * wraps each non-empty ID in a one-element JSON array and sends it with the city and price bounds,
 * while reset clears everything and sends empty values. The grid cell after the last birth place
 * opens FilterCityPopupwindow, whose callback stores the picked city in selectID4.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import fire.star.adapter.MainAdapter.MainFilterAdapter1;
import fire.star.adapter.MainAdapter.MainFilterAdapter2;
import fire.star.adapter.MainAdapter.MainFilterAdapter3;
import fire.star.adapter.MainAdapter.MainFilterAdapter4;
import fire.star.com.R;
import fire.star.entity.MainCityInfo;
import fire.star.entity.MainHomeScreenInfo;
import fire.star.util.ScreenUtils;
import fire.star.util.SharePreferenceUtils;

import java.util.List;

import org.json.JSONArray;


/**
 * The width is a fixed share of the screen and the height fills its parent, so the panel covers
 * most of the screen.
 */
public class FilterAllPopupwindow extends PopupWindow {

    private View view;
    private Activity activity;
    private Context context;

    private MainFilterAdapter1 firstAdapter1;
    private MainFilterAdapter2 firstAdapter2;
    private MainFilterAdapter3 firstAdapter3;
    private MainFilterAdapter4 firstAdapter4;

    private FilterCityPopupwindow popWindow1;

    private List<MainHomeScreenInfo.ResultsBean.TypeBean> list1;
    private List<MainHomeScreenInfo.ResultsBean.StyleBean> list2;
    private List<MainHomeScreenInfo.ResultsBean.PriceBean> list3;
    private List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list4;
    private List<MainCityInfo.ResultsBean> cityInfo;

    private MyGridView pop_listview_type;
    private MyGridView pop_listview_style;
    private MyGridView pop_listview_price;
    private MyGridView pop_listview_city;
    private LinearLayout ll_chose_price;
    private LinearLayout ll_price;

    private LinearLayout ll_add_new_city;
    private TextView tv_add_new_city;

    private TextView tv_reset;
    private TextView tv_resure;
    private EditText high_price;
    private EditText low_price;

    /**
     * Current choice per grid, where "" means none: selectID1 holds a type ID as text, selectID2 a
     * style name, selectID3 a price ID as text, and selectID4 a birth place or a city picked in
     * the city popup.
     */
    private String selectID4 = "";
    private String selectID1 = "";
    private String selectID2 = "";
    private String selectID3 = "";
    /**
     * Raw text of the two price fields, read again on each confirm and cleared on reset.
     */
    private String low = "";
    private String high = "";
    /**
     * JSON array text built from the selectID fields on confirm, or "" when that grid has no
     * choice.
     */
    private String selectType = "";
    private String selectStyle = "";
    private String selectPrice = "";

    private ScrollView ll_parent;

    /**
     * Static, so one listener is shared by every instance and setting it through any instance
     * replaces it for all. It must be set before either button is tapped, because both handlers
     * call it directly.
     */
    public static OndataChagetListener listener;

    public FilterAllPopupwindow(Activity activity, Context context, List<MainHomeScreenInfo.ResultsBean.TypeBean> list1, List<MainHomeScreenInfo.ResultsBean.StyleBean> list2, List<MainHomeScreenInfo.ResultsBean.PriceBean> list3, List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list4, List<MainCityInfo.ResultsBean> cityInfo) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.cityInfo = cityInfo;

        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout_main, null);
        setContentView(view);

        setBackgroundDrawable(new PaintDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The multiplication runs before the integer division, so the fraction is not truncated to
        // zero. For example, a 1080-pixel screen gives 1080 * 14 / 17 = 889.
        setWidth(ScreenUtils.getScreenW(activity) * 14 / 17);
        setAnimationStyle(R.style.filter_popuwindow_anim);

        pop_listview_type = (MyGridView) view.findViewById(R.id.pop_listview_type);
        pop_listview_style = (MyGridView) view.findViewById(R.id.pop_listview_style);
        pop_listview_price = (MyGridView) view.findViewById(R.id.pop_listview_price);
        pop_listview_city = (MyGridView) view.findViewById(R.id.pop_listview_city);
        ll_chose_price = (LinearLayout) view.findViewById(R.id.ll_chose_price);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_resure = (TextView) view.findViewById(R.id.tv_resure);
        ll_parent = (ScrollView) view.findViewById(R.id.ll_parent);
        ll_add_new_city = (LinearLayout) view.findViewById(R.id.ll_add_new_city);
        tv_add_new_city = (TextView) view.findViewById(R.id.tv_add_new_city);
        ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        high_price = (EditText) view.findViewById(R.id.high_price);
        low_price = (EditText) view.findViewById(R.id.low_price);

        tv_resure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The JSON strings are cleared on every confirm, so a grid deselected since the
                // last confirm does not resend its old value.
                selectType = "";
                selectStyle = "";
                selectPrice = "";
                low = low_price.getText().toString();
                high = high_price.getText().toString();
                // swap the bounds when the lower price exceeds the higher one
                if (!"".equals(low) && !"".equals(high)) {
                    // The swap applies only when both fields hold integer text, since parseInt
                    // throws on anything else or on values beyond int range. For example, 500 and
                    // 100 become low 100 and high 500.
                    try {
                        if (Integer.parseInt(low) > Integer.parseInt(high)) {
                            low_price.setText(high);
                            high_price.setText(low);
                            low = low_price.getText().toString();
                            high = high_price.getText().toString();
                        }
                    } catch (NumberFormatException e) {
                        // leave the bounds as typed
                    }
                }

                // Each choice is sent as a one-element array. For example, selectID1 "3" becomes
                // ["3"].
                if (!"".equals(selectID1)) {
                    JSONArray array = new JSONArray();
                    array.put(selectID1);
                    selectType = array.toString();
                }
                if (!"".equals(selectID2)) {
                    JSONArray array = new JSONArray();
                    array.put(selectID2);
                    selectStyle = array.toString();
                }
                if (!"".equals(selectID3)) {
                    JSONArray array = new JSONArray();
                    array.put(selectID3);
                    selectPrice = array.toString();
                }
                // selectID4 is passed as plain text and not wrapped. low and high are passed as
                // typed, or swapped if the lower was larger.
                listener.DataChage(selectType, selectStyle, selectPrice, selectID4, low, high);
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                low_price.setText("");
                high_price.setText("");
                low = "";
                high = "";
                selectID1 = "";
                selectID2 = "";
                selectID3 = "";
                selectID4 = "";
                // Setting -1 marks no cell as selected. firstAdapter3 exists only when setData
                // found price entries, so it is the only adapter checked for null.
                firstAdapter1.setSelectedPosition(-1);
                firstAdapter2.setSelectedPosition(-1);
                if (firstAdapter3 != null) {
                    firstAdapter3.setSelectedPosition(-1);
                }
                firstAdapter4.setSelectedPosition(-1);
                // Hides the row that shows a city picked from the city popup.
                ll_add_new_city.setVisibility(View.GONE);
                // Reset reports the cleared state at once, so the listener can drop all filters
                // without a confirm tap.
                listener.DataChage("", "", "", selectID4, low, high);
            }
        });

        // setData must run after the findViewById calls above, since it installs adapters on those
        // grids.
        setData();

    }

    /**
     * Gives each grid its adapter and a toggle handler. The price grid is wired only when price
     * entries exist.
     */
    private void setData() {
        firstAdapter1 = new MainFilterAdapter1(context, list1, "1");
        pop_listview_type.setAdapter(firstAdapter1);
        pop_listview_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainFilterAdapter1 adapter = (MainFilterAdapter1) parent.getAdapter();
                // Tapping the selected cell again clears it. Any other cell replaces the old
                // choice, which keeps one choice per grid.
                if (adapter.getSelectedPosition() == position) {
                    adapter.setSelectedPosition(-1);
                    selectID1 = "";
                } else {
                    adapter.setSelectedPosition(position);
                    selectID1 = list1.get(position).getTypeID() + "";
                }

                adapter.notifyDataSetChanged();
            }
        });

        firstAdapter2 = new MainFilterAdapter2(context, list2, "1");
        pop_listview_style.setAdapter(firstAdapter2);
        pop_listview_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MainFilterAdapter2 adapter = (MainFilterAdapter2) parent.getAdapter();
                if (adapter.getSelectedPosition() == position) {
                    adapter.setSelectedPosition(-1);
                    selectID2 = "";
                } else {
                    adapter.setSelectedPosition(position);
                    // Styles are identified by name rather than by a numeric ID.
                    selectID2 = list2.get(position).getName();
                }

                adapter.notifyDataSetChanged();
            }
        });

        // With an empty price list, ll_price is not made visible here and firstAdapter3 stays
        // null.
        if (list3.size() > 0) {
            ll_price.setVisibility(View.VISIBLE);
            // The ll_chose_price block is shown only when the stored "verify" preference equals
            // "1".
            if (SharePreferenceUtils.getString(context, "verify", "").equals("1")) {
                ll_chose_price.setVisibility(View.VISIBLE);
            } else {
                ll_chose_price.setVisibility(View.GONE);
            }
            firstAdapter3 = new MainFilterAdapter3(context, list3, "1");
            pop_listview_price.setAdapter(firstAdapter3);
            pop_listview_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MainFilterAdapter3 adapter = (MainFilterAdapter3) parent.getAdapter();
                    if (adapter.getSelectedPosition() == position) {
                        adapter.setSelectedPosition(-1);
                        selectID3 = "";
                    } else {
                        adapter.setSelectedPosition(position);
                        selectID3 = list3.get(position).getPriceID() + "";
                    }

                    adapter.notifyDataSetChanged();
                }
            });
        }

        // Positions can run one past list4. With 5 birth places, position 5 is the cell that opens
        // the city picker.
        firstAdapter4 = new MainFilterAdapter4(context, list4, "2");
        pop_listview_city.setAdapter(firstAdapter4);
        pop_listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the item after the last birth place opens the city picker
                if (position == list4.size()) {
                    // The city popup is created once on first use and reused after that. It is
                    // anchored below the activity's tv_line view.
                    if (popWindow1 == null) {
                        popWindow1 = new FilterCityPopupwindow(activity, context, cityInfo);

                        popWindow1.showAsDropDown(activity.findViewById(R.id.tv_line));
                    } else {
                        if (!popWindow1.isShowing()) {
                            popWindow1.showAsDropDown(activity.findViewById(R.id.tv_line));
                        }
                    }
                    popWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    // The callback is set again on every tap. The city popup's listener field is
                    // static, so this replaces any earlier callback. A picked city shows its row
                    // and becomes selectID4.
                    popWindow1.setDadaChage(new FilterCityPopupwindow.OndataChagetListener() {
                        @Override
                        public void DataChage(String province, String city) {
                            ll_add_new_city.setVisibility(View.VISIBLE);
                            tv_add_new_city.setText(city);
                            selectID4 = city;
                        }
                    });
                } else {
                    // Choosing a real birth place hides any previously shown picked-city row.
                    ll_add_new_city.setVisibility(View.GONE);
                }

                MainFilterAdapter4 adapter = (MainFilterAdapter4) parent.getAdapter();
                // For the picker cell, selectID4 is not set here but later by the city callback.
                // Tapping that cell while it is selected clears selectID4 even though the popup
                // still opens.
                if (adapter.getSelectedPosition() == position) {
                    adapter.setSelectedPosition(-1);
                    selectID4 = "";
                } else {
                    adapter.setSelectedPosition(position);
                    if (position != list4.size()) {
                        selectID4 = list4.get(position).getBirth_place();
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the listener in the shared static field.
     */
    public void setDadaChage(OndataChagetListener listener) {
        FilterAllPopupwindow.listener = listener;
    }

    /**
     * Receives the confirmed or reset filter values. The first three are JSON array text or "".
     */
    public interface OndataChagetListener {
        void DataChage(String selectType, String selectStyle, String selectPrice, String selectID4, String low, String high);
    }
}
