package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentVxatAppBinding;

/**
 * One instance serves both refresh and load-more events, forwarding them to VxatAppFragment's
 * static handlers.
 */
public final class VxatAppLoadListener implements LoadCallbacks.RefreshListener, LoadCallbacks.LoadMoreListener {
    public final FragmentVxatAppBinding binding;
    public final VxatAppFragment fragment;

    public VxatAppLoadListener(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefreshed(RefreshEvents.WallTabEvent event) {
        VxatAppFragment.refresh(this.fragment, this.binding, event);
    }

    @Override
    public void onLoadedMore(RefreshEvents.WallTabEvent event) {
        VxatAppFragment.loadMore(this.fragment, this.binding, event);
    }
}
