// Stand-in for Sketch's feature.zoom.ImageZoomer (me.xiaopan.sketch).
package me.xiaopan.sketch.feature.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooms an ImageView's image: it starts fitted to the view; a pinch scales it (1x to MAX_SCALE),
 * a double tap switches between 1x and DOUBLE_TAP_SCALE at the tapped point, and a drag moves a
 * zoomed image. Taps and long presses go to their listeners.
 */
public class ImageZoomer {
    /**
     * These are fixed limits. Sketch's ImageZoomer derives its zoom levels from the image and view
     * sizes.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final Matrix zoom = new Matrix();
    private OnViewTapListener tapListener;
    private OnViewLongPressListener longPressListener;

    public ImageZoomer(ImageView view) {
        imageView = view;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onViewLongPress(imageView, e.getX(), e.getY());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = scale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                // The scale changes at once, whereas Sketch animates a double-tap zoom.
                scaleBy(target / scale(), e.getX(), e.getY());
                return true;
            }

            // There is no onFling here, so a zoomed image stops as soon as the finger lifts, where
            // Sketch keeps a flung image moving.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale() > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setOnViewLongPressListener(OnViewLongPressListener listener) {
        longPressListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    /** Back to the fitted image, e.g. for a new image or view size. */
    public void reset() {
        zoom.reset();
        apply();
    }

    /** Zoom is turned off: the view shows its image fitted again. */
    public void detach() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale() * factor));
        zoom.postScale(target / scale(), target / scale(), x, y);
        apply();
    }

    /** Shows the image fitted to the view, then zoomed, kept from leaving gaps at the edges. */
    private void apply() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(shown);
        float dx = shown.width() <= width ? (width - shown.width()) / 2 - shown.left
                : shown.left > 0 ? -shown.left : shown.right < width ? width - shown.right : 0;
        float dy = shown.height() <= height ? (height - shown.height()) / 2 - shown.top
                : shown.top > 0 ? -shown.top : shown.bottom < height ? height - shown.bottom : 0;
        zoom.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnViewLongPressListener {
        void onViewLongPress(View view, float x, float y);
    }
}
