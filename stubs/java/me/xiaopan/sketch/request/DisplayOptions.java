// Stand-in for Sketch's request.DisplayOptions (me.xiaopan.sketch).
package me.xiaopan.sketch.request;

import me.xiaopan.sketch.display.ImageDisplayer;

/** How a SketchImageView shows its images. */
public class DisplayOptions {
    private ImageDisplayer imageDisplayer;

    public DisplayOptions setImageDisplayer(ImageDisplayer imageDisplayer) {
        this.imageDisplayer = imageDisplayer;
        return this;
    }

    public ImageDisplayer getImageDisplayer() {
        return imageDisplayer;
    }
}
