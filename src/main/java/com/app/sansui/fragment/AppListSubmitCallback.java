/*
 * First step of an AppListFragment refresh: receives the source page's HTML and adds one folder
 * row per folder marker to the fragment's listmap. It then builds a request for the file list. The
 * request's url and params are cut out of the page and out of the fragment's url with
 * AnimationHelper.between, using marker texts passed through decodeHex. The request is sent with
 * AppListFetchCallback, which completes the list; any exception while cutting ends the refresh as
 * failed.
 */
package com.app.sansui.fragment;

import android.webkit.WebSettings;

import com.app.sansui.AnimationHelper;
import com.app.sansui.FolderLoadTask;
import com.app.sansui.utils.AbstractCallback;

import static com.app.sansui.FolderLoadTask.decodeHex;

/**
 * The share page of an {@link AppListFragment}'s source: cut into the folder form (the same page
 * form that {@link com.app.sansui.FolderLoadTask} reads) and its sub-folders, then the form is
 * sent for the file list ({@link AppListFetchCallback}).
 */
public final class AppListSubmitCallback extends AbstractCallback {
    public final AppListFragment fragment;

    public AppListSubmitCallback(AppListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Both markers are given as hex texts and decoded before the cut, so each param below names
     * one start and one end marker.
     */
    private static String field(String line, String name, String end) {
        return AnimationHelper.between(line, decodeHex(name), decodeHex(end));
    }

    @Override
    public final void onSuccess(Object result) {
        String html = (String) result;
        try {
            // Cuts out the span of the page that holds the form. Most params come straight from
            // it, and three use a value found in it as a marker for searching the whole page.
            String line = AnimationHelper.between(html, decodeHex("5b5d55435953484f0008414b47034f1c"), decodeHex("d43d44363156"));
            String folderMark = decodeHex("01164351180d41435c4e00510141541603415450474d464f591e52");
            // A page without the marker adds no folder rows, but the file-list request is still
            // sent.
            if (html.contains(folderMark)) {
                // The text after the marker is split on that same marker, and
                // FolderLoadTask.folderRow turns each piece into one row.
                for (String item : AnimationHelper.between(html, folderMark, "").split(folderMark)) {
                    AppListFragment.getListmap(fragment).add(FolderLoadTask.folderRow(item));
                }
            }
            String url = AppListFragment.getUrl(fragment);
            HttpClientHolder.HttpRequest request = RequestHelper.HttpRequestFactory.create();
            // The url is rebuilt from the part of the fragment's url between two markers, plus a
            // path cut from the form span.
            request.url = decodeHex("55524e4a") + AnimationHelper.between(url, decodeHex("55524e4a"), decodeHex("1303424c0c")) + decodeHex("1303424c") + field(line, "48495002545449", "1a");
            request.setHeader(decodeHex("686858591122684c4554"), WebSettings.getDefaultUserAgent(fragment.requireContext()));
            request.addParam(decodeHex("515a"), field(line, "1a055a1153", "11"));
            request.addParam(decodeHex("5b4143"), field(line, "1a0f41430d53", "11"));
            request.addParam(decodeHex("485243"), field(line, "1a1c52430d5353", "1a45"));
            // Unlike the plain params, this one and the two like it look up a value in the form
            // span and use it, with a suffix, as the start marker in the whole page.
            request.addParam(decodeHex("4d59"), AnimationHelper.between(html, field(line, "1a19590e53", "11") + decodeHex("1d53"), decodeHex("06")));
            request.addParam(decodeHex("4f595b"), field(line, "1a1b595b195353", "1a45"));
            request.addParam(decodeHex("49"), AnimationHelper.between(html, field(line, "1a1d1d53", "11") + decodeHex("1d535349"), decodeHex("1a")));
            request.addParam(decodeHex("56"), AnimationHelper.between(html, field(line, "1a020253", "11") + decodeHex("1d535349"), decodeHex("1a")));
            request.addParam(decodeHex("484b"), field(line, "1a1c4b1953", "11"));
            // Passes this callback on, so that AppListFetchCallback reaches the same fragment.
            request.send().enqueue(new AppListFetchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.binding.srl.finishRefresh(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed page request ends the refresh as failed, and listmap stays as refresh cleared
        // it.
        fragment.binding.srl.finishRefresh(false);
    }
}
