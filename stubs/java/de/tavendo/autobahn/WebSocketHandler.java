// Stand-in for Autobahn|Android's WebSocketHandler (de.tavendo.autobahn).
package de.tavendo.autobahn;

/** A connection's events, delivered on the main thread; override the ones wanted. */
public class WebSocketHandler {
    public void onOpen() {
    }

    /** code is one of WebSocketConnection's CLOSE_ codes. */
    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }
}
