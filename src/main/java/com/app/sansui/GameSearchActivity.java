/*
 * Searches games by loading a query URL into an HtmlWebView, then parses the returned page source
 * into a grid of result cards that open GameBrowserActivity. The path runs from search, which
 * checks the input, shows a loading dialog and loads the URL, to the web view's HTML callback
 * searchSubmit. That callback hands the source to a background executor running onSearchResult.
 * onSearchResult cuts each result out with AnimationHelper.between and, on the UI thread, replaces
 * listmap and rebuilds the adapter. openGame reads listmap by position, so listmap must always be
 * the list behind the current adapter.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.GameAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivityGameSearchBinding;
import com.gyf.immersionbar.ImmersionBar;
import browser.HtmlWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
    /**
     * Replaced as a whole on the UI thread after each successful parse; openGame indexes it with
     * the adapter position, so it must match the adapter's data.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Created in initActivity and used only to fetch result pages; its HTML callback is what
     * starts parsing.
     */
    private HtmlWebView webview;

    /**
     * 返回按钮 点击事件
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * 设置适配器 点击事件
     */
    private void setupAdapter() {
        // A fresh GameAdapter is built for every result set instead of updating the old one; the
        // delayed transition animates the swap in the list.
        BaseAdapter<HashMap<String, Object>> adapter = new GameAdapter(listmap);
        adapter.setOnItemClickListener(this::openGame);
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
    }

    /**
     * The extra's value is a fixed prefix joined with one field of the tapped row, read from
     * listmap by pos rather than from the passed item.
     */
    private void openGame(View view, HashMap item, int pos) {
        Intent intent = new Intent();
        intent.putExtra(stringDecrypt("", 98),
                stringDecrypt("", 98) + listmap.get(pos).get(
                        stringDecrypt("", 98)));
        intent.setClass(context, GameBrowserActivity.class);
        startActivity(intent);
    }

    /**
     * 搜索
     */
    private void search(View view) {
        // With empty input no page is loaded; the error is shown on the layout and the loading
        // dialog is never opened.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            //如果文本框不空，则显示进度条
            AnimationHelper.showLoading(context);
            // The query text is appended as-is to a fixed prefix; the dialog opened here is closed
            // at the start of onSearchResult.
            webview.loadUrl(stringDecrypt("", 98) +
                    binding.textInputEditText1.getText());
        } else {
            //如果文本框空，则显示错误
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError(
                    stringDecrypt("", 98));
        }

    }

    /**
     * 搜索结果 数据解析
     */
    private void onSearchResult(String source) {
        // Dismissed before parsing, so the dialog closes even when parsing throws.
        AnimationHelper.loadingDialog.dismiss();
        try {
            ArrayList<HashMap<String, Object>> results = new ArrayList<>();
            // The page is narrowed twice, then split into one chunk per result card.
            String s1 = AnimationHelper.between(source,
                    stringDecrypt("", 98),
                    stringDecrypt("", 98));
            String s2 = AnimationHelper.between(s1,
                    stringDecrypt("", 98),
                    stringDecrypt("", 98));
            String[] list = s2.split(stringDecrypt("", 98));
            for (String str : list) {
                HashMap<String, Object> map = new HashMap<>();
                // Each chunk yields three fields, two of them through a nested between, and the
                // second also has text replaced; they are stored under the keys that GameAdapter
                // and openGame read.
                String t1 = AnimationHelper.between(str,
                        stringDecrypt("", 98),
                        stringDecrypt("", 98));
                String t2 = AnimationHelper.between(AnimationHelper.between(str,
                        stringDecrypt("", 98),
                        stringDecrypt("", 98)), stringDecrypt("", 98), stringDecrypt("", 98)).replace(
                        stringDecrypt("", 98), stringDecrypt("", 98));
                String t3 = AnimationHelper.between(AnimationHelper.between(str,
                        stringDecrypt("", 98),
                        stringDecrypt("", 98)), stringDecrypt("", 98), stringDecrypt("", 98));
                map.put(stringDecrypt("", 98), t1);
                map.put(stringDecrypt("", 98), t2);
                map.put(stringDecrypt("", 98), t3);
                results.add(map);
            }
            // The list is built off the UI thread; only the swap and the adapter rebuild run on
            // it.
            runOnUiThread(() -> {
                listmap = results;
                setupAdapter();
            });

        } catch (Exception e) {
            // A parse failure is only logged, so the previous results and adapter stay on screen.
            e.printStackTrace();
        }
    }

    /**
     * 网页加载完成后在后台线程解析结果
     */
    private boolean searchSubmit(String query) {
        // Despite its name, the argument is the page source from the web view; each callback
        // starts a new single-thread executor, and the method always reports true.
        Executors.newSingleThreadExecutor().execute(() -> onSearchResult(query));
        return true;
    }

    /**
     * Static forwarders that give outside callers access to the private handlers.
     */
    public static void onFirstViewClick(GameSearchActivity activity, View view) {
        activity.goBack(view);
    }

    public static void onSecondViewClick(GameSearchActivity activity, View view) {
        activity.search(view);
    }

    public static void onSearchItemClick(GameSearchActivity activity, View view, HashMap item, int pos) {
        activity.openGame(view, item, pos);
    }

    public static boolean matchesKeyword(GameSearchActivity activity, String keyword) {
        return activity.searchSubmit(keyword);
    }

    public static void searchGames(GameSearchActivity activity, String source) {
        activity.onSearchResult(source);
    }

    /**
     * Reads the text as hex pairs, taking each digit's position in chars. The first byte is XORed
     * with a constant. Each later byte is XORed with the already decoded byte before it and with
     * key XOR 0x53, so bytes must be decoded in order. Any exception is logged and the initial
     * empty result is returned.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        String result = "";
        try {
            int j;
            byte keyByte = (byte) (key ^ 0x53);
            byte buffer[] = new byte[ciphertext.length() / 2];
            for (j = 0; j < buffer.length; j++) {
                buffer[j] = (byte) ((chars.indexOf(ciphertext.charAt(j * 2)) << 4) |
                        chars.indexOf(ciphertext.charAt(j * 2 + 1)));
            }
            buffer[0] ^= 0x26;
            for (j = 1; j < buffer.length; j++)
                buffer[j] ^= (buffer[j - 1] ^ keyByte);
            result = new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private final static String chars = "";

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        {
            //状态栏辅助类
            ImmersionBar mStatusBar = ImmersionBar.with(this);
            mStatusBar.transparentStatusBar();
            mStatusBar.titleBar(binding.toolbar);
            // 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark icons and fonts
            // are used unless the configuration is exactly that night mode.
            mStatusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
            mStatusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
            mStatusBar.init();

            // Window insets on the result list are handled by GameSearchInsetsListener.
            ViewCompat.setOnApplyWindowInsetsListener(binding.rv, new GameSearchInsetsListener(this));
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 98));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        webview = new HtmlWebView(this);
        // The very large cache keeps bound item views instead of rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText1.addTextChangedListener(new InputErrorWatcher(this, 0));
        binding.fab.setOnClickListener(this::search);
        // Registering the callback completes the load-then-parse chain that search starts.
        webview.setHtmlCallback(this::searchSubmit);
    }
}
