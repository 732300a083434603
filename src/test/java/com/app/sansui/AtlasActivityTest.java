package com.app.sansui;

import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Image sets: the link goes to the configured API (by both request kinds, as the blank hidden method selects both); a
 * reply without pictures shows the empty notice, and "download all" then opens the download list. Rows themselves
 * can't be shown: ShortVideoAdapter reads its fields under blank hidden keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        HashMap<String, Object> api = new HashMap<>();
        api.put(AtlasActivity.stringDecrypt("", 72), "");
        FirstActivity.atlas_api = new ArrayList<>();
        FirstActivity.atlas_api.add(api);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    @Test
    public void aReplyWithoutPicturesShowsTheEmptyNotice() throws Exception {
        server.enqueue(new MockResponse().setBody("no pictures"));
        server.enqueue(new MockResponse().setBody("no pictures"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class)
                .putExtra(AtlasActivity.stringDecrypt("", 72), "my atlas");
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 2, 10000);
        assertEquals(activity.getString(R.string.atlas_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("/", server.takeRequest().getPath());
        assertEquals("/", server.takeRequest().getPath());
        activity.binding.cardTwo.performClick();
        assertEquals(DownActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
