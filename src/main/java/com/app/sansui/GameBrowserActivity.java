/*
 * Shows a full-screen in-app browser that loads the URL passed in the launching Intent's extra.
 * initActivity hides the system bars, builds an AgentWeb view inside binding.web and tunes its
 * zoom and scaling settings. mAgentWeb is created only in initActivity, and onBackPressed and
 * onDestroy use it, so both depend on that setup having run first.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityGameBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
    private AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient = new FirstPageCallback(2);
    private final WebChromeClient mWebChromeClient = new NextPageCallback();

    /**
     * Uses the same nibble-pair decoding as the game list screen but with different constants: the
     * first byte is XORed with 0x20 and keyN is key ^ 0x0F, so with key 62 keyN is 0x3E ^ 0x0F =
     * 0x31.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        String NATIVE_CRYPT_KEY = "";
        try {
            /**
             * 加密的数据总是偶数，解密后应该 /2 撒！
             */
            int len  = encryptedText.length() / 2;
            char[] enc = encryptedText.toCharArray();
            byte[] data = new byte[len];
            for(int i =0;i<len;i++) {
                data[i] =  (byte)((NATIVE_CRYPT_KEY.indexOf(enc[i*2])<<4|NATIVE_CRYPT_KEY.indexOf(enc[i*2+1])));
            }
            byte keyN = (byte) (key ^ 0xf);
            byte prev = (byte) (data[0] ^ 0x20);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // Each byte depends on the previous decoded byte, so decoding must run strictly in
                // order from index 1.
                prev = (byte) (prev ^ data[i] ^ keyN);
                data[i] = prev;
            }
            return new String(data,NATIVE_CRYPT_KEY);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.fullScreen(true);
        immersionBar.init();
        // Runs after ImmersionBar's setup so that both status and navigation bars end up hidden.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).hide(WindowInsetsCompat.Type.systemBars());
        // DISALLOW together with interceptUnkownUrl keeps navigation inside this WebView, and go()
        // starts loading immediately with the extra read from the Intent.
        mAgentWeb = AgentWeb.with((Activity) context)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(com.google.android.material.color.MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, R.color.colortw_white_black)).setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl().setWebView(new AgentWebView(context)).createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("", 62)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        // Wide viewport, overview mode and an initial scale of 1 ask for the lowest zoom, so pages
        // first appear zoomed out to fit the screen width.
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // back() steps back through the page history when it can; only when it cannot does the
        // activity close, so the super call is left out on purpose.
        if(!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown so it does not outlive the
        // activity.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
