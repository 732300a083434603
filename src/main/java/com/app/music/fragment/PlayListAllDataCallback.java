package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.databinding.FragmentPlaylistAllBinding;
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
        PlayListAllFragment playListAllFragment = this.fragment;
        String str = (String) obj;
        AnimationHelper.loadingDialog.dismiss();
        try {
            HashMap hashMap = (HashMap) GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType());
            ArrayList list = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Only the second entry supplies the tabs. With fewer than two entries this throws
            // IndexOutOfBoundsException, which the catches below take.
            HashMap hashMap2 = (HashMap) list.get(1);
            ArrayList list2 = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap2.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Fragments and titles are appended in the same order, so index i in both lists refers
            // to one entry. The lists are never cleared here, so a repeated success adds
            // duplicates.
            for (int i = 0; i < list2.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(((HashMap) list2.get(i)).get("id")));
                Fragment playListFragment = new PlayListFragment();
                playListFragment.setArguments(bundle);
                PlayListAllFragment.getFragments(playListAllFragment).add(playListFragment);
                PlayListAllFragment.getTitles(playListAllFragment).add(String.valueOf(((HashMap) list2.get(i)).get("name")));
            }
            // Built after the loop so the adapter holds every fragment.
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(playListAllFragment.requireActivity(), PlayListAllFragment.getFragments(playListAllFragment));
            ((FragmentPlaylistAllBinding) playListAllFragment.binding).viewPager.setOffscreenPageLimit(3);
            ((FragmentPlaylistAllBinding) playListAllFragment.binding).viewPager.setAdapter(viewPager2Adapter);
            ((FragmentPlaylistAllBinding) playListAllFragment.binding).viewPager.setUserInputEnabled(false);
            MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(list2);
            movieButtonAdapter.setOnItemClickListener(new CategoryClickListener(1, this, movieButtonAdapter));
            // Selects the first button to match the pager starting on page 0.
            movieButtonAdapter.setSelection(0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(playListAllFragment.context);
            TransitionManager.beginDelayedTransition(((FragmentPlaylistAllBinding) playListAllFragment.binding).flRv, new AutoTransition());
            ((FragmentPlaylistAllBinding) playListAllFragment.binding).flRv.setLayoutManager(linearLayoutManager);
            ((FragmentPlaylistAllBinding) playListAllFragment.binding).flRv.setAdapter(movieButtonAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException | IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
    }
}
