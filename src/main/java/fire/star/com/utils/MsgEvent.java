/*
 * Event object that pairs an int type with either a data payload or a request code and message.
 * Any field a constructor doesn't set stays 0 or null.
 */
package fire.star.com.utils;

public class MsgEvent<T> {
    /* 定义常量 */
    public static final int CLEAR_LIST = 1;

    private int type;
    private String mMsg;
    private int request;
    private T data;

    public MsgEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public MsgEvent(int type) {
        this.type = type;
    }

    /**
     * The request code is the first argument here and type the second.
     */
    public MsgEvent(int request, int type, String msg) {
        this.type = type;
        this.mMsg = msg;
        this.request = request;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getType() {
        return type;
    }

    public int getRequest() {
        return request;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public T getData() {
        return data;
    }
}
