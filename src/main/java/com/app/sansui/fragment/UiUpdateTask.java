package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentMovieBinding;

/**
 * UI-thread step after a load-more page was appended: kind 5 tells the game list's adapter
 * about the new rows.
 */
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object binding;

    public UiUpdateTask(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public void run() {
        FragmentMovieBinding movieBinding = (FragmentMovieBinding) binding;
        if (movieBinding.rv.getAdapter() != null) {
            movieBinding.rv.getAdapter().notifyDataSetChanged();
        }
    }
}
