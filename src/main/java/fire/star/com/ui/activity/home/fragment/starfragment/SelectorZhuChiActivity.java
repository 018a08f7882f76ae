/*
 * Lets the user pick a host's gender, activity kind and style from radio buttons, and a province
 * and city from a bottom popup, then hands the picks back to the activity that launched it.
 * initView binds the views and builds the popup, which also starts an asynchronous download of the
 * city list. initData must run after initView, because its check listeners dereference those bound
 * buttons; each listener writes a string into one of the shared fields type, active or style. The
 * city list is parsed into the province adapter; a province click fills the city adapter, and the
 * popup's OK button writes the chosen pair into a text view. Submit returns only style, type and
 * active, under result code 1003.
 */
package fire.star.com.ui.activity.home.fragment.starfragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.CityBean;
import fire.star.com.ui.activity.home.fragment.starfragment.adapter.SelectorTypeAdapter;
import fire.star.com.weigth.dialog.ShengAdapter;
import fire.star.com.weigth.dialog.ShiAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class SelectorZhuChiActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private RadioButton manZhuchi;
    private RadioButton womanZhuchi;
    private RadioButton xinwen;
    private RadioButton jingji;
    private RadioButton wenyi;
    private RadioButton wenhua;
    private RadioButton tiyu;
    private RadioButton fuwu;
    private RadioButton shaoer;
    private RadioButton xueshu;
    private RadioButton fazhi;
    private RadioButton yule;
    private RadioButton shangyan;
    private RadioButton picture;
    private RadioButton daiyan;
    private RadioButton vcr;
    private RadioButton hunli;
    private RadioButton other;
    /**
     * Gender string from the man or woman button; null until one is checked. Unchecking never
     * clears it, so it keeps the last checked value.
     */
    private String type;
    /**
     * Style label from the style buttons, with the same null-until-checked and last-value-wins
     * rules as type.
     */
    private String style;
    /**
     * Activity code "1" to "6", set by shangyan, picture, daiyan, vcr, hunli and other in that
     * order. For example, checking vcr stores "4".
     */
    private String active;

    private TextView back;
    private TextView cityRecycler;
    private TextView selectorCity;
    /**
     * Province list parsed from the city response; it stays null until the response arrives.
     * onItemClick reads it by the same index as the province adapter.
     */
    private List<CityBean> cityBeans;
    /**
     * Created empty in showCityPop before any data exists, so the OK handler can always read its
     * data.
     */
    private ShiAdapter shiAdapter;
    private PopupWindow city_pop;

    private List<String> areas = new ArrayList<>();
    private String city;
    private TextView tv_shi;
    private TextView tv_ok;
    private RecyclerView recycler_sheng;
    private RecyclerView recycler_shi;

    /**
     * Stays null until the city response is parsed, and stays null if that load fails; the OK
     * handler checks for this.
     */
    private ShengAdapter shengAdapter;
    /**
     * Root view of the popup's content, used to find the popup's child views.
     */
    private View inflate;
    private String province;
    private Button btnGettips;
    private SelectorTypeAdapter selectorTypeAdapter;
    private CheckBox ck_all_city;


    @Override
    protected void initView() {

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        manZhuchi = (RadioButton) findViewById(R.id.man_zhuchi);
        womanZhuchi = (RadioButton) findViewById(R.id.woman_zhuchi);
        xinwen = (RadioButton) findViewById(R.id.xinwen);
        jingji = (RadioButton) findViewById(R.id.jingji);
        wenyi = (RadioButton) findViewById(R.id.wenyi);
        wenhua = (RadioButton) findViewById(R.id.wenhua);
        tiyu = (RadioButton) findViewById(R.id.tiyu);
        fuwu = (RadioButton) findViewById(R.id.fuwu);
        shaoer = (RadioButton) findViewById(R.id.shaoer);
        xueshu = (RadioButton) findViewById(R.id.xueshu);
        fazhi = (RadioButton) findViewById(R.id.fazhi);
        yule = (RadioButton) findViewById(R.id.yule);
        shangyan = (RadioButton) findViewById(R.id.shangyan);
        picture = (RadioButton) findViewById(R.id.picture);
        daiyan = (RadioButton) findViewById(R.id.daiyan);
        vcr = (RadioButton) findViewById(R.id.vcr);
        hunli = (RadioButton) findViewById(R.id.hunli);
        other = (RadioButton) findViewById(R.id.other);
        // Hidden label that the popup's OK handler fills with "province-city" and makes visible.
        cityRecycler = (TextView) findViewById(R.id.city_recycler);
        selectorCity = (TextView) findViewById(R.id.selector_city);
        selectorCity.setOnClickListener(this);

        btnGettips = (Button) findViewById(R.id.btn_gettips);
        btnGettips.setOnClickListener(this);

        // Builds the popup once and fires the city request right away, so the data may arrive
        // before the user opens the popup.
        showCityPop();//城市选择框


    }

    @Override
    protected void initData() {

        // Every listener below follows one pattern: a checked button turns white and writes its
        // value into a shared field, while an unchecked one only turns back to black_font and
        // leaves the field as it was.
        manZhuchi.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                manZhuchi.setTextColor(getResources().getColor(R.color.white));
                type = "男";
            } else {
                manZhuchi.setTextColor(getResources().getColor(R.color.black_font));
            }

        });

        womanZhuchi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                womanZhuchi.setTextColor(getResources().getColor(R.color.white));
                type = "女";
            } else {
                womanZhuchi.setTextColor(getResources().getColor(R.color.black_font));
            }

        });

        // The activity-kind buttons write codes rather than labels into active.
        shangyan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shangyan.setTextColor(getResources().getColor(R.color.white));
                active = "1";
            } else {
                shangyan.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        picture.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                picture.setTextColor(getResources().getColor(R.color.white));
                active = "2";
            } else {
                picture.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        daiyan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                daiyan.setTextColor(getResources().getColor(R.color.white));
                active = "3";
            } else {
                daiyan.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        vcr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                vcr.setTextColor(getResources().getColor(R.color.white));
                active = "4";
            } else {
                vcr.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        hunli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                hunli.setTextColor(getResources().getColor(R.color.white));
                active = "5";
            } else {
                hunli.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        other.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                other.setTextColor(getResources().getColor(R.color.white));
                active = "6";
            } else {
                other.setTextColor(getResources().getColor(R.color.black_font));
            }

        });

