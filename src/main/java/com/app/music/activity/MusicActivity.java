/*
 * Builds the music screen: a three-page pager with tabs, and a hidden bottom sheet whose own pager
 * holds the cover and lyric pages. On start it connects a MediaBrowserCompat to MediaService; once
 * connected, onSessionConnected builds the MediaControllerCompat, shares it through
 * MusicControllerHost and MediaSessionHolder, registers a PlayerCallback and replays the current
 * metadata and playback state into it. updateProgress then reschedules itself every 500 ms on the
 * main-thread handler to move the progress ring, seek bar and lyrics. The static accessors expose
 * the handler, runnable, seeking flag and tab titles to helpers outside the class, and onStop
 * stops the loop, unregisters the callback and disconnects.
 */
package com.app.music.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.SharedListener;
import androidx.fragment.app.Fragment;

import com.app.music.fragment.ImageFragment;
import com.app.music.fragment.LrcFragment;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.PlayListAllFragment;
import com.app.music.notification.MediaService;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.databinding.ActivityMusicBinding;
import com.app.sansui.fragment.MediaSessionHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;

import player.MusicControllerHost;

/**
 * The online music player: pages of songs, playlists and playlist categories, and a player sheet
 * (cover, lyrics, seek bar, controls) that follows the session of {@link MediaService}.
 */
public class MusicActivity extends AppCompatActivity {
    /**
     * Public so helpers such as PlayerSheetClickListener can reach the views directly.
     */
    public ActivityMusicBinding binding;
    public Context context;
    /**
     * Created in onCreate and read by updateProgress and SeekBarChangeListener; its lrcView stays
     * null until the lyric page builds its view, so every reader checks it.
     */
    public LrcFragment lrcFragment;
    public ImageFragment imageFragment;
    public MusicListFragment musicListFragment;

    /**
     * Indexed by pager position in configureTab, so the order must match the page list built in
     * onCreate.
     */
    private final String[] titles = {"歌曲", "歌单", "分类"};
    /**
     * Bound to the main looper so the progress loop touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance because removeCallbacks matches by identity; a new method reference per
     * call would not cancel the pending one.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /** True while the user drags the seek bar: the progress updates leave it alone. */
    private boolean seeking;
    private MediaBrowserCompat browser;
    /**
     * Null until the browser connects; updateProgress and onStop check it before use.
     */
    private MediaControllerCompat controller;
    private PlayerCallback playerCallback;
    private BottomSheetBehavior<View> sheetBehavior;

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicActivity activity) {
        return activity.progressRunnable;
    }

    /**
     * Returns the dragging flag that updateProgress reads.
     */
    public static boolean canSeek(MusicActivity activity) {
        return activity.seeking;
    }

    public static void setSeekingState(MusicActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }

    public static void configureTab(MusicActivity activity, TabLayout.Tab tab, int position) {
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException.
        tab.setText(activity.titles[position]);
    }

    // The queue sheet's "songs" button: the song page.
    public static void onPlayerSheetPrimaryClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // The cast works because PlayerSheetClickListener sets this activity as the dialog's owner
        // before showing it.
        MusicActivity activity = (MusicActivity) dialog.getOwnerActivity();
        // Hides the player sheet so the song page behind it is visible.
        activity.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        activity.binding.viewPager.setCurrentItem(0);
    }

    public static void onPlayerSheetSecondaryClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        musicListFragment = new MusicListFragment();
        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();

        // Page order is 0 songs, 1 playlists, 2 categories; setCurrentItem(0) and
        // setCurrentItem(2) elsewhere rely on these positions.
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, Arrays.<Fragment>asList(musicListFragment, new MusicTwoFragment(), new PlayListAllFragment())));
        // Every page exists from the start: a playlist tap fills the song page at once.
        binding.viewPager.setOffscreenPageLimit(2);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SharedListener(28, this)).attach();
        // Opens on the playlist page, without animation.
        binding.viewPager.setCurrentItem(1, false);
        binding.sheetViewpager.setAdapter(new ViewPager2Adapter(this, Arrays.<Fragment>asList(imageFragment, lrcFragment)));
        // With two pages, a limit of 1 keeps both cover and lyric views alive whichever is shown.
        binding.sheetViewpager.setOffscreenPageLimit(1);

        sheetBehavior = BottomSheetBehavior.from(binding.sheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        View.OnClickListener openSheet = v -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        binding.songName.setOnClickListener(openSheet);
        binding.singerName.setOnClickListener(openSheet);
        // Back closes the sheet in any visible state first and only finishes the activity when it
        // is already hidden.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    finish();
                }
            }
        });

        browser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                onSessionConnected();
            }
        }, null);
    }

    private void onSessionConnected() {
        // The session token exists only after connection, so the controller is built here rather
        // than in onCreate.
        controller = new MediaControllerCompat(this, browser.getSessionToken());
        // Attaching it to the activity lets MediaControllerCompat.getMediaController(activity)
        // find it later.
        MediaControllerCompat.setMediaController(this, controller);
        MusicControllerHost.getInstance().player = controller;
        MediaSessionHolder.Session.getInstance().controller = controller;
        playerCallback = new PlayerCallback(this);
        controller.registerCallback(playerCallback);
        // PlayerCallback only hears later changes, so replaying the current values shows a song
        // that was already playing before this connection.
        playerCallback.onMetadataChanged(controller.getMetadata());
        playerCallback.onPlaybackStateChanged(controller.getPlaybackState());
    }

    // Moves the progress ring, the seek bar (unless dragged) and the lyrics to the play position.
    private void updateProgress() {
        PlaybackStateCompat state = controller == null ? null : controller.getPlaybackState();
        if (state != null) {
            long position = state.getPosition();
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                // Extrapolates from the last reported position: 10 000 ms reported 2 000 ms ago at
                // speed 1.0 gives 12 000 ms; any other state keeps the stored position.
                position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
            }
            binding.progressCircular.setProgress((int) position);
            if (!seeking) {
                // Clamped into the slider's range, which the Material Slider requires; with
                // valueTo 180 000 a position of 181 200 becomes 180 000.
                binding.seekbar.setValue(Math.max(binding.seekbar.getValueFrom(), Math.min(position, binding.seekbar.getValueTo())));
            }
            if (lrcFragment.lrcView != null) {
                lrcFragment.lrcView.updateTime(position);
            }
        }
        // one loop only: a start while it already runs (a new song, a seek) replaces it
        handler.removeCallbacks(progressRunnable);
        // Rescheduled even when there is no state yet, so the loop keeps running until onStop
        // removes it.
        handler.postDelayed(progressRunnable, 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with disconnect in onStop; each reconnect runs onSessionConnected again and
        // registers a fresh callback.
        browser.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the loop so no view updates run while the activity is stopped.
        handler.removeCallbacks(progressRunnable);
        if (controller != null) {
            controller.unregisterCallback(playerCallback);
        }
        browser.disconnect();
    }
}
