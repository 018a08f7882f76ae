/*
 * Shows the singers that match a name passed in the host activity's intent under "KEY", and offers
 * a form to report a missing singer when nothing matches. onCreateView inflates the layout once,
 * reads the saved user uid and the search name, and then getSearch fetches and parses the results
 * into info. Depending on whether that list is empty, the screen shows either the result list or
 * the report form. Tapping a result opens the singer detail screen with that result's uid. On the
 * report form, typing a contact makes the submit button clickable; the contact must pass as a
 * phone number or an email, and is then posted with the name in the form and the uid.
 */
package fire.star.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.SearchResultSingerAdapter;
import fire.star.com.R;
import fire.star.entity.searchResult.SearchResult;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * Implements OnClickListener itself so that the submit button on the report form is routed to
 * onClick.
 */
public class SeachSingerResultFragment extends Fragment implements View.OnClickListener{

    /**
     * Cached root view; while it is non-null, later onCreateView calls return it without inflating
     * again or repeating the search.
     */
    private View view;
    private ListView searchSingerResultLv;
    private SearchResult searchResult;
    /**
     * Singer results from the last successful search; null until then, and item clicks index into
     * it by list position.
     */
    private List<SearchResult.ResultsBean.SingerBean> info;
    private SearchResultSingerAdapter searchResultAdapter;
    private LinearLayout search_error;
    private LoadingDialogNoButton dialog;
    private EditText searchResultErrorSingerName;
    private EditText searchResultErrorPhoneOrEmail;
    private Button searchResultErrorSubmit;
    /**
     * Trimmed contact text captured in onClick; both regex checks read this field, so it must be
     * set before they run.
     */
    private String emailOrPhone;
    private String searchErrorInitPhoneOrEmail;
    private String singername;
    private String userUid;
    private String errorMsg;
    /**
     * Set by the host through setType; the value "submit" makes a result tap also close the host
     * activity.
     */
    private String fromType;
    private String searchSingerName;



