// Stand-in for the Easemob help-desk SDK's ChatManager (com.hyphenate.chat).
package com.hyphenate.chat;

import android.content.SharedPreferences;

import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plain stand-in: no help-desk server is reached. A sent text message is kept in the logged-in
 * user's conversation on the device (so it is there when the chat opens again) and is then
 * reported sent; nothing answers it.
 */
public class ChatManager {
    private final SharedPreferences store;

    ChatManager(SharedPreferences store) {
        this.store = store;
    }

    public Conversation getConversation(String username) {
        return new Conversation(load(username));
    }

    /**
     * Finishes at once on the caller's thread and calls the callback before returning, where the
     * real SDK sends over the network and reports through the callback later.
     */
    public void sendMessage(Message message, Callback callback) {
        String user = store.getString("current", null);
        if (user == null) {
            message.setStatus(Message.Status.FAIL);
            callback.onError(201, "User is not login");
            return;
        }
        JSONArray texts = load(message.to());
        texts.put(((EMTextMessageBody) message.body()).getMessage());
        store.edit().putString(key(message.to()), texts.toString()).apply();
        message.setStatus(Message.Status.SUCCESS);
        callback.onSuccess();
    }

    private String key(String username) {
        return "conversation." + store.getString("current", "") + "." + username;
    }

    private JSONArray load(String username) {
        try {
            return new JSONArray(store.getString(key(username), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
