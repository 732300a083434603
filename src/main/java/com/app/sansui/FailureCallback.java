package com.app.sansui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of {@link AppDetailsActivity}'s hidden web view: a page that fails to load ends the
 * loading dialog that the download shows.
 */
public final class FailureCallback extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && AnimationHelper.loadingDialog != null) {
            AnimationHelper.loadingDialog.dismiss();
        }
    }
}
