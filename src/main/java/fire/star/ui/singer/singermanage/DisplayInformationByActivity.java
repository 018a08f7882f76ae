/*
 * Lets the user edit a singer's home-page banner images, identified by the "addSingerUid" intent
 * extra. On start, a worker thread fetches the existing banner URLs and hands them to the
 * main-thread handler (code 193). The handler rebuilds the grid's `images` list, always keeping an
 * add-picture placeholder as its last entry. Tapping the placeholder opens a popup for adding a
 * picture; upImgFile uploads the chosen file and puts the returned URL at the front of the list.
 * The "完成" button runs pushimage, which posts every URL except the placeholder as JSON; a 181
 * reply showing success displays a dialog and then closes the screen.
 */
package fire.star.ui.singer.singermanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.MyGridViewAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.addbanner.AddBannerRequest;
import fire.star.entity.postbanner.BannerPost;
import fire.star.entity.postbanner.Img;
import fire.star.entity.postpicture.PostPictureRequest;
import fire.star.entity.postpicture.PostPictureResult;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultImg;
import fire.star.ui.main.BigImgActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 展示图的编辑的页面处理
 */
public class DisplayInformationByActivity extends BaseActivity {
    private GridView displayInformationActivityGrid;//表单控件
    private LinearLayout ll_parent;//选择相机或者相册的父布局
    private Button displayInformationAlbum;//调用相册的button
    private Button displayInformationCancel;//关闭按钮
    private ImageView imageview;//默认加号的ImageView
    private PopupWindow displayPW;//popup
    private MyGridViewAdapter adapter;
    private SimpleAdapter simpleAdapter;
    private Bitmap bmp;
    private ArrayList<HashMap<String, Object>> imageItem;//数据源
    private final int IMAGE_OPEN = 0x01;// 打开图片
    private File imageFile;
    private String imagePath;//上传图片回复的图片的url
    private String type;
    /**
     * Shared by the handler, the click listener, upload callbacks and pushimage; the code relies
     * on its last element being the placeholder resource name, and onCreate replaces this initial
     * list.
     */
    private List<String> images = new ArrayList<>();//gridView的图片集合
    private List<JSONObject> banner = new ArrayList<>();
    private PostPictureResult results;
    /**
     * Created on the main thread with no looper argument, so messages run there. Code 193 carries
     * the fetched profile, 181 the banner save reply, and 180 an upload reply handled the same way
     * as upImgFile's success path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 180:
                    PostPictureRequest pictureRequest = (PostPictureRequest) msg.obj;
                    results = pictureRequest.getResults();
                    imagePath = results.getImg();
                    // Inserting at index 0 rather than appending keeps the placeholder in the last
                    // slot.
                    images.add(0, imagePath);
                    // A fresh adapter is built on each change instead of notifying the existing
                    // one.
                    adapter = new MyGridViewAdapter(images, DisplayInformationByActivity.this);
                    displayInformationActivityGrid.setAdapter(adapter);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case 181:
                    AddBannerRequest request = (AddBannerRequest) msg.obj;
                    String msg1 = request.getResults().getMsg();
                    // Only this exact reply text leads to the confirmation dialog; any other
                    // message makes this case do nothing.
                    if (msg1.equals("修改成功")) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final FireStarDialog bannerDialog = new FireStarDialog(DisplayInformationByActivity.this, "提示", "图片修改成功", "确定");
                        bannerDialog.show();
                        bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                // Waits 300 ms after the button press before dismissing the dialog
                                // and finishing the activity.
                                DisplayInformationByActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bannerDialog.dismiss();
                                        finish();
                                    }
                                }, 300);
                            }
                        });
                    }
                    break;
                case 193:
                    AllInfoRequestResult result = (AllInfoRequestResult) msg.obj;
                    List<AllInfoResultImg> img1 = result.getResults().getImg();
                    Log.d("test", "查询banner图" + img1.toString());
                    // Cleared first so a repeated fetch replaces the URLs instead of adding
                    // duplicates.
                    networkImages.clear();
                    if (img1.size() > 0) {
                        for (int i = 0; i < img1.size(); i++) {
                            networkImages.add(img1.get(i).getUrl());
                        }
                    }
                    Log.d("test", "networkImages" + networkImages.size());

                    Log.d("test", "images" + images.size());
                    // Rebuilt from scratch around the placeholder. Each URL is inserted at size-1,
                    // just before the placeholder, which keeps server order. For URLs A and B: [P]
                    // becomes [A,P], then [A,B,P].
                    images.clear();

                    images.add(getResources().getResourceName(R.layout.griditem_addpic));
                    if (networkImages.size() > 0) {
                        for (int i = 0; i < networkImages.size(); i++) {
                            images.add(images.size() - 1, networkImages.get(i));
                        }
                        // The loading dialog is dismissed here only when at least one URL came
                        // back.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    Log.d("test", "images" + images.size());
                    adapter = new MyGridViewAdapter(images, DisplayInformationByActivity.this);
                    displayInformationActivityGrid.setAdapter(adapter);

                    break;
            }
        }
    };
    private LoadingDialog dialog;
    private String userUid;
    private BannerPost bannerPost;
    private ArrayList<String> networkImages = new ArrayList<>();//网络获取图片url的集合
    boolean num = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_activity_layout);
        setTitle("主页展示图");
        setRight("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushimage();
            }
        });
        // Not cancelable, so the user cannot dismiss it while an upload is in progress.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // This uid is sent in the fetch, the upload and the banner save.
        userUid = getIntent().getStringExtra("addSingerUid");
        initView();
        // The fetch result is delivered through the main-thread handler, so case 193 is only
        // processed after onCreate returns. It therefore always rebuilds the list assigned on the
        // following lines, never the field's initial one.
        initData();
        imageItem = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("itemImage", bmp);
        imageItem.add(map);
        images = new ArrayList<>();
        images.add(getResources().getResourceName(R.layout.griditem_addpic));

    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson= new Gson();
                    // GETs the profile with the singer uid and a fixed login_uid=2, then maps the
                    // JSON to AllInfoRequestResult with Gson.
                    String result = HttpUtils.isToString(HttpUtils.get("http://api.firestar.example/User/index?" + "uid=" + userUid + "&login_uid=2"));
                    final AllInfoRequestResult requestResult = gson.fromJson(result, AllInfoRequestResult.class);
                    Message message=Message.obtain();
                    message.what = 193;
                    message.obj = requestResult;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the grid still shows the current list (normally just the
                    // placeholder), so pictures can still be added.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new MyGridViewAdapter(images, DisplayInformationByActivity.this);
                            displayInformationActivityGrid.setAdapter(adapter);
                            NewToast.makeText(DisplayInformationByActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Saves the banner: copies `images`, drops the placeholder, wraps each URL in an Img, and
     * POSTs the result as JSON on a worker thread.
     */
    private void pushimage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    final URL url =
                            new URL("http://api.firestar.example/UserInfo/set_user_banner?uid=" + userUid);
                    bannerPost = new BannerPost();
                    List<Img> imgs = new ArrayList<Img>();
                    // 去掉末尾的添加图片占位项
                    List<String> postImages = new ArrayList<String>(images);
                    postImages.remove(postImages.size() - 1);
                    // With no real images the posted banner holds one entry whose image is an
                    // empty string, not an empty list.
                    if (postImages.size() != 0 ) {
                        for (String image : postImages) {
                            Img baimg = new Img();
                            baimg.setImg(image);
                            imgs.add(baimg);
                        }
                    } else {
                        Img baimg = new Img();
                        baimg.setImg("");
                        imgs.add(baimg);
                    }
                    bannerPost.setBanner(imgs);
                    Gson gson = new Gson();
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                    // The BannerPost is serialised by Gson and written as UTF-8 bytes to match the
                    // JSON content type.
                    byte[] writebytes = gson.toJson(bannerPost).getBytes("utf-8");
                    dos.write(writebytes, 0, writebytes.length);
                    dos.flush();
                    dos.close();
                    // getInputStream throws for error statuses, which sends control to the catch
                    // block; that block only prints the exception, so the screen stays open
                    // without feedback.
                    BufferedReader bReader = new BufferedReader(new InputStreamReader(
                            connection.getInputStream(), "utf-8"));
                    String line;
                    while ((line = bReader.readLine()) != null) {
                        result = result + line;
                    }
                    // Only a 200 response is parsed and passed to the handler as code 181.
                    if (connection.getResponseCode() == 200) {
                        AddBannerRequest addBannerRequest = new Gson().fromJson(result, AddBannerRequest.class);
                        Message message = Message.obtain();
                        message.what = 181;
                        message.obj = addBannerRequest;
                        handler.sendMessage(message);
                    }
                    bReader.close();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 布局的视图的控件的初始化
     */
    private void initView() {
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        displayInformationActivityGrid = (GridView) findViewById(R.id.display_information_activity_grid);
        displayInformationActivityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is always the last position. For example, four real images plus
                // the placeholder give size 5, so tapping it opens the add popup. Five real images
                // give size 6, so the else branch shows the "full" toast. This caps the banner at
                // five pictures.
                if (position == images.size() - 1 && images.size() <= 5) {
                    showPopupWindow(ll_parent, Gravity.BOTTOM, 0, 0, 2);
                } else if (position != images.size() - 1) {
                    // Any real image opens BigImgActivity, passing its URL under the "activity"
                    // extra.
                    Intent intent = new Intent(DisplayInformationByActivity.this, BigImgActivity.class);
                    String s = images.get(position);
                    intent.putExtra("activity", s);
                    startActivity(intent);
                } else {
                    NewToast.makeText(DisplayInformationByActivity.this, "图片数5张已满", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides a loading dialog left showing, for example when returning to this screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Uploads the file as the "userfile" multipart field together with the uid; the loading dialog
     * shown here is dismissed in either callback.
     */
    @Override
    protected void upImgFile(File imgfile) {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("userfile", imgfile);
        params.put("uid", userUid);
        OkhttpUtils.getInstance().postFile("http://api.firestar.example/img/do_uploads", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
                NewToast.makeText(DisplayInformationByActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();
                Gson gson = new Gson();
                // The reply is parsed as PostPictureRequest; its results' img field is the stored
                // image URL.
                PostPictureRequest pictureRequest = gson.fromJson(result, PostPictureRequest.class);
                results = pictureRequest.getResults();
                imagePath = results.getImg();
                Log.d("test", "requestSuccess: 上传图片返回的URL imagePath==" + imagePath);
                // Added at the front so the placeholder stays last. No count check is made here:
                // the five-image limit is enforced only when the placeholder is tapped.
                images.add(0, imagePath);
                adapter = new MyGridViewAdapter(images, DisplayInformationByActivity.this);
                displayInformationActivityGrid.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * 屏幕被点击事件
     * 有焦点时隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, the touch only hides the soft keyboard, and the result of that
        // call is returned as whether the event was handled.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
        return super.onTouchEvent(event);
    }


}
