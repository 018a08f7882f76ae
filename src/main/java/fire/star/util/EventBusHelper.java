/*
 * Adds postEvent, which forwards to the inherited post.
 */
package fire.star.util;

/**
 * EventBusUtils under its other name.
 */
public class EventBusHelper extends EventBusUtils {

    public static void postEvent(Object event) {
        post(event);
    }
}
