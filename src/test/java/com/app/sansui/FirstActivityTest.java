/*
 * Launches the app's launcher activity and checks its config request against a MockWebServer.
 * There are three outcomes. A parsed config fills FirstActivity's static lists, and the skip
 * button opens MainActivity. Left alone, the countdown also reaches MainActivity. A dropped
 * connection shows a dialog whose positive button finishes the activity. The tests poll with
 * waitFor because the reply is handled asynchronously.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Holds every top-level list the app reads. The sizes are distinct so that counts can be
     * checked: two lanzou entries, four fourItem entries and one movies_api entry.
     */
    static final String CONFIG = "{\"config\": {\"notice\": \"Hello\"},"
            + " \"lanzou\": [{\"name\": \"one\"}, {\"name\": \"two\"}], \"atlas_api\": [{}], \"qbcx\": [{}],"
            + " \"mvsp_api\": [{}], \"shortvideo_api\": [{}], \"movies_api\": [{}], \"movies\": [{}], \"task\": [{}],"
            + " \"banner\": [{}], \"fourItem\": [{}, {}, {}, {}], \"homeTools\": [{}], \"inform\": [{}, {}, {}]}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** The activity the launcher entry of the app opens. */
    private static FirstActivity launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        ResolveInfo info = pm.resolveActivity(intent, 0);
        // A launcher alias resolves to its targetActivity, and a plain activity to its own name.
        // Either way the result must be FirstActivity.
        String target = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        assertEquals(FirstActivity.class.getName(), target);
        return Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
    }

    private static String started(FirstActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. getNextStartedActivity also consumes the intent,
        // so each started activity is seen once.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loadsTheConfigAndSkipsToMain() throws Exception {
        server.enqueue(new MockResponse().setBody(CONFIG));
        FirstActivity activity = launch();
        // The skip button gaining a click listener is used as the sign that the config reply was
        // handled.
        waitFor(() -> activity.binding.skip.hasOnClickListeners(), 10000);

        RecordedRequest request = server.takeRequest();
        // The config is fetched from /config.json on the mock server.
        assertEquals("/config.json", request.getPath());
        assertEquals("Hello", FirstActivity.config.get("notice"));
        assertEquals(2, FirstActivity.lanzou.size());
        assertEquals("two", FirstActivity.lanzou.get(1).get("name"));
        assertEquals(4, FirstActivity.fourItem.size());
        assertEquals(1, FirstActivity.movies_api.size());
        // The countdown starts at 3, shown through the first_skip format string.
        assertEquals(activity.getString(R.string.first_skip, 3), activity.binding.skip.getText().toString());

        activity.binding.skip.performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void reachesMainWhenTheCountdownEnds() throws Exception {
        server.enqueue(new MockResponse().setBody(CONFIG));
        FirstActivity activity = launch();
        waitFor(() -> activity.binding.skip.hasOnClickListeners(), 10000);
        // Right after the config loads and before the countdown ends, no activity has been
        // started.
        assertEquals(null, started(activity));

        // Waits for the label to reach 1, then up to five more seconds for MainActivity. The
        // one-element array lets the lambda keep the intent it consumed.
        waitFor(() -> activity.binding.skip.getText().toString().equals(activity.getString(R.string.first_skip, 1)), 5000);
        String[] next = new String[1];
        waitFor(() -> (next[0] = started(activity)) != null, 5000);
        assertEquals(MainActivity.class.getName(), next[0]);
    }

    @Test
    public void aFailedConfigRequestShowsTheDialogThatCloses() throws Exception {
        // The server drops the connection at once, so the config request fails.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        FirstActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Closing through the dialog starts no activity.
        assertEquals(null, started(activity));
    }
}
