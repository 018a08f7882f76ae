/*
 * Holds one process-wide reference to the open row. SwipeLayout updates it from its drag callback
 * and its layout pass, and lists may call closeCurrentLayout to shut that row.
 */
package fire.star.view.SwipeLayout;

/**
 * Remembers the one SwipeLayout that is open, so opening or touching another row closes it.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();
    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    void setSwipeLayout(SwipeLayout layout) {
        // Registering the same row again while it moves only reassigns it, so a row never closes
        // itself.
        if (currentLayout != null && currentLayout != layout) {
            currentLayout.close();
        }
        currentLayout = layout;
    }

    boolean isCurrent(SwipeLayout layout) {
        return currentLayout == layout;
    }

    void clearCurrentLayout() {
        currentLayout = null;
    }

    public void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close();
        }
    }
}
