/*
 * Shows a pull-to-refresh list fed by a paged web request whose address comes from the fragment
 * arguments. Refresh and load-more each get a GameLoadCallback, which reaches the private loaders
 * through the static dispatch methods. A refresh resets the page to 1 and starts a ResultTask on a
 * fresh single-thread executor. loadPage and loadNextPage put the page number into the address and
 * hand the reply to GameRefreshCallback or GameLoadMoreCallback. Those classes share the page
 * counter and the two lists through the static accessors.
 */
package com.app.sansui.fragment;

import android.os.Bundle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.FolderRequest;

public class GameFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * getListmap and getMorelistmap return these list objects themselves, so changes made through
     * them show up here.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * One-based page number; every address built here puts it in place of a fixed placeholder in
     * url.
     */
    private int page = 1;
    /**
     * Read from the arguments in onInitView; every load calls replace on it, so it must be set
     * before any load runs.
     */
    private String url;

    private void resetAndLoad(FragmentMovieBinding binding, RefreshLayout event) {
        this.page = 1;
        // A new executor is made on each refresh and handed to the task together with this
        // fragment and the binding.
        Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.execute(new com.app.sansui.ResultTask(this, binding, newSingleThreadExecutor, 6));
    }

    /**
     * The counter goes up before the request: with page 3 loaded this asks for 4, and if that
     * fails pageBack sets it to 3 so the next load-more asks for 4 again.
     */
    private void loadNextPage(final FragmentMovieBinding binding, RefreshLayout event) {
        this.page++;
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = this.url.replace(stringDecrypt("", 24), String.valueOf(this.page));
        folderRequest.addParam(stringDecrypt("", 24), stringDecrypt("", 24));
        folderRequest.addParam(stringDecrypt("", 24), stringDecrypt("", 24));
        folderRequest.execute().enqueue(new GameLoadMoreCallback(this, binding));
    }

    /**
     * Leaves the counter as it is, so right after resetAndLoad it fetches page 1; the executor
     * goes on to GameRefreshCallback.
     */
    private void loadPage(final FragmentMovieBinding binding, final ExecutorService executorService) {
        FolderRequest folderRequest = new FolderRequest();
        folderRequest.url = this.url.replace(stringDecrypt("", 24), String.valueOf(this.page));
        folderRequest.addParam(stringDecrypt("", 24), stringDecrypt("", 24));
        folderRequest.addParam(stringDecrypt("", 24), stringDecrypt("", 24));
        folderRequest.execute().enqueue(new GameRefreshCallback(this, binding, executorService));
    }

    // Entry points used by the listener and callback classes
    public static void dispatchRefresh(GameFragment fragment, FragmentMovieBinding binding, RefreshLayout event) {
        fragment.resetAndLoad(binding, event);
    }

    public static void dispatchLoadMore(GameFragment fragment, FragmentMovieBinding binding, RefreshLayout event) {
        fragment.loadNextPage(binding, event);
    }

    public static void dispatchLoadPage(GameFragment fragment, FragmentMovieBinding binding, ExecutorService service) {
        fragment.loadPage(binding, service);
    }

    // A failed load-more asks for the same page again next time
    public static void pageBack(GameFragment fragment) {
        fragment.page--;
    }

    public static ArrayList getListmap(GameFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(GameFragment fragment) {
        return fragment.morelistmap;
    }

    /**
     * Left empty, because onInitView already starts the first load.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle bundle, final FragmentMovieBinding binding, FragmentActivity fragmentActivity) {
        // A very large cache keeps built item views instead of recycling them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            this.url = getArguments().getString(stringDecrypt("", 24));
        }
        binding.srl.setOnRefreshListener(new GameLoadCallback(this, binding));
        binding.srl.setOnLoadMoreListener(new GameLoadCallback(this, binding));
        // A delay of 0 starts the first refresh at once, running the refresh listener set above.
        binding.srl.autoRefresh(0);
    }

    /**
     * Turns each pair of characters into one byte, the first character giving the high four bits.
     * It then runs a chain of XORs: the first byte uses a fixed constant, and each later byte uses
     * the byte before it, already changed, plus a value mixed from key. Any exception is printed
     * and the method returns an empty string.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // Decode pairs of characters into bytes
            int len = encryptedText.length();
            byte[] bytes = new byte[len / 2];
            char[] chars = encryptedText.toCharArray();
            for (int i = 0; i + 1 < len; i += 2) {
                bytes[i / 2] = (byte) (("".indexOf(chars[i]) << 4) | "".indexOf(chars[i + 1]));
            }

            // XOR decryption
            byte k = (byte) (key ^ 0x54);
            bytes[0] = (byte) (bytes[0] ^ 0x56);
            for (int i = 1; i < len / 2; ++i) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            // Convert byte array to string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
