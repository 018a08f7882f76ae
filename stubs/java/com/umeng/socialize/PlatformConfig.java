package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Plain stand-in for Umeng share's platform keys: it keeps them and talks to no platform. */
public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        KEYS.put("WEIXIN", new String[]{appId, secret});
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        KEYS.put("SINA", new String[]{key, secret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("QQ", new String[]{appId, appKey});
    }
}
