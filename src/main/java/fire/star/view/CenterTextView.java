/*
 * A TextView that centres its text horizontally and vertically by default.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose lines are centred both ways.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        // Forwards to the two-argument constructor so that both creation paths apply the centring.
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any gravity given in XML attributes.
        setGravity(Gravity.CENTER);
    }
}
