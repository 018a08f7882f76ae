// Stand-in for Umeng share's bean.SHARE_MEDIA (com.umeng.socialize).
package com.umeng.socialize.bean;

/** The share platforms callers name, with each one's client app package and board title. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    WEIXIN_FAVORITE("com.tencent.mm", "微信收藏"),
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    SINA("com.sina.weibo", "新浪微博"),
    SMS("com.android.mms", "短信"),
    EMAIL("com.android.email", "邮件"),
    EVERNOTE("com.evernote", "印象笔记"),
    YNOTE("com.youdao.note", "有道云笔记"),
    POCKET("com.ideashower.readitlater.pro", "Pocket"),
    PINTEREST("com.pinterest", "Pinterest"),
    LINKEDIN("com.linkedin.android", "LinkedIn"),
    INSTAGRAM("com.instagram.android", "Instagram"),
    GOOGLEPLUS("com.google.android.apps.plus", "Google+"),
    FLICKR("com.yahoo.mobile.client.android.flickr", "Flickr"),
    FOURSQUARE("com.joelapenna.foursquared", "Foursquare"),
    TUMBLR("com.tumblr", "Tumblr"),
    /**
     * MORE names the system package, which has no launch intent, so ShareAction reports it as not
     * installed instead of opening the system share sheet as Umeng does.
     */
    MORE("android", "更多");

    private final String clientPackage;
    private final String title;

    SHARE_MEDIA(String clientPackage, String title) {
        this.clientPackage = clientPackage;
        this.title = title;
    }

    public String getClientPackage() {
        return clientPackage;
    }

    public String getTitle() {
        return title;
    }
}
