package browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.sansui.base.KeywordListener;

/**
 * A WebView that is never shown: it loads a page, and once the page has finished it hands the page's
 * HTML to its callback (on a background thread of the web engine).
 */
public class HtmlWebView extends WebView {
    private KeywordListener htmlCallback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public HtmlWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, "htmlSource");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.htmlSource.onHtml(document.documentElement.outerHTML);");
            }
        });
    }

    public void setHtmlCallback(KeywordListener callback) {
        this.htmlCallback = callback;
    }

    @JavascriptInterface
    public void onHtml(String html) {
        if (htmlCallback != null) {
            htmlCallback.matchesKeyword(html);
        }
    }
}
