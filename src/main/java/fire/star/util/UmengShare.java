/*
 * A share listener that shows a toast for success, failure or cancellation and ignores the start
 * event.
 */
package fire.star.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fire.star.view.NewToast;

/**
 * Share callback that tells the user how a share ended.
 */
public class UmengShare implements UMShareListener {

    /**
     * Context for the toasts. The listener holds it for as long as the share SDK keeps the
     * listener.
     */
    private final Activity activity;

    public UmengShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown when a share begins; only its outcome is reported.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        NewToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Logs the error before telling the user, so the cause is kept in logcat.
        Log.d("test", "onError: " + t);
        NewToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        NewToast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
