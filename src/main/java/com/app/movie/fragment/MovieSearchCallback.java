/*
 * Handles a source's search answer. It ends the fragment's refresh as failed or succeeded, parses
 * the text as a JSON object and turns its "list" value into a list of maps. It then shows that
 * list through a MovieOneAdapter.
 */
package com.app.movie.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieOneAdapter;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes a source's search answer and lists its "list" entries on the fragment; a click on one
 * opens its details (merged class case 27).
 */
public final class MovieSearchCallback extends AbstractCallback {
    public final MovieSearchFragment fragment;

    public MovieSearchCallback(MovieSearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception e) {
        fragment.binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object o) {
        fragment.binding.srl.finishRefresh(true);
        Gson gson = GsonFactory.getSingletonGson();
        HashMap<String, Object> map = gson.fromJson((String) o, new TypeToken<HashMap<String, Object>>() {}.getType());
        // Gson reads "list" as a generic tree of maps and lists. Writing it back to JSON and
        // parsing it again gives it the typed list shape. A missing "list" becomes JSON null, so
        // list is null.
        ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get("list")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // Called before setAdapter so that the change of list is animated.
        TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
        MovieOneAdapter adapter = new MovieOneAdapter(list);
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(27, this));
        fragment.binding.rv.setAdapter(adapter);
    }
}
