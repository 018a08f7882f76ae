/*
 * Shows one singer's activity records. onCreate shows a loading dialog that cannot be cancelled
 * and reads the singer uid from the intent. It then starts a background thread that fetches the
 * records as JSON over HTTP and parses them with Gson. The result goes to the main-thread handler
 * as message 173. The handler closes the dialog, loads the avatar asynchronously, shows or hides
 * the empty-state text, and binds the records to the list view that initView found.
 */
package fire.star.ui.singer;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.ActivityRecordAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.queryactivityrecord.QueryActivityRecordRequest;
import fire.star.entity.queryactivityrecord.QueryActivityRecordResult;
import fire.star.entity.queryactivityrecord.Record;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialogNoButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainStarScheduleActivity extends BaseActivity {
    private CircleImageView starScheduleIv;
    private ListView starScheduleLv;
    /**
     * Starts as an empty list and is replaced by the parsed record list when the response arrives.
     */
    private List<Record> singerRecords = new ArrayList<>();
    private ActivityRecordAdapter recordAdapter;
    private DisplayImageOptions options;
    private TextView starScheduleTv;
    /**
     * Taken from the "singerUid" intent extra and appended to the query URL, so a missing extra is
     * sent as the text "null".
     */
    private String singerScheduleUid;
    private LoadingDialogNoButton dialog;
    private String userImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main_star_schedule);
        setTitle("活动记录");
        //加载等待框
        dialog = new LoadingDialogNoButton(this,R.layout.view_tips_loading2 );
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        singerScheduleUid = getIntent().getStringExtra("singerUid");
        Log.d("shen", "onCreate:----" + singerScheduleUid);

        // initView runs after the thread starts, but the handler only processes messages on the
        // main looper after onCreate returns, so the list view is found before the adapter is set.
        QueryScheduleData();
        initView();

    }

    private void QueryScheduleData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String Schedule_path = "http://api.example/Fixehot/select_activipy?uid=" + singerScheduleUid;
                try {
                    //获取当前歌手的动态信息
                    String sData = HttpUtils.isToString(HttpUtils.get(Schedule_path));
                    // Gson maps the response body onto the request object, whose getResults
                    // carries both the avatar URL and the record list.
                    QueryActivityRecordRequest scheduleRequest = new Gson().fromJson(sData, QueryActivityRecordRequest.class);
                    Message sMessage = Message.obtain();
                    // 173 is the only code the handler acts on; any other message is passed to the
                    // superclass and otherwise ignored.
                    sMessage.what = 173;
                    sMessage.obj = scheduleRequest;
                    handler.sendMessage(sMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }
        }).start();
    }

    private void initView() {
        starScheduleLv = (ListView) findViewById(R.id.star_schedule_lv);
    }

    /**
     * A Handler created without a looper binds to the thread that constructs the activity, so this
     * code runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 173) {
                QueryActivityRecordRequest sRequest = (QueryActivityRecordRequest) msg.obj;
                QueryActivityRecordResult singerSchedule = sRequest.getResults();
                userImg = singerSchedule.getImg();
                // Guarding on isShowing means the dialog is only dismissed while it is still
                // visible.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                //动态显示的头像
                starScheduleIv = (CircleImageView) findViewById(R.id.star_schedule_iv);
                // 异步加载图片默认配置
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                // The image is downloaded off the UI thread and applied in the completion
                // callback. It is cached in memory and on disk, and RGB_565 stores 2 bytes per
                // pixel instead of 4.
                ImageLoader.getInstance().loadImage(userImg, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        starScheduleIv.setImageBitmap(loadedImage);
                    }
                });
                singerRecords = singerSchedule.getRecord();

                // With zero records the empty-state text is shown, yet the adapter is still set
                // with the empty list.
                if (singerRecords.size() == 0) {
                    starScheduleTv = (TextView) findViewById(R.id.star_schedule_tv);
                    starScheduleTv.setVisibility(View.VISIBLE);

                } else {
                    starScheduleTv = (TextView) findViewById(R.id.star_schedule_tv);
                    starScheduleTv.setVisibility(View.GONE);
                }
                //动态ListView
                recordAdapter = new ActivityRecordAdapter(MainStarScheduleActivity.this, singerRecords);
                starScheduleLv.setAdapter(recordAdapter);

            }

        }
    };

    /**
     * 设置状态栏半透明，支持4.4以上版本
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the translucent-status bit and AND with its complement clears it, leaving every
        // other window flag unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Applies the edited flags back to the window, since changing the params object alone is
        // not enough.
        win.setAttributes(winParams);
    }
}
