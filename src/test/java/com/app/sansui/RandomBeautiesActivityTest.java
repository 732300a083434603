/*
 * Checks that the random video screen asks the first entry of FirstActivity.mvsp_api for a video
 * and sets the address it is redirected to on the player. It also checks that an empty list leaves
 * the player without an address and the server untouched.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.playerUrl;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;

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

/** Random video: the address the video API leads to is set on the player. */
@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        HashMap<String, Object> api = new HashMap<>();
        // mvsp_api is static, so each setUp replaces it with a fresh one-entry list; the second
        // test clears it after this.
        api.put(RandomBeautiesActivity.stringDecrypt("", 76), "https://random.example/api/video");
        FirstActivity.mvsp_api = new ArrayList<>();
        FirstActivity.mvsp_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void theVideoUrlReachesThePlayer() throws Exception {
        // A 302 with a relative Location leads to the second queued reply, so the expected player
        // address is that path resolved against the mock server.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/media/clip-1.mp4"));
        server.enqueue(new MockResponse().setBody("video"));
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        waitFor(() -> playerUrl(activity.binding.videoview) != null, 10000);
        assertEquals("/api/video", server.takeRequest().getPath());
        assertEquals(server.url("/media/clip-1.mp4").toString(), playerUrl(activity.binding.videoview));
    }

    @Test
    public void anEmptyInterfaceListOpensWithoutAVideo() {
        // With no entry, the button click sends no request and sets no address.
        FirstActivity.mvsp_api.clear();
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertEquals(null, playerUrl(activity.binding.videoview));
        assertEquals(0, server.getRequestCount());
    }
}
