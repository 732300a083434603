/*
 * Lists every Aria download task in a RecyclerView and keeps each row current as task events
 * arrive through the generated listener proxy. initActivity wires the insets, the back button and
 * the card corners, then initData registers the activity with Aria, loads the tasks in reversed
 * order and builds a two-item action panel. The panel switches between a small icon card and an
 * expanded card by morphing one view into the other. Picking a panel action collapses the panel
 * and, depending on which label matched, removes all tasks with either false or true passed to
 * removeAllTask, then clears the shown list.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.sansui.adapter.DownAdapter;
import com.app.sansui.adapter.SwitchListAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * Receives per-task updates from the event handlers below; it is null until initData runs.
     */
    private DownAdapter mAdapter;
    private List<AbsEntity> mData = new ArrayList<>();

    private void goBack(View v) {
        onBackPressed();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private void initData() {
        // Registers with Aria so that task events reach the handler methods below; events for
        // tasks that are already running update mAdapter only after this point.
        Aria.download(this.context).register();
        ((ActivityDownBinding) binding).rv.setItemViewCacheSize(9999);
        // Despite the variable name, this is Aria's total task list; a null or empty result leaves
        // mData empty.
        List<AbsEntity> allCompleteTask = Aria.download(this).getTotalTaskList();
        if (!(allCompleteTask == null || allCompleteTask.isEmpty())) {
            mData.addAll(allCompleteTask);
        }
        // Reverses the order Aria returned before the adapter is created.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        ((ActivityDownBinding) binding).rv.setLayoutManager(new LinearLayoutManager(this.context));
        ((ActivityDownBinding) binding).rv.setAdapter(mAdapter);
        // part1 holds the labels that handleSwitchItem compares against, which is why it is also
        // handed to the item click listener.
        String[] part1 = {stringDecrypt("", 105), stringDecrypt("", 105)};
        String[] part2 = {stringDecrypt("", 105), stringDecrypt("", 105)};
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // Pairs part1[i] and part2[i] into one map per row, giving one panel row for each of the
        // two entries.
        for (int i = 0; i < part2.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 105), part1[i]);
            map.put(stringDecrypt("", 105), part2[i]);
            list.add(map);
        }
        BaseAdapter<HashMap<String, Object>> adapter = new SwitchListAdapter(list);
        adapter.setOnItemClickListener(new ItemClickListener(this, part1, 2));
        ((ActivityDownBinding) binding).switchRv.setAdapter(adapter);
        ((ActivityDownBinding) binding).switchLayout.setOnClickListener(new DownActivityClickListener(this, 0));
        ((ActivityDownBinding) binding).iconCard.setOnClickListener(new DownActivityClickListener(this, 1));
        ((ActivityDownBinding) binding).gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(((ActivityDownBinding) binding).rv, new DownActivityInsetsListener(this));
        ((ActivityDownBinding) binding).back.setOnClickListener(new DownActivityClickListener(this, 2));
        AnimationHelper.applyCorners(this.context, binding.cardOne, 18, 18, 0, 0);
        AnimationHelper.applyCorners(this.context, binding.cardTwo, 24, 24, 24, 24);
        // initData runs last, after the views it does not set up itself are wired.
        initData();
    }

    private void hidePanel(View v) {
        ((ActivityDownBinding) binding).switchLayout.setVisibility(View.INVISIBLE);
        // Collapses the panel by morphing switchCard into iconCard; showPanel morphs in the
        // opposite direction.
        AnimationHelper.morphViews(binding.getRoot(), ((ActivityDownBinding) binding).switchCard, ((ActivityDownBinding) binding).iconCard);
    }

    private void showPanel(View v) {
        ((ActivityDownBinding) binding).switchLayout.setVisibility(View.VISIBLE);
        AnimationHelper.morphViews(binding.getRoot(), ((ActivityDownBinding) binding).iconCard, ((ActivityDownBinding) binding).switchCard);
    }

    /**
     * Collapses the panel in the same way as hidePanel before acting on the chosen row.
     */
    private void handleSwitchItem(String[] part1, View v, HashMap<String, Object> map, int position) {
        ((ActivityDownBinding) binding).switchLayout.setVisibility(View.INVISIBLE);
        AnimationHelper.morphViews(binding.getRoot(), ((ActivityDownBinding) binding).switchCard, ((ActivityDownBinding) binding).iconCard);
        // The two actions differ only in the boolean passed to removeAllTask; both then clear
        // mData and refresh the whole list.
        if (part1[0].equals(map.get(stringDecrypt("", 105)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            ((ActivityDownBinding) binding).rv.getAdapter().notifyDataSetChanged();
        }
        if (part1[1].equals(map.get(stringDecrypt("", 105)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            ((ActivityDownBinding) binding).rv.getAdapter().notifyDataSetChanged();
        }
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Same decoding scheme as the other activity's stringDecrypt, with different
            // constants; every call here passes seed 105.
            byte key = (byte) (seed ^ 0x18);
            // The first byte uses a fixed mask and each later byte chains on the previous output,
            // so the bytes must be decoded in order.
            byte current = (byte) (bytes[0] ^ 0x39);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void callGoBack(DownActivity activity, View view) {
        activity.goBack(view);
    }

    public static void callShowPanel(DownActivity activity, View view) {
        activity.showPanel(view);
    }

    public static void callHandleSwitchItem(DownActivity activity, String[] part1, View view, HashMap map, int position) {
        activity.handleSwitchItem(part1, view, map, position);
    }

    public static void callHidePanel(DownActivity activity, View view) {
        activity.hidePanel(view);
    }

    public void onPre(DownloadTask downloadTask) {
        // Every state change goes through updateState; only taskRunning uses setProgress instead.
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void onWait(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskStart(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskRunning(DownloadTask downloadTask) {
        // Called repeatedly while a task downloads, so it updates only the progress and not the
        // whole state.
        mAdapter.setProgress(downloadTask.getEntity());
    }

    public void taskComplete(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskResume(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskStop(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskCancel(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskFail(DownloadTask downloadTask) {
        // Only this handler checks for a null task or entity; the other handlers call getEntity
        // without a check.
        if (downloadTask != null && downloadTask.getEntity() != null) {
            mAdapter.updateState(downloadTask.getEntity());
        }
    }
}
