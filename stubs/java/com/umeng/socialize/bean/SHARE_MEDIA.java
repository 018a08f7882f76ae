// Stand-in for Umeng share's bean.SHARE_MEDIA (com.umeng.socialize).
package com.umeng.socialize.bean;

/** The share platforms callers name, with each one's client app package and board title. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    QQ("com.tencent.mobileqq", "QQ"),
    SINA("com.sina.weibo", "新浪微博");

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
