/*
 * Shows sniffed audio entries in an animated list and plays a tapped entry in a bottom-sheet
 * dialog. An item click leads to showPlayDialog, which builds a new sheet, resets the one shared
 * MediaPlayer and prepares the entry's source asynchronously. The prepared callback then calls
 * startPlayback, which sizes the slider to the track and posts the progress runnable on the
 * handler. Dismissing the sheet resets the player and removes the runnable, and onDestroy removes
 * it again before releasing the player. The public static methods let listener classes reach this
 * fragment's private members.
 */
package com.app.sansui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.BottomSheetClickListener;
import com.app.sansui.DialogDismissHandler;
import com.app.sansui.DialogShowDispatcher;
import com.app.sansui.PreparedListener;
import com.app.sansui.ProgressUpdater;
import com.app.sansui.R;
import com.app.sansui.adapter.AudioSniffAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.app.sansui.databinding.FragmentSniffImageBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.app.sansui.AnimationHelper;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {

    /**
     * Backing list given to the adapter when it is created; entries are added and cleared through
     * the adapter rather than here.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter audioSniffAdapter;
    /**
     * One player serves every dialog: it is created in onInitView, reset before each new source,
     * and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Reassigned from each new dialog binding in showPlayDialog, so it always refers to the slider
     * of the latest sheet.
     */
    private Slider seekBar;
    private static final String SPACE = "";
    /**
     * Starts true and is read and written only through getIs and setIs.
     */
    private boolean is = true;

    /**
     * Bound to the looper of the thread that creates the fragment, so posted runnables run on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Posted when playback starts and removed both when the sheet is dismissed and when the
     * fragment is destroyed.
     */
    private Runnable runnable = new ProgressUpdater(7, this);

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> map) {
        audioSniffAdapter.addData(map);
    }

    public void removeDataAll() {
        audioSniffAdapter.removeDataAll();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity mActivity) {
        // 开启动画
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(400);
        binding.rv.setItemAnimator(animator);
        // Keeps up to 9999 item views cached off screen instead of recycling them as the list
        // scrolls.
        binding.rv.setItemViewCacheSize(9999);

        // Must exist before any item is tapped, since showPlayDialog calls reset on it without a
        // null check.
        mediaPlayer = new MediaPlayer();

        audioSniffAdapter = new AudioSniffAdapter(listmap);
        audioSniffAdapter.setOnItemClickListener(new FragmentCallbacks(this));
        binding.rv.setAdapter(audioSniffAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback before release keeps the runnable from running again once the
        // player is gone.
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Packs each pair of characters into one byte, high nibble first, using each character's index
     * in SPACE. The first byte is XORed with 0x3C, and every later byte with the previous result
     * and the mask; the bytes are then turned into a string. Any exception is printed and the
     * method returns the empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {

            // Integer division drops an odd trailing character.
            int len = text.length() / 2;
            char[] textChars = text.toCharArray();
            byte[] passBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                passBytes[i] = (byte) ((SPACE.indexOf(textChars[i * 2]) << 4) | SPACE.indexOf(textChars[i * 2 + 1]));
            }

            byte last = (byte) (passBytes[0] ^ 0x3C);
            // For example, key 72 gives a mask of 0x48 ^ 0x35 = 0x7D.
            byte mask = (byte) (key ^ 0x35);
            passBytes[0] = last;
            for (int i = 1; i < passBytes.length; i++) {
                // Each result feeds the next step, so bytes must be handled in order. For example,
                // with mask 0x7D, a previous byte of 0x10 and an input byte of 0x22, the result is
                // 0x22 ^ 0x10 ^ 0x7D = 0x4F.
                last = (byte) (passBytes[i] ^ last ^ mask);
                passBytes[i] = last;
            }

            return new String(passBytes, SPACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Treats the value as milliseconds since the epoch and formats it in the default time zone,
     * using the pattern returned by stringDecrypt.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 72));
        return dateFormat.format(date);
    }

    /**
     * Reached through onPlayDialogShown once the sheet is visible. It forces the sheet fully open
     * and attaches a SniffSheetCallback for later state changes; requireNonNull throws if the
     * Material sheet frame is not found.
     */
    private void setupBottomSheet(BottomSheetDialog BottomSheetDialog, DialogMusicPlayBinding dialogBinding, DialogInterface dialog) {
        FrameLayout bottomSheet = (FrameLayout) BottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new SniffSheetCallback(this, dialogBinding));
    }

    /**
     * reset returns the shared player to the idle state, so the next showPlayDialog can set a new
     * source on it.
     */
    private void resetPlayerOnDismiss(DialogInterface dialog) {
        mediaPlayer.reset();
        handler.removeCallbacks(runnable);
    }
    /**
     * Slider values are milliseconds because startPlayback sets the upper bound to getDuration;
     * for example, 65000f becomes 65000 before it is formatted.
     */
    private String formatSliderLabel(float value) {
        // 将滑块的值转换为时间格式
        int currentTime = (int) value;
        return formatTime(currentTime);
    }

    /**
     * Runs from the prepared callback, so getDuration is valid here. The slider's range is set to
     * the track length and its value to 0 before the progress runnable is posted; each dialog has
     * a new slider, so adding a touch listener here attaches one listener per sheet.
     */
    private void startPlayback(MediaPlayer mp) {
        mp.start();
        seekBar.setValueTo(mp.getDuration());
        seekBar.setValue(0);
        seekBar.setLabelFormatter(new FragmentCallbacks(this));
        seekBar.addOnSliderTouchListener(new SliderChangeListener(this, mp, 2));
        handler.post(runnable);
    }

    /**
     * Closes the sheet when the track finishes; reached through onPlaybackCompleted.
     */
    private static void dismissOnCompletion(BottomSheetDialog dialog, MediaPlayer player) {
        dialog.dismiss();
    }

    private static void dismissOnClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds a new sheet and binding on every tap; only the player and handler carry over from
     * earlier dialogs.
     */
    private void showPlayDialog(View v, HashMap map, int position) {
        try {
            DialogMusicPlayBinding dialogBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog BottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            BottomSheetDialog.setContentView(dialogBinding.getRoot());
            // Registered before show() so that the listener fires for this showing.
            BottomSheetDialog.setOnShowListener(new DialogShowDispatcher(this, BottomSheetDialog, dialogBinding, 6));
            BottomSheetDialog.setOnDismissListener(new DialogDismissHandler(5, this));
            BottomSheetDialog.show();

            // getWindow is read only after show(); a NullPointerException here is caught by the
            // outer catch.
            BottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);

            AnimationHelper.applyCorners(context, dialogBinding.getRoot(), 24, 24, 0, 0);

            dialogBinding.title.setText(stringDecrypt("", 72));
            dialogBinding.subTitle.setText(String.valueOf(map.get(stringDecrypt("", 72))));
            // Kept in a field because startPlayback, called later from the prepared callback,
            // reads the slider from here rather than from the binding.
            seekBar = dialogBinding.seekbar;

            try {
                // 重置播放器并设置数据源
                mediaPlayer.reset();
                // setDataSource is allowed only in the idle state, which is why reset comes first
                // even when another track is still playing.
                mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt("", 72))));
                // Returns at once; playback starts later, in startPlayback.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PreparedListener(5, this));
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(BottomSheetDialog, 2));

            } catch (IOException e) {
                // Only setDataSource throws IOException here; the sheet stays open without
                // playing.
                e.printStackTrace();
            }

            dialogBinding.button1.setOnClickListener(new BottomSheetClickListener( BottomSheetDialog,6));

        } catch (JsonSyntaxException | NullPointerException e) {
            // Also covers a null map or a null window, so a bad entry only logs instead of
            // crashing the tap.
            e.printStackTrace();
        }
    }

    // Static entry points used by the listener classes
    public static void onPlayDialogDismissed(SniffAudioFragment fragment, DialogInterface dialog) {
        fragment.resetPlayerOnDismiss(dialog);
    }

    public static void onPlayDialogShown(SniffAudioFragment fragment, BottomSheetDialog dialog,
            DialogMusicPlayBinding dialogBinding, DialogInterface dialogInterface) {
        fragment.setupBottomSheet(dialog, dialogBinding, dialogInterface);
    }

    public static String formatLabel(SniffAudioFragment fragment, float value) {
        return fragment.formatSliderLabel(value);
    }

    public static void onAudioItemClick(SniffAudioFragment fragment, View view, HashMap map, int position) {
        fragment.showPlayDialog(view, map, position);
    }

    public static void onCloseClick(BottomSheetDialog dialog, View view) {
        dismissOnClick(dialog, view);
    }

    public static void onPlayerPrepared(SniffAudioFragment fragment, MediaPlayer player) {
        fragment.startPlayback(player);
    }

    public static void onPlaybackCompleted(BottomSheetDialog dialog, MediaPlayer player) {
        dismissOnCompletion(dialog, player);
    }

    public static Handler getHandler(SniffAudioFragment fragment) {
        return fragment.handler;
    }

    public static boolean getIs(SniffAudioFragment fragment) {
        return fragment.is;
    }

    public static MediaPlayer getMediaPlayer(SniffAudioFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Slider getSeekBar(SniffAudioFragment fragment) {
        return fragment.seekBar;
    }

    public static void setIs(SniffAudioFragment fragment, boolean is) {
        fragment.is = is;
    }

}
