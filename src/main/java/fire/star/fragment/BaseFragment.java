/*
 * Base fragment that gives subclasses a shared image-pick flow and a few UI helpers.
 * showPopupWindow records PHOTO_TYPE and offers camera or gallery; each choice passes a runtime
 * permission check before launching its activity. Results come back through onActivityResult,
 * which stores the image in tmpUri and, when PHOTO_TYPE is 3, first runs a square crop. The image
 * is then compressed with Tiny and handed to upImgFile, which subclasses override. imgFile, tmpUri
 * and PHOTO_TYPE carry the state across these asynchronous steps, and uid is reloaded from
 * preferences in onCreate and onStart.
 */
package fire.star.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import fire.star.com.R;
import fire.star.util.FileProviderUtil;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.ItemSelectPopupWindow;
import fire.star.view.NewToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseFragment extends Fragment {

    //定义全局变量
    private static final int CHECK_PAT = 1;
    /**
     * Activity request codes for camera, gallery and crop; CHECK_PAT above and CHECK_ALBUM are
     * permission request codes, so all five must stay distinct.
     */
    private static final int PAT_RESULT_IMG = 2;
    private static final int CHECK_ALBUM = 3;
    private static final int ALBUM_RESULT_IMG = 4;
    private static final int ZOOM_IMG_RESULT = 5;
    /**
     * Set by showPopupWindow; 3 sends each picked image through the square crop before
     * compression, any other value compresses it directly.
     */
    protected int PHOTO_TYPE;   //照片类型
    /**
     * Camera target set by getPatImg and cleared on a gallery pick, so the compression-failure
     * fallback can only ever upload a camera photo.
     */
    private File imgFile;       //照片文件
    /**
     * Source handed to compression: the file uri of the camera photo or the uri returned by the
     * gallery, later overwritten in place by a crop.
     */
    private Uri tmpUri;         //图片URI
    /**
     * Empty string when no uid is stored.
     */
    public String uid;
    /**
     * Static, so the path is computed once when the class loads.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/firestar/recordimg/"; //照片文件保存路径
    public static File destDir = new File(SDPATH);
    /**
     * Only the most recently shown dialog is tracked.
     */
    private LoadingDialogNoButton dialog;
    protected ItemSelectPopupWindow popupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getShared();

    }

    @Override
    public void onStart() {
        super.onStart();
        getShared();
    }

    private void getShared() {
        uid = SharePreferenceUtils.getString(getActivity(), "uid", "");// 用户id
        Log.d("test", "getSharedUid: " + uid);
    }

    /**
     * Each call builds a new dialog that back or an outside touch can cancel; an earlier one is no
     * longer reachable through dismissDialog.
     */
    public void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The null check lets this run before showDialog has ever been called.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An existing popup is reused, but its listener is replaced on every call with one bound to
     * the new photoType.
     */
    protected void showPopupWindow(View view, int gravity, int x, int y, int photoType) {
        PHOTO_TYPE = photoType;
        if (popupWindow == null) {
            popupWindow = new ItemSelectPopupWindow(getContext());
        }
        popupWindow.setOnItemSelect(new ItemSelectPopupWindow.ItemSelect() {
            @Override    //启动相机拍摄照片
            public void camera() {
                // The camera path stops here when storage is not mounted; isSDCard has already
                // shown the toast. The gallery path has no such check.
                if (!isSDCard()) {
                    return;
                }
                checkPermissionPat();
                destroyPopupWindow();
            }

            @Override //选择系统图库
            public void album() {
                checkPermissionAlbum();
                destroyPopupWindow();
            }

            @Override
            public void cancel() {
                destroyPopupWindow();
            }
        });
        popupWindow.showAtLocation(view, gravity, x, y);

    }

    /**
     * Returns true only when external storage is mounted, creating destDir as a side effect;
     * otherwise shows a toast and returns false.
     */
    private boolean isSDCard() {
        //判断SDCard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            return true;
        } else {
            NewToast.makeText(getActivity(), "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Clearing the reference makes the next showPopupWindow build a fresh window.
     */
    protected void destroyPopupWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    /**
     * 判定手机号码的有效性
     *
     * @param str 手机号码
     */
    public static boolean isJudgmentPhone(String str) {
        // Matches the whole string: 11 digits, first 1, second 3 to 9. "13800138000" matches;
        // "12345678901" fails on its second digit and "1380013800" fails with only 10 digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    //--------------------相机权限,读sd卡权限-------------------------

    /**
     * 用于6.0及以上的动态权限
     */
    public void checkPermissionPat() {
        // Below Android 6.0 permissions are granted at install, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getPatImg();
            } else {
                // The answer arrives in onRequestPermissionsResult under CHECK_PAT, which opens
                // the camera only if both are granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_PAT);
            }
        } else {
            getPatImg();
        }
    }

    //执行照相
    private void getPatImg() {
        // The photo goes in the storage root, not SDPATH; two shots in the same second get the
        // same name and share one file.
        imgFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this provider uri, so the result needs no intent
        // data; onActivityResult finds the photo through imgFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUriForFile(getActivity(), imgFile));
        startActivityForResult(intent, PAT_RESULT_IMG);
    }

    //当前时间为文件名
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Only storage permission is needed here; a request answers under CHECK_ALBUM.
     */
    private void checkPermissionAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_ALBUM);
            } else {
                getAlbumImg();
            }
        } else {
            getAlbumImg();
        }
    }

    //选择系统图库图片
    private void getAlbumImg() {
        // ACTION_PICK restricted to images; the chosen item's uri comes back as data.getData().
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, ALBUM_RESULT_IMG);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PAT_RESULT_IMG:
                // Compression reads the plain file uri, while the crop is given a provider uri for
                // the same file.
                if (resultCode == Activity.RESULT_OK) {
                    tmpUri = Uri.fromFile(imgFile);
                    if (PHOTO_TYPE == 3) {
                        startPhotoZoom(FileProviderUtil.getUriForFile(getActivity(), imgFile));  //裁剪
                    } else {
                        condenseUpLoad();  //压缩
                    }
                }

                break;
            case ALBUM_RESULT_IMG:
                // Only the returned data is checked, not resultCode; a pick that returns no data
                // does nothing.
                if (data != null) {
                    imgFile = null;
                    tmpUri = data.getData();
                    if (PHOTO_TYPE == 3) {
                        startPhotoZoom(tmpUri);  //裁剪
                    } else {
                        condenseUpLoad();  //压缩
                    }
                }
                break;
            case ZOOM_IMG_RESULT:
                // The crop wrote back to tmpUri through EXTRA_OUTPUT, so tmpUri now holds the
                // cropped image. A cancelled crop uploads nothing.
                if (resultCode == Activity.RESULT_OK) {
                    // Runs only if the crop finished; tmpUri still names the same image.
                    condenseUpLoad();  //压缩
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hook for subclasses; it receives the compressed file, or the original camera file when
     * compression fails. The default does nothing.
     */
    protected void upImgFile(File file) {

    }

    /**
     * 压缩照片上传
     */
    private void condenseUpLoad() {
        // Without a source uri nothing is compressed or uploaded.
        if (tmpUri != null) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // ARGB_8888 keeps full colour, four bytes per pixel, while decoding.
            options.config = Bitmap.Config.ARGB_8888;
            Tiny.getInstance().source(tmpUri).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile) {
                    // Success gives the compressed file; otherwise the camera file at imgFile's
                    // path, if any, is uploaded.
                    if (isSuccess) {
                        File file = new File(outfile);
                        upImgFile(file);
                    } else if (imgFile != null) {
                        // 压缩失败时上传原始照片
                        File file = new File(imgFile.getAbsolutePath());
                        upImgFile(file);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch reacts only to its own request code, so an unrelated request falls through
        // to super.
        if (requestCode == CHECK_PAT) {
            // Index 0 is CAMERA and index 1 is storage, both requested under CHECK_PAT.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "onRequestPermissionsResult: 授权成功");
                getPatImg();
            } else {
                Log.d("test", "onRequestPermissionsResult: 授权失败");
                NewToast.makeText(getContext(),"获取拍照权限失败，如需打开请在设置里面打开应用拍照权限！",Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == CHECK_ALBUM) {
            // CHECK_ALBUM asks for one permission, so its answer is at index 0.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAlbumImg();
            } else {
                NewToast.makeText(getContext(),"读取sd卡权限失败，如需打开请在设置里面打开应用读取sd卡权限！",Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both branches, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    //----------------------------裁剪------------------------------

    private void startPhotoZoom(Uri uri) {
        // Uses an implicit crop action; the result returns under ZOOM_IMG_RESULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");      //设置数据类型
        intent.putExtra("crop", true);      //设置开启可裁剪
        // Equal X and Y aspect values give a 1:1 square crop.
        intent.putExtra("aspectX", 1);      //裁剪比例
        intent.putExtra("aspectY", 1);
        // No bitmap comes back in the intent; the crop is written to EXTRA_OUTPUT, which is the
        // input uri, so it replaces the source image.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // A provider uri for the camera file differs from tmpUri and needs access granted.
        if (!uri.equals(tmpUri)) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, ZOOM_IMG_RESULT);
    }

}
