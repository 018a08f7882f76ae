/*
 * Base for fragments that reloads the stored uid and phone from shared preferences in both
 * onCreate and onStart, so subclasses see values changed while the fragment was stopped. It also
 * offers a cancellable loading dialog and helpers for preparing an external image folder and
 * launching a 1:1 crop.
 */
package fire.star.com.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import java.io.File;

/**
 * 基类Fragment
 */
public class BaseFragment  extends Fragment {
    /**
     * Empty string, not null, when nothing is stored.
     */
    public String uid;
    public String phone;
    private static final int ALBUM_RESULT_IMG = 4;
    // 本地图片选择
    private static final int CHECK_ALBUM = 3;
    // 本地拍照返回
    private static final int PAT_RESULT_IMG = 2;
    // 调用照相机
    private static final int CHECK_PAT = 1;
    /**
     * Built once at class load; isSDCard creates the folder on demand.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/firestar/recordimg/";
    public static File destDir = new File(SDPATH);
    protected int PHOTO_TYPE;
    private File imgFile;
    private Uri tmpUri;
    private LoadingDialogNoButton dialog;
    private static final int ZOOM_IMG_RESULT = 5;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getShared();
    }

    @Override
    public void onStart() {
        super.onStart();
        getShared();
    }

    private void getShared(){
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");
        phone = SharePreferenceUtils.getString(getActivity(),"phone","");
    }

    // 开启等待对话框
    public void showDialog(Context context) {
        // Each call replaces the reference, so dismissDialog closes only the most recently shown
        // dialog.
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        // 可按返回键取消
        dialog.setCancelable(true);
        // 点击加载框以外的区域可取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 取消等待对话框
    public void dismissDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 判断SD卡是否插入
    private boolean isSDCard() {
        // Returns false with a toast when storage is not mounted; when mounted it creates the
        // folder if absent, ignoring mkdirs' result.
        if (Environment.getExternalStorageState().equals(  Environment.MEDIA_MOUNTED)) {
            // 如果目录不存在则创建一个目录
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            return true;
        }
        ToastUtils.show("SD卡不存在");
        return false;
    }

    // 裁剪图片
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);  // crop=true 有这句才能出来最后的裁剪页面哦
        intent.putExtra("aspectX", 1);      // 这两项为裁剪框的比例
        intent.putExtra("aspectY", 1);   // x:y=1:1
        intent.putExtra("return-data", false);  //设置为不返回数据
        // The crop result overwrites the source uri and arrives with request code ZOOM_IMG_RESULT
        // (5).
        intent.putExtra("output", uri);     // 保存路径
        startActivityForResult(intent, ZOOM_IMG_RESULT);
    }
}
