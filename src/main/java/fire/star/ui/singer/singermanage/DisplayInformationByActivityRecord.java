/*
 * Fetches the singer's activity records on a worker thread and hands the parsed reply to the
 * main-thread handler, which fills the list, toggles the empty hint and loads the head image. The
 * uid resolved in onCreate is shared by the fetch, the delete post and the add screen that 添加
 * opens. A long press rewrites the row's date into an unpadded year-month-day form, keeps it in
 * activityDate and opens the confirm dialog. Confirming drops the row locally and posts the
 * delete, whose reply comes back to the handler. Records are fetched again in onRestart.
 */
package fire.star.ui.singer.singermanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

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

/**
 * 歌手 活动记录: lists the singer's records with the head image; "添加" opens the add screen, a long
 * press on a row asks to delete it.
 */
public class DisplayInformationByActivityRecord extends BaseActivity {

    private ListView recordListView;
    /**
     * Replaced wholesale by each fetch reply, and read by position in the long-press and delete
     * steps.
     */
    private List<Record> records = new ArrayList<>();
    private ActivityRecordAdapter recordAdapter;
    private TextView emptyTipView;
    private DisplayImageOptions imageOptions;
    private String headImageUrl;
    private String singerUid;
    private UserInfoResult userInfo;
    private MySingerListResult singerList;
    /**
     * Set by the long press and read when the delete is confirmed, so it always belongs to the
     * last row pressed.
     */
    String activityDate;

    /**
     * Created on the main thread, so the worker threads' replies are handled there. Code 168
     * carries a fetch reply and 171 a delete reply.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 168:
                    QueryActivityRecordResult actResult = ((QueryActivityRecordRequest) msg.obj).getResults();
                    Log.d("test", "活动" + actResult.toString());
                    records = actResult.getRecord();

                    emptyTipView = (TextView) findViewById(R.id.activity_record_tv);
                    // The hint shows only when the reply holds no records.
                    emptyTipView.setVisibility(records.size() == 0 ? View.VISIBLE : View.INVISIBLE);

                    // Every fetch builds a new adapter on the newly received list rather than
                    // refreshing the old one.
                    recordAdapter = new ActivityRecordAdapter(DisplayInformationByActivityRecord.this, records);
                    recordListView.setAdapter(recordAdapter);

                    headImageUrl = actResult.getImg();
                    final CircleImageView headImageView = (CircleImageView) findViewById(R.id.activity_record_CircleImage);
                    // RGB_565 uses two bytes per pixel instead of four and keeps no alpha.
                    imageOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
                    ImageLoader.getInstance().loadImage(headImageUrl, imageOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // Runs once the image is decoded and sets it on the view found above.
                            // A failed load leaves the view as it was.
                            headImageView.setImageBitmap(loadedImage);
                        }
                    });
                    break;

                case 171:
                    AddActivityByRequest deleteReply = (AddActivityByRequest) msg.obj;
                    // Only this exact message shows a toast. Any other reply is ignored, and by
                    // then the row is already gone from the list.
                    if (deleteReply.getMsg().equals("活动删除成功")) {
                        Toast.makeText(DisplayInformationByActivityRecord.this, "活动删除成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_activity_record_layout);
        setTitleText("活动记录");
        // The right-hand 添加 opens the add screen and passes the uid under listSingerUid, the key
        // that screen reads.
        setRightText("添加", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisplayInformationByActivityRecord.this,
                        DisplayInformationByActivityRecordToAdd.class);
                intent.putExtra("listSingerUid", singerUid);
                startActivity(intent);
            }
        });

        // The callers hand over the uid itself, the singer's home info or the singer list item.
        Intent intent = getIntent();
        // addSingerUid wins when present; otherwise the home info is tried before the list item.
        singerUid = intent.getStringExtra("addSingerUid");
        userInfo = (UserInfoResult) intent.getSerializableExtra("singerRecord");
        singerList = (MySingerListResult) intent.getSerializableExtra("result");
        if (singerUid == null && userInfo != null) {
            singerUid = userInfo.getUid();
        } else if (singerUid == null && singerList != null) {
            singerUid = singerList.getUid();
        }
        Log.d("shen", "用户的id" + singerUid.toString());

        // The fetch starts before the list view is looked up. This works because its reply is
        // handled on the main thread only after onCreate returns, by which time recordListView is
        // set.
        fetchRecords();
        recordListView = (ListView) findViewById(R.id.activity_record_lv);
        initListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes when the screen comes back into view, for example after the add screen
        // finishes.
        fetchRecords();
    }

    private void initListeners() {
        recordListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-press position indexes records directly.
                String activity_time = records.get(position).getActivity_time();
                String activity_site = records.get(position).getActivity_site();

                // "2017年05月03日" -> "2017-5-3"
                String substring = activity_time.substring(0, activity_time.length() - 1);
                // Dropping the last character removes 日, and the two replaces give dashes, so
                // 2017年11月03日 becomes 2017-11-03 here.
                String newTime = substring.replace("年", "-").replace("月", "-");
                // Index 5 holds the month's first digit. When it is 0 it is cut, which shifts the
                // day's first digit to index 7.
                if ("0".equals(String.valueOf(newTime.charAt(5)))) {
                    String time1 = newTime.substring(0, 5) + newTime.substring(6);
                    if ("0".equals(String.valueOf(time1.charAt(7)))) {
                        activityDate = time1.substring(0, 7) + time1.substring(8);
                    } else {
                        activityDate = time1;
                    }
                } else if ("0".equals(String.valueOf(newTime.charAt(8)))) {
                    activityDate = newTime.substring(0, 8) + newTime.substring(9);
                } else {
                    activityDate = newTime;
                }

                // Returning true consumes the long press, so no item click follows it.
                confirmDelete(position, activity_site);
                return true;
            }
        });
    }

    private void fetchRecords() {
        final String requestUrl = "http://203.0.113.10:88/api/select_activipy?uid=" + singerUid;
        // The query runs on its own thread. Only the Gson-parsed reply crosses to the main thread,
        // through messageHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = HttpUtil2.readString(HttpUtil2.openUrl(requestUrl));
                    QueryActivityRecordRequest request = new Gson().fromJson(json, QueryActivityRecordRequest.class);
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
                int deleteItemPosition = position - recordListView.getCheckedItemCount();
                // The row leaves the list before the server replies, whatever the reply turns out
                // to be.
                records.remove(deleteItemPosition);
                // activityDate comes from the long press that opened this dialog.
                postDeleteRequest(activityDate, activitySite);
                recordAdapter.notifyDataSetChanged();
                dialog_menu.dismiss();
            }
        });
    }

    /**
     * Posts activity_time and activity_site as a URL-encoded form, with the uid in the query. Only
     * a 200 reply is parsed and sent to the handler as 171.
     */
    private void postDeleteRequest(final String activityTime, final String activitySite) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_time", activityTime);
                    params.put("activity_site", activitySite);
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                    }
                    // Drops the trailing '&'. The map always holds two entries, so there is always
                    // one to drop.
                    sb.deleteCharAt(sb.length() - 1);

                    // URLEncoder output and the keys are plain ASCII, so the byte count equals the
                    // string length used for Content-Length.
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

                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        AddActivityByRequest request = new Gson().fromJson(HttpUtil2.readString(is), AddActivityByRequest.class);
                        Message message = Message.obtain();
                        message.what = 171;
                        message.obj = request;
                        messageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any failure, including a reply that does not parse, is only logged. The row
                    // stays removed locally.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 屏幕点击事件 (这里是隐藏输入法)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the touch is consumed by hiding the keyboard and is not passed to
        // the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
