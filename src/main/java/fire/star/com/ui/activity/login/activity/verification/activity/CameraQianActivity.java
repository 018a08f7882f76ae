/*
 * Photographs both sides of an ID card and passes them on through preferences, not in memory. Each
 * camera result is read into bytes and shown in its ImageView. It is then stored as Base64 under
 * the key its request code selects, and its side is marked as taken. The next button opens
 * Card_twoActivity only when both sides are marked in this instance.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.utils.PictureSelectorUtils;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.List;

/**
 * Takes the photos of the ID card's front (人像面) and back (国徽面). Each photo is kept as a Base64
 * string in the preferences "qianImage" and "houImage", which Card_twoActivity shows and uploads.
 */
public class CameraQianActivity extends BaseActivity {
    private static final int REQUEST_FRONT = 100;
    private static final int REQUEST_REVERSE = 200;
    private ImageView front;
    private ImageView verso;
    /**
     * Held only in this instance; a new instance starts with both false even if the preferences
     * still hold images from before.
     */
    private boolean frontTaken;
    private boolean versoTaken;

    @Override
    protected int getLayout() {
        return R.layout.activity_camera_qian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        front = findViewById(R.id.front);
        verso = findViewById(R.id.verso);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.front, R.id.verso, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.front:
                PictureSelectorUtils.takeCreame(this, REQUEST_FRONT);
                break;
            case R.id.verso:
                PictureSelectorUtils.takeCreame(this, REQUEST_REVERSE);
                break;
            case R.id.btn_gettips:
                // Both sides are needed; with one side missing, only the hint is shown.
                if (frontTaken && versoTaken) {
                    startActivity(new Intent(this, Card_twoActivity.class));
                } else {
                    ToastUtils.show("请拍摄身份证正反面");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes neither the preference nor the flag.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        // API 29 and above uses getAndroidQToPath, earlier levels getPath; only the first selected
        // item is read.
        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? selectList.get(0).getAndroidQToPath() : selectList.get(0).getPath();
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        // If the file cannot be read, nothing is stored and that side stays untaken.
        if (bytes == null) {
            return;
        }
        // Base64.DEFAULT wraps the output with line breaks, and they become part of the stored
        // string.
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        if (requestCode == REQUEST_FRONT) {
            SharePreferenceUtils.putString(this, "qianImage", base64);
            // Decodes the preview from the bytes already read, so the file is read only once.
            front.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            frontTaken = true;
        } else if (requestCode == REQUEST_REVERSE) {
            SharePreferenceUtils.putString(this, "houImage", base64);
            verso.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            versoTaken = true;
        }
    }
}
