/*
 * Lets the user choose actor filters and a province and city, then hands the filters back to the
 * screen that launched it. Each checked listener writes one of four string fields (area, type,
 * active, style), and the get-tips button puts them into the launching intent with result code
 * 1002 and finishes. A bottom popup, filled asynchronously from the getCities response, offers a
 * province list and a city list; its OK button shows the flagged "province-city" pair in a text
 * view but does not add it to the returned bundle. initView must run before initData because the
 * listeners use the views it looks up, and shengAdapter stays null until the network response
 * arrives.
 */
package fire.star.com.ui.activity.home.fragment.starfragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Serves as the click listener for the back, get-tips and city-selector views, and as the
 * item-click listener for the province list once that adapter exists.
 */
public class SelectorActorTypeActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private TextView back;
    private RadioButton neidi_actor,gangtai_actor,man_actor,woman_actor;
    private RadioButton yingshi,huaju,xiqu,xiaopin,gechang,xiangsheng,wudao,zaji;
    private RadioButton shangyan,picture,daiyan,vcr,hunli,other;
    private RecyclerView recycler_sheng,recycler_shi;
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    private CheckBox ck_all_city;
    private TextView city_recycler;
    private SelectorTypeAdapter selectorTypeAdapter;
    /**
     * style, type, active and area all start as null and stay null until a matching button is
     * checked; null values are still put into the result bundle under their keys.
     */
    private String style;
    private String type;
    private String active;
    private String area;
    private TextView selector_city;

    @Override
    protected int getLayout() {
        return R.layout.actor_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initData, because initData attaches listeners to the radio-button
        // fields that initView assigns; reversing the two calls would dereference null fields.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Only back, selector_city and btn_gettips get this class as their click listener, so
        // onClick handles just those three ids.
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        neidi_actor = (RadioButton) findViewById(R.id.neidi_actor);
        gangtai_actor = (RadioButton) findViewById(R.id.gangtai_actor);
        man_actor = (RadioButton) findViewById(R.id.man_actor);
        woman_actor = (RadioButton) findViewById(R.id.woman_actor);
        yingshi = (RadioButton) findViewById(R.id.yingshi);
        huaju = (RadioButton) findViewById(R.id.huaju);
        xiqu = (RadioButton) findViewById(R.id.xiqu);
        xiaopin = (RadioButton) findViewById(R.id.xiaopin);
        gechang = (RadioButton) findViewById(R.id.gechang);
        xiangsheng = (RadioButton) findViewById(R.id.xiangsheng);
        wudao = (RadioButton) findViewById(R.id.wudao);
        zaji = (RadioButton) findViewById(R.id.zaji);
        shangyan = (RadioButton) findViewById(R.id.shangyan);
        picture = (RadioButton) findViewById(R.id.picture);
        daiyan = (RadioButton) findViewById(R.id.daiyan);
        vcr = (RadioButton) findViewById(R.id.vcr);
        hunli = (RadioButton) findViewById(R.id.hunli);
        other = (RadioButton) findViewById(R.id.other);
        city_recycler = (TextView) findViewById(R.id.city_recycler);
        selector_city = (TextView) findViewById(R.id.selector_city);
        selector_city.setOnClickListener(this);

        // btn_gettips is declared further down the class; Java allows a field to be used here
        // wherever it is declared.
        btn_gettips = (Button) findViewById(R.id.btn_gettips);
        btn_gettips.setOnClickListener(this);

        // The popup is built here, ahead of any click, so city_pop is non-null when selector_city
        // is tapped; building it also starts the city request.
        showCityPop();
    }

    @Override
    protected void initData() {
        // Every listener below follows one rule: checking a button sets its text to white and
        // writes its value, while unchecking only restores black_font and never clears the field.
        // The field therefore holds the value of the most recently checked button, for example
        // checking neidi_actor and then gangtai_actor leaves area at "2".
        neidi_actor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                neidi_actor.setTextColor(getResources().getColor(R.color.white));
                area = "1";
            } else {
                neidi_actor.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        gangtai_actor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                gangtai_actor.setTextColor(getResources().getColor(R.color.white));
                area = "2";
            } else {
                gangtai_actor.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        // type gets a text value rather than a numeric code, taken from whichever of these two
        // buttons was checked last.
        man_actor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                man_actor.setTextColor(getResources().getColor(R.color.white));
                type = "男";
            } else {
                man_actor.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        woman_actor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                woman_actor.setTextColor(getResources().getColor(R.color.white));
                type = "女";
            } else {
                woman_actor.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        // active takes codes "1" to "6" from the six buttons, shangyan through other.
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
        // style stores the button's literal text label, not a code, so the receiving screen gets
        // that label exactly as written here.
        yingshi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                yingshi.setTextColor(getResources().getColor(R.color.white));
                style = "影视";
            } else {
                yingshi.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        huaju.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                huaju.setTextColor(getResources().getColor(R.color.white));
                style = "话剧";
            } else {
                huaju.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        xiqu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                xiqu.setTextColor(getResources().getColor(R.color.white));
                style = "戏曲";
            } else {
                xiqu.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        xiaopin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                xiaopin.setTextColor(getResources().getColor(R.color.white));
                style = "小品";
            } else {
                xiaopin.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        gechang.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                gechang.setTextColor(getResources().getColor(R.color.white));
                style = "唱歌";
            } else {
                gechang.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        xiangsheng.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                xiangsheng.setTextColor(getResources().getColor(R.color.white));
                style = "相声";
            } else {
                xiangsheng.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        wudao.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                wudao.setTextColor(getResources().getColor(R.color.white));
                style = "舞蹈";
            } else {
                wudao.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        zaji.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                zaji.setTextColor(getResources().getColor(R.color.white));
                style = "杂技";
            } else {
                zaji.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
    }

    /**
     * Declared after initData but assigned in initView, which runs first.
     */
    private Button btn_gettips;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                // The activity's own starting intent is reused as the result, so any extras it
                // came with are kept, and the four keys are added or overwritten by putExtras.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("style",style);
                bundle.putString("type",type);
                bundle.putString("active",active);
                bundle.putString("area",area);
                intent.putExtras(bundle);
                // The caller has to check for result code 1002 to read these extras; the back
                // button finishes without setting any result.
                setResult(1002,intent);
                finish();

                break;
            case R.id.selector_city:
                // The popup is anchored to the bottom of the window and the window is dimmed to
                // 0.7; the dismiss listener set in showCityPop restores alpha 1.
                city_pop.showAtLocation(v, Gravity.BOTTOM,0,0);
                backgroundAlpha(0.7f);

        }
    }


    /**
     * city_pop and its inflated content view are created once in showCityPop and reused on every
     * later tap of selector_city.
     */
    private PopupWindow city_pop;
    private View inflate;
    private TextView tv_shi;
    private TextView tv_ok;
    /**
     * province and city hold the last pair confirmed with OK; province keeps its old value between
     * confirmations when nothing is flagged.
     */
    private String province;
    private String city;   //选中的市
    private List<String> areas = new ArrayList<>();
    /**
     * Holds the parsed province list; it is null until the first successful response, and
     * onItemClick compares against it by position.
     */
    private List<CityBean> cityBeans;
    private void showCityPop() {
        //父布局
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null);
        // The popup is full width and a fixed 1200 pixels tall. The focusable flag together with a
        // non-null background lets a tap outside or the back key dismiss it, which fires the alpha
        // restore.
        city_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, 1200, true);
        city_pop.setFocusable(true);
        city_pop.setTouchable(true);
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        city_pop.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
        tv_shi = inflate.findViewById(R.id.tv_shi);
        tv_ok = inflate.findViewById(R.id.tv_ok);

        recycler_sheng = inflate.findViewById(R.id.recycler_sheng);
        recycler_shi = inflate.findViewById(R.id.recycler_shi);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycler_sheng.setLayoutManager(linearLayoutManager);
        recycler_shi.setLayoutManager(linearLayoutManager1);

        // The city adapter is created empty right away, so the OK handler can read its data even
        // before any province has been tapped; the province adapter exists only after the
        // response.
        shiAdapter = new ShiAdapter();
        recycler_shi.setAdapter(shiAdapter);

        // Runs asynchronously, so the province list is empty when the popup first appears if the
        // response has not arrived yet.
        cityData();

        tv_ok.setOnClickListener(v -> {
            // If several entries are flagged, the last one wins. Province keeps its previous
            // value when nothing is flagged this time, and city is cleared.
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }
            List<CityBean> datas = shengAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (shengAdapter.getItem(i).isSelected()){
                    province = shengAdapter.getItem(i).getProvince();
                }
            }
            city = null;
            List<CityBean.CitiesBean> data = shiAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (shiAdapter.getItem(i).isChecked()){
                    city = shiAdapter.getItem(i).getCity();
                }
            }
            // With no city flagged, the label shows the province followed by a trailing dash, for
            // example "P-".
            if (city==null)city="";
            city_recycler.setVisibility(View.VISIBLE);
            city_recycler.setText(province+"-"+city);
            city_pop.dismiss();
        });
    }
    /**
     * The request subscribes on the io scheduler and delivers on the main thread, so the adapter
     * can be attached to recycler_sheng directly inside onNext.
     */
    private void cityData() {
        Observable<ResponseBody> cities = RetrofitManager.instanceApi().getCities();
        cities.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // responseBody.string() reads the whole body once; an IOException here is
                        // only printed and leaves shengAdapter as it was, null on a first failure.
                        String string = responseBody.string();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic List<CityBean> type so Gson builds
                        // CityBean elements rather than maps.
                        Type type = new TypeToken<List<CityBean>>() {}.getType();
                        cityBeans = gson.fromJson(string, type);
                        // Each response replaces the province adapter and registers this activity
                        // as its item-click listener, which is the route into onItemClick.
                        shengAdapter = new ShengAdapter(cityBeans);
                        recycler_sheng.setAdapter(shengAdapter);
                        shengAdapter.setOnItemClickListener(SelectorActorTypeActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(SelectorActorTypeActivity.this, "城市数据加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * First every province flag and every city check in every province is cleared, so at most one
     * province and one city are flagged in the whole list. Then the tapped province is flagged,
     * the province list is redrawn, and that province's cities are loaded into the city list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityBean citiesBean = shengAdapter.getItem(position);
        List<CityBean> data = shengAdapter.getData();
        for (CityBean bean : data) {
            bean.setSelected(false);
            for (CityBean.CitiesBean bean1 : bean.getCities()) {
                bean1.setChecked(false);
            }
        }
        // The tapped province is flagged only when its name equals the entry at the same position
        // in cityBeans.
        if (citiesBean.getProvince().equals(cityBeans.get(position).getProvince())){
            citiesBean.setSelected(true);
        }
        tv_shi.setVisibility(View.VISIBLE);
        // Passing the same list back to setNewData makes the adapter redraw, so the changed
        // selection flags appear on screen.
        shengAdapter.setNewData(shengAdapter.getData());
        shiAdapter.setNewData(shengAdapter.getItem(position).getCities());
        // A new city listener is set on each province tap, replacing the old one; it captures this
        // position so it reads the current province's cities.
        shiAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            CityBean.CitiesBean citiesBean1 = shiAdapter.getItem(position1);

            List<CityBean.CitiesBean> datas = shiAdapter.getData();
            // Only the current province's cities are cleared here, because the other provinces
            // were already cleared when this province was tapped.
            for (CityBean.CitiesBean bean2 : datas) {
                bean2.setChecked(false);
            }
            // The tapped city is checked only when its cid matches the city at the same index in
            // the province's own list.
            if (shengAdapter.getItem(position).getCities().get(position1).getCid()==shiAdapter.getItem(position1).getCid()){
                citiesBean1.setChecked(true);
            }
            // Redraws the city list so that only the newly checked city shows as checked.
            shiAdapter.setNewData(shiAdapter.getData());
        });
    }

    /**
     * Sets the alpha of this activity's own window: 0.7 while the popup is showing and 1 after it
     * is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void onClick() {}

}
