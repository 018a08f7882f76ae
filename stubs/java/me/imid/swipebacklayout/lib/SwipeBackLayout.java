// Stand-in for SwipeBackLayout's SwipeBackLayout (me.imid.swipebacklayout.lib).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content. While the gesture is enabled, a drag that starts at the
 * left edge slides the content right; let go past a third of the width and the activity
 * finishes, otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private boolean enableGesture = true;
    private Activity activity;
    private View content;
    private float downX;
    private boolean tracking;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the window's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The library's attachToActivity also gives the moved content the theme's
        // windowBackground. This stub leaves that background as it was.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = tracking && event.getX() - downX > touchSlop;
                break;
            default:
                tracking = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null || !tracking) {
            return false;
        }
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || dx > touchSlop;
                if (dragging) {
                    content.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only distance counts here: a slow drag past a third of the width finishes, and a
                // quick flick short of it slides back. The library's SwipeBackLayout also finishes
                // on any rightward release velocity.
                if (dragging && dx > getWidth() / 3f) {
                    content.setTranslationX(getWidth());
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.animate().translationX(0).start();
                }
                tracking = false;
                dragging = false;
                return true;
            default:
                content.setTranslationX(0);
                tracking = false;
                dragging = false;
                return true;
        }
    }
}
