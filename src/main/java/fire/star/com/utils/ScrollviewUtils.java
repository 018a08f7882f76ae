/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically farther than
 * the system touch slop. From then on its children stop receiving the gesture and the view
 * scrolls. Shorter moves, and moves that are only horizontal, are left to the default
 * interception.
 */
package fire.star.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollviewUtils extends ScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;
    Context context;

    public ScrollviewUtils(Context context) {
        super(context);
        // Touch slop is how many pixels a touch must move before it counts as a drag. Each
        // constructor reads it for the given context.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public ScrollviewUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stores the raw screen coordinates of the press, which later moves are compared
                // against.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical distance counts: with an 8 px slop, moving from y 500 to 509
                // intercepts the gesture, while moving to 505 does not.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    //解决滑动卡顿
                    return true;
                }
        }
        // Within the slop, and for other actions, the ScrollView's own logic decides.
        return super.onInterceptTouchEvent(ev);
    }
}