    public void setType(String fromType){
        this.fromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog is rebuilt on every call, even when the cached view is reused; the back key
        // can close it but an outside touch cannot.
        dialog = new LoadingDialogNoButton(getActivity(), R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        if(view == null) {
            view = inflater.inflate(R.layout.seach_singer_result_fragment, null);
            searchSingerResultLv = (ListView) view.findViewById(R.id.search_singer_result_lv);
            search_error = (LinearLayout) view.findViewById(R.id.search_error);

            initView(view);
            initListener();
            getSharedPreferences();
            // Order matters: getIntent fills singername, and the null check below needs it before
            // a search can start.
            getIntent();

            if (singername != null) {
                getSearch(singername);//搜索接口
            }

            searchSingerResultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    info.get(position).getType();

                    Intent intent = new Intent(getContext(), MainStarDetailActivity.class);
                    intent.putExtra("id", info.get(position).getUid());
                    // With fromType "submit", the detail screen receives that type and the host
                    // activity closes, so back does not return to these results; otherwise the
                    // results stay underneath.
                    if(fromType.equals("submit")){
                        Log.e("mainSubmit", "SeachSingerResultFragment::::"+fromType);
                        intent.putExtra("fromType",fromType);
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        startActivity(intent);
                    }
                }

            });
        }
        // Registered with the host on every onCreateView, also when the cached view is returned,
        // so the host forwards its touch events here.
        SearchResultActivity.MyTouchListener myTouchListener =new SearchResultActivity.MyTouchListener() {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // 处理手势事件
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // On a press, the keyboard is hidden when the focused view is an EditText and
                    // the touch lands outside it; the event is then reported as not consumed.
                    View v = getActivity().getCurrentFocus();
                    if (isShouldHideInput(v, ev)) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                        }
                    }
                    return false;
                }
                // Other actions go to the window's views first, and reach the activity's own
                // onTouchEvent only when no view consumes them.
                if (getActivity().getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return getActivity().onTouchEvent(ev);
            }
        };
        ((SearchResultActivity)getActivity()).registerMyTouchListener(myTouchListener);

        return view;
    }
    private void getSharedPreferences(){
        // An empty uid is used when none is saved; it is later appended to the report URL.
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userUid = sp.getString("uid", "");
    }



    private void getIntent() {
        Intent intent = getActivity().getIntent();
        singername = intent.getStringExtra("KEY");
    }

    //搜素接口
    private void getSearch(String searSingerName) {
        dialog.show();
        Map<String, Object> bodys = new HashMap<>();
        try {
            // The name is URL-encoded before it goes into the request map, so a space becomes "+".
            bodys.put("name", URLEncoder.encode(searSingerName, "utf-8"));//URLEncoder编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkhttpUtils.getInstance().doGet("http://api.app.example/Project_dock/search_fixhot", bodys, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                            /*
                     *Gson解析
                     */
                Gson gson = new Gson();
                searchResult = gson.fromJson(result, SearchResult.class);
                // The parsed singer list replaces info, which the item click listener reads by
                // position.
                info = searchResult.getResults().getSinger();

                // An empty result shows the report form prefilled with the searched name, so the
                // user only has to add a contact; the adapter below is still set, with the empty
                // list.
                if (info.size() == 0) {
                    searchResultErrorSingerName.setText(singername);
                    search_error.setVisibility(View.VISIBLE);
                    searchSingerResultLv.setVisibility(View.GONE);
                } else {
                    search_error.setVisibility(View.GONE);
                    searchSingerResultLv.setVisibility(View.VISIBLE);
                }
                searchResultAdapter = new SearchResultSingerAdapter(info, getActivity());
                searchSingerResultLv.setAdapter(searchResultAdapter);
                // The loading dialog closes only after the list is bound.
                dialog.dismiss();
            }
        });
    }


    private void initView(View v) {
        searchResultErrorSingerName = (EditText) v.findViewById(R.id.search_result_error_singer_name);
        errorMsg = searchResultErrorSingerName.getText().toString();
        searchResultErrorSubmit = (Button) v.findViewById(R.id.search_result_error_submit);
        searchResultErrorPhoneOrEmail = (EditText) v.findViewById(R.id.search_result_error_phone_or_email);
    }

    private void initListener() {
        // Switches the submit button between an active style and a grey unclickable style as the
        // contact field goes from empty to non-empty.
        searchResultErrorPhoneOrEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 1) {
                    searchResultErrorSubmit.setClickable(true);
                    searchResultErrorSubmit.setTextColor(Color.BLACK);
                    searchResultErrorSubmit.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                } else if (charSequence.length() <= 0) {
                    searchResultErrorSubmit.setClickable(false);
                    searchResultErrorSubmit.setTextColor(getResources().getColor(R.color.darker_gray));
                    searchResultErrorSubmit.setBackgroundResource(R.drawable.edit_shape_error);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchResultErrorSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_result_error_submit:
                // The contact is trimmed, so whitespace alone counts as empty and leaves the
                // button unclickable without any validation.
                emailOrPhone = searchResultErrorPhoneOrEmail.getText().toString().trim();
                if ("".equals(emailOrPhone)) {
                    searchResultErrorSubmit.setClickable(false);
                } else {
                    searchResultErrorSubmit.setClickable(true);
                    estimatePhonesOrEmailByError();
                }
                break;
        }
    }

    /*
     * 判断手机号码或者是邮箱
     */
    private void estimatePhonesOrEmailByError() {
        // Both checks run on emailOrPhone; the toast appears only when neither matches, otherwise
        // the contact is read again and submitted.
        if (!isMobileNOByError() & !isEmailByError()) {
            NewToast.makeText(getActivity(), "请输入正确的手机号码或邮箱地址！", Toast.LENGTH_LONG).show();
        } else {
            searchErrorInitPhoneOrEmail = searchResultErrorPhoneOrEmail.getText().toString().trim();
            searchErroeByPost(errorMsg, searchErrorInitPhoneOrEmail);
        }
    }

    /*
    提交错误歌手信息
     */
    private void searchErroeByPost(String searchErrorInitSingerName, String searchErrorInitPhoneOrEmail) {
        Map bodys = new HashMap<>();
        // The posted name comes from the form field, not from the searchErrorInitSingerName
        // argument, so any edit to the prefilled name is what gets sent.
        bodys.put("name", searchResultErrorSingerName.getText().toString());
        bodys.put("phone", searchErrorInitPhoneOrEmail);
        dialog.show();

        // The uid travels as a query parameter, while name and phone go in the map passed to
        // doPost.
        OkhttpUtils.getInstance().doPost("http://api.app.example/hotfixe/mot_singer?uid=" + userUid, bodys, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
                NewToast.makeText(getActivity(), "数据请求失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();
                // On success, a confirmation dialog is shown that an outside touch cannot dismiss;
                // confirming it closes the host activity.
                final FireStarDialog sertifiDialog = new FireStarDialog(getActivity(), "提示", "歌手信息提交成功", "确定");
                sertifiDialog.show();
                sertifiDialog.setCanceledOnTouchOutside(false);
                sertifiDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        sertifiDialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        });
    }

    //判断手机号是否合法
    public boolean isMobileNOByError() {
        // Accepts eleven digits that start with 1 and have a second digit from 3 to 9:
        // "13812345678" matches, while "12812345678" fails on its second digit.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(emailOrPhone);
        return m.matches();
    }

    //判断邮箱是否合法
    public boolean isEmailByError() {
        Pattern p = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(emailOrPhone);
        return m.matches();
    }

    /**
     * Compares the touch point with the EditText's bounds taken in window coordinates. For
     * example, a field at left 100 and top 200 that is 300 wide and 50 tall spans x 100–400 and y
     * 200–250, so a touch at (150, 220) keeps the keyboard and a touch at (50, 220) hides it.
     * Points exactly on an edge count as outside. The method returns false for a null view or one
     * that is not an EditText.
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
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;

            }
        }
        return false;
    }

}
