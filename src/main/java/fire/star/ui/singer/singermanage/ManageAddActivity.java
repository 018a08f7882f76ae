/*
 * Collects a new star's name, head image, birth area and category with gender on one screen,
 * uploads the image, and posts the result to create the entry. Four Boolean flags, which despite
 * their names are true once a part is filled in, are set by the name watcher, the upload callback,
 * the area popup and the type buttons. Each change to a flag calls changeBtnState, which enables
 * the next button only when all four are true. Pressing next maps the category and sub-type to the
 * gender and way parameters, posts them, and on success opens the display screen with the returned
 * uid and closes this one.
 */
package fire.star.ui.singer.singermanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.MainCityInfo;
import fire.star.entity.addsinger.AddSingerRequest;
import fire.star.entity.addsinger.AddSingerResult;
import fire.star.entity.postpicture.PostPictureRequest;
import fire.star.entity.postpicture.PostPictureResult;
import fire.star.ui.WebWiewActivity;
import fire.star.util.GlideUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.FilterCityPopupwindow;
import fire.star.view.NewToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 说明：添加明星基本信息页
 */
public class ManageAddActivity extends BaseActivity implements View.OnClickListener {
    private EditText manage_add_name;
    private LinearLayout manage_add_head;
    private Button manage_add_next;
    private LinearLayout ll_singer;
    private LinearLayout ll_parent;
    private TextView tv_singer;
    private TextView tv_actor;
    private TextView tv_host;
    private TextView tv_women_singer;
    private TextView tv_man_singer;
    private TextView tv_two_singer;
    private TextView tv_man_actor;
    private TextView tv_man_host;
    private TextView tv_women_host;
    private LinearLayout ll_actor;
    private TextView tv_women_actor;
    private LinearLayout ll_host;
    private TextView singer_area;
    /**
     * Stays null until the city request in setDate succeeds, so a tap on the area field does
     * nothing before then; a synthetic extra province is appended to it after parsing.
     */
    private List<MainCityInfo.ResultsBean> cityInfo;
    private FilterCityPopupwindow popWindow1;
    private TextView artist_enter_criterion;
    /**
     * -1 until a category is tapped, then 1, 2 or 3 for the singer, actor or host button; it picks
     * the visible sub-row and the way value sent in initData.
     */
    private int starType = -1;
    /**
     * Set to 1, 2 or 3 by the singer sub-buttons and mapped to gender 1, 0 or 2 in initData; reset
     * to -1 whenever the category changes.
     */
    private int singerType = -1;
    /**
     * 1 or 2 from the actor sub-buttons, giving gender 1 or 0; reset to -1 on a category change,
     * as is hostType below.
     */
    private int actorType = -1;
    private int hostType = -1;
    /**
     * Filled only by a successful upload; initData reads its image without a null check, which
     * holds because the next button stays disabled until the upload set headImgIsEmpty.
     */
    private PostPictureResult pictureResult;
    private CircleImageView add_head_iv;
    private AddSingerResult addSingerResult;
    private LoadingDialog dialog;
    /**
     * True means a head image has been uploaded with a non-empty path; the same inverted sense
     * applies to the name, type and area flags below.
     */
    private Boolean headImgIsEmpty = false;
    private Boolean nameIsEmpty = false;
    private Boolean typeIsEmpty = false;
    private Boolean areaIsEmpty = false;
    /**
     * Keeps whatever initData last assigned; if no branch matches it keeps its earlier value, 0 on
     * the first call.
     */
    private int gender;
    private String manage_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_manage_add);
        setTitle("添加明星");
        // setView has to run before initListener, because the watcher is attached to
        // manage_add_name, which setView binds.
        setView();
        setDate();
        initListener();

    }

    private void initListener() {
        manage_add_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag turns true for any non-empty text and false when the field is cleared;
                // the button state is refreshed on every edit.
                if (TextUtils.isEmpty(manage_add_name.getText())) {
                    nameIsEmpty = false;
                } else {
                    nameIsEmpty = true;
                }
                changeBtnState();
            }
        });
    }

    private void setView() {
        singer_area = (TextView) findViewById(R.id.activity_certification_star_cert_area);
        singer_area.setOnClickListener(this);
        ll_singer = (LinearLayout) findViewById(R.id.ll_singer);
        ll_actor = (LinearLayout) findViewById(R.id.ll_actor);
        ll_host = (LinearLayout) findViewById(R.id.ll_host);
        tv_singer = (TextView) findViewById(R.id.tv_singer);
        tv_actor = (TextView) findViewById(R.id.tv_actor);
        tv_host = (TextView) findViewById(R.id.tv_host);
        tv_man_singer = (TextView) findViewById(R.id.tv_man_singer);
        tv_women_singer = (TextView) findViewById(R.id.tv_women_singer);
        tv_two_singer = (TextView) findViewById(R.id.tv_two_singer);
        tv_man_actor = (TextView) findViewById(R.id.tv_man_actor);
        tv_women_actor = (TextView) findViewById(R.id.tv_women_actor);
        tv_man_host = (TextView) findViewById(R.id.tv_man_host);
        tv_women_host = (TextView) findViewById(R.id.tv_women_host);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        tv_singer.setOnClickListener(this);
        tv_actor.setOnClickListener(this);
        tv_host.setOnClickListener(this);
        tv_man_singer.setOnClickListener(this);
        tv_women_singer.setOnClickListener(this);
        tv_two_singer.setOnClickListener(this);
        tv_man_actor.setOnClickListener(this);
        tv_women_actor.setOnClickListener(this);
        tv_man_host.setOnClickListener(this);
        tv_women_host.setOnClickListener(this);
        add_head_iv = (CircleImageView) findViewById(R.id.add_head_iv);
        // The bundled placeholder is only a picture; it does not set headImgIsEmpty, so the form
        // still counts the head image as missing.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hugh);
        add_head_iv.setImageBitmap(bitmap);
        manage_add_name = (EditText) findViewById(R.id.manage_add_name);
        manage_add_head = (LinearLayout) findViewById(R.id.manage_add_head);
        manage_add_head.setOnClickListener(this);
        artist_enter_criterion = (TextView) findViewById(R.id.artist_enter_criterion);
        artist_enter_criterion.setOnClickListener(this);
        manage_add_next = (Button) findViewById(R.id.manage_add_next);
        manage_add_next.setOnClickListener(this);
        // All flags start false, so this call shows the next button disabled, with the white-text
        // background, from the first frame.
        changeBtnState();
    }

    private void setDate() {
        // Fetches the city list once; on failure nothing happens and cityInfo stays null, which
        // leaves the area picker inert for the life of the screen.
        OkhttpUtils.getInstance().doGet1("http://api.example/Home/cities?uid=", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MainCityInfo category = gson.fromJson(result, MainCityInfo.class);
                cityInfo = category.getResults();
                List<MainCityInfo.ResultsBean.CitiesBean> otherCities = new ArrayList<>();
                MainCityInfo.ResultsBean.CitiesBean otherCity = new MainCityInfo.ResultsBean.CitiesBean();
                otherCity.setPid("1");
                otherCity.setCity("其它地区");
                otherCity.setCid("1");
                otherCities.add(otherCity);
                // A synthetic province, pid 100, holding one city, cid 1, is appended at the end,
                // so the picker always offers that choice after the real provinces.
                MainCityInfo.ResultsBean otherArea = new MainCityInfo.ResultsBean();
                otherArea.setPid("100");
                otherArea.setProvince("其它地区");
                otherArea.setCities(otherCities);
                cityInfo.add(otherArea);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_certification_star_cert_area:
                if (cityInfo == null) {
                    break;
                }
                // The popup is built lazily on the first tap and reused afterwards; it is shown
                // only when not already showing, so repeated taps never stack popups.
                if (popWindow1 == null) {
                    popWindow1 = new FilterCityPopupwindow(this, this, cityInfo);
                    popWindow1.showAsDropDown(findViewById(R.id.tv_line));
                } else if (!popWindow1.isShowing()) {
                    popWindow1.showAsDropDown(findViewById(R.id.tv_line));
                }
                // Both listeners are set again on every tap, replacing the previous ones rather
                // than adding to them.
                popWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // On dismiss the flag is recomputed from the label text, so closing the
                        // popup without picking keeps whatever area was set before.
                        if (!singer_area.getText().toString().trim().equals("")) {
                            areaIsEmpty = true;
                        } else {
                            areaIsEmpty = false;
                        }
                        changeBtnState();
                    }
                });
                popWindow1.setDadaChage(new FilterCityPopupwindow.OndataChagetListener() {
                    @Override
                    public void DataChage(String cid, String city) {
                        // For the seven listed names the label shows only the city; any other cid
                        // gives "cid-city", for example cid "A" with city "B" shows "A-B". That
                        // label is later sent as birth_place.
                        if (cid.equals("北京市") || cid.equals("天津市") || cid.equals("上海市") ||
                                cid.equals("重庆市") || cid.equals("澳门特别行政区") || cid.equals("香港特别行政区") || cid.equals("其它地区")) {
                            singer_area.setText(city);
                        } else {
                            singer_area.setText(cid + "-" + city);
                        }
                        if (!singer_area.getText().toString().trim().equals("")) {
                            areaIsEmpty = true;
                        } else {
                            areaIsEmpty = false;
                        }
                        changeBtnState();
                    }
                });
                break;
            case R.id.artist_enter_criterion:
                Intent i = new Intent(ManageAddActivity.this, WebWiewActivity.class);
                i.putExtra("url", "http://api.example/web/singer_agree");
                i.putExtra("titleName", "明星入驻标准");
                startActivity(i);
                break;
            case R.id.manage_add_head:
                // Opens the base-class popup anchored at the bottom of ll_parent; the uploaded
                // image comes back through the upImgFile override below.
                showPopupWindow(ll_parent, Gravity.BOTTOM, 0, 0, 3);
                break;
            case R.id.manage_add_next:
                // Reachable only while the button is enabled, that is, with all four flags true.
                initData();
                break;
            case R.id.tv_actor:
                // Moving to actor from another category clears every sub-type and typeIsEmpty, so
                // a gender chosen under singer or host cannot carry over; tapping actor again
                // while already selected keeps the current choice.
                if (starType != 2) {
                    tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    singerType = -1;
                    actorType = -1;
                    hostType = -1;
                    typeIsEmpty = false;
                    changeBtnState();
                }
                // Highlights the chosen category and shows only its sub-row; the same pattern
                // follows for host and singer.
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                starType = 2;
                ll_singer.setVisibility(View.GONE);
                ll_actor.setVisibility(View.VISIBLE);
                ll_host.setVisibility(View.GONE);
                break;
            case R.id.tv_host:
                // Same reset as the actor case; the singer buttons are left as they were because
                // their row is hidden and gets reset when singer is chosen again.
                if (starType != 3) {
                    tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    singerType = -1;
                    actorType = -1;
                    hostType = -1;
                    typeIsEmpty = false;
                    changeBtnState();
                }
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                starType = 3;
                ll_singer.setVisibility(View.GONE);
                ll_actor.setVisibility(View.GONE);
                ll_host.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_man_actor:
                tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                // Picking any sub-type sets typeIsEmpty, so type counts as complete only after a
                // sub-button is tapped, not after the category alone.
                actorType = 1;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_man_host:
                tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                hostType = 1;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_man_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                singerType = 1;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_singer:
                // Switching back to singer clears the three singer buttons too, since their
                // selected look may remain from an earlier visit while the row was hidden.
                if (starType != 1) {
                    tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                    singerType = -1;
                    actorType = -1;
                    hostType = -1;
                    typeIsEmpty = false;
                    changeBtnState();
                }
                tv_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                starType = 1;
                ll_singer.setVisibility(View.VISIBLE);
                ll_actor.setVisibility(View.GONE);
                ll_host.setVisibility(View.GONE);
                break;
            case R.id.tv_two_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                // The third singer option is the only one mapped to gender 2 in initData.
                singerType = 3;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_women_actor:
                tv_man_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_actor.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                actorType = 2;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_women_host:
                tv_man_host.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_host.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                hostType = 2;
                typeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_women_singer:
                tv_man_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                tv_women_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_select_shape));
                tv_two_singer.setBackground(getResources().getDrawable(R.drawable.main_filter_white_shape));
                singerType = 2;
                typeIsEmpty = true;
                changeBtnState();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the form. For example, starType 1 with singerType 3 sends gender "2"
     * and way "1", and starType 3 with hostType 2 sends gender "0" and way "7".
     */
    private void initData() {
        // The loading dialog shown here is dismissed in both callbacks below.
        showDialog(ManageAddActivity.this);
        manage_name = manage_add_name.getText().toString().trim();
        if (starType == 1) {
            if (singerType == 1) {
                gender = 1;
            } else if (singerType == 2) {
                gender = 0;
            } else if (singerType == 3) {
                gender = 2;
            }
        } else if (starType == 2) {
            if (actorType == 1) {
                gender = 1;
            } else if (actorType == 2) {
                gender = 0;
            }
        } else if (starType == 3) {
            if (hostType == 1) {
                gender = 1;
            } else if (hostType == 2) {
                gender = 0;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", manage_name);
        params.put("img", pictureResult.getImg());
        // The label text goes as shown, either the bare city or "cid-city".
        params.put("birth_place", singer_area.getText().toString().trim());
        params.put("gender", String.valueOf(gender));
        if (starType == 1) {
            params.put("way", "1");
        } else if (starType == 2) {
            params.put("way", "6");
        } else if (starType == 3) {
            params.put("way", "7");
        }
        // The uid used here comes from the base class, and the params are posted as a form.
        OkhttpUtils.getInstance().doPost("http://api.example/AddSinger/add_info?uid=" + uid, params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("---------------------", result);
                dismissDialog();
                Gson gson = new Gson();
                AddSingerRequest category = gson.fromJson(result, AddSingerRequest.class);
                // The new entry's uid is passed on with homePage 3; finish removes this form, so
                // Back does not return to it after a successful add.
                addSingerResult = category.getResults();
                Intent intent = new Intent(ManageAddActivity.this, DisplayActorInformationActivity.class);
                intent.putExtra("homePage", 3);
                intent.putExtra("SingerUid", addSingerResult.getUid());
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On a network failure the form stays filled in, so the user can press next again.
                dismissDialog();
                NewToast.makeText(ManageAddActivity.this, "数据提交失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself closes the base-class popup if it is open.
        if (popupWindow != null && popupWindow.isShowing()) {
            destroyPopupWindow();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns true only when the view is an EditText and the touch falls outside its window
     * bounds. For example, a field at left 40, top 200, 300 wide and 50 high gives false for a
     * touch at (100, 220) and true for one at (100, 300). Touches exactly on an edge count as
     * outside because the comparisons are strict.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 点击事件是否发生在EditText上面
            //noinspection RedundantIfStatement
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused non-EditText view returns false, so the keyboard is left
        // alone.
        return false;
    }

    @Override
    protected void upImgFile(File file) {
        // A new dialog is created for each upload, and it cannot be cancelled, so the user waits
        // for one of the callbacks.
        dialog = new LoadingDialog(ManageAddActivity.this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        // The file and uid go together in one multipart post.
        params.put("userfile", file);
        params.put("uid", uid);
        OkhttpUtils.getInstance().postFile("http://api.example/img/do_uploads", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();
                Gson gson = new Gson();
                PostPictureRequest category = gson.fromJson(result, PostPictureRequest.class);
                pictureResult = category.getResults();
                // The returned path is loaded into the avatar even if it is empty, but only a
                // non-empty path marks the head image as present.
                GlideUtils.loadImage(ManageAddActivity.this, pictureResult.getImg(), add_head_iv);
                if (!TextUtils.isEmpty(pictureResult.getImg())) {
                    headImgIsEmpty = true;
                    changeBtnState();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
                NewToast.makeText(ManageAddActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the touch lands outside the focused EditText,
        // and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions the window gets the event first and onTouchEvent is the fallback,
        // which mirrors the platform's default Activity dispatch.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    //输入的信息（名字、明星头像、地区、类型）是否完整
    private Boolean isCompleteInfo() {
        // Requires all four parts; a missing one keeps the next button disabled.
        if (nameIsEmpty && headImgIsEmpty && typeIsEmpty && areaIsEmpty) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called after every flag change. When complete, the button gets the enabled drawable and
     * black text; otherwise it is disabled and unfocusable, with the second drawable and white
     * text.
     */
    private void changeBtnState() {
        if (isCompleteInfo()) {
            manage_add_next.setEnabled(true);
            manage_add_next.setFocusable(true);
            manage_add_next.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
            manage_add_next.setTextColor(getResources().getColor(R.color.black));
        } else {
            manage_add_next.setEnabled(false);
            manage_add_next.setFocusable(false);
            manage_add_next.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn_02);
            manage_add_next.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
