// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hosts a refreshable view. Pulling it down at its top (pull-down modes) or up at its end
 * (pull-up modes) past the indicator's height calls the listener's matching method and shows
 * that end's indicator until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {
    /**
     * Only three modes exist here; the real enum also has DISABLED and MANUAL_REFRESH_ONLY, so
     * setMode cannot switch pulling off.
     */
    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int trigger;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private CharSequence lastUpdatedLabel;
    private boolean refreshing;
    private float downY;
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addIndicators(refreshableView, header, footer);
    }

    private TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(trigger);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the two indicators: the header before the refreshable view's content, the footer after it. */
    protected abstract void addIndicators(T refreshableView, View header, View footer);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * Returns this view itself, where the real method returns a proxy over both loading layouts; a
     * label set through it then shows in whichever indicator is visible.
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pull = 0;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private boolean canPullDown() {
        return mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1);
    }

    private void showIndicator(TextView indicator, String state) {
        indicator.setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
        indicator.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || listener == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            pull = dy > touchSlop && canPullDown() ? 1 : dy < -touchSlop && canPullUp() ? -1 : 0;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || pull == 0) {
            return false;
        }
        float distance = Math.abs(event.getY() - downY) / 2;
        boolean down = pull > 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showIndicator(down ? header : footer, distance >= trigger
                        ? (down ? "松开刷新..." : "松开加载...") : (down ? "下拉刷新..." : "上拉加载..."));
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= trigger) {
                    refreshing = true;
                    showIndicator(down ? header : footer, down ? "正在刷新..." : "正在加载...");
                    if (down) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
