/*
 * Edits which kinds of booking an account accepts, whether its prices include tax, and sends the
 * result back to the server. initView reads the uid, star type and name, builds one shared yes/no
 * dialog and finds every row's views. initData must run after it: it shows or hides rows by star
 * type and loads the saved prices, filling each row's label, price box and code field. Each
 * selector click reuses the shared dialog with listeners bound to that row, so the dialog edits
 * whichever row opened it last. submit collects the codes held by the code fields, filtered by
 * star type, and posts them with the uid and tax flag.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarPriceBean;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each of the ten rows has a selector text showing 愿意 or 不愿意, a price box, and the layout around
 * that box, which is shown only while the row is willing. Entry get_$k of the loaded StarPriceBean
 * fills row k+1 and sets code k+1 (get_$0 gives "1", get_$9 gives "10"). The one exception is
 * get_$5, which initData routes to a different row depending on user_type.
 */
public class PriceActivity extends BaseActivity {
    /**
     * The fields come in groups of three per row: selector text, price box, and the layout
     * wrapping the price box whose visibility follows the selector.
     */
    private TextView title;
    private TextView select_shangyan_master;
    private EditText edit_shangyan_price;
    private RelativeLayout shangyan_price_master;
    private TextView select_xiaoxiang_master;
    private EditText edit_xx_price;
    private RelativeLayout xx_price_master;
    private TextView select_xingxiang_master;
    private EditText edit_xxdy_price;
    private RelativeLayout xxdy_price_master;
    private TextView select_vcr_master;
    private EditText edit_vcr_price;
    private RelativeLayout vcr_price_master;
    private TextView select_hunli_master;
    private EditText edit_hl_price;
    private RelativeLayout hl_price_master;
    private TextView select_yanchanghui;
    private EditText edit_ych_price;
    private RelativeLayout ych_price;
    private TextView select_music_festival;
    private EditText edit_music_festival_price;
    private RelativeLayout music_festival_price;
    private TextView select_jiuba;
    private EditText edit_jiuba_price;
    private RelativeLayout jiuba_price;
    private TextView select_music;
    private EditText edit_yylz_price;
    private RelativeLayout yylz_price;
    private TextView select_other_master;
    private EditText edit_other_price;
    private RelativeLayout other_price_master;
    /**
     * Set once in initView and used unchanged by both the price load and submit, so both calls
     * always name the same account.
     */
    private String uid;
    /**
     * Each code field holds its row's code while that row is set to willing, by the price load or
     * in the dialog, and "" otherwise. submit skips the "" values.
     */
    private String shangyan = "";
    private String xiaoxiang = "";
    private String xingxiang = "";
    private String vcr = "";
    private String hunli = "";
    private String yanchang = "";
    private String musicfestival = "";
    private String jiuBa = "";
    private String music_shipin = "";
    /**
     * others gets "10" from the dialog or from get_$9. For types other than 7 and 8 it can instead
     * get "6", when the load fills the other row from get_$5.
     */
    private String others = "";
    /**
     * One dialog serves every row. Only its two buttons' listeners change per click, so the row it
     * edits is the one from the last onViewClicked case that ran.
     */
    private MyDialog myDialog;
    /**
     * The dialog's buttons are kept in fields because every row's click handler re-attaches
     * listeners to these same two objects.
     */
    private RadioButton agree;
    private RadioButton not_agree;
    private int isTax = 0;//0为不含税，1为含税
    /**
     * JSON-encoded by submit as the parr part of the request.
     */
    private List<String> parrList = new ArrayList<>();
    private String star_name;
    private RadioButton rb_buhanshui;
    private RadioButton rb_hanshui;
    /**
     * These four whole rows are hidden or shown by initData according to user_type. Their codes
     * are also left out of submit for types other than 7 and 8.
     */
    private RelativeLayout yanchanghui;
    /**
     * Heading of the first row; initData relabels it for types 10, 12, 11 and 13.
     */
    private TextView shangyehuodong;
    private RelativeLayout jiuba;
    private RelativeLayout yinyuelvzhi;
    private RelativeLayout music_festival;
    /**
     * Read from preferences under "star_type". initData and submit both call equals on it, so
     * initView must have set it before either runs.
     */
    private String user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @OnClick handlers below to the back button, the ten selectors and the
        // submit button in the activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The star's uid comes as the int extra "uid" (MyDetailsActivity); without it, the logged-in
        // user's uid. A missing uid is read as "" and sent as is.
        uid = getIntent().hasExtra("uid") ? getIntent().getIntExtra("uid", -1) + "" : SharePreferenceUtils.getString(this, "uid", "");
        // This value decides which rows initData shows, where the get_$5 price lands, and which
        // codes submit sends.
        user_type = SharePreferenceUtils.getString(this, "star_type", "");
        star_name = SharePreferenceUtils.getString(this, "star_name", "");
        // The dialog and its agree and not_agree buttons are created here. Both the price load and
        // every selector click read and set those buttons.
        initDialog();
        title = (TextView) findViewById(R.id.title);
        // The title shows the name kept in preferences.
        title.setText(star_name);
        select_shangyan_master = (TextView) findViewById(R.id.select_shangyan_master);
        edit_shangyan_price = (EditText) findViewById(R.id.edit_shangyan_price);
        shangyan_price_master = (RelativeLayout) findViewById(R.id.shangyan_price_master);
        select_xiaoxiang_master = (TextView) findViewById(R.id.select_xiaoxiang_master);
        edit_xx_price = (EditText) findViewById(R.id.edit_xx_price);
        xx_price_master = (RelativeLayout) findViewById(R.id.xx_price_master);
        select_xingxiang_master = (TextView) findViewById(R.id.select_xingxiang_master);
        edit_xxdy_price = (EditText) findViewById(R.id.edit_xxdy_price);
        xxdy_price_master = (RelativeLayout) findViewById(R.id.xxdy_price_master);
        select_vcr_master = (TextView) findViewById(R.id.select_vcr_master);
        edit_vcr_price = (EditText) findViewById(R.id.edit_vcr_price);
        vcr_price_master = (RelativeLayout) findViewById(R.id.vcr_price_master);
        select_hunli_master = (TextView) findViewById(R.id.select_hunli_master);
        edit_hl_price = (EditText) findViewById(R.id.edit_hl_price);
        hl_price_master = (RelativeLayout) findViewById(R.id.hl_price_master);
        select_yanchanghui = (TextView) findViewById(R.id.select_yanchanghui);
        edit_ych_price = (EditText) findViewById(R.id.edit_ych_price);
        ych_price = (RelativeLayout) findViewById(R.id.ych_price);
        select_music_festival = (TextView) findViewById(R.id.select_music_festival);
        edit_music_festival_price = (EditText) findViewById(R.id.edit_music_festival_price);
        music_festival_price = (RelativeLayout) findViewById(R.id.music_festival_price);
        select_jiuba = (TextView) findViewById(R.id.select_jiuba);
        edit_jiuba_price = (EditText) findViewById(R.id.edit_jiuba_price);
        jiuba_price = (RelativeLayout) findViewById(R.id.jiuba_price);
        select_music = (TextView) findViewById(R.id.select_music);
        edit_yylz_price = (EditText) findViewById(R.id.edit_yylz_price);
        yylz_price = (RelativeLayout) findViewById(R.id.yylz_price);
        select_other_master = (TextView) findViewById(R.id.select_other_master);
        edit_other_price = (EditText) findViewById(R.id.edit_other_price);
        other_price_master = (RelativeLayout) findViewById(R.id.other_price_master);
        rb_hanshui = (RadioButton) findViewById(R.id.rb_hanshui);
        rb_buhanshui = (RadioButton) findViewById(R.id.rb_buhanshui);
        shangyehuodong = (TextView) findViewById(R.id.shangyehuodong);
        yanchanghui = (RelativeLayout) findViewById(R.id.yanchanghui);
        jiuba = (RelativeLayout) findViewById(R.id.jiuba);
        yinyuelvzhi = (RelativeLayout) findViewById(R.id.yinyuelvzhi);
        music_festival = (RelativeLayout) findViewById(R.id.music_festival);
        // Only the two tax buttons write isTax: checking one sets 0 or 1, and unchecking is
        // ignored, so isTax holds the value of the last button checked. The price load's
        // setChecked calls also pass through these listeners, which is how the saved is_tax
        // reaches isTax before any submit.
        rb_buhanshui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isTax = 0;
                }
            }
        });
        rb_hanshui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isTax = 1;
                }
            }
        });

    }

    /**
     * Builds the yes/no dialog a single time; its two buttons are kept in fields so each row's
     * click can re-bind them.
     */
    private void initDialog() {
        // Inflated without a parent and never laid out, the view reports 0 for getWidth and
        // getHeight, so MyDialog receives 0 and 0 for its size.
        View view = LayoutInflater.from(this).inflate(R.layout.select_dialog, null);
        myDialog = new MyDialog(this, view.getWidth(), view.getHeight(), view, R.style.MyDialogStyle);
        // These buttons are looked up in the dialog's view rather than the activity's layout.
        agree = (RadioButton) view.findViewById(R.id.agree);
        not_agree = (RadioButton) view.findViewById(R.id.not_agree);
    }

    /**
     * Shows the clicked row's current choice in the dialog without running the previous row's
     * listeners.
     */
    private void resetChoice(TextView select) {
        // The listeners are detached first. Otherwise the setChecked calls below would fire the
        // listeners of whichever row last opened the dialog, changing that row's state and
        // dismissing the dialog.
        agree.setOnCheckedChangeListener(null);
        not_agree.setOnCheckedChangeListener(null);
        // Any text other than 愿意 counts as unwilling, including whatever the layout shows before
        // the load. For example, 不愿意 checks not_agree and unchecks agree.
        boolean willing = "愿意".equals(select.getText().toString());
        agree.setChecked(willing);
        not_agree.setChecked(!willing);
    }

    @Override
    protected void initData() {
        // Types "10" and "12" hide the four extra rows and label the first row 商业演出. Types "7" and
        // "8" show the four rows. Types "11" and "13" hide them and label the first row 商业活动主持.
        // Any other value keeps the layout's own label and visibility.
        if (user_type.equals("10")||user_type.equals("12")){
            shangyehuodong.setText("商业演出");
            yanchanghui.setVisibility(View.GONE);
            music_festival.setVisibility(View.GONE);
            jiuba.setVisibility(View.GONE);
            yinyuelvzhi.setVisibility(View.GONE);
        }else if (user_type.equals("7")||user_type.equals("8")){
            shangyehuodong.setText("商业演出");
            yanchanghui.setVisibility(View.VISIBLE);
            music_festival.setVisibility(View.VISIBLE);
            jiuba.setVisibility(View.VISIBLE);
            yinyuelvzhi.setVisibility(View.VISIBLE);
        }else if ( user_type.equals("11")||user_type.equals("13")){
            shangyehuodong.setText("商业活动主持");
            yanchanghui.setVisibility(View.GONE);
            music_festival.setVisibility(View.GONE);
            jiuba.setVisibility(View.GONE);
            yinyuelvzhi.setVisibility(View.GONE);
        }

        // Fetches the saved prices for uid on an io thread and applies them on the main thread.
        // The rows keep the layout's initial state until a response arrives, and also if none
        // arrives.
        RetrofitManager.instanceApi().getAllPrice(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StarPriceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final StarPriceBean starPriceBean) {
                        // Any is_tax other than 0 checks the taxed button. Both buttons are set
                        // explicitly, and the initView listeners copy the choice into isTax.
                        if (starPriceBean.getIs_tax() == 0) {
                            rb_buhanshui.setChecked(true);
                            rb_hanshui.setChecked(false);
                        } else {
                            rb_buhanshui.setChecked(false);
                            rb_hanshui.setChecked(true);
                        }
                        // A null entry leaves its row as it was. Status 1 marks the row willing;
                        // any other status marks it unwilling and clears its code.
                        if (starPriceBean.get_$0() != null) {
                            if (starPriceBean.get_$0().getStatus() == 1) {
                                select_shangyan_master.setText("愿意");
                                shangyan_price_master.setVisibility(View.VISIBLE);
                                // Only the part before the first dot is shown. "1500.00" splits
                                // into ["1500", "00"], so the box gets "1500"; a price with no dot
                                // is shown whole.
                                String[] priceShangYan = starPriceBean.get_$0().getPrice().split("\\.");
                                edit_shangyan_price.setText(priceShangYan[0]);
                                // "1" is the value submit sends for this row.
                                shangyan = "1";
                                // agree is set for every non-null entry, so after the load it only
                                // reflects the last one handled. resetChoice sets it again from
                                // the clicked row before the dialog is shown.
                                agree.setChecked(true);
                            } else {
                                select_shangyan_master.setText("不愿意");
                                shangyan_price_master.setVisibility(View.GONE);
                                shangyan = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$1() != null) {
                            if (starPriceBean.get_$1().getStatus() == 1) {
                                select_xiaoxiang_master.setText("愿意");
                                xx_price_master.setVisibility(View.VISIBLE);
                                String[] priceXiaoXiang = starPriceBean.get_$1().getPrice().split("\\.");
                                edit_xx_price.setText(priceXiaoXiang[0]);
                                xiaoxiang = "2";
                                agree.setChecked(true);
                            } else {
                                select_xiaoxiang_master.setText("不愿意");
                                xx_price_master.setVisibility(View.GONE);
                                xiaoxiang = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$2() != null) {
                            if (starPriceBean.get_$2().getStatus() == 1) {
                                select_xingxiang_master.setText("愿意");
                                xxdy_price_master.setVisibility(View.VISIBLE);
                                String[] priceXingxiang = starPriceBean.get_$2().getPrice().split("\\.");
                                edit_xxdy_price.setText(priceXingxiang[0]);
                                xingxiang = "3";
                                agree.setChecked(true);
                            } else {
                                select_xingxiang_master.setText("不愿意");
                                xxdy_price_master.setVisibility(View.GONE);
                                xingxiang = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$3() != null) {
                            if (starPriceBean.get_$3().getStatus() == 1) {
                                select_vcr_master.setText("愿意");
                                vcr_price_master.setVisibility(View.VISIBLE);
                                String[] priceVcr = starPriceBean.get_$3().getPrice().split("\\.");
                                edit_vcr_price.setText(priceVcr[0]);
                                vcr = "4";
                                agree.setChecked(true);
                            } else {
                                select_vcr_master.setText("不愿意");
                                vcr_price_master.setVisibility(View.GONE);
                                vcr = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$4() != null) {
                            if (starPriceBean.get_$4().getStatus() == 1) {
                                select_hunli_master.setText("愿意");
                                hl_price_master.setVisibility(View.VISIBLE);
                                String[] priceHunili = starPriceBean.get_$4().getPrice().split("\\.");
                                edit_hl_price.setText(priceHunili[0]);
                                hunli = "5";
                                agree.setChecked(true);
                            } else {
                                select_hunli_master.setText("不愿意");
                                hl_price_master.setVisibility(View.GONE);
                                hunli = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$5() != null) {
                            if (starPriceBean.get_$5().getStatus() == 1) {
                                // For types 7 and 8 this entry fills the 演唱会 row with code "6" in
                                // yanchang. For any other type it fills the other row instead and
                                // puts "6" in others.
                                if (user_type.equals("7")||user_type.equals("8")){
                                    select_yanchanghui.setText("愿意");
                                    ych_price.setVisibility(View.VISIBLE);
                                    String[] priceyanchang = starPriceBean.get_$5().getPrice().split("\\.");
                                    edit_ych_price.setText(priceyanchang[0]);
                                    yanchang = "6";
                                    agree.setChecked(true);
                                }else {
                                    select_other_master.setText("愿意");
                                    other_price_master.setVisibility(View.VISIBLE);
                                    String[] priceQita = starPriceBean.get_$5().getPrice().split("\\.");
                                    edit_other_price.setText(priceQita[0]);
                                    others = "6";
                                    agree.setChecked(true);
                                }
                            } else {
                                // The unwilling case clears both rows this entry can fill,
                                // whatever the type, so a stale "6" never survives in yanchang or
                                // others.
                                ych_price.setVisibility(View.GONE);
                                select_yanchanghui.setText("不愿意");
                                select_other_master.setText("不愿意");
                                other_price_master.setVisibility(View.GONE);
                                agree.setChecked(false);
                                yanchang = "";
                                others = "";
                            }
                        }
                        // Entries get_$6 to get_$8 feed rows that initData hides for types 10, 11,
                        // 12 and 13; the load still fills their fields.
                        if (starPriceBean.get_$6() != null) {
                            if (starPriceBean.get_$6().getStatus() == 1) {
                                select_music_festival.setText("愿意");
                                music_festival_price.setVisibility(View.VISIBLE);
                                String[] priceMusicFestival = starPriceBean.get_$6().getPrice().split("\\.");
                                edit_music_festival_price.setText(priceMusicFestival[0]);
                                musicfestival = "7";
                                agree.setChecked(true);
                            } else {
                                select_music_festival.setText("不愿意");
                                agree.setChecked(false);
                                musicfestival = "";
                                music_festival_price.setVisibility(View.GONE);
                            }
                        }
                        if (starPriceBean.get_$7() != null) {
                            if (starPriceBean.get_$7().getStatus() == 1) {
                                select_jiuba.setText("愿意");
                                jiuba_price.setVisibility(View.VISIBLE);
                                String[] priceJiuBa = starPriceBean.get_$7().getPrice().split("\\.");
                                edit_jiuba_price.setText(priceJiuBa[0]);
                                jiuBa = "8";
                                agree.setChecked(true);
                            } else {
                                select_jiuba.setText("不愿意");
                                jiuba_price.setVisibility(View.GONE);
                                jiuBa = "";
                                agree.setChecked(false);
                            }
                        }
                        if (starPriceBean.get_$8() != null) {
                            if (starPriceBean.get_$8().getStatus() == 1) {
                                select_music.setText("愿意");
                                yylz_price.setVisibility(View.VISIBLE);
                                String[] priceShiPing = starPriceBean.get_$8().getPrice().split("\\.");
                                edit_yylz_price.setText(priceShiPing[0]);
                                music_shipin = "9";
                                agree.setChecked(true);
                            } else {
                                select_music.setText("不愿意");
                                yylz_price.setVisibility(View.GONE);
                                music_shipin = "";
                                agree.setChecked(false);
                            }
                        }
                        // This check comes after get_$5, so a non-null get_$9 overrides what
                        // get_$5 wrote to the other row. Example for type "10": get_$5 status 1
                        // then get_$9 status 0 ends with others "" and the row hidden, while
                        // get_$9 status 1 ends with others "10".
                        if (starPriceBean.get_$9() != null) {
                            if (starPriceBean.get_$9().getStatus() == 1) {
                                select_other_master.setText("愿意");
                                other_price_master.setVisibility(View.VISIBLE);
                                String[] priceQita = starPriceBean.get_$9().getPrice().split("\\.");
                                edit_other_price.setText(priceQita[0]);
                                others = "10";
                                agree.setChecked(true);
                            } else {
                                select_other_master.setText("不愿意");
                                agree.setChecked(false);
                                others = "";
                                other_price_master.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected int getLayout() {
        // Layout holding the rows, tax buttons, title and submit button that initView looks up.
        return R.layout.activity_price;
    }


    /**
     * Handles back and the ten selectors. For a selector, resetChoice first shows the row's state,
     * the dialog opens, and then fresh listeners bound to that row replace the previous ones. Only
     * agree's listener changes the row: checked makes it willing with its code, unchecked makes it
     * unwilling with "". Both branches dismiss the dialog.
     */
    @OnClick({R.id.back, R.id.select_jiuba, R.id.select_other_master, R.id.select_xiaoxiang_master, R.id.select_xingxiang_master, R.id.select_vcr_master, R.id.select_hunli_master, R.id.select_shangyan_master, R.id.select_yanchanghui, R.id.select_music, R.id.select_music_festival})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_shangyan_master:
                // resetChoice must come before the new listeners are attached. Otherwise its
                // setChecked calls would run them and change this row before the user has chosen.
                resetChoice(select_shangyan_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checked: the row becomes willing, its price box shows and shangyan gets
                        // "1". Unchecked: the box hides and shangyan becomes "".
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_shangyan_master.setText("愿意");
                            shangyan_price_master.setVisibility(View.VISIBLE);
                            shangyan = "1";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_shangyan_master.setText("不愿意");
                            shangyan_price_master.setVisibility(View.GONE);
                            shangyan = "";
                            myDialog.dismiss();
                        }
                    }
                });
                // not_agree's listener only recolors its own text. The row turns unwilling through
                // agree's unchecked branch.
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow as the first row, writing code "2" to xiaoxiang.
            case R.id.select_xiaoxiang_master:
                resetChoice(select_xiaoxiang_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_xiaoxiang_master.setText("愿意");
                            xx_price_master.setVisibility(View.VISIBLE);
                            xiaoxiang = "2";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_xiaoxiang_master.setText("不愿意");
                            xx_price_master.setVisibility(View.GONE);
                            xiaoxiang = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "3" to xingxiang.
            case R.id.select_xingxiang_master:
                resetChoice(select_xingxiang_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_xingxiang_master.setText("愿意");
                            xxdy_price_master.setVisibility(View.VISIBLE);
                            xingxiang = "3";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_xingxiang_master.setText("不愿意");
                            xxdy_price_master.setVisibility(View.GONE);
                            xingxiang = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "4" to vcr.
            case R.id.select_vcr_master:
                resetChoice(select_vcr_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_vcr_master.setText("愿意");
                            vcr_price_master.setVisibility(View.VISIBLE);
                            vcr = "4";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_vcr_master.setText("不愿意");
                            vcr_price_master.setVisibility(View.GONE);
                            vcr = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "5" to hunli.
            case R.id.select_hunli_master:
                resetChoice(select_hunli_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_hunli_master.setText("愿意");
                            hl_price_master.setVisibility(View.VISIBLE);
                            hunli = "5";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_hunli_master.setText("不愿意");
                            hl_price_master.setVisibility(View.GONE);
                            hunli = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // This row writes "6" to yanchang, the same code the load can put in others for types
            // outside 7 and 8.
            case R.id.select_yanchanghui:
                resetChoice(select_yanchanghui);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_yanchanghui.setText("愿意");
                            ych_price.setVisibility(View.VISIBLE);
                            yanchang = "6";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_yanchanghui.setText("不愿意");
                            ych_price.setVisibility(View.GONE);
                            yanchang = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "7" to musicfestival.
            case R.id.select_music_festival:
                resetChoice(select_music_festival);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_music_festival.setText("愿意");
                            music_festival_price.setVisibility(View.VISIBLE);
                            musicfestival = "7";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_music_festival.setText("不愿意");
                            music_festival_price.setVisibility(View.GONE);
                            musicfestival = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "8" to jiuBa.
            case R.id.select_jiuba:
                resetChoice(select_jiuba);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_jiuba.setText("愿意");
                            jiuba_price.setVisibility(View.VISIBLE);
                            jiuBa = "8";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_jiuba.setText("不愿意");
                            jiuba_price.setVisibility(View.GONE);
                            jiuBa = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // Same flow, writing code "9" to music_shipin.
            case R.id.select_music:
                resetChoice(select_music);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_music.setText("愿意");
                            yylz_price.setVisibility(View.VISIBLE);
                            music_shipin = "9";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_music.setText("不愿意");
                            yylz_price.setVisibility(View.GONE);
                            music_shipin = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            // From the dialog the other row always takes "10", even where the load had set others
            // to "6".
            case R.id.select_other_master:
                resetChoice(select_other_master);
                myDialog.show();
                agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            agree.setTextColor(getResources().getColor(R.color.white));
                            select_other_master.setText("愿意");
                            other_price_master.setVisibility(View.VISIBLE);
                            others = "10";
                            myDialog.dismiss();
                        } else {
                            agree.setTextColor(getResources().getColor(R.color.black_font));
                            select_other_master.setText("不愿意");
                            other_price_master.setVisibility(View.GONE);
                            others = "";
                            myDialog.dismiss();
                        }
                    }
                });
                not_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            not_agree.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            not_agree.setTextColor(getResources().getColor(R.color.black_font));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Handler for the submit button. It takes no View, which distinguishes it from the row handler
     * of the same name.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // The list is cleared first so it holds only this attempt's codes; repeated taps never
        // stack codes from earlier tries.
        parrList.clear();
        // For types other than 7 and 8, only shangyan to hunli and others are collected. yanchang,
        // musicfestival, jiuBa and music_shipin are left out even when set. Example: type "10"
        // with shangyan "1" and hunli "5" willing gives ["1", "5"].
        if (!user_type.equals("7") && !user_type.equals("8")){
            // The code fields start as "" and are set by the price load in initData and by the
            // dialog listeners, so every row shown as willing adds its code here.
            if (!shangyan.equals("")) {
                if (shangyan != null) {
                    parrList.add(shangyan);
                }
            }
            if (!xiaoxiang.equals("")) {
                if (xiaoxiang != null) {
                    parrList.add(xiaoxiang);
                }
            }
            if (!xingxiang.equals("")) {
                if (xingxiang != null) {
                    parrList.add(xingxiang);
                }
            }
            if (!vcr.equals("")) {
                if (vcr != null) {
                    parrList.add(vcr);
                }
            }
            if (!hunli.equals("")) {
                if (hunli != null) {
                    parrList.add(hunli);
                }
            }

            if (!others.equals("")) {
                if (others != null) {
                    parrList.add(others);
                }
            }
        }else {
            // Types 7 and 8 send every non-empty code field. Here others can only hold "10" or "",
            // so the list comes out in code order 1 through 10.
            if (!shangyan.equals("")) {
                if (shangyan != null) {
                    parrList.add(shangyan);
                }
            }
            if (!xiaoxiang.equals("")) {
                if (xiaoxiang != null) {
                    parrList.add(xiaoxiang);
                }
            }
            if (!xingxiang.equals("")) {
                if (xingxiang != null) {
                    parrList.add(xingxiang);
                }
            }
            if (!vcr.equals("")) {
                if (vcr != null) {
                    parrList.add(vcr);
                }
            }
            if (!hunli.equals("")) {
                if (hunli != null) {
                    parrList.add(hunli);
                }
            }
            if (!yanchang.equals("")) {
                if (yanchang != null) {
                    parrList.add(yanchang);
                }
            }
            if (!musicfestival.equals("")) {
                if (musicfestival != null) {
                    parrList.add(musicfestival);
                }
            }
            if (!jiuBa.equals("")) {
                if (jiuBa != null) {
                    parrList.add(jiuBa);
                }
            }
            if (!music_shipin.equals("")) {
                if (music_shipin != null) {
                    parrList.add(music_shipin);
                }
            }
            if (!others.equals("")) {
                if (others != null) {
                    parrList.add(others);
                }
            }
        }


        // Three parts go out: uid and is_tax as text/plain bodies, and parr as the JSON array of
        // codes, for example ["1","5"].
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", toRequestBody(uid));
        // isTax + "" turns 0 or 1 into "0" or "1".
        map.put("is_tax", toRequestBody(isTax + ""));
        map.put("parr", RetrofitManager.createRequestBody(GsonUtils.toJson(parrList)));
        RetrofitManager.instanceApi()
                .putAllPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean isPswBean) {
                        // Only the exact message 修改成功 counts as success: it opens TravelActivity
                        // and closes this screen. Any other message calls AppAplication.gone() and
                        // is then shown as a toast.
                        if (isPswBean.getMsg().equals("修改成功")) {
                            startActivity(new Intent(PriceActivity.this, TravelActivity.class));
                            finish();
                        } else {
                            AppAplication.gone();
                            ToastUtils.show(isPswBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private RequestBody toRequestBody(String value) {
        // Wraps a plain string as a text/plain body, so one map entry becomes one request part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }
}
