/*
 * Hosts an AgentWeb browser that opens the URL passed in the intent and lets the user send the
 * current page to a parsing endpoint chosen from FirstActivity.movies_api. initActivity builds the
 * toolbar and the web view. The options menu reloads the page or opens a single-choice dialog of
 * endpoints. onVideoSelect passes the chosen endpoint to getVideoUrl, which sets up the shared
 * LoadingHelper with a request URL made of the endpoint followed by the page URL, then starts it.
 * Static helpers forward to the private handlers and expose mAgentWeb to outside code.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityVideoParseBrowserBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Objects;

import callback.WebCallback;
import loader.GrowingLoadingView;
import loader.LoadingHelper;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    /**
     * Assigned only in initActivity, so onBackPressed, menu actions and getVideoUrl depend on
     * initActivity having run first.
     */
    private AgentWeb mAgentWeb;
    private final WebViewClient mWebViewClient = new ParseWebViewClient(3);
    private final WebChromeClient mWebChromeClient = new VideoParseBrowserChromeClient(this);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.toolbar.setTitle(R.string.browser_parse);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onFinishClick(view));
        // A LayoutParams value of -1 is MATCH_PARENT, so the web view fills binding.web. DISALLOW
        // keeps links from being handed to other apps.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(context, R.color.colorPrimary))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 122)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.tipHide.setOnClickListener(view -> onTipHideClick(view));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // AgentWeb.back() returns false when there is no page history left, and only then does the
        // activity close. super.onBackPressed is never called.
        if (!mAgentWeb.back()) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 122))
                .setIcon(R.drawable.ic_refresh)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 122))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Menu id 0 reloads the current page and id 1 opens the endpoint picker. These match the
        // ids given in onCreateOptionsMenu.
        if (itemId == 0) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (itemId == 1) {
            // The dialog labels come from one decoded key of each movies_api map, in list order,
            // so a dialog position is also an index into movies_api.
            String[] items = new String[FirstActivity.movies_api.size()];
            for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
                items[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 122)));
            }
            MaterialAlertDialogBuilder me = new MaterialAlertDialogBuilder(context);
            me.setPositiveButton(stringDecrypt("", 122), (dialog2, which) -> onVideoSelect(dialog2, which));
            me.setNegativeButton(stringDecrypt("", 122), null);
            // The first entry is checked by default, and no listener is set, so the choice is read
            // only when the positive button is pressed.
            me.setSingleChoiceItems(items, 0, null);
            AlertDialog dialog = me.create();
            dialog.setTitle(stringDecrypt("", 122));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFinishClick(View view) {
        finish();
    }

    private void onTipHideClick(View view) {
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.tipLayout.setVisibility(View.GONE);
    }

    private void onVideoSelect(DialogInterface arg_dialog, int witch) {
        int position = ((AlertDialog) arg_dialog).getListView().getCheckedItemPosition();
        // getCheckedItemPosition returns -1 when nothing is checked, and in that case no request
        // is made.
        if (position != -1) {
            getVideoUrl(String.valueOf(FirstActivity.movies_api.get(position).get(stringDecrypt("", 122))));
        }
    }

    private void getVideoUrl(String url) {
        AnimationHelper.showLoading(context);
        Toast.makeText(context, stringDecrypt("", 122), Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // Shared loader instance, created on first use and again for each new screen
        if (LoadingHelper.instance == null || LoadingHelper.instance.activity != activity) {
            LoadingHelper.instance = new LoadingHelper(activity);
        }
        LoadingHelper loader = LoadingHelper.instance;
        // The timeout is in milliseconds: 15 * 1000 gives 15 seconds.
        loader.timeout = 15 * 1000;
        // userAgent is static, so this default user agent applies to every LoadingHelper, not just
        // this one.
        LoadingHelper.userAgent = WebSettings.getDefaultUserAgent(context);
        loader.host = new WebCallback(1, this);
        loader.progressView = new GrowingLoadingView(0);
        // The request URL joins the endpoint value directly to the page URL currently shown. For
        // example, endpoint "E" and page "P" give "EP".
        loader.requestUrl = Shortcuts.builder(url)
                .append(mAgentWeb.getWebCreator().getWebView().getUrl()).toString();
        loader.start();
    }

    static void callFinishClick(VideoParseBrowserActivity activity, View view) {
        activity.onFinishClick(view);
    }

    static void callTipHideClick(VideoParseBrowserActivity activity, View view) {
        activity.onTipHideClick(view);
    }

    static void callVideoSelect(VideoParseBrowserActivity activity, DialogInterface dialog, int which) {
        activity.onVideoSelect(dialog, which);
    }

    /**
     * This uses the same pair-to-byte scheme as TaskActivity.stringDecrypt, but here the first
     * byte is XORed with 0x1F and the chained mask is key ^ 0x5C. Any exception is printed and an
     * empty string is returned.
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
            byte mask = (byte) (key ^ 0x5C);
            bytes[0] = (byte) (bytes[0] ^ 0x1F);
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
     * Lets outside code, such as the web clients, reach the browser instance. It returns null if
     * initActivity has not run yet.
     */
    public static AgentWeb getAgentWeb(VideoParseBrowserActivity activity) {
        return activity.mAgentWeb;
    }

    public static void dispatchTipHideClick(VideoParseBrowserActivity activity, View view) {
        activity.onTipHideClick(view);
    }

    public static void dispatchFinishClick(VideoParseBrowserActivity activity, View view) {
        activity.onFinishClick(view);
    }

    public static void dispatchVideoSelect(VideoParseBrowserActivity activity, DialogInterface dialog, int which) {
        activity.onVideoSelect(dialog, which);
    }
}
