/*
 * Shows a singer's profile image and activity schedule for the singerUid passed in the intent. A
 * background thread fetches and parses the JSON, then hands the result to the main-thread Handler
 * as message 173. The Handler dismisses the loading dialog, loads the avatar through ImageLoader,
 * fills the list, and shows a placeholder text when there are no records.
 */
package fire.star.ui.main;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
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
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainStarScheduleActivity extends BaseActivity {

    private ListView scheduleListView;
    private ActivityRecordAdapter scheduleAdapter;
    private String singerUid;
    /**
     * Starts empty and is replaced by the parsed records when message 173 is handled.
     */
    private List<Record> records = new ArrayList<>();

    private CircleImageView scheduleImageView;
    private String imageUrl;
    private DisplayImageOptions displayOptions;

    private TextView scheduleTextView;

    private LoadingDialog2 loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main_star_schedule);
        setTitle("");

        // The dialog cannot be cancelled, so it stays up until the Handler or the failure path
        // dismisses it.
        loadingDialog = new LoadingDialog2(MainStarScheduleActivity.this,R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // singerUid is used as given in the request URL; if the extra is missing it is null and
        // becomes the text "null" in the query.
        singerUid = getIntent().getStringExtra("singerUid");
        Log.d("shen", "onCreate:----"+singerUid);
        requestSchedule();
        // The list view is looked up after the request starts, but the Handler runs on the main
        // thread only after onCreate returns, so scheduleListView is set before the adapter is
        // attached.
        initListView();
    }

    private void requestSchedule(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "http://203.0.113.1:88/Fixehot/select_activipy?uid="+singerUid;
                try {
                    // The fetched text is decoded before Gson parses it into the request wrapper.
                    String str = HttpUtil2.decode(HttpUtil2.fetch(path));
                    Gson gson = new Gson();
                    QueryActivityRecordRequest result = gson.fromJson(str,QueryActivityRecordRequest.class);
                    Message msg = Message.obtain();
                    msg.what = 173;
                    msg.obj = result;
                    // The parsed object goes to the Handler, so all view updates happen on the
                    // main thread.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Any failure while fetching, decoding or parsing ends up here; the dialog is
                    // dismissed and no list is shown.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }

    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 173:
                    // The object from the worker thread is cast back to its wrapper type;
                    // getResults holds both the image URL and the record list.
                    QueryActivityRecordResult result = ((QueryActivityRecordRequest)msg.obj).getResults();
                    imageUrl = result.getImg();
                    // The dialog is dismissed only if it is still showing.
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }

                    scheduleImageView = (CircleImageView) findViewById(R.id.star_schedule_iv);
                    // Images are cached in memory and on disk and decoded as RGB_565, which uses
                    // two bytes per pixel instead of four.
                    displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();

                    // loadImage is not tied to a view; the bitmap is set on the circle image in
                    // the completion callback.
                    ImageLoader.getInstance().loadImage(imageUrl,displayOptions,new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            scheduleImageView.setImageBitmap(loadedImage);
                        }
                    });
                    records = result.getRecord();
                    // The placeholder text is shown only when there are no records; otherwise it
                    // is hidden and the list shows the entries.
                    if(records.size() == 0){
                        scheduleTextView = (TextView) findViewById(R.id.star_schedule_tv);
                        scheduleTextView.setVisibility(View.VISIBLE);
                    }else {
                        scheduleTextView = (TextView) findViewById(R.id.star_schedule_tv);
                        scheduleTextView.setVisibility(View.GONE);
                    }
                    // A new adapter is built over the freshly parsed records each time the message
                    // is handled.
                    scheduleAdapter = new ActivityRecordAdapter(MainStarScheduleActivity.this,records);
                    scheduleListView.setAdapter(scheduleAdapter);
                    break;

            }
        }
    };

    private void initListView(){
        scheduleListView = (ListView) findViewById(R.id.star_schedule_lv);

    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // On true the translucent-status flag is ORed into the window flags, and on false it is
        // masked out, so no other flag is changed.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
