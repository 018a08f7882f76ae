/*
 * Uses a ViewDragHelper to drag the content and menu children together sideways, between closed
 * (content at left 0) and open (content at minus the menu's width). It needs exactly these two
 * children, which are picked up after inflation. Each position change tells SwipeLayoutManager
 * whether this row is now open, which closes any other open row. A release settles the row to open
 * or closed, and computeScroll drives that slide frame by frame.
 */
package fire.star.view.SwipeLayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways: its first child is the row's content, its second child the
 * menu (e.g. a delete button) laid out to the right of it. Dragging the content to the left
 * reveals the menu; only one row is open at a time (SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {
    private View contentView, menuView;
    private final ViewDragHelper dragHelper;
    private float downX, downY;

    public interface OnSwipeStateChangeListener {
        void onOpen(Object tag);

        void onClose(Object tag);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    private int menuWidth() {
        return menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Laid out closed; a row that was open is closed by a new layout pass.
        int width = contentView.getMeasuredWidth(), height = contentView.getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // The menu sits just past the content's right edge, so it starts off-screen and is
        // revealed as both views move left.
        menuView.layout(width, 0, width + menuWidth(), height);
        if (SwipeLayoutManager.getInstance().isCurrent(this)) {
            SwipeLayoutManager.getInstance().clearCurrentLayout();
        }
    }

    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == menuView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // The content's left is clamped to [-menuWidth, 0]; with a 120 px menu, a
                // requested left of -200 becomes -120 and +30 becomes 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }
            int width = contentView.getMeasuredWidth();
            // The menu gets the same range shifted by the content width, so both clamps keep the
            // two views side by side.
            return Math.max(width - menuWidth(), Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The two views move together.
            if (changedView == contentView) {
                // The helper moves only the captured view, so the other one is shifted here by the
                // same dx.
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // Any left other than 0, even a row only partly open, registers this row as current,
            // which closes the one open before.
            if (contentView.getLeft() == 0) {
                if (SwipeLayoutManager.getInstance().isCurrent(SwipeLayout.this)) {
                    SwipeLayoutManager.getInstance().clearCurrentLayout();
                }
            } else {
                SwipeLayoutManager.getInstance().setSwipeLayout(SwipeLayout.this);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fast fling left opens the row. A slow release opens only past half the menu: with
            // a 120 px menu, content at -70 opens and content at -50 closes. A fast fling right
            // closes.
            if (xvel < -dragHelper.getMinVelocity() || (xvel <= dragHelper.getMinVelocity() && contentView.getLeft() < -menuWidth() / 2)) {
                open();
            } else {
                close();
            }
        }
    };

    public void open() {
        dragHelper.smoothSlideViewTo(contentView, -menuWidth(), contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        dragHelper.smoothSlideViewTo(contentView, 0, contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true while the slide is unfinished,
        // so invalidating again keeps frames coming until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Touching another row closes the one that is open.
            SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
            if (!manager.isCurrent(this)) {
                manager.closeCurrentLayout();
            }
        }
        // The helper decides whether to take the gesture; until it does, taps still go to the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // A sideways drag belongs to the row, not to the list around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }
}
