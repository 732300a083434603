/*
 * Robolectric tests of the movie screens against a local mock server. Each test starts the server
 * with a dispatcher that answers three requests with fixed JSON and every other request with 404.
 * The first test follows a category page down to its search launches. The second follows a search
 * result through its details page to the copying of an episode link. Screens load asynchronously,
 * so the tests wait for fragments and adapters before reading rows.
 */
package com.app.movie.activity;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.sansui.databinding.ItemMovieButtonBinding;
import com.app.sansui.databinding.ItemMovieHotBinding;
import com.app.sansui.databinding.ItemMovieOneBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Category rows, returned only for this id: one row, whose title the test reads
                // back later.
                if (path.endsWith("/view.php") && "822940".equals(request.getRequestUrl().queryParameter("id"))) {
                    return new MockResponse().setBody("[{\"title\": \"热门\", \"type\": \"电视剧\"}]");
                }
                // The row's subject search, answered only for the tv type: one title with its
                // episode note.
                if (path.equals("/j/search_subjects") && "tv".equals(request.getRequestUrl().queryParameter("type"))) {
                    return new MockResponse().setBody("{\"subjects\": [{\"title\": \"Drama A\", \"episodes_info\": \"更新至8集\", \"cover\": \"\"}]}");
                }
                // The source search by name. vod_play_url holds two sources split by $$$. The
                // first source has one episode; the second has two episodes split by #, each
                // written as name$link.
                if (path.equals("/api.php/provide/vod/") && "Drama A".equals(request.getRequestUrl().queryParameter("wd"))) {
                    return new MockResponse().setBody("{\"list\": [{\"vod_name\": \"Drama A\", \"vod_remarks\": \"HD\", \"vod_pic\": \"\","
                            + " \"vod_content\": \"A story\", \"type_name\": \"剧集\","
                            + " \"vod_play_url\": \"第1集$https://cdn.example/a.m3u8$$$第1集$https://cdn.example/1.m3u8#第2集$https://cdn.example/2.m3u8\"}]}");
                }
                // Unmatched requests get 404, so only the exact requests above can fill a list.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** The first page of that kind that the activity shows. */
    private static <F> F first(FragmentActivity activity, Class<F> type) {
        // Several pages of the same fragment class can be attached at once, and the resumed one is
        // the page in view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // An unset adapter counts as zero rows, so the wait conditions can be polled before the
        // list is wired up.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void aCategoryListsItsHotRowsAndASearchNeedsAName() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitFor(() -> activity.binding.viewPager.getAdapter() != null, 10000);
        // There are six category tabs, and the first is labelled with the same type that the
        // mock's row carries.
        assertEquals(6, activity.binding.tab.getTabCount());
        assertEquals("电视剧", String.valueOf(activity.binding.tab.getTabAt(0).getText()));

        waitFor(() -> first(activity, MovieFragment.class) != null, 10000);
        MovieFragment page = first(activity, MovieFragment.class);
        // The page's binding and adapter appear only after its request returns, which is why the
        // wait checks both.
        waitFor(() -> page.binding != null && count(page.binding.rv) == 1, 10000);
        ItemMovieHotBinding hot = (ItemMovieHotBinding) row(page.binding.rv, 0).binding;
        assertEquals("热门", hot.title.getText().toString());
        // The hot row holds its own nested list, which is filled by the second request.
        waitFor(() -> count(hot.rv) == 1, 10000);
        ItemMovieOneBinding title = (ItemMovieOneBinding) row(hot.rv, 0).binding;
        assertEquals("Drama A", title.text.getText().toString());
        assertEquals("更新至8集", title.position.getText().toString());

        // A title of a row searches for it.
        title.getRoot().performClick();
        // Robolectric records started activities instead of launching them. This intent carries
        // the clicked title as name.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Drama A", search.getStringExtra("name"));

        // With the field empty, the fab only shows the empty-input toast and starts nothing.
        activity.binding.fab.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no start has been recorded since the last read.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.binding.textInputEditText.setText("Drama A");
        activity.binding.fab.performClick();
        assertEquals("Drama A", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void aResultOpensItsDetailsWhoseEpisodeLinkIsCopied() throws Exception {
        Intent intent = new Intent().putExtra("name", "Drama A");
        // Opened directly with the name extra that a search launch would pass.
        MovieSearchActivity search = Robolectric.buildActivity(MovieSearchActivity.class, intent).setup().get();
        waitFor(() -> first(search, MovieSearchFragment.class) != null, 10000);
        MovieSearchFragment results = first(search, MovieSearchFragment.class);
        waitFor(() -> results.binding != null && count(results.binding.rv) == 1, 10000);
        ItemMovieOneBinding result = (ItemMovieOneBinding) row(results.binding.rv, 0).binding;
        assertEquals("Drama A", result.text.getText().toString());
        assertEquals("HD", result.position.getText().toString());

        // The second source button shows the second source's page.
        ((ItemMovieButtonBinding) row(search.binding.rv, 1).binding).getRoot().performClick();
        assertEquals(1, search.binding.viewPager.getCurrentItem());

        result.getRoot().performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), open.getComponent().getClassName());
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, open).setup().get();
        assertEquals("Drama A", details.binding.name.getText().toString());
        // The details list matches the second source: two episodes, the second labelled 第2集.
        assertEquals(2, count(details.binding.rv));
        TextView second = ((ItemMovieButtonBinding) row(details.binding.rv, 1).binding).text;
        assertEquals("第2集", second.getText().toString());

        ((View) second.getParent()).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The neutral button copies the episode's link and closes the dialog; both effects are
        // checked below.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://cdn.example/2.m3u8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!dialog.isShowing());
    }
}
