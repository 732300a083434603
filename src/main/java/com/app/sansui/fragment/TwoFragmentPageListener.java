/*
 * Loads pages lazily in TwoFragment's ViewPager2. When a page is selected, the fragment at that
 * position in TwoFragment's list is cast to AppList1Fragment and told to lazyLoad. Any other
 * fragment type there throws ClassCastException.
 */
package com.app.sansui.fragment;

import androidx.viewpager2.widget.ViewPager2;

public final class TwoFragmentPageListener extends ViewPager2.OnPageChangeCallback {
    public final TwoFragment fragment;

    public TwoFragmentPageListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        AppList1Fragment appList1Fragment = (AppList1Fragment) TwoFragment.getFragments(this.fragment).get(position);
        appList1Fragment.lazyLoad();
    }
}
