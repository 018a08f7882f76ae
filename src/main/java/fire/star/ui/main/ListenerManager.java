/*
 * Keeps one shared listener list for the whole process and fans each payment outcome out to it.
 * Screens register while they wait and unregister when done.
 */
package fire.star.ui.main;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the screens waiting for a payment result (the order and sign-up screens). A payment
 * callback hands its outcome to sendBroadCast ("PaySuccess" or anything else for a failure), and
 * every registered listener receives it in notifyAllActivity.
 */
public class ListenerManager {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same listener
     * list.
     */
    private static ListenerManager listenerManager;

    /**
     * A copy-on-write list lets a listener unregister from inside notifyAllActivity without
     * breaking the loop in sendBroadCast. That loop walks a snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static synchronized ListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    public void registerListtener(IListener iListener) {
        // Registering the same listener twice is ignored, so each broadcast reaches it only once.
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }

    public void unRegisterListener(IListener iListener) {
        iListenerList.remove(iListener);
    }

    /**
     * Passes the message to every registered listener, in the order they registered.
     */
    public void sendBroadCast(String str) {
        for (IListener iListener : iListenerList) {
            iListener.notifyAllActivity(str);
        }
    }

    public interface IListener {
        void notifyAllActivity(String str);
    }
}
