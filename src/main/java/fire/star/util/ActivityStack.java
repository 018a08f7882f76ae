/*
 * Keeps one shared stack of activities behind a lazily created, synchronized accessor. Each push
 * first drops entries that are finishing or destroyed, so the stack holds live screens plus the
 * new one.
 */
package fire.star.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The screens of one flow, kept so they can be closed together.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity old = it.next();
            // Only finished screens are pruned. The same live activity pushed twice is kept twice.
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        activities.push(activity);
    }
}
