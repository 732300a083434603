/*
 * Routes a click on one of FourFragment's views to the matching handler method on that fragment,
 * chosen by the action code fixed when the listener is built. One class serves many views, each
 * with its own instance and code, so the mapping from code to handler lives only in onClick.
 */
package com.app.sansui.fragment;

import android.view.View;

public final class FourFragmentClickListener implements View.OnClickListener {
    public final int action;

    public final FourFragment fragment;

    public FourFragmentClickListener(FourFragment fourFragment, int i) {
        this.action = i;
        this.fragment = fourFragment;
    }

    @Override
    public final void onClick(View view) {
        // The chain is checked in order. Codes 0 through 8 each reach one named handler, and any
        // other value, such as 9 or -1, falls through to shareConfigChooserRepeat.
        int i = this.action;
        if (i == 0) {
            this.fragment.openDownActivity(view);
        } else if (i == 1) {
            this.fragment.shareConfigChooser(view);
        } else if (i == 2) {
            this.fragment.clearCache(view);
        } else if (i == 3) {
            this.fragment.openLoveActivity(view);
        } else if (i == 4) {
            this.fragment.showIconDialog(view);
        } else if (i == 5) {
            this.fragment.openItemOneLink(view);
        } else if (i == 6) {
            this.fragment.openItemTwoLink(view);
        } else if (i == 7) {
            this.fragment.openItemThreeLink(view);
        } else if (i != 8) {
            this.fragment.shareConfigChooserRepeat(view);
        } else {
            this.fragment.openItemFourLink(view);
        }
    }
}
