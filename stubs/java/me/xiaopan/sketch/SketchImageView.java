// Stand-in for Sketch's SketchImageView (me.xiaopan.sketch).
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.xiaopan.sketch.feature.zoom.ImageZoomer;
import me.xiaopan.sketch.request.DisplayOptions;

/**
 * An ImageView that shows each new image through its options' displayer and, with zoom
 * supported, hands its touches to an ImageZoomer (pinch and double-tap zoom, drag, tap and long
 * press).
 */
public class SketchImageView extends ImageView {
    private final DisplayOptions options = new DisplayOptions();
    private ImageZoomer zoomer;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setSupportZoom(boolean supportZoom) {
        if (supportZoom && zoomer == null) {
            zoomer = new ImageZoomer(this);
        } else if (!supportZoom && zoomer != null) {
            zoomer.detach();
            zoomer = null;
        }
    }

    /** The zoomer while zoom is supported, otherwise null. */
    public ImageZoomer getImageZoomer() {
        return zoomer;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomer != null) {
            zoomer.reset();
        }
        // Every non-null drawable set here is animated by the displayer, including one set
        // directly. In Sketch the displayer runs only when its own display request finishes.
        if (drawable != null && options != null && options.getImageDisplayer() != null) {
            options.getImageDisplayer().display(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomer != null) {
            zoomer.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomer != null) {
            return zoomer.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
