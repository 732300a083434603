/*
 * Pages through sticker results for a query using pull-to-refresh and load-more on a refresh
 * layout. Both gestures go to a DialogDismissListener bound to this fragment, which reaches
 * refresh or loadMore through the static entry points. Each of those builds a FolderRequest whose
 * URL includes the current offset and query, then enqueues it with its own callback class. The
 * offset moves in steps of 100, and the callbacks read and replace the two lists through the
 * static getters and setters.
 */
package com.app.sansui.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Restored from the arguments in onCreate, so it survives recreation.
     */
    private String query;
    /**
     * Start index of the page being requested: 0 for the first page, then 100, 200 and so on.
     */
    private int offset = 0;//偏移多少
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Both lists can be replaced wholesale through setListmap and setListmap1, so a reference kept
     * elsewhere can point to an old list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();


    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public StickerFragment() {
        this(null);
    }

    public StickerFragment(String query) {
        this.query = query;
        Bundle arguments = new Bundle();
        arguments.putString("query", query);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = requireArguments().getString("query");
    }

    @Override
    public void lazyLoad() {
        // autoRefresh starts the refresh gesture, which calls the refresh listener instead of
        // calling refresh directly.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity mActivity) {

        // Keeps up to 9999 item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        // One listener class handles both refresh and load-more, and each is given this fragment
        // and binding.
        binding.srl.setOnRefreshListener(new DialogDismissListener(this, binding));

        binding.srl.setOnLoadMoreListener(new DialogDismissListener(this, binding));

    }

    /**
     * Uses the same pair-to-byte scheme as in SniffAudioFragment, but XORs the first byte with
     * 0x52 and builds the mask as pass ^ 5. For example, pass 78 gives a mask of 78 ^ 5 = 75. Any
     * exception is printed and the method returns the empty string.
     */
    public static String stringDecrypt(String str, int pass) {
        try {
            final String SPACE = "";
            int len = str.length() / 2;
            char[] textChars = str.toCharArray();
            byte[] passBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                passBytes[i] = (byte) ((SPACE.indexOf(textChars[i * 2]) << 4) | SPACE.indexOf(textChars[i * 2 + 1]));
            }

            byte last = (byte) (passBytes[0] ^ 0x52);

            byte mask = (byte) (pass ^ 5);
            passBytes[0] = last;
            for (int i = 1; i < passBytes.length; i++) {
                last = (byte) (passBytes[i] ^ last ^ mask);
                passBytes[i] = last;
            }
            return new String(passBytes, SPACE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void refresh(FragmentWallBinding binding, RefreshLayout event) {
        // Resetting to the first page before the URL is built makes every refresh start the list
        // over.
        offset = 0;
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = stringDecrypt("", 78) + offset+  stringDecrypt("", 78) + query;
        folderRequest.addHeader(stringDecrypt("", 78), stringDecrypt("", 78));
        // Refresh results go to StickerRefreshCallback and load-more results to
        // StickerLoadMoreCallback.
        folderRequest.newCall().enqueue(new StickerRefreshCallback(this, binding));

    }


    private void loadMore(FragmentWallBinding binding, RefreshLayout event) {
        // Moved forward before the request is sent, so the URL already holds the next page's
        // start; for example, the first load-more after a refresh asks for offset 100.
        offset = offset + 100;
        //设置请求的参数并调用接口
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = stringDecrypt("", 78) + offset+  stringDecrypt("", 78) + query;
        folderRequest.addHeader(stringDecrypt("", 78), stringDecrypt("", 78));
        folderRequest.newCall().enqueue(new StickerLoadMoreCallback(this, binding));
    }

    // Static entry points used by the refresh listener and request callbacks
    public static void onLoadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout event) {
        fragment.loadMore(binding, event);
    }

    public static void onRefresh(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout event) {
        fragment.refresh(binding, event);
    }

    // A failed load-more asks for the same page again next time
    public static void offsetBack(StickerFragment fragment) {
        // For example, a failed request at offset 200 sets it back to 100, so the next loadMore
        // asks for 200 again.
        fragment.offset -= 100;
    }

    public static ArrayList getListmap(StickerFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getListmap1(StickerFragment fragment) {
        return fragment.listmap1;
    }

    public static void setListmap(StickerFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(StickerFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }


}
