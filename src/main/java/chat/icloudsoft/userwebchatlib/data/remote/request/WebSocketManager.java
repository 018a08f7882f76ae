/*
 * Reports every connection attempt straight back as closed: getInstance calls the listener's close
 * with code -1 on the caller's thread before returning null, so open and text are never called
 * from here. send always reports the frame as unsent, and the clear and disconnect calls do
 * nothing.
 */
package chat.icloudsoft.userwebchatlib.data.remote.request;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

/**
 * Stand-in for the link to the outside help-desk service (a WebSocket there). The service is not
 * part of this build, so no connection opens: every attempt is reported to the listener as closed
 * and no connection object is returned.
 */
public class WebSocketManager {

    public interface WebSocketResultListener {
        void open();

        void close(int code, String reason);

        void text(String text);
    }

    /**
     * listener must not be null; its close runs before this returns, so a caller sees the closed
     * state before it sees the null result.
     */
    public static WebSocketConnection getInstance(WebSocketResultListener listener) throws WebSocketException {
        listener.close(-1, "help-desk service not available");
        return null;
    }

    /**
     * Hands a frame to the open connection. None is ever open, so the frame is not sent (false);
     * its message, kept locally, waits for the send timeout, which marks it failed.
     */
    public static boolean send(String frame) {
        return false;
    }

    /** No connection is ever open, so there is none to clear. */
    public static void ClearWebSocketConnect() {
    }

    /** No connection is ever open, so there is none to close. */
    public static void DisConnect() throws WebSocketException {
    }
}
