package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import loader.LoadingHelper;

/** Video parse: api + url goes to the sniffer, its media URL plays; empty input errs; a site opens the browser. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {
    private final String key = VideoParseActivity.stringDecrypt("", 37);

    @Before
    public void setUp() {
        HashMap<String, Object> api = new HashMap<>();
        api.put(key, "https://parse.example/?url=");
        FirstActivity.movies_api = new ArrayList<>();
        FirstActivity.movies_api.add(api);
        HashMap<String, Object> site = new HashMap<>();
        site.put(key, "https://site.example/");
        FirstActivity.movies = new ArrayList<>();
        FirstActivity.movies.add(site);
        LoadingHelper.instance = null;
    }

    @Test
    public void aParsedPageHandsItsMediaUrlToThePlayer() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("https://v.example/1.html");
        activity.binding.fab.performClick();
        LoadingHelper sniffer = LoadingHelper.instance;
        assertEquals("https://parse.example/?url=https://v.example/1.html", sniffer.requestUrl);
        assertEquals("https://parse.example/?url=https://v.example/1.html", shadowOf(sniffer.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(sniffer.webView).getWebViewClient();
        client.onLoadResource(sniffer.webView, "https://parse.example/style.css");
        client.onLoadResource(sniffer.webView, "https://cdn.example/a/index.m3u8");
        idle();
        assertTrue(activity.binding.videoview.getCurrentPlayState() != 0);
    }

    @Test
    public void anEmptyFieldShowsTheError() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());
        assertEquals(null, LoadingHelper.instance);
    }

    @Test
    public void aMovieEntryOpensTheBrowserWithItsUrl() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        row(activity.binding.moviesRv, 0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoParseBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://site.example/", next.getStringExtra(key));
    }
}
