/*
 * Grid layout manager that turns on auto-measure in its only constructor, so the RecyclerView's
 * size along a wrap_content dimension follows its laid-out children.
 */
package fire.star.com.weigth;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager that measures all its rows, so a RecyclerView with wrap_content height
 * inside a scrolling parent shows every item.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
