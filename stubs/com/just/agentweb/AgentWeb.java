package com.just.agentweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb (com.just.agentweb), with the members the app calls: a builder that puts an android
 * WebView (under a thin progress indicator) into a parent, sets its clients and loads the first page.
 */
public final class AgentWeb {
    private final Context context;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private Integer indicatorColor;
    private WebChromeClient chromeClient;
    private WebViewClient viewClient;
    private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    private boolean interceptUnknownUrl;
    private WebView webView;
    private final WebCreator webCreator = new WebCreator();

    private AgentWeb(Context context) {
        this.context = context;
    }

    public static AgentWeb with(Context context) {
        return new AgentWeb(context);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator(int color) {
        this.indicatorColor = color;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.viewClient = client;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        this.openOtherPageWays = ways;
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        this.interceptUnknownUrl = true;
        return this;
    }

    public AgentWeb setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /** Builds the view tree: a frame in the parent holding the WebView and, when asked for, the indicator. */
    @SuppressLint("SetJavaScriptEnabled")
    public AgentWeb createAgentWeb() {
        if (webView == null) {
            webView = new AgentWebView(context);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (viewClient == null) {
            viewClient = new WebViewClient();
        }
        viewClient.openOtherPageWays = openOtherPageWays;
        viewClient.interceptUnknownUrl = interceptUnknownUrl;
        webView.setWebViewClient(viewClient);
        if (chromeClient == null) {
            chromeClient = new WebChromeClient();
        }
        webView.setWebChromeClient(chromeClient);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (indicatorColor != null) {
            ProgressBar indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            int height = Math.round(2 * context.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            chromeClient.indicator = indicator;
        }
        if (parent != null) {
            parent.addView(frame, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(-1, -1));
        }
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    /** Goes one page back in the WebView; false when there is no page to go back to. */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Hands out the WebView that AgentWeb built. */
    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }
}
