/*
 * A RecyclerView layout manager that places every adapter item in rows, left to right, and starts
 * a new row when the next item would pass the right padding. Each layout pass rebuilds all rows
 * from the first item. With auto-measure on, a wrap_content RecyclerView grows to the height of
 * all rows. No scrolling methods are overridden, so the layout manager itself does not scroll.
 */
package com.ixvera.fishpeer.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，放不下时换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public FlowLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params get wrap_content in both directions, so each item keeps
        // its natural size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped first, so the loop below re-adds each item once instead
        // of stacking copies on every pass.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every adapter item is laid out, not only the ones on screen.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // Wraps to a new row when the item does not fit; the first item of a row always stays.
            if (x > left && x + width > right) {
                // Example: with 300 px of room, three items 120 px wide sit at x = 0 and x = 120.
                // The third would end at 360, so it moves to x = 0, one row down.
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            // The row height is the tallest item in the row, including margins.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
