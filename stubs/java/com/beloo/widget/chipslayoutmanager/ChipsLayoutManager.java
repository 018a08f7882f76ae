// Stand-in for ChipsLayoutManager 0.3 (com.beloo.widget.chipslayoutmanager).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in rows, left to right, starting a new row when the next item does not fit
 * in the width or the row already holds maxViewsInRow items; the rows scroll vertically.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private Integer maxViewsInRow;
    private int scrollY;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        /** Only rows (HORIZONTAL, 1) are laid out, which is what callers ask for. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    public void setMaxViewsInRow(Integer maxViewsInRow) {
        this.maxViewsInRow = maxViewsInRow;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        // Every item is laid out and kept attached, including rows scrolled out of sight. The
        // library recycles views it cannot show.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            boolean full = maxViewsInRow != null && inRow >= maxViewsInRow;
            if (inRow > 0 && (full || x + fullW > right)) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrollY,
                    x + lp.leftMargin + w, y + lp.topMargin + h - scrollY);
            x += fullW;
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
            inRow++;
        }
        contentHeight = y + rowHeight + getPaddingBottom() - getPaddingTop();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        if (scrollY > maxScroll) {
            offsetChildrenVertical(scrollY - maxScroll);
            scrollY = maxScroll;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, scrollY + dy));
        int consumed = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
