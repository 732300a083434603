package com.app.movie.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieHotAdapter;
import com.app.sansui.databinding.FragmentMovieBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes a category's answer (a JSON list of rows) and shows the rows on the fragment's list; a
 * click on a row searches for its title (merged class case 26).
 */
public final class MovieRowsCallback extends AbstractCallback {
    public final MovieFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieRowsCallback(MovieFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object o) {
        binding.srl.finishRefresh(true);
        ArrayList<HashMap<String, Object>> rows = GsonFactory.getSingletonGson().fromJson((String) o, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        MovieHotAdapter adapter = new MovieHotAdapter(rows);
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(26, this));
        binding.rv.setAdapter(adapter);
    }
}
