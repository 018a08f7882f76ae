// Stand-in for Sketch's display.ImageDisplayer (me.xiaopan.sketch).
package me.xiaopan.sketch.display;

import android.widget.ImageView;

/** Shows a new image in its view, e.g. with an animation. */
public interface ImageDisplayer {
    void display(ImageView imageView);
}
