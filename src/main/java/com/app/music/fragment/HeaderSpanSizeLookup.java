package com.app.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The 3 must match the span count given to GridLayoutManager in MusicTwoDataCallback.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    // The header at position 0 takes the whole row of three columns
    @Override
    public final int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        }
        return 1;
    }
}
