// Stand-in for Umeng share's ShareAction (com.umeng.socialize).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Plain stand-in: no Umeng service is reached. share() hands the text (and link or image URL)
 * to the platform's client app through an Android share intent and reports onStart, then
 * onResult; where that app is not installed it reports onError, as the SDK does.
 */
public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board (the chosen platform); picking it shares, dismissing it cancels. */
    public void open() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{platform.getTitle()}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(platform);
                        }
                    }
                })
                .show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        PackageManager pm = activity.getPackageManager();
        if (pm.getLaunchIntentForPackage(platform.getClientPackage()) == null) {
            if (callback != null) {
                callback.onError(platform, new Throwable("错误码：2008 错误信息：没有安装应用"));
            }
            return;
        }
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (web != null) {
            body.append(body.length() > 0 ? "\n" : "").append(web.toText());
        }
        if (image != null && image.toUrl() != null) {
            body.append(body.length() > 0 ? "\n" : "").append(image.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getClientPackage())
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        activity.startActivity(intent);
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
