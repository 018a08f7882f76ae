/*
 * Wraps the default EventBus. The isRegistered checks make register and unregister idempotent.
 */
package fire.star.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus shortcuts. A subscriber registers once, however often register is called for it.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws if a subscriber is registered twice, so the check keeps repeated calls
        // (for example on every onStart) harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
