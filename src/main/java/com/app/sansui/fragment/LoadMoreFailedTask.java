package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentAppListBinding;

/** Runs on the UI thread after a failed load-more of the app list: the load-more ends as failed. */
public final class LoadMoreFailedTask implements Runnable {
    public final FragmentAppListBinding binding;
    public final int kind;

    public LoadMoreFailedTask(FragmentAppListBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void run() {
        binding.srl.finishLoadMore(false);
    }
}
