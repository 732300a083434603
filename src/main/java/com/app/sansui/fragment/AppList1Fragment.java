/*
 * Shows one list screen whose rows are fetched over HTTP from a list of source URLs (`str`), with
 * pull-to-refresh for the first page and load-more for later pages. A refresh clears the lists,
 * seeds `listmap` with `app_top`, and sends an async request to the URL at `strposition`. The
 * request callbacks are handed this fragment. The static accessors at the end expose its private
 * paging fields and lists to code outside the class. A dialog lets the user pick another source
 * index, which drives the next refresh.
 */
package com.app.sansui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.FirstActivity;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentAppListBinding;
import com.app.sansui.databinding.FragmentTwoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppList1Fragment extends BaseFragment<FragmentAppListBinding> {
    private  String k;
    private String pg;
    private String fid;
    private String rep;
    private String t;
    private String up;
    private String uid;
    private String lx;
    /**
     * Index into `str` of the source URL in use; always kept within `0..str.size()-1` by the
     * wrap-around below and by the dialog choice.
     */
    private int strposition = 0;
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    private ArrayList<String> str;
    private HashMap<String, Object> map1 = new HashMap<>();
    private HashMap<String, Object> map =new HashMap<>();
    private FragmentTwoBinding binding1;
    private int position;
    /**
     * Stores the caller's URL list and `app_top` list by reference. `position` is used later as an
     * index into `FirstActivity.lanzou`.
     */
    public AppList1Fragment(FragmentTwoBinding binding1, ArrayList<String> str, int position, ArrayList<HashMap<String, Object>> app_top){
        this.binding1 = binding1;
        this.str = str;
        this.position = position;
        this.app_top = app_top;
    }

    // Decodes a hex-encoded string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(String data, int key) {
        try {
            // Two input characters form one byte, so a trailing odd character is ignored.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // The first character of each pair supplies the high four bits and the second the
                // low four.
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Example: with key 7, the key byte is 7 ^ 0x4a = 0x4d.
            byte keyByte = (byte) (key ^ 0x4a);
            // The first byte is only XORed with 0x22. With empty input, `bytes[0]` throws, and the
            // catch below handles it.
            byte current = (byte) (bytes[0] ^ 0x22);
            bytes[0] = current;
            // Each byte depends on the already-decoded previous byte, so this must run left to
            // right.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ keyByte);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // A zero-delay auto refresh fires the refresh listener set in `onInitView`, which calls
        // `requestFirstPage`.
        binding.srl.autoRefresh(0);
    }

    public  void makeHttpRequest(String url) {
        // A refresh starts from scratch, then puts the pinned `app_top` entries at the front of
        // `listmap`.
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        try {
            HttpClientHolder.FolderRequest request = new HttpClientHolder.FolderRequest();
            request.url = url;
            Context context = requireContext();
            String str = stringDecrypt("", 7);

            // Sends the device's default WebView user agent under the decoded header name.
            request.addHeader(str, WebSettings.getDefaultUserAgent(context));
            // The request is asynchronous; the callback is tagged 1, while load-more uses 2.
            request.execute().enqueue(new AppListCallback(1, this));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the refresh ends as failed, the fallback layout replaces the list, and
            // the source advances.
            binding.srl.finishRefresh(false);
            binding.layout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);


            // Cycles to the next source, e.g. with 3 URLs, index 2 becomes 3 and wraps to 0.
            strposition = strposition + 1;
            if (strposition >= str.size()) {
                strposition = 0;
            }
        }
    }

    /**
     * The refresh event is not used; the fetch always targets the current source.
     */
    private   void requestFirstPage(RefreshLayout event) {
        makeHttpRequest(str.get(strposition));
    }


    /**
     * Loading the next page of data.
     */
    private void requestNextPage(FragmentAppListBinding binding, RefreshLayout event) {

        try {
            // `pg` is advanced before the request. If it is null or not numeric, `parseInt` throws
            // and load-more is ended as failed.
            pg = String.valueOf(Integer.parseInt(pg) + 1);
            HttpClientHolder.FolderRequest request = new HttpClientHolder.FolderRequest();
            String str = this.str.get(strposition);
            request.url = str;

            String title = "";
            title = stringDecrypt(title, 7);

            String defaultUserAgent = WebSettings.getDefaultUserAgent(requireContext());
            request.addHeader(title, defaultUserAgent);
            // The binding is passed in so the handler can act on this screen's views.
            ResponseHandler responseHandler = new ResponseHandler(2, this, binding);
            request.execute().enqueue(responseHandler);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity mContext) {
        // A large view cache keeps already-built rows instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(this::requestFirstPage);
        binding.srl.setOnLoadMoreListener(event -> requestNextPage(binding, event));
        // Opens the source chooser with the current source preselected.
        binding.sx.setOnClickListener(view -> {
            xuan(strposition);
        });
        binding.fab.setOnClickListener(v -> {
            binding.srl.autoRefresh(0);

        });
        // Shows the text stored under a decoded key in the `FirstActivity.lanzou` entry at this
        // fragment's `position`.
        binding.gdtz.setContent(String.valueOf(FirstActivity.lanzou.get(position).get(stringDecrypt("", 7))));

    }

    /**
     * The `position` parameter shadows the field and is only the preselected dialog row.
     */
    private  void xuan(int position) {
        String[] strArr = new String[str.size()];
        String[] strArr2 = new String[str.size()];
        int i = 0;
        while (i < str.size()) {
            // Labels are numbered from 1, e.g. the third URL gets the suffix 3.
            strArr[i] = stringDecrypt("", 7) + (i + 1);
            strArr2[i] = str.get(i);
            i++;
        }
        // The single-choice list has no listener, so the selection is only read when the positive
        // button is pressed. The dialog cannot be dismissed by tapping outside it.
        AlertDialog item = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 7), (dialogInterface, which) -> onDialogChoice(this, dialogInterface, which)).setNegativeButton(stringDecrypt("", 7), AppList1Fragment::dismissDialog).setSingleChoiceItems(strArr, position, null).setCancelable(false).create();
        item.setTitle(stringDecrypt("", 7));
        item.show();
        Window it = item.getWindow();
        Objects.requireNonNull(it);
        WindowManager.LayoutParams lp = it.getAttributes();
        // Integer division happens first, e.g. 1085 px wide gives 108 * 9 = 972 px.
        lp.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        item.getWindow().setAttributes(lp);
        item.getWindow().setWindowAnimations(com.app.sansui.R.style.MyBottomSheetDialogThemeBlur);
    }

    public static void onDialogChoice(AppList1Fragment f, DialogInterface dialogInterface, int which) {
        // `getCheckedItemPosition` returns -1 when nothing is checked, and then nothing changes.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            f.binding.layout.setVisibility(View.GONE);
            f.binding.srl.autoRefresh();
            // `strposition` is set before the zero-delay refresh, so that refresh fetches the
            // chosen URL.
            f.strposition = checkedItemPosition;
            f.binding.srl.autoRefresh(0);
        }
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public static void onSelectClick(AppList1Fragment f, View view) {
        f.xuan(f.strposition);
    }

    /**
     * Static entry point that runs the first-page fetch for the given fragment.
     */
    public static void startHttpRequest(AppList1Fragment f, RefreshLayout event) {
        f.requestFirstPage(event);
    }

    /**
     * Static accessors giving code outside the class read and write access to the private paging
     * fields.
     */
    public static void setLx(AppList1Fragment f, String v) { f.lx = v; }
    public static void setFid(AppList1Fragment f, String v) { f.fid = v; }
    public static void setUid(AppList1Fragment f, String v) { f.uid = v; }
    public static void setPg(AppList1Fragment f, String v) { f.pg = v; }
    public static void setRep(AppList1Fragment f, String v) { f.rep = v; }
    public static void setT(AppList1Fragment f, String v) { f.t = v; }
    public static void setK(AppList1Fragment f, String v) { f.k = v; }
    public static void setUp(AppList1Fragment f, String v) { f.up = v; }
    public static String getLx(AppList1Fragment f) { return f.lx; }
    public static String getFid(AppList1Fragment f) { return f.fid; }
    public static String getUid(AppList1Fragment f) { return f.uid; }
    public static String getPg(AppList1Fragment f) { return f.pg; }
    public static String getRep(AppList1Fragment f) { return f.rep; }
    public static String getT(AppList1Fragment f) { return f.t; }
    public static String getK(AppList1Fragment f) { return f.k; }
    public static String getUp(AppList1Fragment f) { return f.up; }
    public static void setStrposition(AppList1Fragment f, int v) { f.strposition = v; }
    public static int getStrposition(AppList1Fragment f) { return f.strposition; }
    /**
     * These return the fragment's own live lists, so changes made through them affect its state.
     */
    public static ArrayList<String> getStr(AppList1Fragment f) { return f.str; }
    public static int getPosition(AppList1Fragment f) { return f.position; }
    public static ArrayList<HashMap<String, Object>> getFolder(AppList1Fragment f) { return f.folder; }
    public static ArrayList<HashMap<String, Object>> getListmap(AppList1Fragment f) { return f.listmap; }
    public static ArrayList<HashMap<String, Object>> getList(AppList1Fragment f) { return f.list; }
}
