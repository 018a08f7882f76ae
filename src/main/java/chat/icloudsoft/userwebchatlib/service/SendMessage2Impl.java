/*
 * Turns an incoming XML frame into a MessBean through XmlTool's JSON form and Gson, then drops any
 * frame lacking imcc, request or message. The remaining messages are marked sent and stored, and
 * the listener call is then posted to the main looper. One eagerly built instance holds a single
 * listener, which setMessageListener replaces; the message is saved even when no listener is set.
 */
package chat.icloudsoft.userwebchatlib.service;

import android.os.Handler;
import android.os.Looper;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.local.DbMessTransUtils;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import com.google.gson.Gson;

/**
 * Handles a "sendmessage2" frame from the service: the message is read from its XML, stored as
 * received on the service's side, and handed to the open chat screen on the main thread.
 */
public class SendMessage2Impl {
    private static final SendMessage2Impl instance = new SendMessage2Impl();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so onMessage runs on the UI thread whichever thread calls
     * DisposeSendMessage2.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MessageListener messageListener;

    public interface MessageListener {
        void onMessage(MessBean bean);
    }

    public static SendMessage2Impl getInstance() {
        return instance;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void DisposeSendMessage2(String xml) {
        final MessBean bean = gson.fromJson(XmlTool.xml2JSON(xml), MessBean.class);
        if (bean == null || bean.getImcc() == null || bean.getImcc().getRequest() == null
                || bean.getImcc().getRequest().getMessage() == null) {
            return;
        }
        // "1" is the sent state, so a received message is stored with no pending or failed mark.
        bean.getImcc().getRequest().setsendStatus("1");
        DbMessTransUtils.SaveMessage(bean);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the posted task runs, not when the frame arrived, so a listener
                // cleared in between gets nothing while the message stays stored.
                if (messageListener != null) {
                    messageListener.onMessage(bean);
                }
            }
        });
    }
}
