/*
 * Lets a singer's per-show fee for each performance type be viewed and edited. onCreate reads the
 * uid from the intent, wires the title bar, then fetches the type list. On success it builds the
 * rows in code inside a rebound scroll view, storing each price field in editTexts at the same
 * index as its id in ids. The right title button posts every row as JSON from a worker thread. The
 * handler then shows either a success dialog that closes the screen or a failure toast.
 */
package fire.star.ui.singer.singermanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.DisplayInformationByPriceInfo;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.UiUtils;
import fire.star.view.NewToast;
import fire.star.view.ReboundScrollView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row views are created only after the GET succeeds, so before that the screen shows just the
 * title bar and an empty container.
 */
public class DisplayInformationByPrice extends BaseActivity {

    private LinearLayout baseBack;
    private TextView commonTitleTv;
    private TextView baseRight;
    /**
     * Price inputs in row order; editTexts.get(i) belongs to ids.get(i), and resultString pairs
     * them by that index alone.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private List<String> allPrices = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Uid of the singer being edited, read from the addSingerUid extra and appended to both the
     * load and the save URL.
     */
    private String userUid;
    private LinearLayout itemOnly;
    private LinearLayout redArtTypeAndPriceLayout;
    private ReboundScrollView scrollView;
    private List<Map<String, String>> datas = new ArrayList<>();
    /**
     * Results of the last successful load; null until the GET callback runs.
     */
    private List<DisplayInformationByPriceInfo.ResultsBean> allInfo;
    private String data;

    /**
     * Created as a field during activity construction, so it is bound to the main thread and
     * messages sent from the upload thread are handled on the UI thread. 198 means the server
     * answered HTTP 200; 199 means another response code or an IOException.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 198:

                    FireStarDialog bannerDialog = new FireStarDialog(DisplayInformationByPrice.this, "提示", "演出费用修改成功", "确定");
                    bannerDialog.show();

                    bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {

                            // Posted through the same handler, so the dialog is dismissed and the
                            // activity finished on the UI thread 300 ms after the button press.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    bannerDialog.dismiss();
                                    finish();
                                }
                            }, 300);
                        }
                    });
                    break;
                case 199:
                    NewToast.makeText(DisplayInformationByPrice.this, "数据提交失败！",
                            Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_information_by_price_layout);
        userUid = getIntent().getStringExtra("addSingerUid");
        // initView must run first: the load callback adds the rows to redArtTypeAndPriceLayout,
        // which only initView looks up.
        initView();
        initData();
    }

    /**
     * 初始化根View
     */
    private void createScrollView() {
        // Each call creates a new scroll view and a new vertical container; nothing is on screen
        // until addView attaches them.
        scrollView = new ReboundScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollParams.bottomMargin = UiUtils.dip2px(this, 10);
        scrollView.setLayoutParams(scrollParams);
        itemOnly = new LinearLayout(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        itemOnly.setLayoutParams(linearParams);
        itemOnly.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * item视图加载数据
     */
    private void forItemViewAddData() {

        // Each result adds a 42dp white row (type label, editable price, fixed unit) plus a 1px
        // divider, so n types add 2n children to itemOnly. The label and the price field both have
        // weight 1, so they split equally whatever width the wrap-content unit leaves.
        for (int i = 0; i < allInfo.size(); i++) {
            LinearLayout item = new LinearLayout(this);
            //创建item布局
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtils.dip2px(this, 42));
            item.setLayoutParams(itemParams);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(UiUtils.dip2px(this, 10), 0, UiUtils.dip2px(this, 10), 0);
            item.setBackgroundColor(Color.WHITE);
            //动态创建textView
            TextView itemTv = new TextView(this);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            textParams.weight = 1;
            itemTv.setLayoutParams(textParams);
            itemTv.setGravity(Gravity.LEFT);
            itemTv.setTextColor(getResources().getColor(R.color.black));
            itemTv.setText(allInfo.get(i).getType());
            itemTv.setTextSize(14);

            //动态创建editText
            EditText itemEt = new EditText(this);
            LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            editTextParams.gravity = Gravity.CENTER_VERTICAL;
            editTextParams.weight = 1;
            itemEt.setLayoutParams(editTextParams);
            itemEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            itemEt.setBackground(null);
            itemEt.setPadding(0, 0, 20, 0);
            itemEt.setTextSize(14);
            itemEt.setTextColor(getResources().getColor(R.color.black));
            itemEt.setHint("￥0.00");
            itemEt.setHintTextColor(getResources().getColor(R.color.disable));
            if (i<allInfo.size()) {
                itemEt.setText(allInfo.get(i).getPrice());
            }
            itemEt.setLines(1);
            itemEt.setEllipsize(TextUtils.TruncateAt.END);
            itemEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 控制editText
            // 中显示数字和小数点
            itemEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//控制输入6位数字
            // Added in the same loop order as ids was filled, which keeps the index pairing that
            // resultString needs.
            editTexts.add(itemEt);
            //单位不变
            EditText unit = new EditText(this);
            LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            textParams.gravity =Gravity.CENTER_VERTICAL;
            unit.setLayoutParams(unitParams);
            unit.setTextColor(getResources().getColor(R.color.black));
            unit.setGravity(Gravity.CENTER_VERTICAL);
            unit.setBackground(null);
            // Not focusable, so the unit text cannot be edited and taps never move focus or open
            // the keyboard there.
            unit.setFocusable(false);
            unit.setTextSize(14);
            unit.setPadding(0, 0, 0, 0);
            unit.setText("万/场");
            //分隔线
            View partingLine = new View(this);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
            );
            viewParams.setMargins(15, 0, 15, 0);
            partingLine.setLayoutParams(viewParams);
            partingLine.setBackgroundResource(R.color.cccccc);
            //将控件全部添加进itemView中
            item.addView(itemTv);
            item.addView(itemEt);
            item.addView(unit);

            itemOnly.addView(item);
            itemOnly.addView(partingLine);
        }
    }

