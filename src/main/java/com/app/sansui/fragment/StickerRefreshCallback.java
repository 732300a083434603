/*
 * Handles the reply to a sticker refresh. On success it replaces the fragment's list with the
 * parsed JSON and rebuilds the grid from scratch. The rebuild installs a new vertical two-column
 * staggered layout manager, a scroll listener tied to that manager, and a new StickerAdapter over
 * the list. On failure it only ends the refresh animation as failed and leaves the current list
 * and views as they are.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.StickerAdapter;
import com.app.sansui.databinding.FragmentWallBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class StickerRefreshCallback extends AbstractCallback {
    public final FragmentWallBinding wallBinding;
    public final StickerFragment stickerFragment;

    public StickerRefreshCallback(StickerFragment stickerFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.stickerFragment = stickerFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onError(Exception e) {
        this.wallBinding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        StickerFragment stickerFragment = this.stickerFragment;
        FragmentWallBinding fragmentWallBinding = this.wallBinding;
        // The refresh animation is ended as successful before parsing, so a bad body still stops
        // the indicator, and the exception is only printed.
        fragmentWallBinding.srl.finishRefresh(true);
        try {
            StickerFragment.setListmap(stickerFragment, new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(this.wallBinding.rv, new AutoTransition());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With GAP_HANDLING_NONE, the layout manager does not move items on its own to close
            // gaps. The StaggeredScrollListener added below invalidates span assignments on scroll
            // state changes instead.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // Each successful refresh replaces the scroll listener of the previous one.
            this.wallBinding.rv.clearOnScrollListeners();
            this.wallBinding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
            StickerAdapter stickerAdapter = new StickerAdapter(StickerFragment.getListmap(this.stickerFragment));
            stickerAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TargetlessListener(13));
            // A new layout manager and a new adapter are installed on every success, so the whole
            // list is rebound rather than updated in place.
            this.wallBinding.rv.setLayoutManager(staggeredGridLayoutManager);
            this.wallBinding.rv.setItemAnimator(new DefaultItemAnimator());
            this.wallBinding.rv.setAdapter(stickerAdapter);
        } catch (JsonSyntaxException | NullPointerException exc) {
            exc.printStackTrace();
        }
    }
}
