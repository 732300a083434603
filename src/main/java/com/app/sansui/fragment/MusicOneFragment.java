/*
 * Shows a pull-to-refresh, paged list of tracks fetched over HTTP, and plays a tapped track in a
 * bottom dialog. A refresh sets pageIndex to 0, and ListCallback then replaces listmap and
 * installs a new adapter. A load-more raises pageIndex, and MoreCallback appends to listmap or
 * rolls pageIndex back if the request fails. A tap calls playMusic, whose PlayCallback builds the
 * dialog, wires the Slider and buttons, and prepares the one shared MediaPlayer on a background
 * thread. The handler and runnable drive slider progress, and seekBar being non-null marks a
 * player dialog that must be torn down before the next track.
 */
package com.app.sansui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.Shortcuts;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.ProgressUpdater;
import com.app.sansui.R;
import com.app.sansui.adapter.MusicOneAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicOneBinding;
import com.app.sansui.databinding.MusicDeatilBinding;
import com.app.sansui.AnimationHelper;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import http.FolderRequest;
import http.RequestCallback;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * Bound to the looper of the thread that constructs the fragment, so runnables posted from the
     * prepare thread run on that looper instead.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The one progress task shared by every play, pause, seek and completion path; each of those
     * paths removes it when playback stops or jumps.
     */
    private Runnable runnable = new ProgressUpdater(5, this);

    private String string;
    /**
     * Holds the full list shown by the adapter; load-more appends into this same object, so the
     * adapter sees the new rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent page, which is used to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Written by the callbacks and setCanLoad: true after a refresh succeeds, false once the
     * server reports no more pages.
     */
    private boolean canLoad = true;

    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public MusicOneFragment() {
        this(null);
    }

    /**
     * Stores the query both in the field and in the arguments bundle, so onCreate can restore it
     * when the system recreates the fragment.
     */
    public MusicOneFragment(String string) {
        this.string = string;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments; both constructors set arguments, so
        // requireArguments finds them.
        string = requireArguments().getString("string");
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page loads only
        // when the fragment is lazily shown.
        binding.srl.autoRefresh();
    }

    /**
     * Swaps the query and reloads from page 0; the binding must already exist.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }


    @Override
    public void onInitView(Bundle bundle, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // 设置RecyclerView的缓存大小
        binding.rv.setItemViewCacheSize(9999);
        // A single player serves every track: it is reset between tracks and released in
        // onDestroy.
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(s -> {
            // Paging restarts at 0 because ListCallback replaces the whole list rather than
            // appending.
            pageIndex = 0;
            // Callbacks hold the fragment and binding weakly, so a response that arrives after
            // teardown is ignored.
            Shortcuts.get(stringDecrypt("", 115) + pageIndex + stringDecrypt("", 115) + string + stringDecrypt("", 115), null, null).enqueue(new ListCallback(this, binding));
        });

        binding.srl.setOnLoadMoreListener(s -> {
            // Raised before the request; MoreCallback.onFailed lowers it again, so on page 2 a
            // failed request for 3 leaves 2 and the next pull asks for 3 again.
            pageIndex++;
            Shortcuts.get(stringDecrypt("", 115) + pageIndex + stringDecrypt("", 115) + string + stringDecrypt("", 115), null, null).enqueue(new MoreCallback(this, binding));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress task is removed first, so it cannot run against the released player.
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Builds a request keyed by a field of the tapped item, with the default WebView user agent
     * and a header built from the query. PlayCallback keeps a strong reference to this fragment
     * until it answers.
     */
    private void playMusic(HashMap<String, Object> map) {
        FolderRequest httpRequest = new FolderRequest();
        httpRequest.url = stringDecrypt("", 115) + map.get(stringDecrypt("", 115)) + stringDecrypt("", 115);
        httpRequest.addHeader(stringDecrypt("", 115), WebSettings.getDefaultUserAgent(context));
        httpRequest.addHeader(stringDecrypt("", 115), stringDecrypt("", 115) + string);

        httpRequest.build().enqueue(new PlayCallback(0, this, map));
    }

    /**
     * Wraps the milliseconds in a Date and formats them with the default time zone, which shifts
     * any hour field in the pattern.
     */
    private String formatTime(int millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 115));
        return format.format(date);
    }

    /**
     * Each pair of characters becomes one byte, with the high nibble from the first character's
     * index in a lookup string and the low nibble from the second. The first byte is XORed with a
     * constant; each later byte is XORed with the previous result and a key derived from seed. Any
     * exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            char[] chars = str.toCharArray();
            int length = str.length() / 2;
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
            }
            byte key = (byte) (seed ^ 114);
            byte last = (byte) (bytes[0] ^ 68);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Handles a refresh response. It holds the fragment and binding through weak references so a
     * pending request does not keep them alive.
     */
    private static class ListCallback implements RequestCallback {
        private WeakReference<MusicOneFragment> fragment;
        private WeakReference<FragmentMusicOneBinding> binding;

        public ListCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
            this.fragment = new WeakReference<>(fragment);
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.get() == null) {
                return;
            }
            // A response equal to the sentinel means there are no results; the refresh is still
            // finished so the spinner stops.
            if (!response.equals(stringDecrypt("", 115))) {
                fragment.get().canLoad = true;
                // Replaces listmap with a new object and builds a new adapter for it; pages
                // appended later are added into this object.
                fragment.get().listmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                MusicOneAdapter myAdapter = new MusicOneAdapter(fragment.get().listmap);
                myAdapter.setClickListener((parent, view, position, itemViewType) -> {
                    // Reads listmap at tap time, not at bind time, so rows appended by load-more
                    // map to the right entries.
                    fragment.get().playMusic(fragment.get().listmap.get(position));
                });
                binding.get().rv.setAdapter(myAdapter);
                binding.get().srl.finishRefresh();
            } else {
                AnimationHelper.ToastMessage(fragment.get().getActivity(), stringDecrypt("", 115), 2000);
                binding.get().srl.finishRefresh();
            }
        }

        @Override
        public void onFailed(String response) {
            if (fragment.get() != null) {
                // Passing false ends the refresh as failed; the old list and adapter stay as they
                // were.
                binding.get().srl.finishRefresh(false);
            }
        }

    }

    /**
     * Handles a load-more response, using the same weak references as ListCallback.
     */
    private static class MoreCallback implements RequestCallback {
        private WeakReference<MusicOneFragment> fragment;
        private WeakReference<FragmentMusicOneBinding> binding;

        public MoreCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
            this.fragment = new WeakReference<>(fragment);
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.get() == null) {
                return;
            }
            // The sentinel here means the previous page was the last: loading is stopped and the
            // footer shows that no more data exists.
            if (response.equals(stringDecrypt("", 115))) {
                fragment.get().canLoad = false;
                binding.get().srl.finishLoadMoreWithNoMoreData();
            } else {
                fragment.get().morelistmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                // Appends into the adapter's own list, then reports only the new range. For
                // example, 20 rows plus 10 new ones gives a size of 30, an insert start of 30 − 10
                // = 20 and a count of 10.
                fragment.get().listmap.addAll(fragment.get().morelistmap);
                binding.get().rv.getAdapter().notifyItemRangeInserted(fragment.get().listmap.size() - fragment.get().morelistmap.size(), fragment.get().morelistmap.size());
                binding.get().srl.finishLoadMore();
            }
        }

        @Override
        public void onFailed(String response) {
            if (fragment.get() != null) {
                // Undoes the increment made in the load-more listener, so the same page is
                // requested again.
                fragment.get().pageIndex--;
                binding.get().srl.finishLoadMore(false);
            }
        }

    }

    /**
     * Opens or replaces the player dialog for one track. It holds the fragment strongly, and map
     * is the tapped list item.
     */
    private static class PlayCallback implements RequestCallback {
        private int lineNumber;
        private MusicOneFragment fragment;
        private HashMap<String, Object> map;

        public PlayCallback(int lineNumber, MusicOneFragment fragment, HashMap<String, Object> map) {
            this.fragment = fragment;
            this.lineNumber = lineNumber;
            this.map = map;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(String response) {
            // A sentinel response leaves the current dialog and playback untouched.
            if (!response.equals(stringDecrypt("", 115))) {
                HashMap<String, Object> x = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                // A null seekBar means no player dialog is set up, so a new one is built.
                // Otherwise the else branch clears the old state and calls this method again,
                // which then takes this branch.
                if (fragment.seekBar == null) {
                    Dialog dialog = new Dialog(fragment.context);
                    MusicDeatilBinding binding = MusicDeatilBinding.inflate(LayoutInflater.from(fragment.context));
                    dialog.setContentView(binding.getRoot());

                    // The dialog is 265×415 dp converted to pixels and pinned to the bottom of the
                    // window.
                    int width = AnimationHelper.dp2px(fragment.context, 265);
                    int height = AnimationHelper.dp2px(fragment.context, 415);
                    AnimationHelper.setDialogSize(fragment.context, width, height, dialog, dialog.getWindow());
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.newplaydialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);

                    // Posted to the view's queue, so the image loads after this setup finishes, on
                    // the UI thread.
                    binding.img.post(new Runnable() {
                        @Override
                        public void run() {
                            AnimationHelper.roundImage(fragment.context, binding.img, map.get(stringDecrypt("", 115)), 20);
                        }
                    });
                    binding.name.setText(x.get(stringDecrypt("", 115)) + "");
                    binding.img.setForeground(ContextCompat.getDrawable(fragment.context, R.drawable.icon_np));

                    // Setting seekBar marks the dialog as active for the next tap.
                    fragment.seekBar = binding.seekBar;
                    binding.seekBar.addOnChangeListener(new Slider.OnChangeListener() {
                        @Override
                        public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                            if (fromUser) {
                                // 当进度条值发生变化时，更新标签显示的播放时间
                                int curTime = (int) value;
                                // The formatter ignores its argument and shows the time from the
                                // last user move.
                                fragment.seekBar.setLabelFormatter(fm -> fragment.formatTime(curTime));
                                if (curTime == (int) slider.getValueTo()) {
                                    // Dragging the thumb to the end pauses playback.
                                    fragment.mediaPlayer.pause();
                                }
                            }
                        }
                    });
                    binding.seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                        @Override
                        public void onStartTrackingTouch(@NonNull Slider slider) {
                            // Starting a drag while paused clicks pauseplay, which starts
                            // playback. The progress task is then removed so it does not move the
                            // thumb during the drag.
                            if (!fragment.mediaPlayer.isPlaying()) {
                                binding.pauseplay.performClick();
                            }
                            fragment.handler.removeCallbacks(fragment.runnable); // 移除Handler中的回调方法
                        }

                        @Override
                        public void onStopTrackingTouch(@NonNull Slider slider) {
                            // Seeks to the slider value, or 1 ms earlier unless the value is at
                            // the maximum: 30000 of 180000 seeks to 29999, and 180000 seeks to
                            // 180000.
                            fragment.mediaPlayer.seekTo(slider.getValue() >= slider.getValueTo() ? (int) slider.getValue() : (int) slider.getValue() - 1);
                            fragment.handler.removeCallbacks(fragment.runnable);
                            // Remove, then post with no delay, so exactly this post restarts
                            // progress from the new position.
                            fragment.handler.postDelayed(fragment.runnable, 0);
                        }
                    });

                    // Chooses by the player's live state; the icon shows what the next tap will
                    // do.
                    binding.pauseplay.setOnClickListener(v -> {
                        if (fragment.mediaPlayer.isPlaying()) {
                            binding.pauseplay.setIconResource(R.drawable.ic_play_24dp);

                            //暂停Runnable的定时更新
                            fragment.handler.removeCallbacks(fragment.runnable);
                            fragment.mediaPlayer.pause();
                        } else {
                            if (fragment.handler != null && fragment.runnable != null) {
                                fragment.handler.post(fragment.runnable);
                            }
                            binding.pauseplay.setIconResource(R.drawable.ic_pause_24dp);
                            fragment.mediaPlayer.start();
                        }
                    });

                    // A one-element array lets the lambda flip the flag; only the icon depends on
                    // it.
                    final boolean[] aBoolean = {false};
                    binding.rotato.setOnClickListener(v -> {
                        aBoolean[0] = !aBoolean[0];
                        if (aBoolean[0]) {
                            binding.rotato.setIconResource(R.drawable.ic_refresh_to);
                        } else {
                            binding.rotato.setIconResource(R.drawable.ic_refresh_call);
                        }
                    });

                    // prepare() blocks until the source is ready, so it runs off the UI thread;
                    // the dialog is shown without waiting for it.
                    new Thread(() -> {
                        AnimationHelper.sleep(1);
                        try {
                            // On completion the player returns to idle and progress updates stop.
                            fragment.mediaPlayer.setOnCompletionListener(mp -> {
                                binding.pauseplay.setIconResource(R.drawable.ic_play_24dp);
                                fragment.mediaPlayer.reset();
                                fragment.handler.removeCallbacks(fragment.runnable);
                            });
                            fragment.mediaPlayer.setDataSource(x.get(stringDecrypt("", 115)).toString());
                            fragment.mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On an IOException the thread ends, and the dialog stays open with no
                            // range set.
                            return;
                        }

                        int duration = fragment.mediaPlayer.getDuration();
                        // The slider range is set through the handler because the slider is a
                        // view; the duration is read on this thread after prepare.
                        fragment.handler.post(() -> {
                            binding.seekBar.setValueFrom(0);
                            binding.seekBar.setValueTo(duration);
                        });

                        fragment.handler.removeCallbacks(fragment.runnable);
                        // Posting through the handler runs the progress task on the handler's
                        // looper even though this code runs on the worker thread.
                        fragment.handler.post(fragment.runnable);
                        fragment.mediaPlayer.start();
                    }).start();
                    dialog.show();
                } else {
                    // Stops progress, zeroes the old slider and clears seekBar, then resets the
                    // player to idle so it accepts a new data source. The recursive call then
                    // builds a fresh dialog from the same response.
                    fragment.handler.removeCallbacks(fragment.runnable); // 移除Handler中的回调方法
                    fragment.seekBar.setValue(0);
                    fragment.seekBar = null;
                    fragment.mediaPlayer.reset();
                    onSuccess(response);
                }
            }
        }

        /**
         * A failed track request leaves the UI as it is.
         */
        @Override
        public void onFailed(String response) {

        }
    }


    // Accessors for the top-level callback and listener classes
    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Slider getSeekBar(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

    public static void setSeekBar(MusicOneFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static void setCanLoad(MusicOneFragment fragment, boolean canLoad) {
        fragment.canLoad = canLoad;
    }

    public static String callFormatTime(MusicOneFragment fragment, int millisecond) {
        return fragment.formatTime(millisecond);
    }

    public static ArrayList getListmap(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Swapping this list does not replace the adapter's list, which keeps the object it was built
     * with.
     */
    public static void setListmap(MusicOneFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList getMorelistmap(MusicOneFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setMorelistmap(MusicOneFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static void callPlayMusic(MusicOneFragment fragment, HashMap map) {
        fragment.playMusic(map);
    }
}
