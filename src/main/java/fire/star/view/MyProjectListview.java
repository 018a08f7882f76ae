/*
 * Adds no behaviour of its own: every constructor passes straight to MyListView, so it measures to
 * the full height of its rows in the same way.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project screens' name for the full-height list; it is a MyListView.
 */
public class MyProjectListview extends MyListView {

    public MyProjectListview(Context context) {
        super(context);
    }

    public MyProjectListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProjectListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
