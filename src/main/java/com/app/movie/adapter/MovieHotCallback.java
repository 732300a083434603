/*
 * Turns a JSON search reply into a list of maps and shows it in one hot-category row. It keeps the
 * adapter and the row binding it was created with. When onSuccess runs, it replaces that row's
 * inner list with a new MovieItemAdapter over the parsed subjects.
 */
package com.app.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.ItemMovieHotBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public final class MovieHotCallback extends AbstractCallback {
    public final MovieHotAdapter hotAdapter;

    public final ItemMovieHotBinding binding;

    public MovieHotCallback(MovieHotAdapter hotAdapter, ItemMovieHotBinding binding) {
        super(1);
        this.hotAdapter = hotAdapter;
        this.binding = binding;
    }

    @Override
    public final void onFailure(Exception e) {}

    @Override
    public final void onSuccess(Object o) {
        // The reply body must arrive as a String; any other type throws ClassCastException at this
        // cast.
        String v = (String) o;
        Gson gson = GsonFactory.getSingletonGson();
        HashMap<String, Object> map = gson.fromJson(v, new TypeToken<HashMap<String, Object>>() {}.getType());
        // "subjects" is written back to JSON and parsed again to get typed maps. If the key is
        // missing, subjects ends up null.
        ArrayList<HashMap<String, Object>> subjects = gson.fromJson(gson.toJson(map.get("subjects")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

        // Started before the adapter is set, so the layout change that setting the adapter causes
        // is animated.
        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
        MovieItemAdapter movieItemAdapter = new MovieItemAdapter(subjects);
        movieItemAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(25, this));
        binding.rv.setAdapter(movieItemAdapter);
    }
}
