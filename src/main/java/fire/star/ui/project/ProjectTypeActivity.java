/*
 * Lets the user choose, for each place-and-time row of a project passed in through the intent,
 * which sponsor types to include and a price, then forwards the priced rows to
 * ProjectSubmitOrderActivity. The RecyclerView adapter renders the rows from projectInfo, and both
 * the select-all checkbox and the Next click walk the adapter's view holders directly to set or
 * read selection and price. The running total comes from EventBus messages, one price slot per row
 * index, and a message named after the submit screen closes this one. An extra row can be added by
 * picking an area and a date; once both are present, the row is appended to projectInfo and the
 * adapter is rebuilt.
 */
package fire.star.ui.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fire.star.adapter.ProjectAdapter.ChoseTypeAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.project.ProjectAddAreAndPriceModel;
import fire.star.entity.project.ProjectBean;
import fire.star.util.EventBusUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.util.UiUtils;
import fire.star.view.NewToast;
import fire.star.view.ReboundScrollView;
import fire.star.view.calendar.CalendarActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectTypeActivity extends BaseActivity {


    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.lv_listview)
    RecyclerView lvListview;
    @BindView(R.id.scrllView)
    ReboundScrollView scrollView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.ll_add_other_city)
    LinearLayout llAddOtherCity;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_add_area)
    TextView etAddArea;
    @BindView(R.id.et_add_time)
    TextView etAddTime;


    private Unbinder bind;
    private ProjectBean projectInfo;
    private ChoseTypeAdapter choseTypeAdapter;
    /**
     * Price slots for row indices 0 to 5, filled from EventBus messages; only six rows can
     * contribute to the displayed total.
     */
    private int price1 = 0;
    private int price2 = 0;
    private int price3 = 0;
    private int price4 = 0;
    private int price5 = 0;
    private int price6 = 0;

    /**
     * Priced rows collected by the Next click and sent as "projectArea"; it is cleared at the
     * start of each click so repeated presses do not accumulate rows.
     */
    private ArrayList<ProjectAddAreAndPriceModel> list = new ArrayList<>();
    private List<ProjectAddAreAndPriceModel> message;
    /**
     * Both must be true before an added area/time row is appended: choseArea tracks whether the
     * area text is non-empty, and choseTime becomes true once a date returns from the calendar.
     */
    private boolean choseArea = false;
    private boolean choseTime = false;

    private boolean isChoseAll = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which resolves every annotated field
        // from it and returns the Unbinder released in onDestroy.
        setContentView(R.layout.activity_project_chose_type);
        bind = ButterKnife.bind(this);
        EventBusUtils.register(this);
        commonTitleTv.setText("类型选择");
        // projectInfo must be present in the intent, because the adapter, the select-all handler
        // and row adding all dereference it.
        projectInfo = (ProjectBean) getIntent().getSerializableExtra("projectInfo");
        //设置checkbox的图像
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = getResources().getDrawable(R.drawable.selector_checkbox);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set first, to an
        // 18dp square converted to pixels.
        drawable.setBounds(0, 0, UiUtils.dip2px(this, 18.0F), UiUtils.dip2px(this, 18.0F));
        cbAll.setCompoundDrawables(drawable, null, null, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvListview.setLayoutManager(linearLayoutManager);
        // The adapter builds its rows from projectInfo; it is replaced wholesale whenever a
        // place/time row is added.
        choseTypeAdapter = new ChoseTypeAdapter(this, projectInfo);
        lvListview.setAdapter(choseTypeAdapter);

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    for (int i = 0; i < choseTypeAdapter.getItemCount(); i++) {
                        ChoseTypeAdapter.MyViewHolder viewHolder = (ChoseTypeAdapter.MyViewHolder) lvListview.getChildViewHolder(lvListview.getChildAt(i));
                        for (int j = 0; j < projectInfo.getSponsor().getAll().size(); j++) {
                            viewHolder.ll.getChildAt(j).setSelected(true);
                        }
                        viewHolder.cb_check.setSelected(true);
                        viewHolder.ll_price.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int i = 0; i < choseTypeAdapter.getItemCount(); i++) {
                        ChoseTypeAdapter.MyViewHolder viewHolder = (ChoseTypeAdapter.MyViewHolder) lvListview.getChildViewHolder(lvListview.getChildAt(i));
                        for (int j = 0; j < projectInfo.getSponsor().getAll().size(); j++) {
                            viewHolder.ll.getChildAt(j).setSelected(false);
                        }
                        viewHolder.cb_check.setSelected(false);
                        viewHolder.ll_price.setVisibility(View.GONE);
                        viewHolder.etPrice.setText("");
                    }
                }
            }
        });

        etAddArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed on every edit, so clearing the area text resets the flag.
                choseArea = editable.length() > 0;
                if (choseArea && choseTime) {
                    // The new row uses the area text as place, the date text as end time and an
                    // empty start time, and is appended at the end of the project's own place_time
                    // list. Rebuilding the adapter makes the row appear, and hiding llAdd closes
                    // the add form.
                    List<ProjectBean.PlaceTimeBean> list = projectInfo.getPlace_time();
                    ProjectBean.PlaceTimeBean placeTimeBean = new ProjectBean.PlaceTimeBean();
                    placeTimeBean.setPlace(etAddArea.getText().toString());
                    placeTimeBean.setEnd_time(etAddTime.getText().toString());
                    placeTimeBean.setStart_time("");
                    list.add(projectInfo.getPlace_time().size(), placeTimeBean);

                    projectInfo.setPlace_time(list);
                    choseTypeAdapter = new ChoseTypeAdapter(ProjectTypeActivity.this, projectInfo);
                    lvListview.setAdapter(choseTypeAdapter);
                    llAdd.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and stops EventBus delivery; unbind throws if it is called a
        // second time.
        bind.unbind();
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.base_back, R.id.project_type_next, R.id.ll_add_other_city, R.id.et_add_time, R.id.et_add_area})
        public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.project_type_next:
                // Inside the loop, list is a per-row list of selected type labels that shadows the
                // field; this.list, and the list checked after the loop, are the field.
                list.clear();
                for (int i = 0; i < choseTypeAdapter.getItemCount(); i++) {
                    ChoseTypeAdapter.MyViewHolder viewHolder = (ChoseTypeAdapter.MyViewHolder) lvListview.getChildViewHolder(lvListview.getChildAt(i));
                    String area = viewHolder.place.getText().toString();
                    String time = viewHolder.time.getText().toString();
                    String price = viewHolder.etPrice.getText().toString().trim();
                    ArrayList<String> list = new ArrayList<>();
                    String type = "";
                    // Gathers the text of each selected child of the tag container in order, then
                    // joins the labels with a middle dot. With tags A, B and C where A and C are
                    // selected, type becomes "A·C"; with none selected it stays empty.
                    for (int j = 0; j < viewHolder.ll.getChildCount(); j++) {
                        if (viewHolder.ll.getChildAt(j).isSelected()) {
                            list.add(((TextView) viewHolder.ll.getChildAt(j)).getText().toString());
                        }
                    }
                    for (int j = 0; j < list.size(); j++) {
                        if (j != list.size() - 1){
                            type += list.get(j) + "·";
                        }else {
                            type += list.get(j);
                        }
                    }
                    // A row is kept only if its trimmed price is non-empty; rows without a price
                    // are skipped even if types are selected.
                    if (!"".equals(price)){
                        ProjectAddAreAndPriceModel info = new ProjectAddAreAndPriceModel();
                        info.setTime(time);
                        info.setArea(area);
                        info.setBudget(price);
                        info.setSponsor(type);
                        this.list.add(info);
                    }
                }
                // If no row had a price, a toast asks for one and nothing is started; otherwise
                // the project and the priced rows go to the submit screen in one Bundle.
                if (list.size() < 1){
                    NewToast.makeText(this, "请输入价格！", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(this, ProjectSubmitOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectInfo", projectInfo);
                    bundle.putSerializable("projectArea", list);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.ll_add_other_city:
                // Reveals the area/time input form and hides the link that opened it.
                llAdd.setVisibility(View.VISIBLE);
                llAddOtherCity.setVisibility(View.GONE);
                break;
            case R.id.et_add_area:
                // choseArea follows whether an area has actually been filled in. The row is only
                // built later, when the area text actually changes.
                ShowCityPickerView citys = new ShowCityPickerView(this, etAddArea, "province_data.json");
                citys.showCityPicker1();
                choseArea = etAddArea.getText().length() > 0;
                break;
            case R.id.et_add_time:
                Intent intent = new Intent(this, CalendarActivity2.class);
                // Request code 214 is matched in onActivityResult, which formats the chosen date
                // into etAddTime.
                intent.putExtra("type", 5);
                startActivityForResult(intent, 214);
                break;
            default:
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press, the start of a gesture, can hide the keyboard; the event is still
        // dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获得当前得到焦点的View
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its on-window rectangle. Example: a field at left 100, top 200, 300 wide and 50 high spans x
     * 100–400 and y 200–250. A touch at (150, 220) keeps the keyboard, one at (50, 220) hides it,
     * and one exactly at x 100 also counts as outside. No focus or non-EditText focus returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 214 that carry data are handled.
        if (requestCode == 214 && data != null) {
            String timeStart = data.getStringExtra("startTime");
            String[] stringArr;
            // Takes the part before the first space and joins its three dash-separated fields with
            // dots, so "Y-M-D hh:mm" becomes "Y.M.D". A value with fewer than three dash fields
            // throws ArrayIndexOutOfBoundsException, and a missing startTime extra throws
            // NullPointerException.
            stringArr = timeStart.split(" ")[0].split("-");
            timeStart = stringArr[0] + "." + stringArr[1] + "." + stringArr[2];
            etAddTime.setText(timeStart);
            // Any returned date counts as chosen. If an area is already filled in, the row is
            // appended here just as in the area text watcher; otherwise the watcher appends it
            // once the area is set.
            choseTime = true;
            if (choseArea && choseTime) {
                List<ProjectBean.PlaceTimeBean> list = projectInfo.getPlace_time();
                ProjectBean.PlaceTimeBean placeTimeBean = new ProjectBean.PlaceTimeBean();
                placeTimeBean.setPlace(etAddArea.getText().toString());
                placeTimeBean.setEnd_time(etAddTime.getText().toString());
                placeTimeBean.setStart_time("");
                list.add(projectInfo.getPlace_time().size(), placeTimeBean);

                projectInfo.setPlace_time(list);
                Log.e("-----------2222222222222222222-----------------", "" + projectInfo.getPlace_time().size());
                choseTypeAdapter = new ChoseTypeAdapter(this, projectInfo);
                lvListview.setAdapter(choseTypeAdapter);
                llAdd.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Messages "0" to "5" pick the price slot, and getType carries the price as an integer
        // string. Each update replaces that slot and redisplays the sum of all six. Example: slot
        // 0 = 100 and slot 2 = 50 shows 150, and a later "0" carrying 30 shows 80. A non-numeric
        // type throws NumberFormatException.
        if (message.getMessage().equals("0")) {
            price1 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        if (message.getMessage().equals("1")) {
            price2 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        if (message.getMessage().equals("2")) {
            price3 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        if (message.getMessage().equals("3")) {
            price4 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        if (message.getMessage().equals("4")) {
            price5 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        if (message.getMessage().equals("5")) {
            price6 = Integer.parseInt(message.getType());
            tvAllPrice.setText("" + (price1 + price2 + price3 + price4 + price5 + price6));
        }
        // This message finishes the activity, taking it off the back stack; it can only arrive
        // while registered, between onCreate and onDestroy.
        if (message.getMessage().equals("ProjectSubmitOrderActivityMessage")) {
            finish();
        }
    }
}
