/*
 * Shows a paged list loaded over HTTP in steps of 20 items. It also owns a MediaPlayer, a handler,
 * a running flag and a ProgressUpdater runnable. Refresh and load-more each get an HlxAppCallback,
 * which calls back through dispatchRefresh and dispatchLoadMore into loadFirstPage and loadMore.
 * Replies go to FirstPageCallback or NextPageCallback. The static accessors give other classes the
 * lists, player, slider, handler and running flag, and offsetBack winds back the offset. url is
 * kept in the arguments bundle and restored in onCreate.
 */
package com.app.sansui.fragment;

import android.media.MediaPlayer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.app.sansui.ProgressUpdater;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Created in onInitView, so getMediaPlayer returns null until the view is set up.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Item offset of the last page requested: 0 for the first page, 20 for the second, 40 for the
     * third.
     */
    private int offset = 0;
    private Slider seekBar;
    /**
     * Starts true and is not changed in this class; isRunning exposes it.
     */
    private boolean running = true;
    /**
     * Tied to the looper of the thread that creates the fragment, so work posted to it runs on
     * that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = new ProgressUpdater(3, this);
    private String url;

    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public HlxAppFragment() {
        this(null);
    }

    public HlxAppFragment(String str) {
        this.url = str;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = requireArguments().getString("url");
    }

    /**
     * Builds a Date from ms and formats it with a new SimpleDateFormat on each call, using the
     * device's default locale and time zone.
     */
    private String formatTime(int ms) {
        Date date = new Date(ms);
        return new SimpleDateFormat(stringDecrypt("", 14)).format(date);
    }

    private void loadFirstPage(final FragmentMusicTwoBinding binding, RefreshLayout event) {
        // Resetting to 0 makes later load-more requests count from the start again.
        offset = 0;
        android.support.v4.media.Shortcuts.get(stringDecrypt("", 14) + this.url, null, null).enqueue(new FirstPageCallback(this, binding));
    }

    private void loadMore(final FragmentMusicTwoBinding binding, RefreshLayout event) {
        // The offset goes up before the request: from 0 the first load-more asks for 20, and if it
        // fails offsetBack sets it to 0 so the next try asks for 20 again.
        this.offset += 20;
        // The offset sits between two fixed pieces, followed by url; the GET is queued and
        // NextPageCallback gets the reply.
        android.support.v4.media.Shortcuts.get(stringDecrypt("", 14) + this.offset + stringDecrypt("", 14) + this.url, null, null).enqueue(new NextPageCallback(this, binding));
    }

    // Entry points used by the listener and callback classes
    public static void dispatchRefresh(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout event) {
        fragment.loadFirstPage(binding, event);
    }

    public static void dispatchLoadMore(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout event) {
        fragment.loadMore(binding, event);
    }

    public static Handler getHandler(HlxAppFragment fragment) {
        return fragment.handler;
    }

    public static boolean isRunning(HlxAppFragment fragment) {
        return fragment.running;
    }

    // A failed load-more asks for the same page again next time
    public static void offsetBack(HlxAppFragment fragment) {
        fragment.offset -= 20;
    }

    public static ArrayList getListmap(HlxAppFragment fragment) {
        return fragment.listmap;
    }

    public static MediaPlayer getMediaPlayer(HlxAppFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static ArrayList getMorelistmap(HlxAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static Slider getSeekBar(HlxAppFragment fragment) {
        return fragment.seekBar;
    }

    /**
     * Swaps in the given list object; references taken earlier through getListmap still point to
     * the old one.
     */
    public static void setListmap(HlxAppFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(HlxAppFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    /**
     * Starts the first load through the refresh layout, which runs the refresh listener.
     */
    @Override
    public void lazyLoad() {
        this.binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // One player is made each time the view is set up and shared through getMediaPlayer.
        this.mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new HlxAppCallback(this, binding));
        binding.srl.setOnLoadMoreListener(new HlxAppCallback(this, binding));
    }

    /**
     * Same scheme as GameFragment.stringDecrypt, with different constants for the key mix and the
     * first byte.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // Decode pairs of characters into bytes
            int len = encryptedText.length();
            byte[] bytes = new byte[len / 2];
            char[] chars = encryptedText.toCharArray();
            for (int i = 0; i + 1 < len; i += 2) {
                bytes[i / 2] = (byte) (("".indexOf(chars[i]) << 4) | "".indexOf(chars[i + 1]));
            }

            // XOR decryption
            byte k = (byte) (key ^ 0x79);
            bytes[0] = (byte) (bytes[0] ^ 0x4f);
            for (int i = 1; i < len / 2; ++i) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            // Convert byte array to string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
