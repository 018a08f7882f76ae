/*
 * Clips the image to a circle each time the view draws: onDraw rebuilds the circle from the
 * current size, clips the canvas to it and lets the image view draw inside.
 */
package fire.star.com.weigth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像: an ImageView whose content is clipped to the largest circle that fits in it.
 */
public class AvatarImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        // Centred circle with a radius of half the shorter side; e.g. a 120×80 view gets radius 40
        // at (60, 40), so a wide view shows a centred disc.
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so it does not affect anything drawn after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
