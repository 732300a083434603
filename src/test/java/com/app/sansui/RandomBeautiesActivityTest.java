package com.app.sansui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Random video: the address the video API leads to is set on the player. */
@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("sansui.server", server.url("/").toString());
        HashMap<String, Object> api = new HashMap<>();
        api.put(RandomBeautiesActivity.stringDecrypt("", 76), "https://random.example/api/video");
        FirstActivity.mvsp_api = new ArrayList<>();
        FirstActivity.mvsp_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sansui.server");
        server.shutdown();
    }

    static String playerUrl(BaseVideoView<?> view) throws Exception {
        Field field = BaseVideoView.class.getDeclaredField("mUrl");
        field.setAccessible(true);
        return (String) field.get(view);
    }

    @Test
    public void theVideoUrlReachesThePlayer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/media/clip-1.mp4"));
        server.enqueue(new MockResponse().setBody("video"));
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (playerUrl(activity.binding.videoview) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/video", server.takeRequest().getPath());
        assertEquals(server.url("/media/clip-1.mp4").toString(), playerUrl(activity.binding.videoview));
    }
}
