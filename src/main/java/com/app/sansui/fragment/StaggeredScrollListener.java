/*
 * Recomputes span placement in a staggered grid as the list scrolls. Each time the RecyclerView's
 * scroll state changes, it asks the layout manager it was built with to invalidate its span
 * assignments, so items can be re-packed on the next layout.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.layoutManager.invalidateSpanAssignments();
    }
}
