/*
 * Shows a filter screen with nine way options in a radio group and a four-column grid of cities
 * loaded from the server, and returns the chosen pair to its caller. Checking a radio button
 * stores a code ("all" or "1" to "8") in way and recolors the buttons. Tapping a city cell stores
 * its name in city and moves the check mark. Both values stay in fields until the sure button runs
 * sure(), which puts them into result extras and finishes. The back button finishes without
 * setting a result. The city list, the selected city and the last checked cell are shared by the
 * grid's attach listener and the click listener.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockFragment;
import fire.star.com.weigth.MyRadioGroup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Supplies its layout through getLayout, looks up views and starts the city load in initView, and
 * sets up listeners in initData, all of them overriding BaseActivity hooks.
 */
public class ShaiActivity extends BaseActivity {

    /**
     * Group holding the nine way buttons; its checked-change listener is the only place that
     * changes way.
     */
    private MyRadioGroup way_rg;
    private RecyclerView rv_city;//城市
    /**
     * Checkbox of the last clicked city cell, null until the first click; the click listener
     * unchecks it before checking the new one, so the previous pick loses its check mark.
     */
    private CheckBox cityss;//城市
    /**
     * Kept as fields so each listener case can paint the checked button white and the other eight
     * black_font.
     */
    private RadioButton all_way, zhuban, xieban, zongguanming, lianheguanming, shouxi, lianhezanzhu, zhichi, mingxie;
    /**
     * Way code sent back as the "way" extra: "all" until another button is checked, then "1" to
     * "8" depending on the button, as mapped in the listeners.
     */
    private String way = "all";//招商方式
    /**
     * City sent back: "0" (any city) until a city cell is tapped, then that cell's city name.
     */
    private String city = "0";//城市
    /**
     * Grid adapter over strings; its item click listener is set only after a successful city load,
     * so taps before that do nothing here.
     */
    private CityAdapter cityAdapter;
    /**
     * City names from the server, in grid order; the attach listener indexes it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the back and sure views in the window's decor view (see
        // ShaiActivity_ViewBinding), so the layout must already be in place when this runs.
        ButterKnife.bind(this);
    }

    /**
     * Looks up every view, builds the city grid and starts the city request; the request completes
     * asynchronously, so the grid starts out empty.
     */
    @Override
    protected void initView() {
        way_rg = findViewById(R.id.way_rg);
        all_way = findViewById(R.id.all_way);
        zhuban = findViewById(R.id.zhuban);
        xieban = findViewById(R.id.xieban);
        zongguanming = findViewById(R.id.zongguanming);
        lianheguanming = findViewById(R.id.lianheguanming);
        shouxi = findViewById(R.id.shouxi);
        lianhezanzhu = findViewById(R.id.lianhezanzhu);
        zhichi = findViewById(R.id.zhichi);
        mingxie = findViewById(R.id.mingxie);
        rv_city = findViewById(R.id.rv_city);
        // Four cells per row, so the city at index 5 sits in row 2, column 2.
        rv_city.setLayoutManager(new GridLayoutManager(this, 4));
        cityAdapter = new CityAdapter(strings, this);
        rv_city.setAdapter(cityAdapter);
        // RecyclerView reuses cell views as they scroll in and out, so each cell's checkbox is
        // reset on attach to match the current city instead of keeping the state of the item it
        // last showed.
        rv_city.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // NO_POSITION (-1) comes back for a view not tied to an adapter item; the guard
                // below skips it and any position past the end of strings.
                int position = rv_city.getChildAdapterPosition(view);
                CheckBox box = view.findViewById(R.id.city);
                if (box != null && position >= 0 && position < strings.size()) {
                    // Checked only when this cell's name equals city; with the initial "0", a cell
                    // is checked only if a city is literally named "0".
                    box.setChecked(strings.get(position).equals(city));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // 加载城市列表
        RetrofitManager.instanceApi().getDuckCity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Runs on the main thread because of observeOn, so changing strings and the adapter
            // here is allowed.
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read as a JSON array of strings, for example ["A","B"] gives two
                    // cells; string() reads the whole body and can throw IOException, which is
                    // handled below.
                    List<String> citys = GsonUtils.fromJson(responseBody.string(), new TypeToken<List<String>>() {
                    }.getType());

                    // strings is refilled in place rather than reassigned, keeping the same list
                    // object that was handed to CityAdapter in initView; a reload replaces the
                    // cities rather than appending to them.
                    strings.clear();
                    strings.addAll(citys);
                    // Redraws the whole grid; the attach listener then applies the check state
                    // again to each cell as it attaches.
                    cityAdapter.notifyDataSetChanged();

                    // Set on each successful load, replacing any earlier listener; the new one
                    // captures this load's citys list.
                    cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The adapter data was just filled from citys. While it still holds
                            // this load's list, the entries at the same position match and the
                            // clicked cell's checkbox is checked. cityss then refers to the last
                            // clicked cell. The cell checked earlier is unchecked here.
                            if (cityAdapter.getData().get(position).equals(citys.get(position))) {
                                if (cityss != null) {
                                    cityss.setChecked(false);
                                }
                                // view is the clicked cell, so this lookup finds that cell's own
                                // checkbox.
                                cityss = view.findViewById(R.id.city);
                                cityss.setChecked(true);
                                // Only this assignment changes city; it is the value sure() sends
                                // back.
                                city = citys.get(position);
                            } else {
                                // When the entries differ, only the remembered checkbox is cleared
                                // and city keeps its previous value.
                                cityss.setChecked(false);
                            }

                        }
                    });


                } catch (IOException e) {
                    // If the body cannot be read, strings, the grid and the click listener stay as
                    // they were.
                    e.printStackTrace();
                }
            }

            // Errors are ignored: after a failed first load the grid stays empty and city stays
            // "0".
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // Hooks up the radio group's listener so way follows the checked button from now on.
        waySelectors();
        // Its body is empty; city selection is done by the click listener set in initView.
        citySelectors();
    }


    @Override
    protected int getLayout() {
        // Layout for this screen; it must contain every id looked up in initView, plus the back
        // and sure ids bound by ButterKnife.
        return R.layout.activity_shai;
    }

    /**
     * Bound through ShaiActivity_ViewBinding, which routes clicks on both views here.
     */
    @OnClick({R.id.back, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Finishing without setResult hands the caller RESULT_CANCELED and no extras.
                finish();
                break;
            case R.id.sure:
                sure();
                break;
        }
    }

    /**
     * 确定
     */
    private void sure() {
        // Takes way from waySelector, which returns the field as the radio listener last left it,
        // for example "3" after zongguanming was checked.
        String way = waySelector();

        // The intent is only passed to setResult and never used to start anything, so the receiver
        // of the result cares about its extras, not the class named here.
        Intent intent = new Intent(ShaiActivity.this, ProjectDockFragment.class);
        intent.putExtra("way", way);
        // city is "0" unless a city cell was clicked.
        intent.putExtra("city", city);


        // A caller checking the result code must compare it with 200, not with RESULT_OK (-1).
        setResult(200, intent);
        // Finishing delivers the result and extras to the caller's onActivityResult.
        finish();

    }

    /**
     * 招商方式选择
     */
    public void waySelectors() {
        // Each case stores the button's code in way, paints the checked button white and the other
        // eight black_font, so exactly one label is white after any handled change.
        way_rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Example: checking xieban gives checkedId R.id.xieban, so way becomes "2", xieban
            // turns white and all_way and the rest turn black_font; an id not listed leaves way
            // and the colors unchanged.
            switch (checkedId) {
                case R.id.all_way:
                    // all_way is the only case whose code is not a number.
                    way = "all";
                    all_way.setTextColor(getResources().getColor(R.color.white));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.zhuban:
                    way = "1";
                    zhuban.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.xieban:
                    way = "2";
                    xieban.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.zongguanming:
                    way = "3";
                    zongguanming.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.lianheguanming:
                    way = "4";
                    lianheguanming.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.shouxi:
                    way = "5";
                    shouxi.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.lianhezanzhu:
                    way = "6";
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.zhichi:
                    way = "7";
                    zhichi.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.mingxie:
                    way = "8";
                    mingxie.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    break;
            }
        });
    }

    /**
     * @return 当前选中的招商方式
     */
    private String waySelector() {
        // Replaces the listener set in waySelectors with one that has the same id-to-code and
        // color mapping, so checks made later behave as before.
        way_rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Same mapping as waySelectors: all_way gives "all", zhuban "1", and so on through
            // mingxie "8".
            switch (checkedId) {
                case R.id.all_way:
                    way = "all";
                    all_way.setTextColor(getResources().getColor(R.color.white));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.zhuban:
                    way = "1";
                    zhuban.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.xieban:
                    way = "2";
                    xieban.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.zongguanming:
                    way = "3";
                    zongguanming.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.lianheguanming:
                    way = "4";
                    lianheguanming.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.shouxi:
                    way = "5";
                    shouxi.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.lianhezanzhu:
                    way = "6";
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));

                    break;
                case R.id.zhichi:
                    way = "7";
                    zhichi.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    mingxie.setTextColor(getResources().getColor(R.color.black_font));
                    break;
                case R.id.mingxie:
                    way = "8";
                    mingxie.setTextColor(getResources().getColor(R.color.white));
                    all_way.setTextColor(getResources().getColor(R.color.black_font));
                    zhuban.setTextColor(getResources().getColor(R.color.black_font));
                    xieban.setTextColor(getResources().getColor(R.color.black_font));
                    zongguanming.setTextColor(getResources().getColor(R.color.black_font));
                    lianheguanming.setTextColor(getResources().getColor(R.color.black_font));
                    shouxi.setTextColor(getResources().getColor(R.color.black_font));
                    lianhezanzhu.setTextColor(getResources().getColor(R.color.black_font));
                    zhichi.setTextColor(getResources().getColor(R.color.black_font));
                    break;
            }
        });
        // Returns the way field as it stands when called; if nothing has been checked since the
        // screen opened, that is "all".
        return way;
    }

    /**
     * 城市选择
     */
    private void citySelectors() {
    }

}
