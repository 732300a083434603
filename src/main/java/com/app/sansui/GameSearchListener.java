/*
 * Adapter that lets GameSearchActivity act as both item-click and keyword listener by forwarding
 * each call, with the activity, to a static helper.
 */
package com.app.sansui;

import android.view.View;

import com.app.sansui.base.KeywordListener;

import java.util.HashMap;

import com.app.sansui.base.ItemClickListener;

/**
 * Forwards item clicks and keyword checks to {@link GameSearchActivity}.
 */
public final class GameSearchListener implements ItemClickListener, KeywordListener {
    public final GameSearchActivity activity;

    public GameSearchListener(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to a raw HashMap, so callers must pass map rows; the position moves to
        // last place in the helper call.
        GameSearchActivity.onSearchItemClick(activity, view, (HashMap) item, position);
    }

    @Override
    public boolean matchesKeyword(String keyword) {
        return GameSearchActivity.matchesKeyword(activity, keyword);
    }
}
