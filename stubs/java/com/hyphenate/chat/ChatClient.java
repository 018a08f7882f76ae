// Stand-in for the Easemob help-desk SDK's ChatClient (com.hyphenate.chat).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Plain stand-in for the Easemob help-desk chat client: init succeeds locally; no chat server is
 * reached. Accounts and the logged-in user are kept on the device, so register and login answer
 * through their Callback from that record, and isLoggedInBefore tells whether a login succeeded.
 * chatManager keeps the logged-in user's sent messages there too.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private Options options;
    private Context context;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        this.options = options;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return options != null && options.appkey != null;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("helpdesk.chatclient", Context.MODE_PRIVATE);
    }

    public void register(String username, String password, Callback callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(101, "invalid user name or password");
        } else if (store().contains("user." + username)) {
            callback.onError(203, "user already exist");
        } else {
            store().edit().putString("user." + username, password).apply();
            callback.onSuccess();
        }
    }

    public void login(String username, String password, Callback callback) {
        String known = username == null ? null : store().getString("user." + username, null);
        if (known == null) {
            callback.onError(204, "user not found");
        } else if (!known.equals(password)) {
            callback.onError(202, "invalid password");
        } else {
            store().edit().putString("current", username).apply();
            callback.onSuccess();
        }
    }

    /** The logged-in user's conversations, kept on the device. */
    public ChatManager chatManager() {
        return new ChatManager(store());
    }

    public boolean isLoggedInBefore() {
        return context != null && store().getString("current", null) != null;
    }

    public static class Options {
        String appkey;
        String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        /**
         * The tenant id is kept but nothing here reads it; the real SDK uses it to reach that
         * tenant's help desk.
         */
        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
