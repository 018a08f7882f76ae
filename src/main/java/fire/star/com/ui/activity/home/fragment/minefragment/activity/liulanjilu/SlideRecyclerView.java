/*
 * Touch handling runs in stages that share the fields below. ACTION_DOWN in onInterceptTouchEvent
 * records the start point, picks the row under the finger and measures its menu. A move that
 * passes startSliding turns sliding on, and from then on onTouchEvent drags the row with scrollTo.
 * ACTION_UP or ACTION_CANCEL hands the remaining distance to the Scroller, and computeScroll
 * replays it frame by frame. Only one row is tracked at a time, so touching another row shuts the
 * previous one at once, without animation.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide sideways to reveal a menu (e.g. a delete button). A row is a
 * ViewGroup whose last child is the menu, laid out past the right edge; dragging a row left
 * scrolls it by up to the menu's width, and on release it snaps open or shut. Touching another
 * row, or tapping the open one, closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * The fling threshold in pixels per second, since the velocity is computed per 1000 ms. A
     * release faster than this decides open or shut whatever the row's position.
     */
    private static final int SNAP_VELOCITY = 600;
    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * The row under the latest ACTION_DOWN, or null when that touch landed on empty space. It
     * stays set after the gesture ends, so a later touch can still close it.
     */
    private View slideRow;
    /**
     * The width of slideRow's last child. It is 0 when the row has fewer than two children, and 0
     * means the row cannot slide.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * The previous x of the drag, so each move scrolls only by the distance since the last event.
     */
    private float lastX;
    /**
     * True from the move that passes the slop test until UP or CANCEL. onTouchEvent relies on
     * slideRow being non-null while this is set, and startSliding guarantees that.
     */
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A tap on an open row (e.g. on its delete button) shuts it once the tap is handled, so
        // the recycled view comes back closed.
        if (e.getAction() == MotionEvent.ACTION_UP && !sliding && slideRow != null && slideRow.getScrollX() != 0) {
            post(this::closeMenu);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a snap that is still running.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                View row = findChildViewUnder(x, y);
                // Touching a different row, or empty space where row is null, shuts the previously
                // opened row immediately.
                if (slideRow != null && slideRow != row) {
                    closeMenu();
                }
                slideRow = row;
                // The width is reset before measuring so that a row without a menu cannot reuse
                // the previous row's width.
                menuWidth = 0;
                if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
                    ViewGroup group = (ViewGroup) row;
                    // The width is read from the menu view's current layout. A menu that has not
                    // been laid out reports 0, which keeps the row from sliding.
                    menuWidth = group.getChildAt(group.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSliding(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A sideways drag past the touch slop on a row with a menu starts sliding it.
     */
    private boolean startSliding(MotionEvent e) {
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        // Example with touchSlop 8: dx -20 with dy 5 starts a slide, but dx -20 with dy 25 does
        // not, because that drag is more vertical. dx +20 also qualifies, and the clamp in
        // onTouchEvent then keeps a shut row at 0.
        if (slideRow != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            sliding = true;
            // Restarting lastX at the crossing point keeps the slop distance from being applied as
            // one jump.
            lastX = e.getX();
        }
        // Once sliding is true, every later call returns true until the gesture ends.
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            // Rows without a touchable child send their moves here without asking
            // onInterceptTouchEvent, so a slide can also start here; the list's own drag ends then.
            if (e.getAction() != MotionEvent.ACTION_MOVE || !startSliding(e)) {
                return super.onTouchEvent(e);
            }
            // The copy with ACTION_CANCEL ends RecyclerView's own drag, so the list and the row do
            // not move together. The copy came from the event pool through obtain, so it is
            // recycled right after use.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers x, which raises scrollX and reveals more of the
                // menu. Example with menuWidth 200: scrollX 50, lastX 300 and x 280 give 70. A
                // result of 250 is clamped to 200, and anything below 0 becomes 0.
                int scrollX = (int) (slideRow.getScrollX() + lastX - x);
                slideRow.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A unit of 1000 gives pixels per second, and leftward motion is negative.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                int current = slideRow.getScrollX();
                int target;
                // Example with menuWidth 200: a velocity of -800 opens the row and +800 shuts it.
                // A slow release at scrollX 120 is past the midpoint of 100, so the row opens, and
                // startScroll animates from 120 by +80.
                if (velocity < -SNAP_VELOCITY) {
                    target = menuWidth;
                } else if (velocity > SNAP_VELOCITY) {
                    target = 0;
                } else {
                    target = current > menuWidth / 2 ? menuWidth : 0;
                }
                scroller.startScroll(current, 0, target - current, 0);
                // The invalidate schedules a draw, and that draw calls computeScroll, which starts
                // the animation.
                invalidate();
                velocityTracker.recycle();
                velocityTracker = null;
                // Clearing sliding sends the next gesture back through the slop test.
                sliding = false;
                break;
        }
        // Every event of a slide is consumed here, so the list does not scroll at the same time.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the Scroller's current x and requests another frame until
        // computeScrollOffset reports that the animation has finished.
        if (scroller.computeScrollOffset() && slideRow != null) {
            slideRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void closeMenu() {
        if (slideRow != null && slideRow.getScrollX() != 0) {
            // The row jumps shut without animation, and slideRow stays set.
            slideRow.scrollTo(0, 0);
        }
    }
}
