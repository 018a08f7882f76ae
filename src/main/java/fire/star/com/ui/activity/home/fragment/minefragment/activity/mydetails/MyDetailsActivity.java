/*
 * Loads a performer's basic profile for the uid passed in the intent, lets the user edit it
 * through dialogs and a region popup, then saves it and moves on to PriceActivity. initView reads
 * the uid and finds the form views. initData starts the profile fetch and builds the type, sex and
 * style dialogs and the region popup, whose province list comes from a second fetch. The label
 * text is the shared state: the type label decides which of three style dialogs opens, each dialog
 * writes its choice into a label, and submit reads every label back, checks it, turns the sex
 * label into a code and sends the update. The popup keeps its selection as flags on the CityBean
 * items, set by onItemClick and read by the confirm button.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.CityBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.PutStarBasicInfomationBean;
import fire.star.com.entity.StarBasicInfomationBean;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.MyRadioGroup;
import fire.star.com.weigth.dialog.ShengAdapter;
import fire.star.com.weigth.dialog.ShiAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import okhttp3.ResponseBody;

/*我的详细资料*/

public class MyDetailsActivity extends BaseActivity implements MyDetailsView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Built in initView with this activity as its view, so the MyDetailsView callbacks further
     * down are where it reports back.
     */
    private MyDetailsPresenter myDetailsPresenter;
    /**
     * Read from the "uid" extra, -1 when the extra is absent. It is sent as a string in both the
     * fetch and the save, and passed on to PriceActivity.
     */
    private int uid;
    private TextView tv_shi;
    private TextView tv_ok;
    private RecyclerView recycler_sheng;
    private RecyclerView recycler_shi;
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    /**
     * Replaced as a whole by the parsed response in cityData. onItemClick compares the tapped
     * province with the entry at the same index in this list.
     */
    private List<CityBean> cityBeanList = new ArrayList<>();
    private TextView input_star_name;
    private TextView select_star_type;
    private EditText input_star_head;
    private TextView select_star_sex;
    private EditText input_star_zp;
    private TextView select_star_style;
    private TextView select_star_city;
    private MyDialog singerDialog;
    private MyDialog actorDialog;
    private MyDialog masterDialog;
    private MyDialog sexDialog;
    private MyDialog typeDialog;
    private PopupWindow city_pop;
    /**
     * A TreeSet keeps the chosen singer styles sorted and unique, so checking a box that is
     * already in the set changes nothing. Its toString form is what the Sure button turns into the
     * style label.
     */
    private TreeSet<String> singerSet = new TreeSet<>();
    private CheckBox rb_r_b;
    private CheckBox rb_china;
    private CheckBox rb_old;
    private CheckBox rb_mingyao;
    private CheckBox rb_liuxing;
    private CheckBox rb_dance;
    private CheckBox rb_rock;
    private TextView singerCancel;
    private TextView singerSure;
    /**
     * Has the same role as singerSet, for the dialog shown when the type is 演员. masterSet below
     * serves the dialog shown for 主持人.
     */
    private TreeSet<String> actorSet = new TreeSet<>();
    private TreeSet<String> masterSet = new TreeSet<>();
    private TextView actorCancel;
    private TextView actorSure;
    private CheckBox rb_yingshi;
    private CheckBox rb_huaju;
    private CheckBox rb_xiqu;
    private CheckBox rb_gechang;
    private CheckBox rb_xiangsheng;
    private CheckBox rb_dancing;
    private CheckBox rb_xiaopin;
    private CheckBox rb_zaji;
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private MyRadioGroup rg_type_select;
    private RadioButton rb_actor;
    private RadioButton rb_singer;
    private RadioButton rb_master;
    private TextView title;
    private RadioButton agree;
    private RadioButton not_agree;
    private int gender;
    /**
     * Used only to build the region label. submit reads the label, not these fields.
     */
    private String province;
    private String city;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires onViewClicked to the view ids listed in its @OnClick annotation.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // If the extra is missing, uid is -1. The fetch and the save then carry "-1".
        uid = getIntent().getIntExtra("uid", -1);
        myDetailsPresenter = new MyDetailsPresenter(this);
        title = findViewById(R.id.title);
        input_star_name = (TextView) findViewById(R.id.input_star_name);
        select_star_type = (TextView) findViewById(R.id.select_star_type);
        input_star_head = (EditText) findViewById(R.id.input_star_head);
        select_star_sex = (TextView) findViewById(R.id.select_star_sex);
        input_star_zp = (EditText) findViewById(R.id.input_star_zp);
        select_star_style = (TextView) findViewById(R.id.select_star_style);
        select_star_city = (TextView) findViewById(R.id.select_star_city);
    }

    @Override
    protected void initData() {
        // The request runs on the io scheduler and its result is posted to the main thread. onNext
        // therefore runs only after initData has returned, when the dialogs below already exist.
        RetrofitManager.instanceApi().getStarBasicInfomation(uid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StarBasicInfomationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StarBasicInfomationBean starBasicInfomationBean) {
                        Log.d("StarBasicInfomationBean", GsonUtils.toJson(starBasicInfomationBean));
                        // The name and the raw type code are also stored in shared preferences,
                        // under "star_name" and "star_type".
                        SharePreferenceUtils.putString(MyDetailsActivity.this, "star_name", starBasicInfomationBean.getName());
                        input_star_name.setText(starBasicInfomationBean.getName());
                        title.setText(starBasicInfomationBean.getName());
                        String type = starBasicInfomationBean.getType();
                        SharePreferenceUtils.putString(MyDetailsActivity.this, "star_type", starBasicInfomationBean.getType());
                        // Gender codes map to labels: 0 女, 1 男, 2 组合. Any other code leaves the
                        // sex label as the layout set it.
                        int s = starBasicInfomationBean.getGender();
                        if (s == 0) {
                            select_star_sex.setText("女");
                        } else if (s == 1) {
                            select_star_sex.setText("男");
                        } else if (s == 2) {
                            select_star_sex.setText("组合");
                        } else if (s + "" == null) {
                            select_star_sex.setText("");
                        }
                        // Type codes come in pairs per label: "10"/"12" give 演员, "7"/"8" give 歌手,
                        // "11"/"13" give 主持人. Any other code leaves the label unchanged, and then
                        // no style dialog opens from onViewClicked.
                        if (type.equals("10") || type.equals("12")) {
                            select_star_type.setText("演员");
                        } else if (type.equals("7") || type.equals("8")) {
                            select_star_type.setText("歌手");
                        } else if (type.equals("11") || type.equals("13")) {
                            select_star_type.setText("主持人");
                        }
                        input_star_head.setText(starBasicInfomationBean.getNick());
                        // Every style and representative work is shown, joined with "、", so a
                        // save sends them all back.
                        List<String> styles = new ArrayList<>();
                        for (StarBasicInfomationBean.StyleBean style : starBasicInfomationBean.getStyle()) {
                            styles.add(style.getName());
                        }
                        select_star_style.setText(TextUtils.join("、", styles));

                        // A null list gives an empty field. Otherwise the works are joined with
                        // "、", so ["A","B"] is shown as "A、B".
                        if (starBasicInfomationBean.getRepresentative() == null) {
                            input_star_zp.setText("");
                        } else {
                            input_star_zp.setText(TextUtils.join("、", starBasicInfomationBean.getRepresentative()));
                        }
                    }

                    // A failed fetch shows nothing and leaves the form with its layout defaults.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // These run before the fetched profile reaches the labels, so the pre-checks in
        // initTypeDialog and initSexDialog compare against the layout's initial label text.
        initTypeDialog();
        initSexDialog();
        initStyleDialog();
        initCityDialog();
    }

    /**
     * Fills the form the same way as the fetch in initData, but does not store star_type in
     * preferences.
     */
    @Override
    public void getStarBasicInfomation(StarBasicInfomationBean starBasicInfomationBean) {
        Log.d("StarBasicInfomationBean", GsonUtils.toJson(starBasicInfomationBean));
        SharePreferenceUtils.putString(MyDetailsActivity.this, "star_name", starBasicInfomationBean.getName());
        input_star_name.setText(starBasicInfomationBean.getName());
        title.setText(starBasicInfomationBean.getName());
        String type = starBasicInfomationBean.getType();
        int s = starBasicInfomationBean.getGender();
        if (s == 0) {
            select_star_sex.setText("女");
        } else if (s == 1) {
            select_star_sex.setText("男");
        } else if (s == 2) {
            select_star_sex.setText("组合");
        } else if (s + "" == null) {
            select_star_sex.setText("");
        }
        if (type.equals("10") || type.equals("12")) {
            select_star_type.setText("演员");
        } else if (type.equals("7") || type.equals("8")) {
            select_star_type.setText("歌手");
        } else if (type.equals("11") || type.equals("13")) {
            select_star_type.setText("主持人");
        }
        input_star_head.setText(starBasicInfomationBean.getNick());
        List<String> styles = new ArrayList<>();
        for (StarBasicInfomationBean.StyleBean style : starBasicInfomationBean.getStyle()) {
            styles.add(style.getName());
        }
        select_star_style.setText(TextUtils.join("、", styles));

        if (starBasicInfomationBean.getRepresentative() == null) {
            input_star_zp.setText("");
        } else {
            input_star_zp.setText(TextUtils.join("、", starBasicInfomationBean.getRepresentative()));
        }
    }

    /**
     * The failure and save callbacks do nothing. The save result is handled by the observer in
     * submit instead.
     */
    @Override
    public void getStarBasicInfomationFail(String msg) {

    }

    @Override
    public void putStarBasicInfomation(IsPswBean isPswBean) {

    }

    @Override
    public void putStarBasicInfomationFail(String msg) {

    }

    private void initCityDialog() {
        //选择地区的自定义dialog
        View shiView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_city, null);
        // The popup is full width and 1200 pixels tall. The true argument already makes it
        // focusable when it is built.
        city_pop = new PopupWindow(shiView, ViewGroup.LayoutParams.MATCH_PARENT, 1200, true);
        //使其聚焦
        city_pop.setFocusable(true);
        city_pop.setTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        city_pop.setBackgroundDrawable(new BitmapDrawable());
        //弹窗消失时恢复背景亮度
        city_pop.setOnDismissListener(() -> backgroundAlpha(1.0f));


        tv_shi = (TextView) shiView.findViewById(R.id.tv_shi);
        tv_ok = (TextView) shiView.findViewById(R.id.tv_ok);
        recycler_sheng = (RecyclerView) shiView.findViewById(R.id.recycler_sheng);
        recycler_shi = (RecyclerView) shiView.findViewById(R.id.recycler_shi);

        // Each RecyclerView needs its own LayoutManager, because one manager instance cannot be
        // attached to two lists.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);

        recycler_sheng.setLayoutManager(linearLayoutManager1);
        recycler_shi.setLayoutManager(linearLayoutManager2);
        // The city adapter starts empty and is filled with one province's cities in onItemClick.
        // The province adapter exists only after cityData's response arrives.
        shiAdapter = new ShiAdapter();
        recycler_shi.setAdapter(shiAdapter);

        // This call is asynchronous: the province list fills in later, on the main thread.
        cityData();


        // On confirm, the last marked province and the last marked city win. With no mark,
        // province keeps whatever it held before and city is cleared. The label changes only
        // when both are set.
        tv_ok.setOnClickListener(view -> {
            // shengAdapter stays null until the city list has loaded, and stays null if reading it
            // failed. A confirm in that case just closes the popup.
            if (shengAdapter == null) {
                city_pop.dismiss();
                return;
            }
            List<CityBean> shengAdapterData = shengAdapter.getData();

            for (int i = 0; i < shengAdapterData.size(); i++) {
                if (shengAdapter.getItem(i).isSelected()) {
                    province = shengAdapter.getItem(i).getProvince();
                }
            }

            city = null;
            List<CityBean.CitiesBean> shiAdapterData = shiAdapter.getData();
            for (int i = 0; i < shiAdapterData.size(); i++) {
                if (shiAdapter.getItem(i).isChecked()) {
                    city = shiAdapter.getItem(i).getCity();
                }
            }

            if (province != null && city != null) {
                select_star_city.setText(province + " " + city);
            }

            city_pop.dismiss();
        });
    }

    private void cityData() {
        RetrofitManager.instanceApi().getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<CityBean>, so Gson builds CityBean objects rather than maps.
                            cityBeanList = new Gson().fromJson(str,
                                    new TypeToken<List<CityBean>>() {
                                    }.getType());
                            // A new province adapter is made for each successful load, with this
                            // activity as its item-click listener. Taps therefore go to
                            // onItemClick.
                            shengAdapter = new ShengAdapter(cityBeanList);
                            recycler_sheng.setAdapter(shengAdapter);
                            shengAdapter.setOnItemClickListener(MyDetailsActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or HTTP failure shows the 城市数据加载失败 toast. The popup can still
                        // open, but it has no provinces.
                        e.printStackTrace();
                        ToastUtils.show("城市数据加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initStyleDialog() {
        //选择风格的自定义dialog

        View singerView = LayoutInflater.from(this).inflate(R.layout.actor_style_dialog, null);
        // The inflated view has not been laid out yet, so the width and height passed here are
        // both 0.
        singerDialog = new MyDialog(this,
                singerView.getWidth(), singerView.getHeight(), singerView, R.style.MyDialogStyle);
        rb_r_b = singerView.findViewById(R.id.rb_r_b);
        rb_china = singerView.findViewById(R.id.rb_china);
        rb_old = singerView.findViewById(R.id.rb_old);
        rb_mingyao = singerView.findViewById(R.id.rb_minyao);
        rb_liuxing = singerView.findViewById(R.id.rb_liuxing);
        rb_dance = singerView.findViewById(R.id.rb_dance);
        rb_rock = singerView.findViewById(R.id.rb_rock);
        singerCancel = singerView.findViewById(R.id.cancel);
        singerSure = singerView.findViewById(R.id.sure);


        // Every checkbox in the three style dialogs follows one pattern. Checking turns the text
        // white and adds its fixed label to the set. Unchecking turns the text back to black_font
        // and removes the label.
        rb_r_b.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_r_b.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("R&B");
            } else {
                singerSet.remove("R&B");
                rb_r_b.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_china.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_china.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("中国风");
            } else {
                rb_china.setTextColor(getResources().getColor(R.color.black_font));
                singerSet.remove("中国风");
            }
        });
        rb_old.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_old.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("古典");
            } else {
                singerSet.remove("古典");
                rb_old.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_mingyao.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_mingyao.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("民谣");
            } else {
                rb_mingyao.setTextColor(getResources().getColor(R.color.black_font));
                singerSet.remove("民谣");
            }
        });
        rb_liuxing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_liuxing.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("流行");
            } else {
                singerSet.remove("流行");
                rb_liuxing.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_dance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_dance.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("舞曲");
            } else {
                singerSet.remove("舞曲");
                rb_dance.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_rock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_rock.setTextColor(getResources().getColor(R.color.white));
                singerSet.add("摇滚");
            } else {
                singerSet.remove("摇滚");
                rb_rock.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        // Cancel only closes the dialog. The boxes stay checked and the set keeps its labels, so a
        // later Sure still includes them.
        singerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singerDialog.dismiss();
            }
        });

        singerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TreeSet.toString gives "[a, b]". Deleting the first and last characters leaves
                // "a, b", and replacing the commas gives "a、 b" with the space kept. For example
                // {R&B, 古典} becomes "R&B、 古典". An empty set gives "[]" and then "", which submit
                // rejects with 请选择风格.
                String s = singerSet.toString();
                StringBuffer stringBuffer = new StringBuffer(s);
                stringBuffer.deleteCharAt(0);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                String s1 = stringBuffer.toString();
                String s2 = s1.replaceAll(",", "、");
                select_star_style.setText(s2);
                singerDialog.dismiss();
            }
        });

        // This dialog fills actorSet and opens when the type label is 演员. Like the other two, it
        // writes into select_star_style.
        View actorView = LayoutInflater.from(this).inflate(R.layout.singer_style_dialog, null);
        actorDialog = new MyDialog(this, actorView.getWidth(),
                actorView.getHeight(), actorView, R.style.MyDialogStyle);
        rb_yingshi = actorView.findViewById(R.id.rb_yingshi);
        rb_huaju = actorView.findViewById(R.id.rb_huaju);
        rb_xiqu = actorView.findViewById(R.id.rb_xiqu);
        rb_gechang = actorView.findViewById(R.id.rb_gechang);
        rb_xiangsheng = actorView.findViewById(R.id.rb_xiangsheng);
        rb_dancing = actorView.findViewById(R.id.rb_dancing);
        rb_xiaopin = actorView.findViewById(R.id.rb_xiaopin);
        rb_zaji = actorView.findViewById(R.id.rb_zaji);
        actorCancel = actorView.findViewById(R.id.cancel);
        actorSure = actorView.findViewById(R.id.sure);

        rb_yingshi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_yingshi.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("影视");
            } else {
                actorSet.remove("影视");
                rb_yingshi.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_huaju.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_huaju.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("话剧");
            } else {
                actorSet.remove("话剧");
                rb_huaju.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_xiqu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_xiqu.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("戏曲");
            } else {
                actorSet.remove("戏曲");
                rb_xiqu.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_gechang.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_gechang.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("歌唱");
            } else {
                actorSet.remove("歌唱");
                rb_gechang.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_xiangsheng.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_xiangsheng.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("相声");
            } else {
                actorSet.remove("相声");
                rb_xiangsheng.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_dancing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_dancing.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("舞蹈");
            } else {
                actorSet.remove("舞蹈");
                rb_dancing.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_xiaopin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_xiaopin.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("小品");
            } else {
                actorSet.remove("小品");
                rb_xiaopin.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_zaji.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_zaji.setTextColor(getResources().getColor(R.color.white));
                actorSet.add("杂技");
            } else {
                actorSet.remove("杂技");
                rb_zaji.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        actorCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actorDialog.dismiss();
            }
        });

        actorSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same bracket-stripping conversion as the singer Sure button, applied
                // to actorSet.
                String s = actorSet.toString();
                StringBuffer stringBuffer = new StringBuffer(s);
                stringBuffer.deleteCharAt(0);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                String s1 = stringBuffer.toString();
                String s2 = s1.replaceAll(",", "、");
                select_star_style.setText(s2);
                actorDialog.dismiss();

            }
        });

        // This dialog fills masterSet and opens when the type label is 主持人. Its views are locals,
        // kept alive only by the listeners that capture them.
        View masterView = LayoutInflater.from(this).inflate(R.layout.master_style_dialog, null);
        masterDialog = new MyDialog(this, masterView.getWidth(), masterView.getHeight(), masterView, R.style.MyDialogStyle);

        CheckBox rb_news = masterView.findViewById(R.id.rb_news);
        CheckBox rb_jingji = masterView.findViewById(R.id.rb_jingji);
        CheckBox rb_wenyi = masterView.findViewById(R.id.rb_wenyi);
        CheckBox rb_tiyu = masterView.findViewById(R.id.rb_tiyu);
        CheckBox rb_fuwu = masterView.findViewById(R.id.rb_fuwu);
        CheckBox rb_shaoer = masterView.findViewById(R.id.rb_shaoer);
        CheckBox rb_fazhi = masterView.findViewById(R.id.rb_fazhi);
        CheckBox rb_yule = masterView.findViewById(R.id.rb_yule);
        CheckBox rb_wenhua = masterView.findViewById(R.id.rb_wenhua);
        CheckBox rb_xueshu = masterView.findViewById(R.id.rb_xueshu);
        TextView cancel = masterView.findViewById(R.id.cancel);
        TextView sure = masterView.findViewById(R.id.sure);

        rb_news.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_news.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("新闻");
            } else {
                masterSet.remove("新闻");
                rb_news.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_jingji.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_jingji.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("经济");
            } else {
                masterSet.remove("经济");
                rb_jingji.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_wenyi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_wenyi.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("文艺");
            } else {
                masterSet.remove("文艺");
                rb_wenyi.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_tiyu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_tiyu.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("体育");
            } else {
                masterSet.remove("体育");
                rb_tiyu.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_fuwu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_fuwu.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("服务");
            } else {
                masterSet.remove("服务");
                rb_fuwu.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_shaoer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_shaoer.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("少儿");
            } else {
                masterSet.remove("少儿");
                rb_shaoer.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_fazhi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_fazhi.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("法制");
            } else {
                masterSet.remove("法制");
                rb_fazhi.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_yule.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_yule.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("娱乐");
            } else {
                masterSet.remove("娱乐");
                rb_yule.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_wenhua.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_wenhua.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("文化");
            } else {
                masterSet.remove("文化");
                rb_wenhua.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_xueshu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_xueshu.setTextColor(getResources().getColor(R.color.white));
                masterSet.add("学术");
            } else {
                masterSet.remove("学术");
                rb_xueshu.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same conversion again, applied to masterSet. Whichever style dialog
                // confirms last sets the style label.
                String s = masterSet.toString();
                StringBuffer stringBuffer = new StringBuffer(s);
                stringBuffer.deleteCharAt(0);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                String s1 = stringBuffer.toString();
                String s2 = s1.replaceAll(",", "、");
                select_star_style.setText(s2);

                masterDialog.dismiss();

            }
        });

    }

    /**
     * Builds the sex dialog. A choice writes the button text into select_star_sex, which submit
     * later turns back into a gender code.
     */
    private void initSexDialog() {
        //选择性别的自定义dialog
        View sexView = LayoutInflater.from(this).inflate(R.layout.sex_dialog, null);
        sexDialog = new MyDialog(this, sexView.getWidth(), sexView.getHeight(), sexView, R.style.MyDialogStyle);
        rb_man = sexView.findViewById(R.id.rb_man);
        rb_woman = sexView.findViewById(R.id.rb_woman);

        // This pre-check reads the sex label as it is at build time. 组合 has no button here, so
        // that label leaves both buttons unchecked.
        if (select_star_sex.getText().toString().equals("男")) {
            rb_man.setChecked(true);
        } else if (select_star_sex.getText().toString().equals("女")) {
            rb_woman.setChecked(true);
        }

        // Checking a button copies its text into the sex label and closes the dialog. submit
        // changes gender only for 女, 男 or 组合, so the button text has to match one of those.
        rb_man.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_man.setTextColor(getResources().getColor(R.color.white));
                select_star_sex.setText(rb_man.getText().toString());
                sexDialog.dismiss();
            } else {
                rb_man.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        rb_woman.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_woman.setTextColor(getResources().getColor(R.color.white));
                select_star_sex.setText(rb_woman.getText().toString());
                sexDialog.dismiss();
            } else {
                rb_woman.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

    }

    /**
     * Builds the type dialog. The type label it sets decides which style dialog onViewClicked
     * opens.
     */
    private void initTypeDialog() {
        //选择明星类型的自定义dialog
        View typeView = LayoutInflater.from(this).inflate(R.layout.star_type_dialog, null);
        typeDialog = new MyDialog(this, typeView.getWidth(), typeView.getHeight(), typeView, R.style.MyDialogStyle);
        rg_type_select = (MyRadioGroup) typeView.findViewById(R.id.rg_type_select);
        rb_actor = (RadioButton) typeView.findViewById(R.id.rb_actor);
        rb_singer = (RadioButton) typeView.findViewById(R.id.rb_singer);
        rb_master = (RadioButton) typeView.findViewById(R.id.rb_master);

        // This pre-check reads the type label as it is at build time and checks the matching
        // button, if any.
        if (select_star_type.getText().toString().equals("演员")) {
            rb_actor.setChecked(true);
        } else if (select_star_type.getText().toString().equals("歌手")) {
            rb_singer.setChecked(true);
        } else if (select_star_type.getText().toString().equals("主持人")) {
            rb_master.setChecked(true);
        }
        // Choosing a type sets the label and closes the dialog. It does not clear the style label,
        // so styles picked under another type stay in place until a style dialog confirms again.
        rb_actor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_actor.setTextColor(getResources().getColor(R.color.white));
                select_star_type.setText(rb_actor.getText().toString());
                typeDialog.dismiss();
            } else {
                rb_actor.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_singer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_singer.setTextColor(getResources().getColor(R.color.white));
                select_star_type.setText(rb_singer.getText().toString());
                typeDialog.dismiss();
            } else {
                rb_singer.setTextColor(getResources().getColor(R.color.black_font));
            }
        });
        rb_master.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rb_master.setTextColor(getResources().getColor(R.color.white));
                select_star_type.setText(rb_master.getText().toString());
                typeDialog.dismiss();
            } else {
                rb_master.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

    }

    /**
     * Handles the ids bound in onCreate. The back button closes the screen without saving.
     */
    @OnClick({R.id.back, R.id.select_star_sex, R.id.select_star_style, R.id.select_star_city, R.id.select_star_type, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_star_city:
                // The popup is anchored to the bottom of the window, and the window is dimmed to
                // 0.7. The popup's dismiss listener restores full brightness.
                city_pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.7f);
                break;
            case R.id.select_star_style:
                // The style dialog is chosen by the current type label. A label that is none of
                // the three opens nothing.
                if (select_star_type.getText().toString().equals("歌手")) {
                    singerDialog.show();
                } else if (select_star_type.getText().toString().equals("演员")) {
                    actorDialog.show();
                } else if (select_star_type.getText().toString().equals("主持人")) {
                    masterDialog.show();
                }
                break;
            case R.id.select_star_sex:
                sexDialog.show();
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }

    }

    private void submit() {

        AppAplication.gone();

        // Every value is taken from the on-screen labels and fields, trimmed, rather than from the
        // fetched bean.
        String star_name = input_star_name.getText().toString().trim();
        String star_head = input_star_head.getText().toString().trim();
        String star_zp = input_star_zp.getText().toString().trim();
        String star_type = select_star_type.getText().toString().trim();
        String star_sex = select_star_sex.getText().toString().trim();
        String star_style = select_star_style.getText().toString().trim();
        String star_city = select_star_city.getText().toString().trim();

        // The checks run in form order. The first empty value shows its toast and stops the save,
        // so only one message appears per tap.
        if (TextUtils.isEmpty(star_name)) {
            ToastUtils.show("请输入明星艺名");
            return;
        }
        if (star_type.equals("")) {
            ToastUtils.show("请选择明星类型");
            return;
        }
        // The title and type are required here, but they are not among the values passed to
        // PutStarBasicInfomationBean below.
        if (TextUtils.isEmpty(star_head)) {
            ToastUtils.show("请输入认证头衔");
            return;
        }
        if (star_sex.equals("")) {
            ToastUtils.show("请选择明星性别");
            return;
        }
        if (TextUtils.isEmpty(star_zp)) {
            ToastUtils.show("请填写代表作品");
            return;
        }
        if (star_style.equals("")) {
            ToastUtils.show("请选择风格");
            return;
        }
        if (star_city.equals("")) {
            ToastUtils.show("请选择故乡");
            return;
        }

        // Only 女, 男 and 组合 are turned back into a code. Any other label leaves gender at its current
        // value, which starts at 0.
        if (star_sex.equals("女")) {
            gender = 0;
        } else if (star_sex.equals("男")) {
            gender = 1;
        } else if (star_sex.equals("组合")) {
            gender = 2;
        }

        // The request body is built from the uid string, the name, the gender code, the region
        // label, the style label and the works text, serialized to JSON.
        PutStarBasicInfomationBean putStarBasicInfomationBean = new PutStarBasicInfomationBean
                (uid + "", star_name, gender, star_city, star_style, star_zp);
        RetrofitManager.instanceApi().putStarBasicInfomation(RetrofitManager.createRequestBody(GsonUtils.toJson(putStarBasicInfomationBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean isPswBean) {
                        // The save counts as a success only when the message is exactly 修改成功. Then
                        // the screen opens PriceActivity with the same uid and finishes. Any other
                        // message is shown with a hint to edit and try again.
                        if (isPswBean.getMsg().equals("修改成功")) {
                            Intent intent = new Intent(MyDetailsActivity.this, PriceActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(isPswBean.getMsg() + "，请修改信息后再进行下一步操作");
                        }
                    }

                    // A network or HTTP failure on save shows nothing and leaves the user on this
                    // screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //实现背景昏暗效果
    public void backgroundAlpha(float bgAlpha) {
        // The attributes object changes nothing until setAttributes hands it back to the window.
        // The alpha applies to the whole activity window, which is how the area behind the popup
        // is dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Handles a tap on a province. It clears the selected flag on every province and the checked
     * flag on every city of every province, so only the tapped province can end up marked and no
     * earlier city choice survives the switch.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityBean cityBean = shengAdapter.getItem(position);
        List<CityBean> shengAdapterData = shengAdapter.getData();
        for (CityBean shengBean : shengAdapterData) {
            shengBean.setSelected(false);
            List<CityBean.CitiesBean> cities = shengBean.getCities();
            for (CityBean.CitiesBean cityBean1 : cities) {
                cityBean1.setChecked(false);
            }
        }

        // The tapped item is marked only when its province name equals that of the entry at the
        // same index in cityBeanList, the list the province adapter was built from.
        if (cityBean.getProvince().equals(cityBeanList.get(position).getProvince())) {
            cityBean.setSelected(true);
        }

        // The city header is hidden until a province has been tapped.
        tv_shi.setVisibility(View.VISIBLE);
        // Passing the adapter its own list again redraws the rows with the changed flags.
        shengAdapter.setNewData(shengAdapter.getData());
        // The city list now shows the tapped province's cities, all unchecked after the loop
        // above.
        shiAdapter.setNewData(shengAdapter.getItem(position).getCities());
        // A new city listener is set on each province tap. It replaces the old one and captures
        // this tap's position to look up the province's cities.
        shiAdapter.setOnItemClickListener((adapter13, view13, position13) -> {
            CityBean.CitiesBean item = shiAdapter.getItem(position13);

            List<CityBean.CitiesBean> shiAdapterData = shiAdapter.getData();
            for (CityBean.CitiesBean citiesBean : shiAdapterData) {
                citiesBean.setChecked(false);
            }

            // The tapped city is checked only when its cid equals the cid at the same index in the
            // province's own city list.
            if (shengAdapter.getItem(position).getCities().get(position13).getCid() == shiAdapter.getItem(position13).getCid()) {
                item.setChecked(true);
            }
            // Redraws the city rows, so only the tapped city shows as checked. The confirm button
            // then reads that flag.
            shiAdapter.setNewData(shiAdapter.getData());
        });

    }
}
