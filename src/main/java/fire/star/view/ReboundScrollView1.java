/*
 * Forwards every scroll change to one listener and turns a released pull from the top into a
 * refresh request; without a listener, both are ignored.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ReboundScrollView that reports its scrolling, and asks for a refresh when it is pulled down
 * from the top by at least 60dp and released.
 */
public class ReboundScrollView1 extends ReboundScrollView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int currentX, int currentY, int oldX, int oldY);

        void isRefresh();
    }

    public ReboundScrollView1(Context context) {
        super(context);
    }

    public ReboundScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onRebound(float offset) {
        // The 60dp threshold is turned into pixels with the screen density, so at density 3 the
        // pull must reach 180 px; a pull up from the bottom gives a negative offset and never
        // refreshes.
        if (onScrollListener != null && offset >= 60 * getResources().getDisplayMetrics().density) {
            onScrollListener.isRefresh();
        }
    }
}
