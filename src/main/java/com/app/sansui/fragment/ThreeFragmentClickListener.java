/*
 * Forwards a click to ThreeFragment according to the mode given at construction. Mode 0 opens
 * downloads and any other value shares the APK, so one class can serve both buttons.
 */
package com.app.sansui.fragment;

import android.view.View;

public final class ThreeFragmentClickListener implements View.OnClickListener {
    public final ThreeFragment fragment;
    public final int mode;

    public ThreeFragmentClickListener(ThreeFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.openDownloads(view);
                return;
            default:
                this.fragment.shareApk(view);
                return;
        }
    }
}
