package fire.star.com.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppUtils  {
    /**
     * 跳转到应用商店的应用详情界面
     *
     * @param appId 应用在应用商店对应的id
     */
    public static void goAppShop(Context context,String appId,String pkg) {
        // A missing id leaves nothing to open, so it returns without starting anything.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // 指定的商店不可用时改用任意商店重试一次
            if (!TextUtils.isEmpty(pkg)) {
                // The retry passes an empty pkg, so setPackage is skipped and this catch cannot
                // recurse again; at most two launches are tried.
                goAppShop(context,appId, "");
            }
        }
    }
}
