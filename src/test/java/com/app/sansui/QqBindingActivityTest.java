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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Number lookup: the answer of the POST shows in the text view; an empty number sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class QqBindingActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("sansui.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sansui.server");
        server.shutdown();
    }

    @Test
    public void aNumberLookupShowsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"phone\":\"123\"}"));
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.binding.textview.getText().length() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("POST", server.takeRequest().getMethod());
        assertEquals("phone: 123", activity.binding.textview.getText().toString());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }
}
