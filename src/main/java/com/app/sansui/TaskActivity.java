/*
 * Shows a task screen filled from the shared FirstActivity.config map and lists FirstActivity.task
 * in a RecyclerView through TaskAdapter. initActivity styles the system bars and cards, then calls
 * initData, which fills the views and wires the click handlers. The search button compares the
 * typed text with a config value. On a match it writes an empty file under the app's files
 * directory and closes the screen. Every user-visible string and config key is produced at run
 * time by stringDecrypt, and the static dispatch methods let outside code reach the private
 * handlers.
 */
package com.app.sansui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.TaskAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import storage.DownloadPaths;

/**
 * 任务
 */
public class TaskActivity extends BaseActivity<ActivityTaskBinding> {


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarDarkIcon(false);
        // Dark status bar text is used unless uiMode is exactly 33, which is the normal UI type
        // combined with night mode; any other combination of mode flags is treated as light.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(32);
        immersionBar.init();
        binding.back.setOnClickListener(view -> onBackClick(view));
        AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // initData needs the view binding and context, so it runs only after the bar and card
        // setup.
        initData();
    }

    private void initData() {
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 61))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 61))));
        // Passing Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the image is
        // decoded at its full size before centerCrop.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 61)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.img);
        binding.button.setOnClickListener(view -> onOpenUrlClick(view));
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        // A cache size this large keeps almost every row view attached instead of recycling it, so
        // rows keep their state while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        TaskAdapter taskAdapter = new TaskAdapter(FirstActivity.task);
        taskAdapter.setOnItemClickListener((view, data, pos) -> onItemClick(view, data, pos));
        binding.rv.setAdapter(taskAdapter);
        binding.button1.setOnClickListener(view -> onSearchClick(view));
    }

    /**
     * Item clicks are routed here by TaskAdapter and by dispatchItemClick, but nothing happens on
     * a click.
     */
    private static void onItemClick(View view, HashMap<String, Object> data, int pos) {

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * There are three outcomes: an empty field shows one toast, text that differs from the config
     * value shows another, and a match creates or empties the target file, shows a toast and
     * finishes the activity.
     */
    private void onSearchClick(View view) {
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
        } else {
            if (!String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 61))))) {
                Toast.makeText(context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            } else {
                // The path is the files directory, then a decoded segment, then a config value.
                // Any directories inside that value are created from the part before the last
                // separator.
                String file_path = getFilesDir() + stringDecrypt("", 61) + FirstActivity.config.get(stringDecrypt("", 61));
                int index = file_path.lastIndexOf(File.separator);
                // An index of 0 or -1 means there is no parent directory worth creating, so that
                // step is skipped.
                if (index > 0) {
                    String directory = file_path.substring(0, index);
                    DownloadPaths.createDir(directory);
                }

                File file = new File(file_path);
                // A failure here is only logged, and the code still tries to write the file below.
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Writer writer = null;
                try {
                    // Opening with append set to false truncates any existing content, so the file
                    // always ends up holding only the empty write.
                    writer = new FileWriter(new File(file_path), false);
                    writer.write("");
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null)
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
                // The toast and finish run even if file creation or writing failed, because those
                // IOExceptions are only printed.
                Toast.makeText(context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Builds an implicit intent from a decoded action and a URI taken from config. Any exception,
     * such as no app being able to handle the intent, is printed and the screen stays open.
     */
    private void onOpenUrlClick(View view) {
        try {
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 61))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 61));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pair of characters is turned into one byte: the index of the first character in
     * alphabet gives the high nibble and the second gives the low nibble. The first byte is XORed
     * with 0x30. Every later byte is XORed with the already-decoded byte before it and with key ^
     * 0x1C, so each byte depends on the one before it. Any exception is printed and an empty
     * string is returned.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            String alphabet = "";
            for (int i = 0; i < length; i++) {
                int high = alphabet.indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) (high | alphabet.indexOf(chars[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x1C);
            bytes[0] = (byte) (bytes[0] ^ 0x30);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The static dispatch methods only forward to the private handlers, so callers that hold the
     * activity or view can trigger them.
     */
    public static void dispatchItemClick(View view, HashMap map, int position) {
        onItemClick(view, map, position);
    }

    public static void dispatchSearchClick(TaskActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void dispatchOpenUrlClick(TaskActivity activity, View view) {
        activity.onOpenUrlClick(view);
    }

    public static void dispatchBackClick(TaskActivity activity, View view) {
        activity.onBackClick(view);
    }
}
