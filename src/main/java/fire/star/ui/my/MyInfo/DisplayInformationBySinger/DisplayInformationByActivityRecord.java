/*
 * Shows one singer's activity records from the server and lets the user delete an entry by swiping
 * it, after confirming, or open the add screen. onCreate reads the singer uid from the intent.
 * fetchRecords then runs a GET on a worker thread and hands the parsed result to messageHandler as
 * message 168, which fills the list, toggles the empty tip and loads the head image. A delete
 * swipe converts the record's date into a dashed form stored in activityDate. confirmDelete then
 * removes the row locally, and postDeleteRequest posts the date and site, reporting back as
 * message 171. onRestart fetches again, so records added on the add screen appear on return.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.gson.Gson;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.yydcdut.sdlv.e;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.ActivityRecordAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.mysingerlist.MySingerListResult;
import fire.star.entity.queryactivityrecord.QueryActivityRecordRequest;
import fire.star.entity.queryactivityrecord.QueryActivityRecordResult;
import fire.star.entity.queryactivityrecord.Record;
import fire.star.entity.singertoaddactivitybymessage.AddActivityByRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.util.ConfirmDialog2;
import fire.star.util.HttpUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 活动记录
public class DisplayInformationByActivityRecord extends BaseActivity implements View.OnClickListener {

    private DisplayImageOptions imageOptions;
    private SlideAndDragListView recordListView;
    private List<Record> records = new ArrayList<>();
    /**
     * Runs on the main thread, so every view and adapter update from the worker threads passes
     * through here; the codes match what fetchRecords (168) and postDeleteRequest (171) put in
     * msg.what.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 168:
                    // 得到请求过来的数据
                    QueryActivityRecordRequest request = (QueryActivityRecordRequest) msg.obj;

                    // 从请求数据中得到结果
                    QueryActivityRecordResult actResult = request.getResults();
                    Log.d("test", "活动" + actResult.toString());

                    // 从获得的结果中取出专属记录
                    records = actResult.getRecord();

                    // The tip view is looked up on every message; an empty result shows it and any
                    // record hides it.
                    if (records.size() == 0) {
                        emptyTipView = (TextView) findViewById(R.id.activity_record_tv);
                        emptyTipView.setVisibility(View.VISIBLE);
                    } else {
                        emptyTipView = (TextView) findViewById(R.id.activity_record_tv);
                        emptyTipView.setVisibility(View.INVISIBLE);
                    }

                    // 用得到的数据新建专属记录的适配器
                    recordAdapter = new ActivityRecordAdapter(DisplayInformationByActivityRecord.this, records);
                    // A new adapter is built on each fetch, so recordAdapter always wraps the same
                    // records list that confirmDelete later removes from.
                    recordListView.setAdapter(recordAdapter);

                    headImageUrl = actResult.getImg();
                    final CircleImageView headImageView = (CircleImageView) findViewById(R.id.activity_record_CircleImage);
                    // 用图片下载引擎下载获得的链接的图片，给头像ImageView赋值
                    imageOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
                    // loadImage is not bound to a view, so the bitmap is assigned in the
                    // completion callback; memory and disk caching avoid downloading again on each
                    // refetch, and RGB_565 uses two bytes per pixel.
                    ImageLoader.getInstance().loadImage(headImageUrl, imageOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            headImageView.setImageBitmap(loadedImage);
                        }
                    });
                    break;

                case 171:
                    AddActivityByRequest request1 = (AddActivityByRequest) msg.obj;
                    // Only this exact server message produces a toast; any other reply is ignored,
                    // and the row has already been removed locally by then.
                    if (request1.getMsg().equals("活动删除成功")) {
                        Toast.makeText(DisplayInformationByActivityRecord.this, "活动删除成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    private TextView emptyTipView;
    private TextView firstTextView;
    private TextView secondTextView;
    private String singerUid;
    private UserInfoResult userInfo;
    private String singerName;
    private String headImageUrl;
    private String remark;
    private MySingerListResult singerList;
    private ActivityRecordAdapter recordAdapter;
    /**
     * Written by the delete listener just before confirmDelete and read when the user confirms,
     * holding the date in the unpadded form the add screen submits.
     */
    String activityDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.display_information_by_activity_record_layout);
        setTitleText("活动记录");
        // The add screen reads the uid back under the key listSingerUid.
        setRightText("添加", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        DisplayInformationByActivityRecord.this,
                        DisplayInformationByActivityRecordToAdd.class);
                intent.putExtra("listSingerUid", singerUid);
                startActivity(intent);
            }
        });

        // 得到用户ID参数
        singerUid = getIntent().getStringExtra("addSingerUid");
        // singerUid must be set before fetchRecords, since both request URLs append it;
        // bindListView can run after fetchRecords because the fetched data only reaches the
        // handler after onCreate returns.
        Log.d("shen", "用户的id" + singerUid.toString());

        // 请求网络获得专属记录的内容
        fetchRecords();
        // 设置ListView
        bindListView();
        // 设置左滑删除
        initSwipeMenu();
        // 设置侧滑监听、点击监听
        initListeners();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again when coming back from the add screen shows newly added records.
        fetchRecords();
    }

    // 设置左滑删除
    private void initSwipeMenu() {
        // The creator is installed with setMenu and carries one button with a red background, the
        // delete label, white text and the width from slv_item_bg_btn_width.
        e creator = new e(true, false, 0);
        creator.a(new com.yydcdut.sdlv.f.a_2()
                .a((int) getResources().getDimension(R.dimen.slv_item_bg_btn_width))
                .b(new ColorDrawable(Color.RED))
                .a("删除")
                .d(Color.WHITE)
                .c(Color.WHITE)
                .b(14)
                .h());
        recordListView.setMenu(creator);
    }

    // 设置侧滑监听、点击监听
    private void initListeners() {
        recordListView.setOnItemDeleteListener(new SlideAndDragListView.a_2() {
            @Override
            public void a(View v, int position) {
                String activity_time = records.get(position).getActivity_time();
                String activity_site = records.get(position).getActivity_site();

                // Assumes activity_time has one trailing character after a four-digit year and
                // two-digit month and day; for example "2020年05月03日" loses its last character and
                // has the year and month marks replaced, giving "2020-05-03".
                String substring = activity_time.substring(0, activity_time.length() - 1);
                String replace = substring.replace("年", "-");
                String newTime = replace.replace("月", "-");

                // 去掉月份和日期前面的0
                if ("0".equals(String.valueOf(newTime.charAt(5)))) {
                    // Dropping the month's zero at index 5 shifts the day's leading zero to index
                    // 7: "2020-05-03" becomes "2020-5-03" and then "2020-5-3".
                    String time1 = newTime.substring(0, 5) + newTime.substring(6, newTime.length());
                    if ("0".equals(String.valueOf(time1.charAt(7)))) {
                        String time2 = time1.substring(0, 7) + time1.substring(8, time1.length());
                        activityDate = time2;
                    } else {
                        activityDate = time1;
                    }
                } else if ("0".equals(String.valueOf(newTime.charAt(8)))) {
                    // With a two-digit month the day's zero sits at index 8: "2020-11-03" becomes
                    // "2020-11-3", the same unpadded year-month-day the add screen's picker
                    // produces.
                    activityDate = newTime.substring(0, 8) + newTime.substring(9, newTime.length());
                } else {
                    activityDate = newTime;
                }

                // The site is passed as an argument, while the converted date travels through the
                // activityDate field.
                confirmDelete(position, activity_site);
            }
        });

        recordListView.setOnSlideListener(new SlideAndDragListView.f() {

            @Override
            public void a(View view, View parentView, int position, int direction) {
                System.out.println("onSlideOpen");
            }

            @Override
            public void b(View view, View parentView, int position, int direction) {
                System.out.println("onSlideClose");
            }

        });

        recordListView.setOnMenuItemClickListener(new SlideAndDragListView.e() {
            @Override
            public int a(View v, int itemPosition, int buttonPosition, int direction) {
                // Returns 2 only for the first button when direction is -1, and 1 for every other
                // combination; SlideAndDragListView interprets these values.
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            case 0:
                                return 2;

                            default:
                                return 1;
                        }
                    default:
                        break;
                }
                return 1;
            }
        });
        recordListView.setOnListItemClickListener(new SlideAndDragListView.b_2() {
            @Override
            public void a(View v, int position) {

            }
        });
        recordListView.setOnListItemLongClickListener(new SlideAndDragListView.c_2() {
            @Override
            public void a(View v, int position) {

            }
        });
    }

    // 请求网络获得专属记录的内容
    private void fetchRecords() {
        // Each call starts a new thread; an IOException is only printed and no message is sent, so
        // the list keeps its previous contents.
        String requestUrl = "http://203.0.113.10:88/api/select_activipy?uid=" + singerUid;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    /**
                     * 请求网络并将结果转换成字符串；
                     * 解析请求服务器得到的json数据，存入到请求实例中；
                     * 定义消息的标志，和数据，发送消息
                     */
                    String json = HttpUtil2.readString(HttpUtil2.openUrl(requestUrl));
                    Gson gson = new Gson();
                    QueryActivityRecordRequest request = gson.fromJson(
                            json, QueryActivityRecordRequest.class);

                    Message msg = new Message();
                    msg.what = 168;
                    msg.obj = request;
                    messageHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 按了侧滑删除之后弹出的确认对话框
    private void confirmDelete(final int position, final String activitySite) {

        final ConfirmDialog2 dialog_menu = new ConfirmDialog2(this, "警告", "确定删除此活动记录", "取消", "确定");
        dialog_menu.show();
        dialog_menu.setClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog_menu.dismiss();
            }

            @Override
            public void onConfirm() {
                // 在集合中删除点击条目对应的活动记录
                int deleteItemPosition = position - recordListView.getCheckedItemCount();
                records.remove(deleteItemPosition);
                // 删除
                postDeleteRequest(activityDate, activitySite);
                // 刷新显示
                recordAdapter.notifyDataSetChanged();
                dialog_menu.dismiss();
            }
        });

    }

    // 请求网络，删除所选中的专属记录
    private void postDeleteRequest(final String activityTime, final String activitySite) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_time", activityTime);
                    params.put("activity_site", activitySite);

                    StringBuffer sb = new StringBuffer();
                    // Builds an x-www-form-urlencoded body with UTF-8-encoded values; the HashMap
                    // may yield the two pairs in either order, and the trailing '&' is removed
                    // afterwards.
                    if (!params.isEmpty() && params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                        }
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    byte[] data = sb.toString().getBytes();
                    URL url = new URL("http://203.0.113.10:88/api/del_activipy?uid=" + singerUid);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    OutputStream os = conn.getOutputStream();
                    os.write(data);
                    os.flush();
                    os.close();

                    // Only a 200 response is parsed and reported; other codes and any exception
                    // end the thread without telling the user.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        String json = HttpUtil2.readString(is);
                        Gson gson = new Gson();
                        AddActivityByRequest request = gson.fromJson(
                                json, AddActivityByRequest.class);
                        Message message = Message.obtain();
                        message.what = 171;
                        message.obj = request;
                        messageHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void bindListView() {
        // Must run before initSwipeMenu and initListeners, which both use recordListView.
        recordListView = (SlideAndDragListView) findViewById(R.id.activity_record_lv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    // 屏幕点击事件 (这里是隐藏输入法)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch only hides the soft keyboard and returns that result
        // instead of passing the event on.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
