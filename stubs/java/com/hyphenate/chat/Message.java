// Stand-in for the Easemob help-desk SDK's chat Message (com.hyphenate.chat).
package com.hyphenate.chat;

/** One chat message: its type, direction, send status and body. */
public class Message {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private final Direct direct;
    private final Status status;
    private final EMMessageBody body;

    public Message(Type type, Direct direct, Status status, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.status = status;
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public EMMessageBody body() {
        return body;
    }
}
