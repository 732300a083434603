/*
 * Checks the number lookup screen against a mock server: a typed number sent by the fab comes back
 * as text, and an empty field sends no request.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Number lookup: the answer of the POST shows in the text view; an empty number sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class QqBindingActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void aNumberLookupShowsTheAnswer() throws Exception {
        // The answer is queued before the screen exists, so the first request the app sends gets
        // it.
        server.enqueue(new MockResponse().setBody("{\"phone\":\"123\"}"));
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("10001");
        activity.binding.fab.performClick();
        // waitFor polls for up to 10000 ms until the text view holds any text, as the reply comes
        // back after the click returns.
        waitFor(() -> activity.binding.textview.getText().length() > 0, 10000);
        assertEquals("POST", server.takeRequest().getMethod());
        // The JSON pair phone and 123 is shown as key, colon, space, value.
        assertEquals("phone: 123", activity.binding.textview.getText().toString());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        activity.binding.fab.performClick();
        idle();
        assertEquals(0, server.getRequestCount());
    }
}
