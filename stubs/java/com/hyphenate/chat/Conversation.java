// Stand-in for the Easemob help-desk SDK's Conversation (com.hyphenate.chat).
package com.hyphenate.chat;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The messages of one conversation as the device keeps them: the texts the user sent, oldest first. */
public class Conversation {
    private final List<Message> messages = new ArrayList<>();

    Conversation(JSONArray texts) {
        for (int i = 0; i < texts.length(); i++) {
            messages.add(new Message(Message.Type.TXT, Message.Direct.SEND, Message.Status.SUCCESS,
                    new EMTextMessageBody(texts.optString(i))));
        }
    }

    public List<Message> getAllMessages() {
        return messages;
    }
}
