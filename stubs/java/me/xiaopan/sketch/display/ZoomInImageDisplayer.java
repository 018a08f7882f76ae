// Stand-in for Sketch's display.ZoomInImageDisplayer (me.xiaopan.sketch).
package me.xiaopan.sketch.display;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/** Shows a new image growing from half size to full size around the view's centre. */
public class ZoomInImageDisplayer implements ImageDisplayer {
    private static final int DURATION = 400;

    @Override
    public void display(ImageView imageView) {
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        imageView.startAnimation(animation);
    }
}
