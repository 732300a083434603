package com.app.sansui.fragment;

import android.view.View;

/**
 * Mode 0 maps to the primary handler; any other value opens the search-bar path.
 */
public final class TwoFragmentClickListener implements View.OnClickListener {
    public final TwoFragment fragment;
    public final int mode;

    public TwoFragmentClickListener(TwoFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TwoFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                TwoFragment.onSearchBarClick(this.fragment, view);
                return;
        }
    }
}