//=========================风格===========================================
        xinwen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Style buttons store their own label text in style, which becomes the "style" extra
            // on submit.
            if (isChecked) {
                xinwen.setTextColor(getResources().getColor(R.color.white));
                style = "新闻";
            } else {
                xinwen.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        jingji.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                jingji.setTextColor(getResources().getColor(R.color.white));
                style = "经济";
            } else {
                jingji.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        wenyi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wenyi.setTextColor(getResources().getColor(R.color.white));
                style = "文艺";
            } else {
                wenyi.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        wenhua.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wenhua.setTextColor(getResources().getColor(R.color.white));
                style = "文化";
            } else {
                wenhua.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        tiyu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tiyu.setTextColor(getResources().getColor(R.color.white));
                style = "体育";
            } else {
                tiyu.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        fuwu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                fuwu.setTextColor(getResources().getColor(R.color.white));
                style = "服务";
            } else {
                fuwu.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        shaoer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                shaoer.setTextColor(getResources().getColor(R.color.white));
                style = "少儿";
            } else {
                shaoer.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        xueshu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                xueshu.setTextColor(getResources().getColor(R.color.white));
                style = "学术";
            } else {
                xueshu.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        fazhi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                fazhi.setTextColor(getResources().getColor(R.color.white));
                style = "法制";
            } else {
                fazhi.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        yule.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                yule.setTextColor(getResources().getColor(R.color.white));
                style = "娱乐";
            } else {
                yule.setTextColor(getResources().getColor(R.color.black_font));
            }

        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }


    /**
     * Dispatches on view id. Only the city chooser, submit and back have this activity registered
     * as their click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selector_city://城市选择
                // Shows the popup at the bottom of the window with zero offsets, then dims the
                // activity window. The dismiss listener set in showCityPop restores full
                // brightness.
                city_pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.7f);

                break;
            case R.id.btn_gettips://提交
                // Reuses the intent that started this activity as the result carrier, so its
                // original extras travel back too, and these three keys overwrite any entries with
                // the same names.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // Any group the user never touched is stored as a null string, so the caller must
                // allow for missing values.
                bundle.putString("style", style);
                bundle.putString("type", type);
                bundle.putString("active", active);

                intent.putExtras(bundle);
                // The caller has to test for result code 1003 rather than RESULT_OK.
                setResult(1003, intent);
                finish();

                break;
            case R.id.back:
                // Finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED and no extras.
                finish();
                break;
        }
    }

    private void onClick() {


    }

    //================城市框==========================
    private void showCityPop() {
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null); //得到view
        // Full width, a fixed height of 1200 pixels, and focusable from the constructor.
        city_pop = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, 1200, true);
        city_pop.setFocusable(true);//设置pop获得焦点，当pop中有EditText时，为了点击其他区域是关闭输入法而不是pop，将此项设置true
        //设置为true这个popuWindow的消失才会由于点击了屏幕其它位置或者按了手机的back键, 弹出的选项列表才会自动消失。
        city_pop.setTouchable(true);//设置pop可点击，为false点击事件无效，默认为true

        //设置背景色透明区域生效
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        // Covers every way the popup closes, whether by OK, an outside touch or the back key, so
        // the dimming is always undone.
        city_pop.setOnDismissListener(() -> backgroundAlpha(1f));

        tv_shi = (TextView) inflate.findViewById(R.id.tv_shi);
        tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        recycler_sheng = (RecyclerView) inflate.findViewById(R.id.recycler_sheng);
        recycler_shi = (RecyclerView) inflate.findViewById(R.id.recycler_shi);
        LinearLayoutManager manager_sheng = new LinearLayoutManager(this);
        LinearLayoutManager manager_shi = new LinearLayoutManager(this);
        recycler_sheng.setLayoutManager(manager_sheng);
        recycler_shi.setLayoutManager(manager_shi);

        shiAdapter = new ShiAdapter();//市
        recycler_shi.setAdapter(shiAdapter);

        // Loads asynchronously; until the response arrives, the province list in the popup stays
        // empty.
        cityData();

        // Reads the current selection back from both adapters when OK is pressed.
        tv_ok.setOnClickListener((View view) -> {
            // No city data has loaded yet, so the popup just closes and the label stays unchanged.
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }

            List<CityBean> shengItemData1 = shengAdapter.getData();
            // Takes the last selected province. onItemClick leaves at most one selected. If none
            // is selected, province keeps its value from the previous confirm, or null the first
            // time.
            for (int i = 0; i < shengItemData1.size(); i++) {
                if (shengAdapter.getItem(i).isSelected()) {
                    province = shengAdapter.getItem(i).getProvince();//得到省
                }

            }
            // Reset on every confirm so a city from an earlier province can't carry over. If no
            // city is checked it becomes "", so the label reads for example "X-".
            city = null;
            List<CityBean.CitiesBean> shiItemData = shiAdapter.getData();
            for (int i = 0; i < shiItemData.size(); i++) {
                if (shiAdapter.getItem(i).isChecked()) {
                    city = shiAdapter.getItem(i).getCity();//得到市
                }
            }
            if (city == null) {
                city = "";
            }

            cityRecycler.setVisibility(View.VISIBLE);
            cityRecycler.setText(province + "-" + city);


            city_pop.dismiss();
        });


    }

    private void cityData() {

        // getCities returns a raw body. The request runs on the io scheduler and the callbacks run
        // on the main thread, so the adapters below are only touched on the UI thread.
        RetrofitManager.instanceApi()
                .getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as text; this can be done only once per body.
                            // An IOException is logged and leaves shengAdapter null.
                            String s = responseBody.string();
                            // TypeToken keeps the generic List<CityBean> type so Gson can build
                            // the list elements.
                            Type type = new TypeToken<List<CityBean>>() {
                            }.getType();
                            cityBeans = new Gson().fromJson(s, type);
                            // Builds a fresh province adapter from each parsed response and routes
                            // its row clicks to this activity's onItemClick.
                            shengAdapter = new ShengAdapter(cityBeans);
                            recycler_sheng.setAdapter(shengAdapter);
                            shengAdapter.setOnItemClickListener(SelectorZhuChiActivity.this);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure shengAdapter stays null, so the OK button only closes
                        // the popup.
                        e.printStackTrace();
                        Toast.makeText(SelectorZhuChiActivity.this, "城市数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles a province row click. It clears the selected flag on every province and the checked
     * flag on every city of every province, so at most one province and one city are ever marked,
     * and any city check is lost when the province changes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CityBean item = shengAdapter.getItem(position);
        for (CityBean bean : shengAdapter.getData()) {
            bean.setSelected(false);
            for (CityBean.CitiesBean beanBean : bean.getCities()) {
                beanBean.setChecked(false);
            }

        }
        CityBean shengItem = cityBeans.get(position);
        // Selects the clicked row only when its province name matches the cityBeans entry at the
        // same index.
        if (item.getProvince().equals(shengItem.getProvince())) {
            item.setSelected(true);
        }

        tv_shi.setVisibility(View.VISIBLE);

        // Passes the adapter's own data back in so the rows redraw with the new selection flags.
        shengAdapter.setNewData(shengAdapter.getData());
        List<CityBean.CitiesBean> cities = shengAdapter.getItem(position).getCities();
        // Shows the clicked province's cities and installs a new city-click listener that captures
        // this province's position.
        shiAdapter.setNewData(cities);
        shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int shiposition) {
                // Clears every check in the current city list, then checks the clicked one,
                // leaving a single checked city for the OK handler.
                CityBean.CitiesBean shiItem = shiAdapter.getItem(shiposition);
                for (CityBean.CitiesBean bean : shiAdapter.getData()) {
                    bean.setChecked(false);
                }
                // Looks up the same city through the captured province position and checks the row
                // only when the cid values compare equal.
                CityBean.CitiesBean citiesBean = shengAdapter.getItem(position).getCities().get(shiposition);
                if (citiesBean.getCid() == shiAdapter.getItem(shiposition).getCid()) {
                    shiItem.setChecked(true);

                }
                // Redraws the city rows so the new check state shows.
                shiAdapter.setNewData(shiAdapter.getData());
            }
        });

    }

    /***
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the alpha of the whole activity window: 0.7f dims it while the popup is open and
        // 1f restores it.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }
    @Override
    protected int getLayout() {
        // Layout resource that holds every view initView looks up with findViewById.
        return R.layout.singger_type;
    }
}
