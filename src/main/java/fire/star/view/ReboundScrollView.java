/*
 * Watches touches before the ScrollView sees them. On down it records whether the content is
 * scrolled to the top or to the bottom; while either holds, a move in the open direction shifts
 * the first child by translation instead of scrolling. On release the translation animates back to
 * zero, and onRebound reports how far it had gone so subclasses can react to a pull.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled past its top or bottom edge; the content follows the finger at
 * half the distance and springs back when released.
 */
public class ReboundScrollView extends ScrollView {
    /**
     * The content moves this fraction of the finger's travel, e.g. an 80 px drag shifts it 40 px.
     */
    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    private float startY;
    private boolean canPullDown, canPullUp, isMoved;
    private float offset;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                canPullDown = isAtTop();
                canPullUp = isAtBottom(content);
                break;
            case MotionEvent.ACTION_MOVE:
                // When neither edge was reached at down, each move checks again, so a normal
                // scroll that reaches an edge turns into a pull measured from that point.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isAtTop();
                    canPullUp = isAtBottom(content);
                    break;
                }
                float delta = ev.getY() - startY;
                // When the content fits inside the view, both flags are true, so a pull works in
                // either direction.
                boolean pull = (canPullDown && delta > 0) || (canPullUp && delta < 0)
                        || (canPullDown && canPullUp);
                if (pull) {
                    offset = delta * MOVE_FACTOR;
                    content.setTranslationY(offset);
                    isMoved = true;
                    // Returning true keeps this move from the ScrollView, so it does not scroll
                    // while the content is translated.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    content.animate().translationY(0).setDuration(ANIM_TIME).start();
                    float released = offset;
                    isMoved = false;
                    canPullDown = false;
                    canPullUp = false;
                    offset = 0;
                    onRebound(released);
                    // The pull was a gesture of its own: children and the scrolling see it end
                    // as a cancel, so no click fires.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called when a pull is released; offset is how far the content was moved (positive: pulled
     * down from the top).
     */
    protected void onRebound(float offset) {
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    private boolean isAtBottom(View content) {
        return content.getHeight() <= getHeight() + getScrollY();
    }
}
