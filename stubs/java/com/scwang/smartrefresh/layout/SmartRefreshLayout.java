// Stand-in for SmartRefreshLayout 1.1's SmartRefreshLayout (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child). Pulling the content down past the header's height
 * (while the content cannot scroll further up) refreshes; pulling it up at its end loads more.
 * Each calls its listener and shows its header or footer until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int trigger;
    private View content;
    private int state = IDLE;
    private int offset;
    private float downY;
    private boolean dragging;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = indicator(context, "下拉刷新");
        footer = indicator(context, "上拉加载更多");
    }

    private TextView indicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(INVISIBLE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        takeContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        takeContent();
    }

    /** The first child (from the layout, or added before attaching) is the content. */
    private void takeContent() {
        if (header.getParent() == null) {
            // Given three children, the library takes the middle one as content and the outer two
            // as header and footer. Here only the first child counts, and the header and footer
            // are always these TextViews.
            content = getChildCount() > 0 ? getChildAt(0) : null;
            addView(header);
            addView(footer);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would; false while a refresh or load is already running. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        setState(REFRESHING);
        // The library animates the header open before calling onRefresh. Here the offset jumps at
        // once and the listener runs on a later message.
        post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header snaps away at once, whereas the library animates it closed. A call made while
        // not refreshing does nothing.
        if (state == REFRESHING) {
            setState(IDLE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            setState(IDLE);
        }
        return this;
    }

    private void setState(int newState) {
        state = newState;
        header.setText(newState == REFRESHING ? "正在刷新..." : "下拉刷新");
        footer.setText(newState == LOADING ? "正在加载..." : "上拉加载更多");
        int headerHeight = Math.max(header.getMeasuredHeight(), trigger);
        moveTo(newState == REFRESHING ? headerHeight : newState == LOADING ? -headerHeight : 0);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null || state != IDLE) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsDrag(event.getY() - downY);
        }
        return dragging;
    }

    private boolean startsDrag(float dy) {
        return dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)
                || dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null || state != IDLE) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsDrag(dy);
                }
                if (dragging) {
                    moveTo((int) (dy / 2));
                    header.setText(offset >= trigger ? "释放立即刷新" : "下拉刷新");
                    footer.setText(-offset >= trigger ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = dragging && event.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (release && offset >= trigger && refreshListener != null) {
                    setState(REFRESHING);
                    refreshListener.onRefresh(this);
                } else if (release && -offset >= trigger && loadMoreListener != null) {
                    setState(LOADING);
                    loadMoreListener.onLoadMore(this);
                } else {
                    setState(IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int inner = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int bar = MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY);
        header.measure(inner, bar);
        footer.measure(inner, bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top;
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentTop = top + lp.topMargin;
            content.layout(left + lp.leftMargin, contentTop, left + lp.leftMargin + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
            bottom = contentTop + content.getMeasuredHeight() + lp.bottomMargin;
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