    /**
     * 添加视图
     */
    private void addView() {
        // Must follow createScrollView and forItemViewAddData; itemOnly becomes the scroll view's
        // single child.
        scrollView.addView(itemOnly);
        redArtTypeAndPriceLayout.addView(scrollView);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initData() {
        // The progress dialog is dismissed in both callbacks below.
        showDialog(this);
        OkhttpUtils
                .getInstance()
                .doGet1("http://api.showstar.example/UserInfo/get_show_type?uid=" + userUid,
                        new OkhttpUtils.DataCallBack() {
                            @Override
                            public void requestFailure(Request request, IOException e) {
                                // On failure no rows are built: allInfo stays null and ids and
                                // editTexts stay empty, so pressing the right button then sends an
                                // empty show array.
                                dismissDialog();
                            }

                            @Override
                            public void requestSuccess(String result) throws Exception {
                                Log.e("------------------", result);
                                dismissDialog();
                                // Gson maps the response into DisplayInformationByPriceInfo; its
                                // results list drives both ids and the rows, so both keep the
                                // server's order.
                                DisplayInformationByPriceInfo info = new Gson().fromJson(result, DisplayInformationByPriceInfo.class);
                                allInfo = info.getResults();
                                for (int i = 0; i < allInfo.size(); i++){
                                    ids.add(allInfo.get(i).getId());
                                }
                                // Order matters: the container must exist before rows are added to
                                // it, and it is attached to the layout last.
                                createScrollView();//动态创建scrollView
                                forItemViewAddData();
                                addView();//为根视图添加子view
                            }
                        });
    }

    private void initView() {
        redArtTypeAndPriceLayout = (LinearLayout) findViewById(R.id.red_art_type_and_price_layout);
        baseBack = (LinearLayout) findViewById(R.id.base_back);
        commonTitleTv = (TextView) findViewById(R.id.common_title_tv);
        baseRight = (TextView) findViewById(R.id.base_right);
        commonTitleTv.setText("出场费用");
        baseRight.setText("完成");
        baseRight.setVisibility(View.VISIBLE);
        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HttpURLConnection blocks, so the upload runs on a new thread and reports back
                // only through handler messages.
                showDialog(DisplayInformationByPrice.this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // 创建url对象
                            byte[] data = resultString().toString().getBytes();
                            URL url = new URL("http://api.showstar.example/UserInfo/set_show_type?uid=" + userUid);
                            // 跟服务器建立连接
                            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            // 设置有关输入输出的属性
                            conn.setUseCaches(false);// 缓存是否可用
                            conn.setDoInput(true);
                            conn.setDoOutput(true);

                            // 设置请求头的信息
                            // 设置字符集
                            conn.setRequestProperty("Charset", "UTF-8");


                            conn.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded");
                            conn.setRequestProperty("Content-Length",
                                    String.valueOf(data.length));
                            conn.setRequestProperty("Connection", "Keep-Alive");

                            OutputStream out = conn.getOutputStream();

                            out.write(data);
                            out.flush();
                            out.close();
                            // Only HTTP 200 counts as success; any other code sends 199.
                            if (conn.getResponseCode() == 200) {

                                String result = HttpUtils.isToString(conn
                                        .getInputStream());

                                Message msg = new Message();
                                msg.what = 198;
                                msg.obj = result;
                                handler.sendMessage(msg);
                                dismissDialog();
                            } else {
                                dismissDialog();
                                handler.sendEmptyMessage(199);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissDialog();
                            handler.sendEmptyMessage(199);
                        }
                    }
                }).start();
            }
        });
    }
    /**
     * 构建提交的价格数据 {"show":[{"price":..,"id":..}]}
     */

    private String resultString() {
        // Example: two types with ids "3" and "5", priced "2.5" and left empty, give
        // {"show":[{"price":"2.5","id":"3"},{"price":"","id":"5"}]}. An empty field is sent as an
        // empty string.
        JSONObject requestJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        EditText editText;
        // Loops over ids, so editTexts must be at least as long; both grow together during the
        // load.
        for(int i=0; i < ids.size(); i++){
            editText = editTexts.get(i);
        JSONObject json = new JSONObject();
        try {
            json.put("price", editText.getText().toString());
            json.put("id", ids.get(i));

            jsonArray.put(json);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        }
        try {
            requestJson.put("show", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson.toString();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching the activity while a view has focus hides the soft keyboard. It returns
        // the hide call's result instead of passing the event to the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
