package com.app.music.fragment;

import android.os.Bundle;
import android.support.v4.media.Shortcuts;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.AnimationHelper;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicTwoBinding;

/** The playlist page of the music screen: the charts header and the recommended playlists (plain path on the configured server). */
public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    public static final String URL = "/music/playlist/recommend";

    private void load() {
        AnimationHelper.showLoading(context);
        Shortcuts.get(URL, null, null).enqueue(new MusicTwoDataCallback(this));
    }

    @Override
    public void lazyLoad() {
        load();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity mContext) {
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
    }
}
