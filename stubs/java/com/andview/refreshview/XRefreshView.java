// Stand-in for XRefreshView's XRefreshView (com.andview.refreshview).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child) on the pull handling of the SmartRefreshLayout
 * stand-in: pulling the content down at its top calls onRefresh, pulling it up at its end calls
 * onLoadMore (each while enabled), until stopRefresh/stopLoadMore. setAutoRefresh(true) starts a
 * refresh as a pull would, once the view is attached.
 */
public class XRefreshView extends SmartRefreshLayout {
    private SimpleXRefreshListener listener;
    private long lastRefreshTime = -1;
    private boolean moveForHorizontal;
    private float downX;
    private float downY;

    private final OnRefreshListener refresh = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    };

    private final OnLoadMoreListener loadMore = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            if (listener != null) {
                // isSilence is always false in this stub. The library passes true for a silent
                // load-more when setSilenceLoadMore is on. onRelease and onHeaderMove are never
                // called here.
                listener.onLoadMore(false);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullRefreshEnable(true);
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        setOnRefreshListener(enable ? refresh : null);
    }

    public void setPullLoadEnable(boolean enable) {
        setOnLoadMoreListener(enable ? loadMore : null);
    }

    /** When set, a move that is more horizontal than vertical stays with the content. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            autoRefresh();
        }
    }

    public void stopRefresh() {
        finishRefresh();
        lastRefreshTime = System.currentTimeMillis();
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    /** When the last refresh ended (ms), or the time restored; -1 before either. */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /** Scroll events of a list content go to this listener. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        View content = getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (moveForHorizontal && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Listener with empty defaults; only the refresh and load-more calls come from this view. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }

        public void onRelease(float direction) {
        }

        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
