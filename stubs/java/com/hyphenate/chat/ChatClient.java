package com.hyphenate.chat;

import android.content.Context;

/**
 * Plain stand-in for the Easemob help-desk chat client: init succeeds locally; no chat server is
 * reached.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private Options options;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        this.options = options;
        return options != null && options.appkey != null;
    }

    public static class Options {
        String appkey;
        String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
