package loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.sansui.AnimationHelper;

import java.util.Locale;

/**
 * The app's video sniffer (also called {@code WebLoader}): loads {@link #requestUrl} in a hidden web view and reports
 * to {@link #host} the first media URL (m3u8, mp4, flv…) that the page requests, or a failure after
 * {@link #timeout} ms. {@link #progressView} follows the page's loading.
 */
public class LoadingHelper {
    /** Gets what the sniffer found; called on the main thread. */
    public interface Host {
        void onFound(String mediaUrl);

        void onFailed();
    }

    /** Follows the loading of the page. */
    public interface Progress {
        void onProgress(int percent);
    }

    public static LoadingHelper instance;
    public static String userAgent;

    public long timeout;
    public Host host;
    public Progress progressView;
    public String requestUrl;
    public WebView webView;

    public final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = () -> finish(null);
    private boolean running;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void start() {
        stop();
        running = true;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (userAgent != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressView != null) progressView.onProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) progressView.onProgress(100);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                check(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                handler.post(() -> check(url));
                return null;
            }
        });
        handler.postDelayed(timeoutTask, timeout > 0 ? timeout : 15000L);
        webView.loadUrl(requestUrl);
    }

    public void stop() {
        handler.removeCallbacks(timeoutTask);
        running = false;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    private void check(String url) {
        if (running && isMedia(url)) {
            finish(url);
        }
    }

    private void finish(String mediaUrl) {
        if (!running) return;
        stop();
        if (host == null) return;
        // the loading dialog of the screen that asked goes first
        if (AnimationHelper.loadingDialog != null) AnimationHelper.loadingDialog.dismiss();
        if (mediaUrl == null) host.onFailed();
        else host.onFound(mediaUrl);
    }

    /** Whether a requested URL is a video stream or file. */
    public static boolean isMedia(String url) {
        if (url == null) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.endsWith(".m3u8") || path.endsWith(".mp4") || path.endsWith(".flv") || path.endsWith(".m4v")
                || path.endsWith(".webm") || path.endsWith(".mkv") || path.endsWith(".ts") && path.contains("/hls/");
    }
}
