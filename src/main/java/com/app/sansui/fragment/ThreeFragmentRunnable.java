/*
 * Wraps one of two ThreeFragment setup steps as a Runnable, using the mode given at construction.
 * Mode 0 runs loadInformFragments and any other value runs setupViewPager, each called with the
 * binding captured when the runnable was built.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentThreeBinding;

public final class ThreeFragmentRunnable implements Runnable {
    public final FragmentThreeBinding binding;
    public final ThreeFragment fragment;
    public final int mode;

    public ThreeFragmentRunnable(ThreeFragment fragment, FragmentThreeBinding binding, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.loadInformFragments(this.binding);
                return;
            default:
                this.fragment.setupViewPager(this.binding);
                return;
        }
    }
}
