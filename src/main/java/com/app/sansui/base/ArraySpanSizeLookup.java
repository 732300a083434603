/*
 * Grid span lookup that gives each position listed in the array a whole row and every other
 * position one span. Example: with spanCount 3 and positions {0, 5}, position 0 gets size 3 and
 * position 2 gets size 1.
 */
package com.app.sansui.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ArraySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int[] fullSpanPositions;
    public final GridLayoutManager layoutManager;

    public ArraySpanSizeLookup(GridLayoutManager layoutManager, int[] positions) {
        this.fullSpanPositions = positions;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        for (int pos : fullSpanPositions)
            if (position == pos)
                return layoutManager.getSpanCount();
        return 1;
    }
}
