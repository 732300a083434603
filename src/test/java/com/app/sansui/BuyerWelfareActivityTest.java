/*
 * Checks that BuyerWelfareActivity requests the configured random-picture API, takes the image URL
 * from the img tag in the HTML reply, and loads that PNG into its image view. Both requests are
 * expected to arrive at the MockWebServer: first the API's path, then the picture's.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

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
        server = startServer();
        HashMap<String, Object> api = new HashMap<>();
        // Only the path of this URL is checked below, on the request the mock server records.
        api.put(BuyerWelfareActivity.stringDecrypt("", 99), "https://pictures.example/api/random");
        FirstActivity.atlas_api = new ArrayList<>();
        FirstActivity.atlas_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void thePictureIsShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 by 4 PNG is encoded in memory, so the second reply is an image that can actually be
        // decoded.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The first reply is the API's HTML page. The img src points back at the mock server's
        // /pic/7.png.
        server.enqueue(new MockResponse().setBody("<img src=\"" + server.url("/pic/7.png") + "\">"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        BuyerWelfareActivity activity = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        // A BitmapDrawable in the view shows that the second reply was fetched and decoded.
        waitFor(() -> activity.binding.img.getDrawable() instanceof BitmapDrawable, 10000);
        assertEquals("/api/random", server.takeRequest().getPath());
        assertEquals("/pic/7.png", server.takeRequest().getPath());
    }
}
