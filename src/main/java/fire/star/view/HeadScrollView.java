/*
 * Makes a ScrollView stretch a header view when the user drags down while already at the top, then
 * animates the header back to its original size on release. onTouchEvent records the header's
 * first measured size as a baseline and turns downward drag at scroll position zero into extra
 * width through setZoom. On release it hands off to replyView, which animates that extra width
 * back to zero through the same setZoom. onInterceptTouchEvent takes the gesture from children
 * once vertical travel dominates, and scroll changes go to an optional listener.
 */
package fire.star.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

@SuppressWarnings("deprecation")
public class HeadScrollView extends ScrollView {

    /**
     * Header that grows; if it is still null after inflation, every touch falls through to plain
     * ScrollView behaviour.
     */
    private View zoomView;// 放大的view;

    /**
     * Set only on the first move seen at scroll position zero, so distance is measured from there
     * rather than from the down event.
     */
    private float scaleStartY = 0;// 初始触点位置
    /**
     * Baseline size, captured from the first touch after the header has been measured; setZoom
     * scales relative to it.
     */
    private int zoomViewWidth = 0;// zoomView的原始宽度
    private int zoomViewHeight = 0;// zoomView的原始高度

    /**
     * Stays true from the first accepted move until ACTION_UP, so later moves skip the
     * scroll-position check.
     */
    private boolean mScaling = false;// 是否正在放大。
    // 控制下拉放大的速度（放大距离 = 下拉距离 * mScaleRatio）
    private float mScaleRatio = 0.4f;
    // 最大放大倍数
    private float mScaleTimes = 2;
    // 回弹动画时长与回弹距离的比例（毫秒）
    private float mReplyRatio = 0.5f;
    private OnScrollListener onScrollListener;

    public HeadScrollView(Context context) {
        super(context);
    }

    public HeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The baseline size is captured only while it is zero, so swapping headers after the first
     * touch keeps the old baseline.
     */
    public void setZoomView(View v) {
        zoomView = v;
    }

    public void setmScaleRatio(float mScaleRatio) {
        this.mScaleRatio = mScaleRatio;
    }

    public void setmScaleTimes(int mScaleTimes) {
        this.mScaleTimes = mScaleTimes;
    }

    public void setmReplyRatio(float mReplyRatio) {
        this.mReplyRatio = mReplyRatio;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //阻止了滑动到顶部或底部时的光影效果。
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Fallback header: the first child of the scroll view's own child, used only when no
        // header was set and that child is a ViewGroup with children.
        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup
                && zoomView == null) {// 只支持ViewGroup容器控件
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildCount() > 0) {
                zoomView = vg.getChildAt(0);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 第一次获取宽度
        if (zoomView != null && (zoomViewWidth <= 0 || zoomViewHeight <= 0)) {
            zoomViewWidth = zoomView.getMeasuredWidth();
            zoomViewHeight = zoomView.getMeasuredHeight();
        }
        // Without a measured header every event goes straight to ScrollView.
        if (zoomView != null && zoomViewWidth > 0 && zoomViewHeight > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) ev.getY();
                    Log.d("test", "ACTION_DOWN: Y="+downY);
                    downX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    measureX = (int) (ev.getX() - downX);
                    measureY = (int) (ev.getY() - downY);
                    Log.d("test", "ACTION_UP: Y=="+downY);
                    Log.d("test", "ACTION_UP: ev.getY()=="+ev.getY());
                    Log.d("test", "ACTION_UP: measureY=="+measureY );
                    if (Math.abs(measureY) > Math.abs(measureX)) {
                        if (measureY > 0) {
                        } else {
                        }
                    }
                    // Ending the zoom before the bounce lets the next drag re-check the scroll
                    // position and pick a new start point.
                    mScaling = false;
                    replyView();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        // A zoom may only begin at the very top, otherwise the move scrolls
                        // normally; the first accepted move sets the start point, so its own
                        // distance is zero.
                        if (getScrollY() == 0) {
                            scaleStartY = ev.getY();
                        } else
                            break;
                    }
                    // Example: with mScaleRatio 0.4, a 100 px drag below scaleStartY adds 40 px of
                    // width.
                    int distance = (int) ((ev.getY() - scaleStartY) * mScaleRatio);
                    // Dragging above the start point hands the move back to ScrollView, while
                    // mScaling stays set until release.
                    if (distance < 0)
                        break;

                    mScaling = true;
                    setZoom(distance);
                    // Consuming the move keeps ScrollView from scrolling while the header
                    // stretches.
                    return true;
            }
            return super.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }

    }

    /**
     * Down position for onInterceptTouchEvent; it is not updated on move, so dx and dy are totals
     * since the down event.
     */
    private int mLastY;
    private int mLastX;
    int measureY;

    // 竖直方向的滑动距离大于水平方向时拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = (int)ev.getX();
                mLastY = (int)ev.getY();
                // Lets ScrollView record the down event so it can track a later drag; the case
                // then falls through with dx and dy both zero, so a down is never intercepted.
                super.onInterceptTouchEvent(ev);
                // 继续执行ACTION_MOVE的处理

            case MotionEvent.ACTION_MOVE:

                int dx = (int) (ev.getX() - mLastX);
                int dy = (int) (ev.getY() - mLastY);
                Log.e("--------------------------------",dx+"-----------------"+dy);
                // Intercepts only when vertical travel passes the touch slop and strictly exceeds
                // horizontal travel. Ties stay with the child.
                if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dy)-Math.abs(dx)>0) {
                    isIntercept = true;
                } else {
                    isIntercept = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                isIntercept = false;
                break;
        }
        // ACTION_CANCEL and any other action return false.
        return isIntercept;
    }

    int downY;
    int downX;
    int measureX;
    //缩放的程序
    private void setZoom(float s) {
        // Caps growth at mScaleTimes of the baseline width: with width 500 and mScaleTimes 2, s up
        // to 500 is applied and larger s is ignored, leaving the last applied size.
        if ((float) ((zoomViewWidth + s) / (zoomViewWidth * 1.0)) > mScaleTimes) {
            return;
        }
        // The header's layout params must be MarginLayoutParams, or the cast below throws.
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.width = (int) (zoomViewWidth + s);
        // Height keeps the aspect ratio: going from width 500 to 600 multiplies the height by 1.2.
        lp.height = (int) (zoomViewHeight * ((zoomViewWidth + s) / zoomViewWidth));
        ((MarginLayoutParams) lp).setMargins(
                -(lp.width - zoomViewWidth) / 2, 0, 0, 0);
        // The negative left margin of half the growth keeps the header centred, e.g. 500 to 600
        // gives -50.
        zoomView.setLayoutParams(lp);
    }

    // 回弹动画
    private void replyView() {
        // Growth is read from the last measured width. Example: 200 px of growth with mReplyRatio
        // 0.5 gives a 100 ms animation from 200 down to 0.
        final float distance = zoomView.getMeasuredWidth() - zoomViewWidth;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(distance, 0.0F)
                .setDuration((long) (distance * mReplyRatio));

        // Each frame reapplies setZoom with the remaining growth, ending at the baseline size.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                setZoom((Float) arg0.getAnimatedValue());
            }
        });
        anim.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is optional and is notified before ScrollView's own handling.
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    @Override
    public boolean canScrollVertically(int direction) {
        // Reports scrollable in both directions regardless of content or position.
        return true;
    }
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);

        void isRefresh();
    }
}
