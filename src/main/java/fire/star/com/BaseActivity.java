/*
 * A subclass calls setContentLayout rather than setContentView, because the title bar and its
 * content sit inside baseView. Photo picking runs across several callbacks: showPopupWindow stores
 * PHOTO_TYPE, the permission and activity results lead to getPatImg or getAlbumImg, and
 * onActivityResult then crops or compresses. The fields PHOTO_TYPE, imgFile and tmpUri carry the
 * state between those steps, so each later step reads what an earlier one set. The connectivity
 * receiver is registered in onCreate and released in onDestroy.
 */
package fire.star.com;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import fire.star.util.FileProviderUtil;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.ItemSelectPopupWindow;
import fire.star.view.NewToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the older screens: a title bar (back, title, right button) above the screen's layout, the
 * logged-in uid, a loading dialog, photo picking by camera or album (cropped when the photo type is
 * 3, compressed, then handed to upImgFile) and a callback when the network changes.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Permission request codes, matched only in onRequestPermissionsResult; they never meet the
     * activity request codes, which come back through onActivityResult.
     */
    private static final int CHECK_PAT = 1;
    // The photo results come back through every subclass's onActivityResult: their request codes
    // stay clear of the subclasses' own (AddProjectActivity asks for its steps with 0 to 5).
    private static final int PAT_RESULT_IMG = 1002;
    private static final int CHECK_ALBUM = 3;
    private static final int ALBUM_RESULT_IMG = 1004;
    /**
     * Arrives only after startPhotoZoom, that is, when PHOTO_TYPE is 3.
     */
    private static final int ZOOM_IMG_RESULT = 1005;

    /**
     * Set on every showPopupWindow call and read only when a result arrives. Only the value 3
     * changes the path, by adding a crop step.
     */
    private int PHOTO_TYPE;     //照片类型
    /**
     * The camera's target file, set in getPatImg. An album pick sets it to null, so the crop's
     * FileProvider swap and the upload of the uncompressed photo apply only to camera photos.
     */
    private File imgFile;       //照片文件
    /**
     * The picture that condenseUpLoad compresses. The crop writes its output back into this same
     * picture, so after ZOOM_IMG_RESULT it is compressed unchanged.
     */
    protected Uri tmpUri;       //图片URI
    /**
     * Stays "" when no uid has been saved.
     */
    public String uid;
    private LoadingDialogNoButton dialog;
    protected ItemSelectPopupWindow popupWindow;

    private View baseView;
    private ViewGroup content;
    private TextView titleText;
    private TextView rightText;
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Universal-Image-Loader, which the older screens use throughout, set up where they start
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        uid = SharePreferenceUtils.getString(this, "uid", "");// 用户id
        // Inflated without a parent, so nothing appears until setContentLayout calls
        // setContentView. A subclass that skips that call shows none of the shell.
        baseView = getLayoutInflater().inflate(R.layout.old_base_activity, null);
        content = (ViewGroup) baseView.findViewById(R.id.old_base_content);
        titleText = (TextView) baseView.findViewById(R.id.common_title_tv);
        rightText = (TextView) baseView.findViewById(R.id.base_right);
        baseView.findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // A connected Wi-Fi network gives ConnectivityManager.TYPE_WIFI (1) and mobile
                // data gives TYPE_MOBILE (0). No active network, or one that is not connected,
                // gives -1.
                onNetChange(info != null && info.isConnected() ? info.getType() : -1);
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering also delivers the current
        // state and onNetChange runs once soon after onCreate.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate. Each registration must be released exactly
        // once.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /**
     * The network changed: -1 without a connection, otherwise the connection's type.
     */
    public void onNetChange(int netMobile) {
        // The default only logs; subclasses override it to react.
        Log.d("test", "onNetChange: " + netMobile);
    }

    //--------------------标题栏-------------------------

    /**
     * Shows the layout below the title bar.
     */
    public void setContentLayout(int layoutResId) {
        // Clearing first makes a second call replace the layout instead of stacking a new one
        // under the old.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResId, content, true);
        setContentView(baseView);
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), so it changes
     * the bar's text, not the window title.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Shows the right button with its text and, unless icon is 0, an icon after the text.
     */
    public void setRight(String text, int icon) {
        rightText.setText(text);
        // A resource id of 0 sets no drawable, so an icon of 0 leaves the text alone.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text, int icon) {
        setRight(text, icon);
    }

    public void rightClick(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    //--------------------加载框-------------------------

    public void showDialog(Context context) {
        // Each call builds a fresh dialog and overwrites the field, so dismissDialog reaches only
        // the latest one. Calls should therefore pair one to one.
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        // The user can close it by Back or by a touch outside, so a screen cannot count on it
        // staying up until dismissDialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismissDialog() {
        // The null check lets dismissDialog run before any showDialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //--------------------选择照片-------------------------

    protected void showPopupWindow(View view, int gravity, int x, int y, int photoType) {
        // Stored before the popup shows, because the choice is handled only later in
        // onActivityResult.
        PHOTO_TYPE = photoType;
        // An existing popup is reused, but its listener is set again on every call so the handlers
        // below are current.
        if (popupWindow == null) {
            popupWindow = new ItemSelectPopupWindow(this);
        }
        popupWindow.setOnItemSelect(new ItemSelectPopupWindow.ItemSelect() {
            @Override    //启动相机拍摄照片
            public void camera() {
                // The photo is written to external storage, so without it the camera choice stops
                // and the popup stays open.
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
     * Dereferences popupWindow, so call it only while a popup exists. Setting the field to null
     * makes the next showPopupWindow build a new one.
     */
    protected void destroyPopupWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    private boolean isSDCard() {
        //判断SDCard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        NewToast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void checkPermissionPat() {
        // Runtime permissions exist only from Android M (API 23); on older versions they are
        // granted at install, so the camera starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getPatImg();
            } else {
                // The answer comes back in onRequestPermissionsResult under CHECK_PAT, which then
                // calls getPatImg.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_PAT);
            }
        } else {
            getPatImg();
        }
    }

    //执行照相
    private void getPatImg() {
        // The file sits at the root of external storage and is named by the time at which it is
        // taken.
        imgFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a FileProvider content URI for writing; the file itself is read back
        // later through Uri.fromFile(imgFile).
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUriForFile(this, imgFile));
        startActivityForResult(intent, PAT_RESULT_IMG);
    }

    //当前时间为文件名
    private String getPhotoFileName() {
        // The pattern gives 8 digits, an underscore and 6 digits. Two photos in the same second
        // get the same name and the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return dateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
    }

    private void checkPermissionAlbum() {
        // The album path needs only storage permission; a grant returns under CHECK_ALBUM and
        // calls getAlbumImg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_ALBUM);
        } else {
            getAlbumImg();
        }
    }

    //选择系统图库图片
    private void getAlbumImg() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, ALBUM_RESULT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so results still reach the fragments. After that, any result other than
        // RESULT_OK, a cancel included, ends the flow with no upload.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PAT_RESULT_IMG:
                // The camera wrote into imgFile through EXTRA_OUTPUT, so the file, not data, holds
                // the photo.
                tmpUri = Uri.fromFile(imgFile);
                if (PHOTO_TYPE == 3) {
                    startPhotoZoom(tmpUri);  //裁剪
                } else {
                    condenseUpLoad();  //压缩
                }
                break;
            case ALBUM_RESULT_IMG:
                // A null intent ends an album pick silently.
                if (data != null) {
                    tmpUri = data.getData();
                    // Nulled so that startPhotoZoom keeps the picker's URI and a failed
                    // compression uploads no earlier camera photo.
                    imgFile = null;
                    if (PHOTO_TYPE == 3) {
                        startPhotoZoom(tmpUri);  //裁剪
                    } else {
                        condenseUpLoad();  //压缩
                    }
                }
                break;
            case ZOOM_IMG_RESULT:
                condenseUpLoad();  //压缩
                break;
            default:
                break;
        }
    }

    /**
     * The chosen photo, compressed; subclasses upload it.
     */
    protected void upImgFile(File file) {

    }

    /**
     * 压缩照片上传
     */
    private void condenseUpLoad() {
        // Without a picture nothing happens and upImgFile is never called.
        if (tmpUri != null) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // ARGB_8888 keeps full colour depth in the compressed copy.
            options.config = Bitmap.Config.ARGB_8888;
            // Tiny compresses asynchronously and reports through the callback; outfile is the path
            // of the compressed copy.
            Tiny.getInstance().source(tmpUri).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile) {
                    // When compression fails, an album pick (imgFile null) uploads nothing; only a
                    // camera photo falls back.
                    if (isSuccess) {
                        upImgFile(new File(outfile));
                    } else if (imgFile != null) {
                        // 压缩失败时上传原始照片
                        upImgFile(new File(imgFile.getAbsolutePath()));
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted permission dialog returns an empty grantResults, which the length check
        // below turns into the failure toast.
        if (requestCode == CHECK_PAT) {
            // Index 0 is CAMERA and index 1 is storage, both requested under CHECK_PAT.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getPatImg();
            } else {
                NewToast.makeText(this, "获取拍照权限失败，如需打开请在设置里面打开应用拍照权限！", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CHECK_ALBUM) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAlbumImg();
            } else {
                NewToast.makeText(this, "读取sd卡权限失败，如需打开请在设置里面打开应用读取sd卡权限！", Toast.LENGTH_SHORT).show();
            }
        }
        // super runs last so fragments still see the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //----------------------------裁剪------------------------------

    private void startPhotoZoom(Uri uri) {
        // The action is named by a string and handled by whichever installed app declares it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Only the camera file is changed to its FileProvider URI with read and write grants, so
        // the crop app can open it and write back to it. Album URIs are passed on as the picker
        // returned them.
        if (imgFile != null && uri.equals(Uri.fromFile(imgFile))) {
            uri = FileProviderUtil.getUriForFile(this, imgFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        // A 1:1 aspect ratio gives a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the result travels through EXTRA_OUTPUT rather than as a bitmap
        // extra.
        intent.putExtra("return-data", false);
        // The output goes to the input URI, so the crop replaces the picture in place.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, ZOOM_IMG_RESULT);
    }
}
