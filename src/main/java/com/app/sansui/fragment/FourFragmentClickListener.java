package com.app.sansui.fragment;

import android.view.View;

/**
 * One listener class serves several buttons. The action code fixed at construction selects which
 * FourFragment handler runs, with the fragment and the clicked view passed through.
 */
public final class FourFragmentClickListener implements View.OnClickListener {
    public final int action;

    public final FourFragment fragment;

    public FourFragmentClickListener(FourFragment fourFragment, int i) {
        this.action = i;
        this.fragment = fourFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            FourFragment.openDownActivity(this.fragment, view);
        } else if (i == 1) {
            FourFragment.shareConfigChooser(this.fragment, view);
        } else if (i == 2) {
            FourFragment.startBackgroundTask(this.fragment, view);
        } else if (i == 3) {
            FourFragment.openLoveActivity(this.fragment, view);
        } else if (i == 4) {
            FourFragment.showIconDialog(this.fragment, view);
        } else if (i == 5) {
            FourFragment.openItemOneLink(this.fragment, view);
        } else if (i == 6) {
            FourFragment.openItemTwoLink(this.fragment, view);
        } else if (i == 7) {
            FourFragment.openItemThreeLink(this.fragment, view);
        } else if (i != 8) {
            FourFragment.shareConfigChooserRepeat(this.fragment, view);
        } else {
            FourFragment.openItemFourLink(this.fragment, view);
        }
    }
}
