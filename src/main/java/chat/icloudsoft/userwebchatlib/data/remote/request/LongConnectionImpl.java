/*
 * Holds one eagerly built instance behind getInstance; keepConnection and InitTimer do nothing, so
 * they can be called at any time and in any order with no effect.
 */
package chat.icloudsoft.userwebchatlib.data.remote.request;

/**
 * Stand-in for the keep-alive of the help-desk service's link. No link opens here (see
 * WebSocketManager), so there is nothing to keep alive and nothing to reset.
 */
public class LongConnectionImpl {
    private static final LongConnectionImpl instance = new LongConnectionImpl();

    public static LongConnectionImpl getInstance() {
        return instance;
    }

    public void keepConnection() {
    }

    public static void InitTimer() {
    }
}
