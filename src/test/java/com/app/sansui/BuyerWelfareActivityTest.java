package com.app.sansui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Random picture: the picture the API names is loaded into the image view. */
@RunWith(RobolectricTestRunner.class)
public class BuyerWelfareActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("sansui.server", server.url("/").toString());
        HashMap<String, Object> api = new HashMap<>();
        api.put(BuyerWelfareActivity.stringDecrypt("", 99), "https://pictures.example/api/random");
        FirstActivity.atlas_api = new ArrayList<>();
        FirstActivity.atlas_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sansui.server");
        server.shutdown();
    }

    @Test
    public void thePictureIsShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setBody("<img src=\"" + server.url("/pic/7.png") + "\">"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        BuyerWelfareActivity activity = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!(activity.binding.img.getDrawable() instanceof BitmapDrawable)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/random", server.takeRequest().getPath());
        assertEquals("/pic/7.png", server.takeRequest().getPath());
    }
}
