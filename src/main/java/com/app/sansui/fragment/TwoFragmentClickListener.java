/*
 * Turns a view click into a call to one of TwoFragment's static page-opening helpers. It passes
 * the fragment captured at construction and carries a mode, so one class can back several buttons.
 */
package com.app.sansui.fragment;

import android.view.View;

/**
 * Mode 0 opens the app search page; any other value opens the downloads page.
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
                TwoFragment.callOpenSearchPage(this.fragment, view);
                return;
            default:
                TwoFragment.callOpenDownPage(this.fragment, view);
                return;
        }
    }
}
