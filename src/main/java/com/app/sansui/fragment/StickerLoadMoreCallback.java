/*
 * Handles the reply to a sticker load-more request. On success it parses the JSON text into a list
 * of string-keyed maps and stores it as the fragment's latest page. It then appends that page to
 * the fragment's full list and tells the adapter that only the new range was inserted. On failure
 * it calls StickerFragment.offsetBack and ends the load-more animation as failed.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.FragmentWallBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class StickerLoadMoreCallback extends AbstractCallback {
    public final FragmentWallBinding wallBinding;
    public final StickerFragment stickerFragment;

    public StickerLoadMoreCallback(StickerFragment stickerFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.stickerFragment = stickerFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onError(Exception e) {
        StickerFragment.offsetBack(this.stickerFragment);
        this.wallBinding.srl.finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        StickerFragment stickerFragment = this.stickerFragment;
        FragmentWallBinding fragmentWallBinding = this.wallBinding;
        // The animation is ended as successful before parsing, so a malformed body still stops the
        // indicator, and the parse error is only printed below.
        fragmentWallBinding.srl.finishLoadMore(true);
        try {
            StickerFragment.setListmap1(stickerFragment, new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(this.wallBinding.rv, new AutoTransition());
            StickerFragment.getListmap(this.stickerFragment).addAll(StickerFragment.getListmap1(this.stickerFragment));
            RecyclerView.Adapter adapter = this.wallBinding.rv.getAdapter();
            // A missing adapter throws NullPointerException here, which the catch below prints
            // instead of letting it propagate.
            Objects.requireNonNull(adapter);
            // The start index is the full list's size after appending, minus the page size, which
            // is where the page begins. For example, 20 existing items plus a page of 10 give size
            // 30, a start of 20 and a count of 10.
            adapter.notifyItemRangeInserted(StickerFragment.getListmap(this.stickerFragment).size() - StickerFragment.getListmap1(this.stickerFragment).size(), StickerFragment.getListmap1(this.stickerFragment).size());
        } catch (JsonSyntaxException | NullPointerException exc) {
            exc.printStackTrace();
        }
    }
}
