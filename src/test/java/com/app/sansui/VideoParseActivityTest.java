/*
 * Exercises VideoParseActivity and VideoParseBrowserActivity under Robolectric through two kinds
 * of static state: the lists on FirstActivity, which the screens read, and LoadingHelper.instance,
 * where a started sniffer can be seen. setUp rebuilds both lists and clears the instance before
 * each test, so each test starts with exactly one api entry and one site entry, and any sniffer
 * found afterwards was made by that test. The test reaches the sniffer's WebView through its
 * shadow and calls its WebViewClient by hand, because no real page loads here.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import loader.LoadingHelper;

/** Video parse: api + url goes to the sniffer, its media URL plays; empty input errs; a site opens the browser; back in full screen only leaves it. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {
    /**
     * This key is used both to fill the api and site maps and to read the browser intent's extra.
     * It comes from the activity's own stringDecrypt, so the test and the activity use the same
     * value.
     */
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
        // Setting the instance to null lets the empty-field test check that no sniffer was made,
        // and keeps later checks from reading a sniffer left over from an earlier test.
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
        // A stylesheet resource is fed to the client before the m3u8 address. The test then checks
        // only that the player has started after both loads.
        client.onLoadResource(sniffer.webView, "https://parse.example/style.css");
        client.onLoadResource(sniffer.webView, "https://cdn.example/a/index.m3u8");
        idle();
        // Any play state other than 0 counts as the media url having reached the player.
        assertTrue(activity.binding.videoview.getCurrentPlayState() != 0);
    }

    @Test
    public void backInFullScreenOnlyLeavesFullScreen() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.videoview.startFullScreen();
        // Full screen is entered before the first press, so that press is handled as leaving full
        // screen and the activity stays open. The second press, made outside full screen, finishes
        // the activity.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        assertTrue(!activity.binding.videoview.isFullScreen());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsTheError() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // The fab is clicked with the field left empty. The input layout must then show its error,
        // and no sniffer may be made.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());
        assertEquals(null, LoadingHelper.instance);
    }

    @Test
    public void aMovieEntryOpensTheBrowserWithItsUrl() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // Position 0 is the single site entry added in setUp. Its click must start the browser and
        // pass that entry's url under the same key.
        row(activity.binding.moviesRv, 0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoParseBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://site.example/", next.getStringExtra(key));

        // The browser pages run through its parse client; a source picked on a later screen sniffs in that screen.
        ActivityController<VideoParseBrowserActivity> first = Robolectric.buildActivity(VideoParseBrowserActivity.class, next).setup();
        WebView page = VideoParseBrowserActivity.getAgentWeb(first.get()).getWebCreator().getWebView();
        assertTrue(shadowOf(page).getWebViewClient() instanceof ParseWebViewClient);
        pickFirstSource(first.get());
        // The first browser is fully destroyed before the second one is built. This shows that a
        // sniffer started from the later browser uses that browser as its WebView context, not the
        // destroyed one.
        first.pause().stop().destroy();
        VideoParseBrowserActivity second = Robolectric.buildActivity(VideoParseBrowserActivity.class, next).setup().get();
        pickFirstSource(second);
        assertSame(second, LoadingHelper.instance.webView.getContext());
    }

    /**
     * Selects the menu item with id 1 and accepts the AlertDialog it opens by clicking the
     * positive button. It then idles so the chosen source can start. The helper assumes that
     * dialog is the one most recently shown.
     */
    private static void pickFirstSource(VideoParseBrowserActivity browser) {
        browser.onOptionsItemSelected(new RoboMenuItem(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
