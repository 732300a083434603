package com.app.sansui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.app.sansui.DialogHolder;
import com.just.agentweb.WebViewClient;

import java.io.IOException;

import http.FolderRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Page client of the sniffing page: asks the head of every resource the page loads and hands its
 * {type, size} with its link to {@link DialogHolder} kind 8, which files it as image, video or audio.
 */
public class SniffHolder extends WebViewClient {
    public final SniffWebFragment fragment;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SniffHolder(SniffWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Request request;
        try {
            request = new Request.Builder().url(FolderRequest.target(url)).head().build();
        } catch (RuntimeException e) {
            return;
        }
        FolderRequest.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String[] values = {response.header("Content-Type", ""), response.header("Content-Length", "0")};
                response.close();
                main.post(() -> new DialogHolder(SniffHolder.this, url, 8).onSuccess(values));
            }
        });
    }
}
