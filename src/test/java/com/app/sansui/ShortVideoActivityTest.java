/*
 * Robolectric tests of the short-video screen: an empty field sets the input error, the end icon
 * pastes the clipboard into the field, the button sends the text and plays the returned URL, and
 * back presses leave full screen before finishing. setUp replaces FirstActivity.shortvideo_api
 * with a single one-entry API map before the activity is built.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.clickEndIcon;
import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.playerUrl;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Short video: an empty field errs; a pasted share text is sent to the configured API and its video URL plays, shown. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {
    /**
     * A fresh server per test, so the request count in anEmptyFieldShowsTheError starts at zero.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Every field of an API entry (url, method, headers, params) is read under the one key the app hides; with
        // the keys blank they collapse to one value, and only the empty value selects a request method.
        HashMap<String, Object> api = new HashMap<>();
        api.put(ShortVideoActivity.stringDecrypt("", 62), "");
        // A new list each test, so no entry added by an earlier test remains.
        FirstActivity.shortvideo_api = new ArrayList<>();
        FirstActivity.shortvideo_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void anEmptyFieldShowsTheError() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        // Checking that the error is off first proves that the click is what turns it on.
        assertTrue(!activity.binding.textInputLayout1.isErrorEnabled());
        activity.binding.fab.performClick();
        idle();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());
        // With the field empty, no request is sent at all.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aPastedShareTextIsSentAndTheVideoPlays() throws Exception {
        String video = "https://cdn.example/v/clip-7.mp4";
        // Two identical replies are queued; MockWebServer serves queued replies in order, so a
        // second request would get the same URL.
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + video + "\"}"));
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + video + "\"}"));
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "look at this clip"));
        // Clicking the end icon copies the clipboard text into the field, which the next line
        // checks.
        clickEndIcon(activity.binding.textInputLayout1);
        assertEquals("look at this clip", activity.binding.textInputEditText.getText().toString());
        activity.binding.fab.performClick();
        // With no step, this only runs work that is already due; the player's URL is read by
        // reflection on each poll.
        waitFor(() -> playerUrl(activity.binding.videoview) != null, 10000);
        // The request went to the server's root path.
        assertEquals("/", server.takeRequest().getPath());
        assertEquals(video, playerUrl(activity.binding.videoview));
        assertTrue(activity.binding.videoview.isShown());
    }

    @Test
    public void backInFullScreenOnlyLeavesFullScreen() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        // The first back press leaves full screen without finishing; only the second one finishes
        // the activity.
        activity.binding.videoview.startFullScreen();
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        assertTrue(!activity.binding.videoview.isFullScreen());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
