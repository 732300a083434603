package com.app.sansui.fragment;

import androidx.constraintlayout.core.state.SharedListener;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.sansui.adapter.GameAdapter;
import com.app.sansui.databinding.FragmentMovieBinding;

/**
 * UI-thread step after a game page was parsed: kind 4 shows the fragment's list in a
 * {@link GameAdapter} whose clicks open the game (selector 11).
 */
public final class GameListTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object binding;

    public GameListTask(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public void run() {
        GameRefreshCallback callback = (GameRefreshCallback) target;
        FragmentMovieBinding movieBinding = (FragmentMovieBinding) binding;
        GameAdapter adapter = new GameAdapter(GameFragment.getListmap(callback.fragment));
        adapter.setOnItemClickListener(new SharedListener(11, callback));
        movieBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        movieBinding.rv.setAdapter(adapter);
    }
}
