/*
 * Shows a remote folder listing in a pull-to-refresh list, with a bottom sheet that displays and
 * copies the page's content text. A refresh empties the three entry lists and requests the folder
 * URL from the launching intent in mode 0, while a load-more bumps the page counter and requests
 * it in mode 1, with results handed to a FolderLoadTask. The static methods take the activity as
 * their first argument so that the listener objects built here, each given the activity and an
 * index, can act on its private state. The accessors return and replace the fields themselves, not
 * copies, so entries added through them are what a later refresh clears.
 */
package com.app.sansui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityLanzouFolderBinding;
import com.app.sansui.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.FolderRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    private String title;
    private String uid;
    private String fid;
    private String linkType;
    private String key;
    private String upFolder;
    /**
     * Current page number kept as a decimal string, since loadMore parses it and writes it back;
     * it stays null until setPage is called.
     */
    private String page;
    private String text;
    /**
     * These three lists are emptied at the start of every refresh, so they hold only entries
     * loaded since the last refresh.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private String replacement;
    private String vip;
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    // Decodes an encoded string: each character pair gives one byte, then a chained XOR is undone.
    public static String stringDecrypt(String st, int key) {
        try {
            // The caller's key is first mixed with a per-class constant, so the same key decodes
            // differently in another class.
            key = key ^ 0x1b;
            char[] string = st.toCharArray();
            byte[] bytes = new byte[string.length / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of characters becomes one byte: the lookup index of the first gives
                // the high four bits and the second gives the low four bits.
                bytes[i] = (byte) (("".indexOf(string[i * 2]) << 4) | "".indexOf(string[i * 2 + 1]));
            }
            // The first byte is unmasked with a fixed constant only, because it has no earlier
            // byte to chain from.
            bytes[0] = (byte) (0x2c ^ bytes[0]);
            for (int i = 1; i < bytes.length; i++) {
                // Each later byte is XORed with the byte just decoded before it and with the key,
                // so decoding has to run from left to right.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Window insets are turned into padding on the list so rows are not drawn under the system
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rv, new InsetsPaddingListener(this));
        binding.back.setOnClickListener(new LanzouFolderClickListener(this, 0));
        AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // initData must run after the views are set up because it starts the first refresh at
        // once.
        initData();
        binding.contentCard.setOnClickListener(new LanzouFolderClickListener(this, 1));
    }

    private void initData() {
        // One listener class handles both gestures; the instance passed for each gesture decides
        // whether refresh or loadMore is called.
        binding.srl.setOnRefreshListener(new LanzouFolderRefreshListener(this));
        binding.srl.setOnLoadMoreListener(new LanzouFolderRefreshListener(this));
        // autoRefresh runs the refresh listener, which is how the first page is requested; there
        // is no separate initial load.
        binding.srl.autoRefresh();
    }

    // Requests the next page of the folder.
    public static void loadMore(LanzouFolderActivity LanzouFolderActivity, RefreshLayout ignore) {
        try {
            // Example: page "2" becomes "3" before the request is sent. If page is null or not a
            // number, parseInt throws NumberFormatException, which is caught below, and no request
            // is sent.
            LanzouFolderActivity.page = String.valueOf(Integer.parseInt(LanzouFolderActivity.page) + 1);
            FolderRequest folderRequest = new FolderRequest();
            // The request URL comes from an intent extra, so the activity must be launched with
            // that extra set.
            folderRequest.url = LanzouFolderActivity.getIntent().getStringExtra(stringDecrypt("",92));
            // The default WebView user agent is sent as a request header.
            folderRequest.addHeader(stringDecrypt("",92), WebSettings.getDefaultUserAgent(LanzouFolderActivity.context));
            // Mode 1 tells the shared FolderLoadTask that this response is a further page rather
            // than a first load.
            folderRequest.build().enqueue(new FolderLoadTask(LanzouFolderActivity, 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Clears the loaded entries and requests the folder again.
    public static void refresh(LanzouFolderActivity LanzouFolderActivity, RefreshLayout ignore) {
        // The lists are cleared before the request is made, so the old entries are gone even if
        // the request then fails.
        LanzouFolderActivity.listmap.clear();
        LanzouFolderActivity.list.clear();
        LanzouFolderActivity.folder.clear();
        try {
            FolderRequest folderRequest = new FolderRequest();
            folderRequest.url = LanzouFolderActivity.getIntent().getStringExtra(stringDecrypt("",92));
            folderRequest.addHeader(stringDecrypt("",92), WebSettings.getDefaultUserAgent(LanzouFolderActivity.context));
            // Mode 0 marks this as a first-page load; any exception while building the request is
            // printed and no load is started.
            folderRequest.build().enqueue(new FolderLoadTask(LanzouFolderActivity, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBackClick(LanzouFolderActivity LanzouFolderActivity, View view) {
        LanzouFolderActivity.onBackPressed();
    }

    public static void showContentDialog(LanzouFolderActivity LanzouFolderActivity, View view) {
        // Each call inflates a new sheet layout, so every opening shows the content text as it is
        // at that moment.
        DialogTextBinding binding = DialogTextBinding.inflate(LayoutInflater.from(LanzouFolderActivity.context));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LanzouFolderActivity.context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(binding.getRoot());
        // Expanding the sheet is deferred to the show listener because the sheet container only
        // exists once the dialog is shown.
        bottomSheetDialog.setOnShowListener(new DialogShowDispatcher(LanzouFolderActivity, bottomSheetDialog, binding, 0));
        bottomSheetDialog.show();
        // The window animation is set on the dialog's window straight after show.
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
        AnimationHelper.applyCorners(LanzouFolderActivity.context, binding.getRoot(), 24, 24, 0, 0);
        // The sheet copies the text currently shown in the activity's content view.
        binding.subTitle.setText(String.valueOf(LanzouFolderActivity.binding.content.getText()));
        binding.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 0));
        binding.button2.setOnClickListener(new ButtonAction(1, LanzouFolderActivity, bottomSheetDialog));
    }

    public static void onContentDialogShow(LanzouFolderActivity LanzouFolderActivity, BottomSheetDialog bottomSheetDialog, DialogTextBinding binding, DialogInterface dialog) {
        // The sheet's frame is looked up by the Material library's bottom-sheet id; requireNonNull
        // throws if it is absent instead of failing later in BottomSheetBehavior.from.
        FrameLayout layout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(layout);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
        // Forcing STATE_EXPANDED shows the whole text at once instead of the library's default
        // peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new SheetCallback(LanzouFolderActivity, binding));
    }

    public static void dismissDialog(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    public static void copyContent(LanzouFolderActivity LanzouFolderActivity, BottomSheetDialog bottomSheetDialog, View view) {
        // The sheet closes before the copy, so the toast appears over the activity.
        bottomSheetDialog.dismiss();
        ((ClipboardManager) LanzouFolderActivity.context.getSystemService(stringDecrypt("",92))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("",92), String.valueOf(LanzouFolderActivity.binding.content.getText())));
        Toast.makeText(LanzouFolderActivity.context, stringDecrypt("",92), Toast.LENGTH_SHORT).show();
    }

    /**
     * The only writer of page besides loadMore; it has to be set to a numeric string before
     * load-more can advance.
     */
    public static void setPage(LanzouFolderActivity LanzouFolderActivity, String page) {
        LanzouFolderActivity.page = page;
    }

    public static String getFid(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.fid;
    }

    public static void setFid(LanzouFolderActivity LanzouFolderActivity, String fid) {
        LanzouFolderActivity.fid = fid;
    }

    public static String getLinkType(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.linkType;
    }

    public static void setLinkType(LanzouFolderActivity LanzouFolderActivity, String linkType) {
        LanzouFolderActivity.linkType = linkType;
    }

    /**
     * Returns the live list, so changes by the caller show up in the activity and are erased by
     * the next refresh.
     */
    public static ArrayList getList(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.list;
    }

    /**
     * Replaces the list object; a later refresh clears whichever list is current at that time.
     */
    public static void setList(LanzouFolderActivity LanzouFolderActivity, ArrayList list) {
        LanzouFolderActivity.list = list;
    }

    public static String getReplacement(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.replacement;
    }

    public static void setReplacement(LanzouFolderActivity LanzouFolderActivity, String replacement) {
        LanzouFolderActivity.replacement = replacement;
    }

    public static ArrayList getFolder(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.folder;
    }

    public static ArrayList getListmap(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.listmap;
    }

    public static HashMap getMap(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.map;
    }

    public static void setMap(LanzouFolderActivity LanzouFolderActivity, HashMap map) {
        LanzouFolderActivity.map = map;
    }

    public static HashMap getMap1(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.map1;
    }

    public static void setMap1(LanzouFolderActivity LanzouFolderActivity, HashMap map1) {
        LanzouFolderActivity.map1 = map1;
    }

    public static String getTitle(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.title;
    }

    public static void setTitle(LanzouFolderActivity LanzouFolderActivity, String title) {
        LanzouFolderActivity.title = title;
    }

    public static String getUid(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.uid;
    }

    public static void setUid(LanzouFolderActivity LanzouFolderActivity, String uid) {
        LanzouFolderActivity.uid = uid;
    }

    public static ArrayList getListmap1(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.listmap1;
    }

    public static void setListmap1(LanzouFolderActivity LanzouFolderActivity, ArrayList listmap1) {
        LanzouFolderActivity.listmap1 = listmap1;
    }

    public static String getUpFolder(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.upFolder;
    }

    public static void setUpFolder(LanzouFolderActivity LanzouFolderActivity, String upFolder) {
        LanzouFolderActivity.upFolder = upFolder;
    }

    public static String getPage(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.page;
    }

    public static String getKey(LanzouFolderActivity LanzouFolderActivity) {
        return LanzouFolderActivity.key;
    }

    public static void setKey(LanzouFolderActivity LanzouFolderActivity, String key) {
        LanzouFolderActivity.key = key;
    }

    /**
     * These TypeToken subclasses keep the generic map and list types at run time so that Gson can
     * deserialize JSON into them.
     */
    static class FolderPageToken extends TypeToken<HashMap<String, Object>> {
    }

    static class FileListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class NextPageToken extends TypeToken<HashMap<String, Object>> {
    }

    static class NextFileListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
