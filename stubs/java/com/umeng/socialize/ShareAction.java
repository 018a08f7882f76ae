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
import com.umeng.socialize.shareboard.ShareBoardConfig;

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
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;
    private AlertDialog board;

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

    /** The platforms the share board offers (instead of the one set platform). */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shows the share board (the display list, else the chosen platform); picking one shares to
     * it, dismissing the board cancels.
     */
    public void open() {
        final SHARE_MEDIA[] offered = displayList != null ? displayList : new SHARE_MEDIA[]{platform};
        String[] titles = new String[offered.length];
        for (int i = 0; i < offered.length; i++) {
            titles[i] = offered[i].getTitle();
        }
        board = new AlertDialog.Builder(activity)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = offered[which];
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

    /** The board's item style is the dialog's own, whatever the config asks. */
    public void open(ShareBoardConfig config) {
        open();
    }

    public void close() {
        if (board != null) {
            board.dismiss();
        }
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
