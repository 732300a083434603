/*
 * Builds the tabbed category screen of PlayListAllFragment from a JSON response. onSuccess
 * dismisses the shared loading dialog, reads root.data as a list of groups and takes the tag list
 * of the second group. For each tag it makes a PlayListFragment carrying the tag id and appends
 * it, with the tag name, to the fragment's page and title lists at the same index. It then gives
 * those pages to a ViewPager2 and shows the tags in a vertical button list whose clicks go to
 * CategoryClickListener. Bad JSON, missing keys and short lists are caught and printed, and
 * nothing after the failing step runs.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;

public final class PlayListAllDataCallback extends com.app.sansui.utils.AbstractCallback {
    public final PlayListAllFragment fragment;

    public PlayListAllDataCallback(PlayListAllFragment playListAllFragment) {
        super(1);
        this.fragment = playListAllFragment;
    }

    @Override
    public final void onError(Exception exc) {
        AnimationHelper.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        AnimationHelper.loadingDialog.dismiss();
        try {
            HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson((String) obj, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The whole data value is re-serialised and parsed again as a list of maps, so each
            // group can be read with get.
            ArrayList<HashMap<String, Object>> groups = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Only the second entry supplies the tabs. With fewer than two entries this throws
            // IndexOutOfBoundsException, which the catches below take.
            HashMap<String, Object> group = groups.get(1);
            ArrayList<HashMap<String, Object>> tags = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(group.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            for (int i = 0; i < tags.size(); i++) {
                Bundle bundle = new Bundle();
                // String.valueOf turns a missing id into the text "null" instead of throwing, so a
                // tag without an id still gets a page.
                bundle.putString("id", String.valueOf(tags.get(i).get("id")));
                Fragment playListFragment = new PlayListFragment();
                playListFragment.setArguments(bundle);
                // Pages and titles are appended to whatever the lists already hold and must stay
                // in step, since tab i shows title i for page i.
                PlayListAllFragment.getFragments(fragment).add(playListFragment);
                PlayListAllFragment.getTitles(fragment).add(String.valueOf(tags.get(i).get("name")));
            }
            // The adapter is given the same page list the loop just filled.
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(fragment.requireActivity(), PlayListAllFragment.getFragments(fragment));
            // Three pages on each side of the current one are kept alive, so switching between
            // nearby categories does not rebuild them.
            fragment.binding.viewPager.setOffscreenPageLimit(3);
            fragment.binding.viewPager.setAdapter(viewPager2Adapter);
            // Swiping is turned off, so pages change only through the category buttons.
            fragment.binding.viewPager.setUserInputEnabled(false);
            MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(tags);
            movieButtonAdapter.setOnItemClickListener(new CategoryClickListener(1, this, movieButtonAdapter));
            // The first button is marked selected to match the pager, which starts on page 0.
            movieButtonAdapter.setSelection(0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context);
            TransitionManager.beginDelayedTransition(fragment.binding.flRv, new AutoTransition());
            fragment.binding.flRv.setLayoutManager(linearLayoutManager);
            fragment.binding.flRv.setAdapter(movieButtonAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException | IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
    }
}
