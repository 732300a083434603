/*
 * Runs AppList1Fragment against a MockWebServer whose dispatcher gives three kinds of answer: a
 * 500 for /bad, a page built from the app's decoders for /share, and a Gson list of two file rows
 * for any other path. The mirror list puts the failing url first. The first test waits for the
 * error layout and checks that the fragment has moved on to the next mirror. It then clicks the
 * fab to retry, checks the four rows, and checks which activity two of them open. The second test
 * builds TwoFragment with empty config and source lists and checks only the list toggle's icon.
 */
package com.app.sansui.fragment;

import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.AppDetailsActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.LanzouFolderActivity;
import com.app.sansui.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** One tab of the app library (TwoFragment builds one per source, with its mirrors and pinned rows). */
@RunWith(RobolectricTestRunner.class)
public class AppList1FragmentTest {

    private MockWebServer server;

    /**
     * A short wrapper around AppListCallback.decodeHexXorAlt, used to build the share page one
     * piece at a time.
     */
    private static String alt(String hex) {
        return AppListCallback.decodeHexXorAlt(hex);
    }

    /**
     * Builds a map from alternating key and value arguments: row("a", "1", "b", "2") gives {a=1,
     * b=2}. Arguments must come in pairs, because pairs[i + 1] is read without a check.
     */
    private static HashMap<String, Object> row(String... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The share page holds its markers and one sub-folder; all texts come from the app's own code.
        String folderMark = alt("1a5207155c490507180a441545051052470510140309020b1d5a16");
        // The page joins decoded pieces around a literal "x" and the sub-folder name "Sub folder".
        // That sub-folder becomes the second adapter row.
        final String page = alt("401911071d170c0b444c050f03470b58") + "x" + alt("cf7900727512")
                + folderMark + alt("44090802061f1710110054450d144e") + "Sub folder" + alt("0f");
        HashMap<String, Object> files = new HashMap<>();
        // The two rows use the same two keys. The first row, valued "f1", opens the folder screen,
        // and the second, "App.apk" with "a1", opens app details. Their order sets which adapter
        // positions the test clicks.
        files.put("list", Arrays.asList(
                row(FailureCallback.decode("4f5d4448"), FailureCallback.decode("dd3051231f4d13015d"),
                        FailureCallback.decode("524d"), "f1"),
                row(FailureCallback.decode("4f5d4448"), "App.apk", FailureCallback.decode("524d"), "a1")));
        final String list = new Gson().toJson(files);
        // /bad is checked before /share, and every other path falls through to the file list. So
        // any request the fragment makes after reading the share page gets the two rows.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/bad")) return new MockResponse().setResponseCode(500);
                if (path.startsWith("/share")) return new MockResponse().setBody(page);
                return new MockResponse().setBody(list);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** Time passes on the main looper while waiting. */
    private static final Duration STEP = Duration.ofMillis(50);

    @Test
    public void aFailingMirrorShowsTheErrorThenTheNextListsFoldersAndFiles() throws Exception {
        // A single lanzou row whose key comes from the fragment's own stringDecrypt, so the
        // fragment's lookup of that key matches.
        FirstActivity.lanzou = new ArrayList<>(Arrays.asList(row(AppList1Fragment.stringDecrypt("", 7), "notice")));
        ArrayList<String> mirrors = new ArrayList<>(Arrays.asList(
                server.url("/bad").toString(), server.url("/share/s1").toString()));
        // One pinned row. It is the first of the four adapter items counted below.
        ArrayList<HashMap<String, Object>> top = new ArrayList<>(Arrays.asList(row("", "Pinned")));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup(), so the fragment's views are inflated
        // under AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        AppList1Fragment fragment = new AppList1Fragment(null, mirrors, 0, top);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(() -> fragment.binding.layout.getVisibility() == View.VISIBLE, 10000, STEP);
        assertEquals(View.VISIBLE, fragment.binding.layout.getVisibility());
        // After the first mirror fails, the fragment's position is 1, which points at the share
        // mirror that the fab retry uses.
        assertEquals(1, AppList1Fragment.getStrposition(fragment));

        fragment.binding.fab.performClick();
        waitFor(() -> fragment.binding.rv.getAdapter() != null, 10000, STEP);
        RecyclerView rv = fragment.binding.rv;
        assertNotNull(rv.getAdapter());
        // pinned row, the page's sub-folder, then the two rows of the file list
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.binding.layout.getVisibility());

        // A fixed 1000 by 20000 layout gives the RecyclerView room to create views for all four
        // positions. Without a layout, findViewByPosition has no child views to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        // Position 2 is the first file-list row ("f1") and must start LanzouFolderActivity.
        // Position 3, "App.apk", must start AppDetailsActivity.
        rv.getLayoutManager().findViewByPosition(2).performClick();
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), folder.getComponent().getClassName());
        rv.getLayoutManager().findViewByPosition(3).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void theListToggleWorksWithNoSource() {
        // Empty config and lanzou lists leave TwoFragment with no source tabs. The toggle must
        // still switch its icon.
        FirstActivity.config = new HashMap<>();
        FirstActivity.lanzou = new ArrayList<>();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        TwoFragment two = new TwoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, two).commitNow();

        two.binding.listCard.performClick();
        assertEquals(R.drawable.carousel_sexy_16, shadowOf(two.binding.list.getDrawable()).getCreatedFromResId());
    }
}
