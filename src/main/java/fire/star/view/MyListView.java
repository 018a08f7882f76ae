/*
 * Makes the list report the height of all its rows instead of one screen's worth, by replacing
 * only the height constraint in onMeasure; the width constraint passes through unchanged.
 */
package fire.star.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all of its rows, so it shows in full inside a scrolling parent.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry: AT_MOST with it makes the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The incoming height spec is dropped, so even an exact height from the layout is ignored
        // and the list takes the sum of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
