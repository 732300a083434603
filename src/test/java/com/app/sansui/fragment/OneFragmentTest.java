/*
 * Tests OneFragment's home screen: the banner, the tool grid and a list of apps gathered from
 * mirror pages. setUp serves a decoded page at /page-ok, a 500 at /page-bad, and a Gson answer for
 * every other path. That answer holds two entries, and the fragment shows only one of them. The
 * test fills FirstActivity.config, banner and homeTools before adding the fragment, because the
 * fragment reads these static fields. It then waits for the list adapter and checks that the one
 * row opens AppDetailsActivity.
 */
package com.app.sansui.fragment;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sansui.AppDetailsActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.R;
import com.app.sansui.adapter.HomeAppListAdapter;
import com.app.sansui.utils.MediaUrlTask;
import com.app.sansui.utils.SelectionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OneFragmentTest {

    private MockWebServer server;

    /**
     * One key serves the config entry, the banner and tool maps, and the extra of the started
     * intent. Each use calls OneFragment.stringDecrypt with the same arguments, so all of them
     * agree.
     */
    private static String key() {
        return OneFragment.stringDecrypt("", 105);
    }

    /**
     * Wraps a single value in a map under key(); the banner and tool lists are made from these
     * maps.
     */
    private static HashMap<String, Object> entry(String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key(), value);
        return map;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The page and the list answers are built with the app's own decoders at run time.
        final String page = SelectionHandler.decodeHexB("672c24322822393e7179303a36723e6d") + "x"
                + SelectionHandler.decodeHexB("e84c35474027");
        HashMap<String, Object> kept = new HashMap<>();
        kept.put(HomeAppListAdapter.stringDecrypt("", 14), "Kept app");
        // The kept entry's second field is "a" followed by a decoded suffix, and the dropped entry
        // has "other" in the same field. Only the kept entry shows, so this field decides which
        // entries pass.
        kept.put(MediaUrlTask.decodeText("78160f03"), "a" + MediaUrlTask.decodeText("e95e34627a2a"));
        HashMap<String, Object> dropped = new HashMap<>();
        dropped.put(MediaUrlTask.decodeText("78160f03"), "other");
        HashMap<String, Object> answer = new HashMap<>();
        answer.put(MediaUrlTask.decodeText("781a1607"), Arrays.asList(kept, dropped));
        final String json = new com.google.gson.Gson().toJson(answer);
        // Every path other than the two page paths gets the JSON answer, so each list request the
        // fragment makes after reading a page gets both entries.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/page-ok")) return new MockResponse().setBody(page);
                if (path.startsWith("/page-bad")) return new MockResponse().setResponseCode(500);
                return new MockResponse().setBody(json);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, and returns null if none matches. contentEquals compares character content, so
     * styled text still matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsBannerToolsAndTheUpdatedAppsAndOpensARow() throws Exception {
        FirstActivity.config = new HashMap<>();
        // The config lists two page urls: the good one first, then the failing one.
        FirstActivity.config.put(key(), new ArrayList<>(Arrays.asList(
                server.url("/page-ok").toString(), server.url("/page-bad").toString())));
        FirstActivity.banner = new ArrayList<>(Arrays.asList(entry("Banner one"), entry("Banner two")));
        FirstActivity.homeTools = new ArrayList<>(Arrays.asList(entry("tool-a"), entry("tool-b"), entry("tool-c")));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        OneFragment fragment = new OneFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        // Assumes the banner's first child is its ViewPager2. There are two pages, one for each
        // banner entry.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) fragment.binding.banner).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertNotNull(findText(fragment.binding.banner, "Banner one"));
        // Three tool entries give three grid items.
        assertEquals(3, fragment.binding.rv.getAdapter().getItemCount());

        // Both list pages finish (one of them failing) before the list is shown.
        waitFor(() -> fragment.binding.zjrv.getAdapter() != null, 10000);
        RecyclerView list = fragment.binding.zjrv;
        assertNotNull(list.getAdapter());
        // Only one row: the dropped entry is filtered out, and the failing page adds nothing.
        assertEquals(1, list.getAdapter().getItemCount());
        // A fixed layout creates the row views, so findText and getChildAt(0) have a child view to
        // find.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(findText(list, "Kept app"));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The extra ends with "Kept app", the name given to the kept entry.
        assertTrue(started.getStringExtra(key()).endsWith("Kept app"));
    }
}
