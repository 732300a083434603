/*
 * Lists the user's saved favorites from FavoriteStore with pull-to-refresh, opens an item's
 * details on tap and offers removal on long press. Each refresh copies the store's entries into a
 * new list and attaches a new adapter. Removal goes through a confirm dialog whose button handlers
 * are attached only once it is shown, and then updates the store, the local list and the adapter
 * together so that they stay in step.
 */
package com.app.sansui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.LoveAppListAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityLoveBinding;
import com.app.sansui.utils.FavoriteStore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LoveActivity extends BaseActivity<ActivityLoveBinding> {
    private FavoriteStore favoriteManager;
    private ArrayList<HashMap<String, Object>> favoriteList;
    private LoveAppListAdapter appListAdapter;

    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onBackClick(LoveActivity activity, View v) {
        activity.onBackPressed();
    }

    public static void onRefresh(LoveActivity activity, RefreshLayout refreshEvent) {
        // Data comes from the local store, so loading finishes before the spinner is stopped on
        // the next line.
        activity.initData();
        activity.binding.srl.finishRefresh();
    }

    private void initData() {
        // The copy lets rows be removed from favoriteList by position without changing the store's
        // own collection; favoriteManager must be set before this runs.
        favoriteList = new ArrayList<>(favoriteManager.entries);
        // The transition is started before the adapter is swapped, so the change in the list is
        // animated.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        appListAdapter = new LoveAppListAdapter(favoriteList);
        appListAdapter.setOnItemClickListener(new ItemClickListener(this, 1));
        appListAdapter.setOnLongItemClickListener(new ItemClickListener(this, 2));
        binding.rv.setAdapter(appListAdapter);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new ClickDispatcher(7, this));
        AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // The store is obtained before initData, which reads its entries.
        favoriteManager = FavoriteStore.getInstance(this);
        binding.srl.setOnRefreshListener(new ItemClickListener(this, 0));
        initData();
    }

    // Decodes an encoded string: each character pair gives one byte, then a chained XOR is undone.
    public static String stringDecrypt(String st, int key) {
        try {
            key = key ^ 0x28;
            char[] string = st.toCharArray();
            byte[] bytes = new byte[string.length / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(string[i * 2]) << 4) | "".indexOf(string[i * 2 + 1]));
            }
            bytes[0] = (byte) (0x74 ^ bytes[0]);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void openAppDetails(LoveActivity activity, View v, HashMap item, int position) {
        Intent appIntent = new Intent(activity.context, AppDetailsActivity.class);
        // Each value passes through String.valueOf, so a key missing from the item arrives as the
        // text "null" instead of a null extra.
        appIntent.putExtra(stringDecrypt("",23), String.valueOf(item.get(stringDecrypt("",23))));
        appIntent.putExtra(stringDecrypt("",23), String.valueOf(item.get(stringDecrypt("",23))));
        appIntent.putExtra(stringDecrypt("",23), String.valueOf(item.get(stringDecrypt("",23))));
        appIntent.putExtra(stringDecrypt("",23), String.valueOf(item.get(stringDecrypt("",23))));
        appIntent.putExtra(stringDecrypt("",23), String.valueOf(item.get(stringDecrypt("",23))));
        activity.startActivity(appIntent);
    }


    public static void showDeleteDialog(LoveActivity activity, View v, HashMap item, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setPositiveButton(stringDecrypt("",23), null)
                .setNegativeButton(stringDecrypt("",23), null)
                .create();
        dialog.setTitle(stringDecrypt("",23));
        dialog.setMessage(stringDecrypt("",23) + item.get(stringDecrypt("",23)) + stringDecrypt("",23));
        dialog.setOnShowListener(new DialogShowListener(activity, dialog, item, position, 1));
        dialog.show();
    }

    public static void onDeleteDialogShow(LoveActivity activity, AlertDialog dialog, HashMap item, int position, DialogInterface dialogInterface) {
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Setting the click listener on the button itself replaces the dialog's automatic dismiss,
        // so removeFavorite dismisses it explicitly.
        confirm.setOnClickListener(new DialogButtonClickListener(activity, dialog, item, position, 1));
        cancel.setOnClickListener(new DialogDismissClickListener(dialog, 1));
    }

    public static void removeFavorite(LoveActivity activity, AlertDialog dialog, HashMap item, int position, View v) {
        dialog.dismiss();
        // The store entry is removed by a key read from the item, while the list row is removed by
        // position, so position must still index this item in favoriteList.
        activity.favoriteManager.remove(String.valueOf(item.get(stringDecrypt("",23))));
        activity.favoriteList.remove(position);
        // Row positions after the removed one shift down by one. Example: five items, remove
        // position 1, giving size 4, so rows 1 to 3 are rebound with range (1, 3); removing the
        // last row, at position 4, leaves size 4, and the range update is skipped.
        activity.appListAdapter.notifyItemRemoved(position);
        if (position != activity.favoriteList.size()) {
            activity.appListAdapter.notifyItemRangeChanged(position, activity.favoriteList.size() - position);
        }
    }
}
