/*
 * Routes pull-to-refresh and pull-up load-more events from the refresh layout to VxatAppFragment's
 * static callRefresh and callLoadMore. It passes along the fragment and binding captured at
 * construction, and one instance can be registered as both listeners.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class VxatAppLoadListener implements OnRefreshListener, OnLoadMoreListener {
    public final FragmentVxatAppBinding binding;
    public final VxatAppFragment fragment;

    public VxatAppLoadListener(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        VxatAppFragment.callRefresh(this.fragment, this.binding, event);
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        VxatAppFragment.callLoadMore(this.fragment, this.binding, event);
    }
}
