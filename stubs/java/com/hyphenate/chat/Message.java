// Stand-in for the Easemob help-desk SDK's chat Message (com.hyphenate.chat).
package com.hyphenate.chat;

/** One chat message: its type, direction, send status and body. */
public class Message {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private final Direct direct;
    private Status status;
    private String to;
    private final EMMessageBody body;

    public Message(Type type, Direct direct, Status status, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.status = status;
        this.body = body;
    }

    /** A text message to send to the named conversation; its status stays CREATE until it is sent. */
    public static Message createTxtSendMessage(String content, String to) {
        Message message = new Message(Type.TXT, Direct.SEND, Status.CREATE, new EMTextMessageBody(content));
        message.to = to;
        return message;
    }

    String to() {
        return to;
    }

    void setStatus(Status status) {
        this.status = status;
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
