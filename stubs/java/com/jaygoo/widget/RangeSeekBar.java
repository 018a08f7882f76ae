// Stand-in for jaygoo RangeSeekBar (com.jaygoo.widget).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with two thumbs over min..max. Dragging the nearer thumb moves it (never past the
 * other) and reports the two values; setProgress moves both and reports them too.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minProgress = 0;
    private float maxProgress = 100;
    private float left = 0;
    private float right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the bounds; the thumbs stay where they are, kept inside the new bounds. */
    public void setRange(float min, float max) {
        // Nothing here checks that max exceeds min; the real widget throws
        // IllegalArgumentException for such a range. This one keeps it: with min 50 and max 10,
        // both thumbs clamp to 50 and, since the span is not positive, are drawn at the start of
        // the track.
        minProgress = min;
        maxProgress = max;
        left = clamp(left);
        right = clamp(right);
        invalidate();
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(Math.min(leftValue, rightValue));
        right = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float xOf(float value) {
        float span = maxProgress - minProgress;
        float fraction = span <= 0 ? 0 : (value - minProgress) / span;
        return getPaddingLeft() + radius + fraction * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius);
    }

    private float valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        float fraction = width <= 0 ? 0 : (x - getPaddingLeft() - radius) / width;
        return clamp(minProgress + Math.round(fraction * (maxProgress - minProgress)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minProgress), y, xOf(maxProgress), y, paint);
        paint.setColor(Color.parseColor("#FF7A2E"));
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, radius, paint);
        canvas.drawCircle(xOf(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right))
                        && !(left == right && value > right);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return false;
        }
    }

    private void moveThumb(float value) {
        if (draggingLeft) {
            left = Math.min(value, right);
        } else {
            right = Math.max(value, left);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
        }
    }
}
