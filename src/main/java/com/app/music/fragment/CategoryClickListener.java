/*
 * Reacts to a tap on a category button by moving the category pager and marking the button. It
 * holds the PlayListAllDataCallback whose fragment owns the pager, and the button adapter.
 */
package com.app.music.fragment;

import android.view.View;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.sansui.base.ItemClickListener;

/** A category tap (kind 1): its page in the category pager, and the tapped button marked. */
public final class CategoryClickListener implements ItemClickListener {
    public final int kind;
    public final PlayListAllDataCallback callback;
    public final MovieButtonAdapter adapter;

    public CategoryClickListener(int kind, PlayListAllDataCallback callback, MovieButtonAdapter adapter) {
        this.kind = kind;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Assumes button positions equal page indexes in the pager; jumps without animation.
        callback.fragment.binding.viewPager.setCurrentItem(position, false);
        adapter.setSelection(position);
    }
}
