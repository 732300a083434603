/*
 * Lists the apps kept in FavoriteStore, reloading on pull-to-refresh, opening AppDetailsActivity
 * on tap and offering removal on long press. initActivity must get the store before initData,
 * since initData copies its entries into favoriteList. Removal goes through a dialog whose buttons
 * are wired after it shows. The store, favoriteList and the adapter are then all updated for the
 * same row.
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
import com.app.sansui.databinding.ActivityIconBinding;
import com.app.sansui.utils.FavoriteStore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class IconActivity extends BaseActivity<ActivityIconBinding> {
    private LoveAppListAdapter appListAdapter;
    private FavoriteStore favoriteManager;
    private ArrayList<HashMap<String, Object>> favoriteList;

    /**
     * Copies the store's entries into a new list and builds a new adapter each time; it runs at
     * start and on every refresh.
     */
    private void initData() {
        // 初始化收藏的 app 列表数据
        favoriteList = new ArrayList<>(favoriteManager.entries);

        // 更新 RecyclerView
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        appListAdapter = new LoveAppListAdapter(favoriteList);

        // 设置点击监听器
        appListAdapter.setOnItemClickListener(this::openDetail);
        appListAdapter.setOnLongItemClickListener(this::showActionDialog);

        // 设置 RecyclerView 的 Adapter
        binding.rv.setAdapter(appListAdapter);
    }

    void goBack(View view) {
        onBackPressed();
    }

    /**
     * 下拉刷新
     */
    void onRefresh(RefreshLayout event) {
        // The list is rebuilt from the store before the refresh spinner is stopped.
        initData(); // 获取最新数据
        binding.srl.finishRefresh();
    }

    /**
     * 打开 app 详情页面
     */
    void openDetail(View view, HashMap item, int pos) {
        // Five fields of the tapped item are passed as string extras; String.valueOf turns a
        // missing key into the text "null".
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 31), String.valueOf(item.get(stringDecrypt("", 31))));
        intent.putExtra(stringDecrypt("", 31), String.valueOf(item.get(
                stringDecrypt("", 31))));
        intent.putExtra(stringDecrypt("", 31), String.valueOf(item.get(
                stringDecrypt("", 31))));
        intent.putExtra(stringDecrypt("", 31), String.valueOf(item.get(
                stringDecrypt("", 31))));
        intent.putExtra(stringDecrypt("", 31), String.valueOf(item.get(
                stringDecrypt("", 31))));
        startActivity(intent);
    }

    /**
     * 取消收藏
     */
    void removeFavorite(AlertDialog dialog, HashMap item, int pos, View view) {
        // The row is removed from the store by one of its fields, then from the list at pos. Rows
        // after it are re-bound so their positions stay right. Example: with 5 rows, removing pos
        // 1 leaves size 4 and re-binds rows 1 to 3. Removing the last row makes pos equal the
        // size, so the range notice is skipped.
        dialog.dismiss();
        // 删除收藏信息
        favoriteManager.remove(String.valueOf(item.get(stringDecrypt("",
                        31))));
        // 从 RecyclerView 中删除数据
        favoriteList.remove(pos);
        // 刷新 RecyclerView
        appListAdapter.notifyItemRemoved(pos);
        if (pos != favoriteList.size()) {
            appListAdapter.notifyItemRangeChanged(pos, favoriteList.size() - pos);
        }
    }

    /**
     * 关闭 Material AlertDialog
     */
    static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 设置 AlertDialog 按钮点击事件
     */
    void setupDialogButtons(AlertDialog dialog, HashMap item, int pos, DialogInterface hasFocus) {
        // Buttons exist only once the dialog is shown, so they are fetched from the show listener.
        // Setting their click listeners directly replaces the dialog's auto-dismiss, which is why
        // both handlers dismiss it themselves.
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnPositive.setOnClickListener(v -> removeFavorite(dialog, item, pos, v));
        btnNegative.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    void showActionDialog(View view, HashMap item, int pos) {
        // The buttons get null listeners here; their real actions are attached in
        // setupDialogButtons.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 31), null)
                .setNegativeButton(stringDecrypt("", 31), null).create();

        dialog.setTitle(stringDecrypt("", 31));
        dialog.setMessage(stringDecrypt("", 31) +
                item.get(stringDecrypt("", 31)) +
                stringDecrypt("", 31));

        dialog.setOnShowListener(d -> setupDialogButtons(dialog, item, pos, d));
        dialog.show();
    }

    private final static String chars = "";

    /**
     * Reads hex pairs through chars, XORs the first byte with 0x7e and chains each later byte with
     * the decoded previous byte and key XOR 0x4e. It returns the empty result on any exception.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        String result = "";
        try {
            int j;
            byte keyByte = (byte) (key ^ 0x4e);
            byte buffer[] = new byte[ciphertext.length() / 2];
            for (j = 0; j < buffer.length; j++) {
                buffer[j] = (byte) ((chars.indexOf(ciphertext.charAt(j * 2)) << 4) |
                        chars.indexOf(ciphertext.charAt(j * 2 + 1)));
            }
            buffer[0] ^= 0x7e;
            for (j = 1; j < buffer.length; j++)
                buffer[j] ^= (buffer[j - 1] ^ keyByte);
            result = new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(this::goBack);
        AnimationHelper.applyCorners(context, binding.cardOne,
                18, 18, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo,
                24, 24, 24, 24);
        // The store must be set before initData runs below.
        favoriteManager = FavoriteStore.getInstance(this);
        // 设置监听
        binding.srl.setOnRefreshListener(this::onRefresh);
        initData();
    }


}
