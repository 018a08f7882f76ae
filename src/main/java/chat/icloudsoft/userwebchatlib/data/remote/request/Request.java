/*
 * Keeps one process-wide WebSocket session. connect replaces any existing connection, stores a
 * callback and installs a listener for socket events. An open event starts LongConnectionImpl's
 * keep-alive and reports success, and a close event reports failure. Text frames are read as XML,
 * and sendmessage2 commands are passed to SendMessage2Impl. exitLogin tears the connection down
 * and resets the timer.
 */
package chat.icloudsoft.userwebchatlib.data.remote.request;

import android.text.TextUtils;

import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.service.SendMessage2Impl;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

/**
 * 发起请求类
 */

public class Request {
    /**
     * Lazily created by getInstance; the private constructor makes that the only way to obtain it.
     */
    private static Request Instance;
    /**
     * Static and shared by all callers; each successful connect overwrites it with the connection
     * WebSocketManager returns.
     */
    private static WebSocketConnection conn;
    private static String TAG = "Request";
    public static Gson gosn = new Gson();

    /**
     * Set by connect and cleared by cleanRequestCall. The listener reads it when each event
     * arrives, so a later change redirects events from an already open socket.
     */
    private RequestCallBack<String> mCall = null;

    private Request() {
    }

    public static Request getInstance() {
        if (Instance == null) {
            synchronized (Request.class) {
                // Checked again inside the lock so two threads that both passed the outer test do
                // not each construct an instance.
                if (Instance == null) {
                    Instance = new Request();
                }
            }
        }
        return Instance;
    }

    public void connect(RequestCallBack<String> mCall) {
        this.mCall = mCall;
        // Clears the previous connection before requesting a new one.
        WebSocketManager.ClearWebSocketConnect();
        try {

            conn = WebSocketManager.getInstance(new WebSocketManager.WebSocketResultListener() {

                @Override
                public void open() {
                    LogUtil.showLogI(TAG, "打开了OPEN");
                    // Keep-alive is started before the callback fires, so success is reported only
                    // after that call returns.
                    LongConnectionImpl.getInstance().keepConnection();
                    if (null != Request.this.mCall)
                        Request.this.mCall.onSuccess("success");
                }

                @Override
                public void close(int code, String reason) {
                    // Every close, whatever its code or reason, is reported as failure -1 with the
                    // message close.
                    if (null != Request.this.mCall)
                        Request.this.mCall.onFailed(-1, "close");
                }

                @Override
                public void text(String string) {
                    try {
                        // Both values come from the raw XML and are null-checked before use.
                        String command = XmlTool.analyzeNodeText(string, "command");
                        String cacheTy = XmlTool.analyzeNodeText(string, "cache-type");
                        // The JSON form is only logged; the routing below works on the original
                        // XML string.
                        String jsonResult = XmlTool.xml2JSON(string);
                        LogUtil.showLogI(TAG, "jsonResult:" + jsonResult);
                        if (null != cacheTy && !TextUtils.isEmpty(cacheTy)) {

                        }
                        // Only sendmessage2 is dispatched; frames with any other command are
                        // logged and go no further.
                        if (null != command && command.equals("sendmessage2")) {
                            SendMessage2Impl.getInstance().DisposeSendMessage2(string);
                        }

                    } catch (Exception e) {
                        // Printed and swallowed, so an exception from one frame does not propagate
                        // out of text().
                        e.printStackTrace();
                    }
                }
            });
        } catch (WebSocketException e) {
            // When WebSocketManager throws, conn keeps its earlier value and mCall gets neither
            // success nor failure.
            e.printStackTrace();
        }
    }

    public void cleanRequestCall() {
        // Later open and close events still arrive but reach no callback, because both handlers
        // null-check mCall.
        this.mCall = null;
    }

    public static void exitLogin() {
        try {
            // Disconnect runs first; if it throws, InitTimer is skipped.
            WebSocketManager.DisConnect();
            LongConnectionImpl.InitTimer();
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
    }
}
