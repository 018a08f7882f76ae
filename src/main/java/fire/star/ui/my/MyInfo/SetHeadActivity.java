/*
 * Shows the current avatar and lets the user upload a new one. The uid and the current image URL
 * come from the launching intent. The image is shown from that URL, or from a built-in drawable
 * when there is no URL. The right-hand title button opens the picker popup. upImgFile, an override
 * of the base activity, uploads the chosen file while a loader that cannot be dismissed is shown.
 * When the server reports success, a prompt appears; confirming it returns the new image URL to
 * the caller with RESULT_OK and closes the screen.
 */
package fire.star.ui.my.MyInfo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.posthead.PostHeadRequest;
import fire.star.entity.posthead.PostHeadResult;
import fire.star.util.FireStarDialog;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SetHeadActivity extends BaseActivity {

    private DisplayImageOptions options;

    private Button cancel, album, camera;
    private ImageView myCircleImageView;
    private LinearLayout setHeadLayout;
    private PopupWindow popupWindow;
    private TextView headEdit,setHeadBack;
    private Bitmap bm;
    private LoadingDialog dialog;
    private String headImg;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sethead_layout);
        setTitle("编辑头像");
        setRight("编辑",0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (popupWindow == null) {
                    showPopupWindow(setHeadLayout, Gravity.BOTTOM, 0, 0, 3);
                }
            }
        });

        // Read before initView, which picks between the URL and the default drawable by whether
        // headImg is null; uid is later sent with the upload.
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        headImg = intent.getStringExtra("headImg");




        // Must be built before initView, which passes it to displayImage; the same drawable stands
        // in while loading and when the URL is empty or fails.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hugh) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.hugh) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.hugh) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在加载前是否重置、复位
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .bitmapConfig(Bitmap.Config.RGB_565)//图片的颜色设置，RGB_565 没有透明通道
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        initView();
    }

    private void initView() {

        myCircleImageView = (ImageView) findViewById(R.id.set_head_photo);
        setHeadLayout = (LinearLayout) findViewById(R.id.ll_set_head_layout);

        // An empty string is not null, so it goes to the image loader, whose empty-URI image is
        // the same default drawable.
        if (headImg == null) {
            myCircleImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hugh));
        } else {
            ImageLoader.getInstance().displayImage(headImg, myCircleImageView, options);
        }

    }

    @Override
    protected void upImgFile(File file) {
        // A new loader is made for each upload and kept in the field so the callbacks can close
        // it. Back presses and outside taps cannot cancel it, so only a callback ends it.
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();



        Map<String, Object> params = new HashMap<>();
        params.put("uid",uid);
        // Sent under the key userfile together with uid.
        params.put("userfile",file);
        OkhttpUtils.getInstance().postFile("http://api.service.example/img/portraits", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

                SetHeadActivity.this.dialog.dismiss();
                NewToast.makeText(getApplication(),"失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Gson gson = new Gson();
                PostHeadRequest postHeadRequest = gson.fromJson(result,PostHeadRequest.class);
                final PostHeadResult result1 = postHeadRequest.getResults();
                // A reply without results or without a message closes the loader and stops, so the
                // message checks below never see null.
                if (result1 == null || result1.getMessage() == null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }
                String message = result1.getMessage();
                final String headImage = result1.getImg();
                Log.d("test", "handleMessage: result.getImg()" + result1.getImg());
                // Success is recognised only by this exact server message. Any other or missing
                // message just closes the loader with no prompt.
                if (message.equals("头像修改成功")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // This local prompt hides the loader field only inside this block, so the
                    // dismiss in doPositive closes the prompt, not the loader.
                    final FireStarDialog dialog = new FireStarDialog(SetHeadActivity.this, "提示", "头像修改成功", "确定");
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            Intent intent = new Intent();
                            // The caller receives the new image URL under the key headImage.
                            intent.putExtra("headImage", headImage);
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }
                    });

                }

                // Outside the block the name refers to the loader field again, which the success
                // path has already dismissed.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Handles only messages whose what is 182. It expects obj to be a PostHeadRequest whose
     * results and message are set, and shows the same success prompt as upImgFile. On any other
     * message it leaves the loader open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 182) {
                PostHeadRequest postHeadRequest = (PostHeadRequest) msg.obj;
                PostHeadResult result = postHeadRequest.getResults();
                String message = result.getMessage();
                final String headImage = result.getImg();
                Log.d("test", "handleMessage: result.getImg()" + result.getImg());
                if (message.equals("头像修改成功")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    final FireStarDialog dialog = new FireStarDialog(SetHeadActivity.this, "提示", "头像修改成功", "确定");
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            Intent intent = new Intent();
                            intent.putExtra("headImage", headImage);
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }
                    });

                }
            }
        }
    };


    /**
     * Marked for API 19, where FLAG_TRANSLUCENT_STATUS first appears. The bit is set with OR and
     * cleared with AND NOT, leaving the other window flags as they were; the change applies only
     * once setAttributes is called.
     */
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
}
