/*
 * Shows a paged track list much like the first music fragment, but pages start at 1 and the page
 * number and query travel as request headers. Tapping an item derives an id from one of its fields
 * and requests track details. MusicTwoResponseHolder then builds a player dialog that also shows
 * name details and a lyrics line. The single MediaPlayer, the handler and the runnable are shared
 * by every dialog path, and a non-null seekBar marks an active dialog that is torn down before the
 * next track. The slider's range is at least 60 seconds, even for shorter tracks.
 */
package com.app.sansui.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.ProgressUpdater;
import com.app.sansui.R;
import com.app.sansui.adapter.MusicTwoAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.app.sansui.databinding.MusicDeatilTwoBinding;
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

import http.HttpRequest;
import http.RequestCallback;
import http.HttpRequestFactory;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * Uses the looper of the constructing thread, where posts from the prepare thread land.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The progress task shared by play, pause, seek and completion; each of those paths removes it
     * when playback stops or jumps.
     */
    private Runnable runnable = new ProgressUpdater(6, this);

    private String string;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Paging here is 1-based, and refresh resets to 1.
     */
    private int pageIndex = 1;
    private boolean canLoad = true;

    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public MusicTwoFragment() {
        this(null);
    }

    /**
     * Keeps the query in the arguments bundle so onCreate can restore it after recreation.
     */
    public MusicTwoFragment(String string) {
        this.string = string;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        string = requireArguments().getString("string");
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, so page 1 loads on first display.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // 设置RecyclerView的缓存大小
        binding.rv.setItemViewCacheSize(9999);
        // One player for all tracks, reset between them and released in onDestroy.
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(s -> {
            pageIndex = 1;
            HttpRequest httpRequest = HttpRequestFactory.create();
            httpRequest.url = stringDecrypt("", 97);
            httpRequest.addHeader(stringDecrypt("", 97), stringDecrypt("", 97));
            // The page number is sent as a header value rather than in the URL.
            httpRequest.addHeader(stringDecrypt("", 97), pageIndex + "");
            httpRequest.addHeader(stringDecrypt("", 97), stringDecrypt("", 97));
            // The query passed to the constructor or restored in onCreate is sent as another
            // header.
            httpRequest.addHeader(stringDecrypt("", 97), string);

            // Both callbacks hold the fragment weakly, so a late reply after teardown does
            // nothing.
            httpRequest.prepare().enqueue(new MusicTwoListHolder(this, binding));
        });

        binding.srl.setOnLoadMoreListener(s -> {
            // Raised before the request; MusicTwoMoreHolder.onFailed lowers it so a retry asks for
            // the same page.
            pageIndex++;
            HttpRequest httpRequest = HttpRequestFactory.create();
            httpRequest.url = stringDecrypt("", 97);
            httpRequest.addHeader(stringDecrypt("", 97), stringDecrypt("", 97));
            httpRequest.addHeader(stringDecrypt("", 97), pageIndex + "");
            httpRequest.addHeader(stringDecrypt("", 97), stringDecrypt("", 97));
            httpRequest.addHeader(stringDecrypt("", 97), string);

            httpRequest.prepare().enqueue(new MusicTwoMoreHolder(this, binding));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Formats the milliseconds as a Date in the default time zone, so any hour field in the
     * pattern is shifted by the zone offset.
     */
    private String formatTime(int millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 97));
        return format.format(date);
    }

    /**
     * Each character pair gives one byte, with nibbles taken from the characters' indexes in a
     * lookup string. The first byte is XORed with a constant, and each later byte with the
     * previous result and a key derived from seed. On any exception it prints the trace and
     * returns an empty string.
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
            byte key = (byte) (seed ^ 6);
            byte last = (byte) (bytes[0] ^ 27);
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
     * Handles a refresh response by replacing listmap and installing a new adapter.
     */
    private static class MusicTwoListHolder implements RequestCallback {
        private WeakReference<MusicTwoFragment> fragment;
        private WeakReference<FragmentMusicTwoBinding> binding;

        public MusicTwoListHolder(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
            this.fragment = new WeakReference<>(fragment);
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.get() == null) {
                return;
            }
            if (!response.equals(stringDecrypt("", 97))) {
                // The new list replaces the old one; load-more later appends into this object, so
                // the adapter sees those rows.
                fragment.get().listmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                MusicTwoAdapter myAdapter = new MusicTwoAdapter(fragment.get().listmap);
                myAdapter.setClickListener((parent, view, position, itemViewType) -> {
                    HttpRequest httpRequest = HttpRequestFactory.create();
                    // The item field is read at tap time from the fragment's current list.
                    String s = (String) fragment.get().listmap.get(position).get(stringDecrypt("", 97));
                    if (s.contains(stringDecrypt("", 97))) {
                        // When the separator is present, only the second piece is kept: "a",
                        // separator, "b" yields "b".
                        s = s.split(stringDecrypt("", 97))[1];
                    }
                    httpRequest.url = stringDecrypt("", 97) + s;

                    // Passes the tapped position so the dialog can read the name and image from
                    // the same list entry.
                    httpRequest.prepare().enqueue(new MusicTwoResponseHolder(position, fragment.get(), fragment.get().listmap));
                });
                binding.get().rv.setAdapter(myAdapter);

                // Re-enables loading after a successful refresh, since MusicTwoMoreHolder turns it
                // off at the last page.
                fragment.get().canLoad = true;
                binding.get().srl.finishRefresh();
            } else {
                AnimationHelper.ToastMessage(fragment.get().getActivity(), stringDecrypt("", 97), 2000);
                binding.get().srl.finishRefresh();
            }

        }

        @Override
        public void onFailed(String response) {
            if (fragment.get() != null) {
                // Marks the refresh as failed and keeps the old rows.
                binding.get().srl.finishRefresh(false);
            }
        }

    }

    private static class MusicTwoMoreHolder implements RequestCallback {
        private WeakReference<MusicTwoFragment> fragment;
        private WeakReference<FragmentMusicTwoBinding> binding;

        public MusicTwoMoreHolder(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
            this.fragment = new WeakReference<>(fragment);
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.get() == null) {
                return;
            }
            // The sentinel means no further pages; the footer switches to its no-more-data state.
            if (response.equals(stringDecrypt("", 97))) {
                fragment.get().canLoad = false;
                binding.get().srl.finishLoadMoreWithNoMoreData();
            } else {
                fragment.get().morelistmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                // Appends into the adapter's list and notifies only the new slice: 20 old plus 10
                // new gives a start of 20 and a count of 10.
                fragment.get().listmap.addAll(fragment.get().morelistmap);
                binding.get().rv.getAdapter().notifyItemRangeInserted(fragment.get().listmap.size() - fragment.get().morelistmap.size(), fragment.get().morelistmap.size());
                binding.get().srl.finishLoadMore();
            }
        }

        @Override
        public void onFailed(String response) {
            if (fragment.get() != null) {
                // Reverts the page increment so the next load-more repeats this page.
                fragment.get().pageIndex--;
                binding.get().srl.finishLoadMore(false);
            }
        }

    }

    /**
     * Opens the player for one tapped row. The fragment is held weakly, but the row's data is read
     * from the fragment's current listmap by position.
     */
    private static class MusicTwoResponseHolder implements RequestCallback {
        private int position;
        private WeakReference<MusicTwoFragment> fragment;
        private ArrayList<HashMap<String, Object>> listmap;

        public MusicTwoResponseHolder(int position, MusicTwoFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
            this.position = position;
            this.fragment = new WeakReference<>(fragment);
            this.listmap = listmap;
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.get() == null) {
                return;
            }
            if (!response.equals(stringDecrypt("", 97))) {
                HashMap<String, Object> x = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                // A null seekBar means no dialog is active; otherwise the else branch clears state
                // and calls this method again.
                if (fragment.get().seekBar == null) {
                    Dialog dialog = new Dialog(fragment.get().context);
                    MusicDeatilTwoBinding binding = MusicDeatilTwoBinding.inflate(LayoutInflater.from(fragment.get().context));
                    dialog.setContentView(binding.getRoot());

                    // 265×415 dp in pixels, shown at the bottom of the window.
                    int width = AnimationHelper.dp2px(fragment.get().context, 265);
                    int height = AnimationHelper.dp2px(fragment.get().context, 415);
                    AnimationHelper.setDialogSize(fragment.get().context, width, height, dialog, dialog.getWindow());
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.newplaydialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    // Runs later on the UI thread, so the image and its overlay are set after the
                    // rest of the dialog is wired.
                    binding.img.post(new Runnable() {
                        @Override
                        public void run() {
                            AnimationHelper.roundImage(fragment.get().context, binding.img, fragment.get().listmap.get(position).get(stringDecrypt("", 97)), 20);
                            binding.img.setForeground(ContextCompat.getDrawable(fragment.get().context, R.drawable.icon_np));
                        }
                    });

                    // The title starts from the list row; each optional detail from the response
                    // is appended only when it is present.
                    binding.name.setText(fragment.get().listmap.get(position).get(stringDecrypt("", 97)) + "");
                    if (x.get(stringDecrypt("", 97)) != null) {
                        binding.name.append(stringDecrypt("", 97) + x.get(stringDecrypt("", 97)));
                    }

                    if (x.get(stringDecrypt("", 97)) != null) {
                        binding.name.append(stringDecrypt("", 97) + x.get(stringDecrypt("", 97)));
                    }

                    // The field may arrive as JSON text; it is parsed into an ArrayList<String> in
                    // place so the casts below work.
                    if (x.get(stringDecrypt("", 97)) instanceof String) {
                        x.put(stringDecrypt("", 97), new Gson().fromJson((String) x.get(stringDecrypt("", 97)), new TypeToken<ArrayList<String>>() {
                        }.getType()));
                    }
                    if (x.get(stringDecrypt("", 97)) != null) {
                        binding.name.append(stringDecrypt("", 97) + x.get(stringDecrypt("", 97)));
                    }

                    if (x.get(stringDecrypt("", 97)) instanceof String) {
                        x.put(stringDecrypt("", 97), new Gson().fromJson((String) x.get(stringDecrypt("", 97)), new TypeToken<ArrayList<String>>() {
                        }.getType()));
                    }
                    // Shows the first entry of the parsed list.
                    binding.lyrics.setText((String) ((ArrayList) x.get(stringDecrypt("", 97))).get(0));

                    fragment.get().seekBar = binding.seekBar;
                    binding.seekBar.addOnChangeListener(new Slider.OnChangeListener() {
                        @Override
                        public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                            if (fromUser) {
                                // 当进度条值发生变化时，更新标签显示的播放时间
                                int curTime = (int) value;
                                // The label shows the time from the last user move, not the value
                                // passed in.
                                fragment.get().seekBar.setLabelFormatter(value2 -> fragment.get().formatTime(curTime));
                                if (curTime == (int) slider.getValueTo()) {
                                    fragment.get().mediaPlayer.pause();

                                    // Scans entries that parse as longs and stops at the first one
                                    // at or above the slider maximum, then steps back one. With
                                    // "0", "60000", "120000" and a maximum of 100000, the scan
                                    // stops at 2 and the index becomes 1.
                                    int index = 0;
                                    for (; index < (int) ((ArrayList) x.get(stringDecrypt("", 97))).size(); index++) {
                                        if (Long.parseLong((String) ((ArrayList) x.get(stringDecrypt("", 97))).get(index)) >= slider.getValueTo()) {
                                            index--;
                                            break;
                                        }
                                    }
                                    // Clamps the index to the list: it is −1 when the first entry
                                    // already reaches the maximum, and equals the size when no
                                    // entry does.
                                    index = Math.max(0, Math.min(index, ((ArrayList) x.get(stringDecrypt("", 97))).size() - 1));

                                    binding.lyrics.setText((String) ((ArrayList) x.get(stringDecrypt("", 97))).get(index));
                                }
                            }
                        }
                    });

                    binding.seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                        @Override
                        public void onStartTrackingTouch(@NonNull Slider slider) {
                            // A drag that starts while paused clicks pauseplay to resume, then
                            // removes the progress task so it does not fight the thumb.
                            if (!fragment.get().mediaPlayer.isPlaying()) {
                                binding.pauseplay.performClick();
                            }
                            fragment.get().handler.removeCallbacks(fragment.get().runnable); // 移除Handler中的回调方法
                        }

                        @Override
                        public void onStopTrackingTouch(@NonNull Slider slider) {
                            // Seeks to the slider value, or 1 ms earlier unless it is at the
                            // maximum: 30000 seeks to 29999.
                            fragment.get().mediaPlayer.seekTo(slider.getValue() >= slider.getValueTo() ? (int) slider.getValue() : (int) slider.getValue() - 1);
                            fragment.get().handler.removeCallbacks(fragment.get().runnable);
                            // Removing the task before the zero-delay post leaves a single restart
                            // from the new position.
                            fragment.get().handler.postDelayed(fragment.get().runnable, 0);
                        }
                    });

                    // Toggles on the player's live state; the icon shows the next action.
                    binding.pauseplay.setOnClickListener(v -> {
                        if (fragment.get().mediaPlayer.isPlaying()) {
                            binding.pauseplay.setIconResource(R.drawable.ic_play_24dp);

                            //暂停Runnable的定时更新
                            fragment.get().handler.removeCallbacks(fragment.get().runnable);
                            fragment.get().mediaPlayer.pause();
                        } else {
                            if (fragment.get().handler != null && fragment.get().runnable != null) {
                                fragment.get().handler.post(fragment.get().runnable);
                            }
                            binding.pauseplay.setIconResource(R.drawable.ic_pause_24dp);
                            fragment.get().mediaPlayer.start();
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

                    // prepare() blocks, so it runs on a worker thread while the dialog is already
                    // showing.
                    new Thread(() -> {
                        AnimationHelper.sleep(1);
                        try {
                            if (x.get(stringDecrypt("", 97)) instanceof String && ((String) x.get(stringDecrypt("", 97))).contains(stringDecrypt("", 97))) {
                                // Trims the source field to the piece after the separator before
                                // using it as the data source.
                                x.put(stringDecrypt("", 97), ((String) x.get(stringDecrypt("", 97))).split(stringDecrypt("", 97))[1]);
                            }
                            // On completion the player returns to idle and progress updates stop.
                            fragment.get().mediaPlayer.setOnCompletionListener(mp -> {
                                binding.pauseplay.setIconResource(R.drawable.ic_play_24dp);
                                fragment.get().mediaPlayer.reset();
                                fragment.get().handler.removeCallbacks(fragment.get().runnable);
                            });

                            fragment.get().mediaPlayer.setDataSource((String) x.get(stringDecrypt("", 97)));
                            fragment.get().mediaPlayer.prepare();
                        } catch (IOException e) {
                            // An IOException ends the thread silently, and the slider keeps its
                            // default range.
                            return;
                        }


                        // The slider range is at least 60000 ms: a 45000 ms track gives 60000,
                        // while 200000 stays 200000, so on short tracks the maximum lies past the
                        // real end.
                        int duration = fragment.get().mediaPlayer.getDuration() <= 60000 ? 60000 : fragment.get().mediaPlayer.getDuration();
                        // The range is applied on the handler's looper because the slider is a
                        // view.
                        fragment.get().handler.post(() -> {
                            binding.seekBar.setValueFrom(0);
                            binding.seekBar.setValueTo(duration);
                        });

                        fragment.get().handler.removeCallbacks(fragment.get().runnable);
                        fragment.get().handler.post(fragment.get().runnable);
                        fragment.get().mediaPlayer.start();
                    }).start();


                    dialog.show();
                } else {
                    // Stops progress, zeroes and clears the old slider, and resets the player to
                    // idle so it accepts a new source. The recursive call then builds the new
                    // dialog.
                    fragment.get().handler.removeCallbacks(fragment.get().runnable); // 移除Handler中的回调方法
                    fragment.get().seekBar.setValue(0);
                    fragment.get().seekBar = null;
                    fragment.get().mediaPlayer.reset();
                    onSuccess(response);
                }
            } else {
                // A sentinel reply shows a toast, and no dialog is opened.
                AnimationHelper.ToastMessage(fragment.get().getActivity(), stringDecrypt("", 97), 2000);
            }

        }

        @Override
        public void onFailed(String response) {

        }

    }


    // Accessors for the top-level callback and listener classes
    public static Handler getHandler(MusicTwoFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getRunnable(MusicTwoFragment fragment) {
        return fragment.runnable;
    }

    public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Slider getSeekBar(MusicTwoFragment fragment) {
        return fragment.seekBar;
    }

    public static void setSeekBar(MusicTwoFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static void setCanLoad(MusicTwoFragment fragment, boolean canLoad) {
        fragment.canLoad = canLoad;
    }

    public static String callFormatTime(MusicTwoFragment fragment, int millisecond) {
        return fragment.formatTime(millisecond);
    }
}
