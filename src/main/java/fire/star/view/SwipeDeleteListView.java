/*
 * Wraps the swipe-menu list so that, during a gesture, mostly vertical drags are taken by the list
 * while mostly horizontal drags stay with the touched child.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeDeleteListView extends SwipeMenuListView {
    int lastX, lastY;

    public SwipeDeleteListView(Context context) {
        super(context);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares travel since the down event; from (100,100) to (140,110) gives 40
                // horizontal against 10 vertical, so the move is passed on rather than
                // intercepted.
                if (Math.abs(lastX -x ) > Math.abs(lastY - y)) {
                    Log.d("test", "onInterceptTouchEvent: 横向滑动了,向下传递");
                    return false;
                }
                return true;
        }
        return false;
    }
}
