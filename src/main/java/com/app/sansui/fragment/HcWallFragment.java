/*
 * Shows a two-column staggered grid of items cut out of the text of a page loaded in an
 * HtmlWebView created in code. dispatchReload leads to reloadPage, which sets the page to 1 and
 * loads an address built around url and the page number. The web view reports back through the
 * HtmlCallback set on it. dispatchResult passes returned text to handleResult, which rebuilds
 * listmap and puts a new adapter and layout manager on the list. Both constructors store url in
 * the arguments bundle, and onCreate reads it back, so the value survives when the system
 * re-creates the fragment.
 */
package com.app.sansui.fragment;

import com.app.sansui.AnimationHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.HcWallAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentWallBinding;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

import browser.HtmlWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Created in onInitView, so reloadPage can only run once the view has been set up.
     */
    private HtmlWebView webView;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * This class only ever sets it to 1, so every load asks for the first page.
     */
    private int page = 1;
    private String url;

    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public HcWallFragment() {
        this(null);
    }

    /**
     * The no-argument constructor passes null here, so url is null unless a value was given.
     */
    public HcWallFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments finds the bundle that both constructors set, so this does not throw; a
        // stored null comes back as null.
        url = requireArguments().getString("url");
    }

    /**
     * Same scheme as GameFragment.stringDecrypt, with different constants for the key mix and the
     * first byte.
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
            byte k = (byte) (key ^ 0x14);
            bytes[0] = (byte) (bytes[0] ^ 0x09);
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

    // Item clicks are ignored
    private static void onItemClick(View view, HashMap<String, Object> map, int position) {

    }

    private void reloadPage(RefreshLayout event) {
        this.page = 1;
        // The address places url and the page number between three fixed pieces.
        this.webView.loadUrl(stringDecrypt("", 30) + this.url + stringDecrypt("", 30) + this.page + stringDecrypt("", 30));
    }

    /**
     * Returns true on every path; the result is reported to the refresh layout only through
     * finishRefresh.
     */
    private boolean handleResult(final FragmentWallBinding binding, String result) {
        // An empty or null result ends the refresh as failed and leaves the current list and
        // adapter as they are.
        if (TextUtils.isEmpty(result)) {
            binding.srl.finishRefresh(false);
            return true;
        }
        // Success is reported before parsing, so the exceptions caught below do not change it.
        binding.srl.finishRefresh(true);
        try {
            // Clearing first makes each result replace the list rather than add to it.
            this.listmap.clear();
            // Takes the text between two markers and splits it into one string per item. split
            // returns an empty array only when that text is nothing but separators, and the length
            // check skips that case.
            String[] jSONObject = AnimationHelper.between(result, stringDecrypt("", 30), "").split(stringDecrypt("", 30));
            if (jSONObject.length != 0) {
                for (String obj : jSONObject) {
                    final HashMap<String, Object> hashMap = new HashMap<>();
                    // Each item map gets three fields, each cut from the item text between its own
                    // pair of markers.
                    hashMap.put(stringDecrypt("", 30), AnimationHelper.between(obj, stringDecrypt("", 30), stringDecrypt("", 30)));
                    hashMap.put(stringDecrypt("", 30), AnimationHelper.between(obj, stringDecrypt("", 30), stringDecrypt("", 30)));
                    hashMap.put(stringDecrypt("", 30), AnimationHelper.between(obj, stringDecrypt("", 30), stringDecrypt("", 30)));
                    this.listmap.add(hashMap);
                }
            }
            // Animates the change in the grid as the new adapter takes over.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The adapter gets the same listmap object that the next result clears and refills.
            HcWallAdapter hcWallAdapter = new HcWallAdapter(this.listmap);
            hcWallAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TargetlessListener(12));
            // A new layout manager and adapter are made on every non-empty result.
            // GAP_HANDLING_NONE keeps the grid from moving items between columns to fill gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.setLayoutManager(staggeredGridLayoutManager);
            binding.rv.setItemAnimator(new DefaultItemAnimator());
            binding.rv.setAdapter(hcWallAdapter);
            return true;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return true;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            return true;
        }
    }

    // Entry points used by the listener and callback classes
    public static boolean dispatchResult(HcWallFragment fragment, FragmentWallBinding binding, String s) {
        return fragment.handleResult(binding, s);
    }

    public static void dispatchItemClick(View view, HashMap map, int i) {
        onItemClick(view, map, i);
    }

    public static void dispatchReload(HcWallFragment fragment, RefreshLayout event) {
        fragment.reloadPage(event);
    }

    /**
     * Starts the first load through the refresh layout, so the refresh listener runs just as it
     * does for a user pull.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, final FragmentWallBinding binding, FragmentActivity fragmentActivity) {
        this.webView = new HtmlWebView(this.context);
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new androidx.constraintlayout.core.state.SharedListener(12, this));
        this.webView.setHtmlCallback(new HtmlCallback(this, binding));
    }
}
