/*
 * Lets the user pick filter criteria for a star search (region, singer type, music style, event
 * type, and a province and city) and hands them back to the calling screen as a result. Each group
 * of radio buttons writes a code or label into one shared String field when it is checked and
 * changes its own text colour. During setup a bottom popup is built and the city list is requested
 * from the server. Tapping a province fills the city list, and the popup's confirm button copies
 * the chosen names into province and city. The submit button then puts every field into the
 * launching Intent, sets result code 1001 and finishes.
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
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The radio-button listeners, the city popup and the submit handler all share the String fields
 * declared below. Any field whose group was never touched is still null when the result is sent.
 */
public class SelectorStarTypeActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TextView back;
    private Button btn_gettips;
    private RadioButton singger_neidi;
    private RadioButton singer_other;
    private RadioButton singger_gangtai;//歌手
    private RadioButton man_singer;
    private RadioButton woman_singer;//歌手
    private RadioButton band;
    private RadioButton rock;
    private RadioButton r_and_b;
    private RadioButton china;
    private RadioButton old;//风格
    private RadioButton liuxing;
    private RadioButton mingyao;
    private RadioButton dance;//风格
    private RadioButton other;
    private RadioButton music;
    private RadioButton yiinyuejie;
    private RadioButton jiuba;
    private RadioButton daiyan;
    private RadioButton picture;
    private RadioButton vcr;
    private RadioButton hunli;
    private RadioButton shangyan;
    private RadioButton yanchanghui;//活动
    private TextView select_city;
    private PopupWindow city_pop;
    private TextView tv_shi;
    private RecyclerView recycler_sheng;
    private RecyclerView recycler_shi;
    private ShiAdapter shiAdapter;
    private View inflate;
    private TextView tv_ok;
    private List<CityBean> cityBeans;
    private ShengAdapter shengAdapter;
    /**
     * Written only by the popup's confirm handler; both stay null until the user confirms a
     * choice.
     */
    private String  province, city;
    private CheckBox ck_all_city;
    private TextView city_recycler;
    private SelectorTypeAdapter selectorTypeAdapter;
    private  List<String> areas  =  new ArrayList<String>();
    /**
     * One value per radio group: style and singerType hold label text, while active and area hold
     * numeric codes as strings.
     */
    private String style,singerType,active,area;

    @Override
    protected int getLayout() {
        // BaseActivity uses this to know which layout to show.
        return R.layout.activity_selector_star_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView must run before initData, because initData adds listeners to the buttons that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Each view is looked up by id here; any of these fields would be null inside initData if
        // this step were skipped.
        back = findViewById(R.id.back);
        singger_neidi = findViewById(R.id.singger_neidi);
        singger_gangtai = findViewById(R.id.singger_gangtai);
        singer_other = findViewById(R.id.singer_other);
        man_singer = findViewById(R.id.man_singer);
        woman_singer = findViewById(R.id.woman_singer);
        band = findViewById(R.id.band);
        r_and_b = findViewById(R.id.r_and_b);
        china = findViewById(R.id.china);
        old = findViewById(R.id.old);
        rock = findViewById(R.id.rock);
        mingyao = findViewById(R.id.mingyao);
        liuxing = findViewById(R.id.liuxing);
        dance = findViewById(R.id.dance);
        shangyan = findViewById(R.id.shangyan);
        yanchanghui = findViewById(R.id.yanchanghui);
        vcr = findViewById(R.id.vcr);
        hunli = findViewById(R.id.hunli);
        picture = findViewById(R.id.picture);
        daiyan = findViewById(R.id.daiyan);
        jiuba = findViewById(R.id.jiuba);
        music = findViewById(R.id.music);
        yiinyuejie = findViewById(R.id.yiinyuejie);
        other = findViewById(R.id.other);
        city_recycler = findViewById(R.id.city_recycler);
        select_city = findViewById(R.id.select_city);
        btn_gettips = findViewById(R.id.btn_gettips);
        select_city.setOnClickListener(this);
        btn_gettips.setOnClickListener(this);
        // The popup is built, and the city list requested, right away during creation, not on the
        // first tap. If the user opens the popup before the reply comes back, the province list is
        // empty.
        back.setOnClickListener(this);
        //城市弹框展示
        showCityPop();
    }

    @Override
    protected void initData() {
        // Every listener below follows one pattern: when checked it sets white text and writes its
        // value into the field for its group; when unchecked it only turns the text back to
        // black_font and leaves the field as it is. Because of this, a field keeps the last value
        // written, even after its button is unchecked.
        singger_neidi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                singger_neidi.setTextColor(getResources().getColor(R.color.white));
                // The region group writes the codes "1", "2" or "3" into area.
                area = "1";
            }else {
                singger_neidi.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        singger_gangtai.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                singger_gangtai.setTextColor(getResources().getColor(R.color.white));
                area = "2";
            }else {
                singger_gangtai.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        singer_other.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                singer_other.setTextColor(getResources().getColor(R.color.white));
                area = "3";
            }else {
                singer_other.setTextColor(getResources().getColor(R.color.black_font));
            }

        });
        // The singer-type group writes the label text itself into singerType, not a numeric code.
        man_singer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    man_singer.setTextColor(getResources().getColor(R.color.white));
                    singerType = "男";
                }else {
                    man_singer.setTextColor(getResources().getColor(R.color.black_font));
                }
            }
        });
        woman_singer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                woman_singer.setTextColor(getResources().getColor(R.color.white));
                singerType = "女";
            }else {
                woman_singer.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        band.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    band.setTextColor(getResources().getColor(R.color.white));
                    singerType = "组合";
                }else {
                    band.setTextColor(getResources().getColor(R.color.black_font));
                }
            }
        });
        // The style group also writes label text; this one writes "R&B" into style.
        r_and_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    r_and_b.setTextColor(getResources().getColor(R.color.white));
                    style = "R&B";
                }else {
                    r_and_b.setTextColor(getResources().getColor(R.color.black_font));
                }
            }
        });
        china.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(china.isChecked()){
                china.setTextColor(getResources().getColor(R.color.white));
                style = "中国风";
                Toast.makeText(this, style.toString(), Toast.LENGTH_SHORT).show();
            }else {
                china.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        old.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                old.setTextColor(getResources().getColor(R.color.white));
                style = "古典";
            }
            else {
                old.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        liuxing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                liuxing.setTextColor(getResources().getColor(R.color.white));
                style = "流行";
            }else {
                liuxing.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        mingyao.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                mingyao.setTextColor(getResources().getColor(R.color.white));
                style = "民谣";
            }else {
                mingyao.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        dance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                dance.setTextColor(getResources().getColor(R.color.white));
                style = "舞曲";
            }else {
                dance.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        // The event group writes codes into active. The codes do not follow the order of the
        // buttons: for example, jiuba writes "8" and shangyan writes "1".
        jiuba.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                jiuba.setTextColor(getResources().getColor(R.color.white));
                active = "8";
            }else {
                jiuba.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        music.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                music.setTextColor(getResources().getColor(R.color.white));
                active = "9";
            }else {
                music.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        yiinyuejie.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                yiinyuejie.setTextColor(getResources().getColor(R.color.white));
                active = "7";
            }else {
                yiinyuejie.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        other.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                other.setTextColor(getResources().getColor(R.color.white));
                active = "10";
            }else {
                other.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        shangyan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                shangyan.setTextColor(getResources().getColor(R.color.white));
                active = "1";
            }else {
                shangyan.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        hunli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                hunli.setTextColor(getResources().getColor(R.color.white));
                active = "5";
            }else {
                hunli.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        daiyan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                daiyan.setTextColor(getResources().getColor(R.color.white));
                active = "3";
            }else {
                daiyan.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        picture.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                picture.setTextColor(getResources().getColor(R.color.white));
                active = "2";
            }else {
                picture.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        vcr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                vcr.setTextColor(getResources().getColor(R.color.white));
                active = "4";
            }else {
                vcr.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        yanchanghui.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                yanchanghui.setTextColor(getResources().getColor(R.color.white));
                active = "6";
            }else {
                yanchanghui.setTextColor(getResources().getColor(R.color.black_font));
            }

        });


    }

    @Override
    public void onClick(View v) {
        // Handles three buttons: back closes the screen with no result, select_city opens the
        // popup, and btn_gettips returns the selections.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_city:
                // The popup is anchored to the bottom of the window; the dimming set next is
                // removed again by the popup's dismiss listener.
                city_pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                //设置屏幕外暗
                backgroundAlpha(0.7f);
                break;

            case R.id.btn_gettips:
              // The extras are added to the Intent that started this screen, so any extras it
              // already held also go back to the caller.
              Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // These are the keys the caller reads; singerType is sent under the key "type". A
                // field that was never set is sent as a null extra.
                bundle.putString("style",style);
                bundle.putString("type",singerType);
                bundle.putString("active",active);
                bundle.putString("area",area);
                bundle.putString("province",province);
                bundle.putString("city",city);
                /*
                 * 将数据置入Intent的Bundle当中，Intent的bundle相当于一个可以储存数据的中间人
                 */
                intent.putExtras(bundle);
                /*
                 * 调用Activity中的setResult方法，该方法有两个参数
                 * 第一个参数是结果码
                 * 第二个参数则是一个Intent，在这个Intent里存在要传递的数据
                 */
                setResult(1001, intent);
                // The caller must check for result code 1001, not RESULT_OK, to pick up these
                // extras.
                finish();
                break;

        }
    }

    /**
     * Builds the province/city popup once and reuses it each time it is shown. The province
     * adapter is created later, when the network reply arrives, but the city adapter is created
     * here and starts out empty.
     */
    private void showCityPop() {
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null);
        // The popup fills the screen width, is 1200 pixels tall, and is focusable, so it takes key
        // and touch input while it is open.
        city_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, 1200, true);
        city_pop.setFocusable(true);
        city_pop.setTouchable(true);
        // A background drawable is set so that touching outside the popup can close it, which also
        // runs the dismiss listener below.
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing the popup, whether by an outside tap or by tv_ok, goes through this
        // listener, so the window dimming is always cleared.
        city_pop.setOnDismissListener(() -> backgroundAlpha(1.0f));
        tv_shi = inflate.findViewById(R.id.tv_shi);
        tv_ok = inflate.findViewById(R.id.tv_ok);
        recycler_sheng = inflate.findViewById(R.id.recycler_sheng);
        recycler_shi = inflate.findViewById(R.id.recycler_shi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recycler_sheng.setLayoutManager(layoutManager);
        recycler_shi.setLayoutManager(layoutManager1);
        // The city adapter's contents are swapped each time a province is tapped in onItemClick.
        shiAdapter = new ShiAdapter();
        recycler_shi.setAdapter(shiAdapter);
        // Starts the asynchronous load; the province adapter does not exist until the reply is
        // parsed.
        cityData();

        // onItemClick clears every other selection, so each loop below finds at most one checked
        // entry. If nothing is checked, province keeps the value from the previous confirm, which
        // is null the first time, and city is cleared.
        tv_ok.setOnClickListener(view -> {
            // If the city load has not finished or has failed, shengAdapter is still null, so
            // confirm just closes the popup and leaves province and city unchanged.
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }
            //筛选具体城市
            List<CityBean> data = shengAdapter.getData();
            // Keeps the last selected province found; onItemClick makes sure at most one is
            // marked.
            for (int i = 0; i < data.size(); i++) {
                if (shengAdapter.getItem(i).isSelected()) {
                    province = shengAdapter.getItem(i).getProvince();
                }
            }
            // city is reset before the scan so that a city from an earlier confirm is not kept
            // when the new province has no checked city.
            city = null;
            List<CityBean.CitiesBean> data1 = shiAdapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                if (shiAdapter.getItem(i).isChecked()) {
                    city = shiAdapter.getItem(i).getCity();
                }
            }
            if (city == null) {
                city = "";
            }

            city_recycler.setVisibility(View.VISIBLE);
            // For example, province "A" with no city chosen shows "A-"; if no province was ever
            // chosen, the text shows "null-".
            city_recycler.setText(province + "-" + city);
            city_pop.dismiss();
        });
    }

    private void cityData() {
        // The request runs on the io scheduler, and the reply is handled on the main thread, so
        // the adapter and RecyclerView can be changed directly in onNext.
        RetrofitManager.instanceApi().getCities().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody bean) {
                try {
                    // The body is read as a string and parsed as a JSON array of CityBean.
                    String s = bean.string();
                    cityBeans = new Gson().fromJson(s, new TypeToken<List<CityBean>>() {
                    }.getType());
                    // The adapter wraps the parsed list, so shengAdapter.getData() and cityBeans
                    // refer to the same data unless the adapter copies it.
                    shengAdapter = new ShengAdapter(cityBeans);
                    recycler_sheng.setAdapter(shengAdapter);
                    // The activity itself receives province taps through onItemClick.
                    shengAdapter.setOnItemClickListener(SelectorStarTypeActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(SelectorStarTypeActivity.this, "城市数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Runs when a province row is tapped. It clears every province flag and every city flag in all
     * provinces, marks the tapped province as selected, then shows its cities in the second list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //根据选择的省获取对应的市数据
        CityBean item = shengAdapter.getItem(position);
        // Clearing city flags in every province makes sure the confirm handler never picks up a
        // city left checked under another province.
        for (CityBean itemBean : shengAdapter.getData()) {
            itemBean.setSelected(false);
            for (CityBean.CitiesBean city : itemBean.getCities()) {
                city.setChecked(false);
            }
        }
        // This local province hides the field of the same name, so the field is not changed here;
        // only the confirm handler writes it.
        String province = item.getProvince();
        // The tapped row is marked as selected when its name matches the entry at the same
        // position in cityBeans.
        if (province.equals(cityBeans.get(position).getProvince())) {
            item.setSelected(true);
        }
        tv_shi.setVisibility(View.VISIBLE);
        // The same list is passed back in so the adapter redraws the new selected flags.
        shengAdapter.setNewData(shengAdapter.getData());

        //根据选择的省展示市
        shiAdapter.setNewData(shengAdapter.getItem(position).getCities());
        // A new city listener is set on every province tap; it captures this call's position, so
        // only the most recent province is used when it looks up cities.
        shiAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            CityBean.CitiesBean item1 = shiAdapter.getItem(position1);
            for (CityBean.CitiesBean itemBean : shiAdapter.getData()) {
                itemBean.setChecked(false);
            }
            // The checked flag is set only when the cid of the tapped city matches the cid at the
            // same index in the province's own city list.
            if (shengAdapter.getItem(position).getCities().get(position1).getCid() == shiAdapter.getItem(position1).getCid()) {
                item1.setChecked(true);
            }
            // Like the province list, the same data is set again so that the checked flags redraw.
            shiAdapter.setNewData(shiAdapter.getData());
        });

    }



    /**
     * Changes the transparency of the whole activity window: 0.7 dims it while the popup is open,
     * and 1.0 brings it back when the popup closes.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void onClick() {
    }
}
