/*
 * Grid span lookup that gives each position from start to end, inclusive, a whole row and all
 * others one span. Example: with start 2, end 4 and spanCount 4, positions 2 to 4 get size 4 and
 * position 5 gets size 1.
 */
package com.app.sansui.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class RangeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int startPosition;
    public final int endPosition;
    public final GridLayoutManager layoutManager;

    public RangeSpanSizeLookup(GridLayoutManager layoutManager, int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return (position >= startPosition && position <= endPosition) ? layoutManager.getSpanCount() : 1;
    }
}
