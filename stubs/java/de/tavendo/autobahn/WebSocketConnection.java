// Stand-in for Autobahn|Android's WebSocketConnection (de.tavendo.autobahn), on OkHttp's WebSocket.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket client connection: connect() opens it in the background and reports open, text
 * messages and close to the handler on the main thread.
 */
public class WebSocketConnection {
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile boolean connected;

    /** wsUri is a ws:// or wss:// URI. Throws when a connection is already open or the URI is not one. */
    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (socket != null && connected) {
            throw new WebSocketException("already connected");
        }
        String url;
        if (wsUri.regionMatches(true, 0, "ws://", 0, 5)) {
            url = "http://" + wsUri.substring(5);
        } else if (wsUri.regionMatches(true, 0, "wss://", 0, 6)) {
            url = "https://" + wsUri.substring(6);
        } else {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            private boolean opened;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened = true;
                connected = true;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(CLOSE_NORMAL, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(opened ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT, String.valueOf(t.getMessage()));
            }

            private void closed(final int code, final String reason) {
                connected = false;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onClose(code, reason);
                    }
                });
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendTextMessage(String payload) {
        if (socket != null) {
            socket.send(payload);
        }
    }

    public void disconnect() {
        if (socket != null) {
            socket.close(1000, null);
        }
    }
}
