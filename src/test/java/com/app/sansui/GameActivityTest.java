/*
 * Covers the game screens. GameActivity's GameFragment lists two games from the first page, adds a
 * third through load-more, and opens a tapped game in GameBrowserActivity. GameSearchActivity
 * turns HTML handed to its web view into results and opens one full screen. An empty search sets
 * the input error. A dispatcher answers every request, sending the load-more page for paths
 * starting with "/2" and the first page for all others, so no test depends on how many requests
 * are made.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.databinding.FragmentMovieBinding;
import com.app.sansui.fragment.GameFragment;
import com.app.sansui.fragment.GameRefreshCallback;
import com.app.sansui.fragment.GameLoadMoreCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private MockWebServer server;

    // The page markers are the app's own: taken from its decoders at run time.
    private static String g(String hex) {
        return GameRefreshCallback.decode(hex);
    }

    private static String m(String hex) {
        return GameLoadMoreCallback.decodeHexXor(hex);
    }

    private static String firstPage() {
        // The same separator precedes each entry, giving the first page two games, g1 and g2.
        String sep = g("704b1e0c45501c1e01135d0c521f1052531a5a0d00501f105246184d08070f");
        return g("aa7c1a7569067c4d134d7d14") + sep + firstEntry("g1", "One") + sep + firstEntry("g2", "Two")
                + g("a84f217d4f2b7a5b07") + g("a84f207c4f2b7a5b07");
    }

    /** One game of a first page: its picture, then its link and name, where the app's parser reads them. */
    private static String firstEntry(String id, String name) {
        // Puts the picture path "/<id>.png" and the link "/<id>" between decoded pieces of markup.
        return g("7046171954501c1e01135d0c581719545a1719594c001b09051255114012024d0c") + "/" + id + ".png" + g("6e")
                + g("70474f07501c1e01135d0c521100055a5d1102170e15125f0f") + g("24090410480c") + "/" + id
                + g("6e0f") + name + g("70005d4c") + g("7000544f19");
    }

    /** A load-more page with one game, laid out where the load-more parser reads it. */
    private static String secondPage() {
        // Holds a single game, g3, whose link is "/g3". The category test reads it back as the
        // third list entry.
        String sep = m("136134266f7a36342b39772678353a78793070272a7a353a786c3267222d25");
        return m("c956305f432c56673967573e") + sep + m("136c3d337e7a36342b397726723d337e703d3373662a31232f387f3b6a38286726")
                + "/g3.png" + m("0d") + m("136d652d7a36342b397726783b2a2f70773b283d243f387525") + m("47232e3a6226") + "/g3"
                + m("0d25") + "Three" + m("132a7766") + m("132a7e6533") + m("cb650b57650150712d") + m("cb650a56650150712d");
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Only the encoded path decides which page is returned; query strings and request
                // order are ignored.
                return new MockResponse().setBody(path.startsWith("/2") ? secondPage() : firstPage());
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** Time passes on the main looper too, so the refresh layout's animations end. */
    private static final Duration STEP = Duration.ofMillis(25);

    @Test
    public void categoryListsGamesLoadsMoreAndOpensOne() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                fragment = (GameFragment) f;
                break;
            }
        }
        GameFragment game = fragment;
        // Waits for the two rows of the first page. The binding and adapter may still be null
        // during the first polls.
        waitFor(() -> game.binding != null && game.binding.rv.getAdapter() != null
                && game.binding.rv.getAdapter().getItemCount() == 2, 10000, STEP);
        FragmentMovieBinding binding = game.binding;

        // Triggers load-more directly. The list reaches three once the second page is parsed and
        // appended.
        binding.srl.autoLoadMore();
        waitFor(() -> GameFragment.getListmap(game).size() == 3 && binding.rv.getAdapter().getItemCount() == 3, 10000, STEP);
        // A decoded name, used below as the intent extra that carries a game's link.
        String url = GameRefreshCallback.decodeHexXor("39140d");
        // The third entry, from the load-more page, keeps its link as exactly "/g3", stored under
        // a key from the load-more decoder.
        assertEquals("/g3", ((java.util.HashMap) GameFragment.getListmap(game).get(2)).get(GameLoadMoreCallback.decodeHexXor("5a3e27")));

        // Tapping the second row opens g2. Its link only needs to end with "/g2", so a prefix is
        // allowed.
        row(binding.rv, 1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(url).endsWith("/g2"));
    }

    @Test
    public void searchListsResultsAndOpensOne() throws Exception {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("snake");
        activity.binding.fab.performClick();
        // The web view is a private field, so it is read by reflection.
        java.lang.reflect.Field field = GameSearchActivity.class.getDeclaredField("webview");
        field.setAccessible(true);
        browser.HtmlWebView web = (browser.HtmlWebView) field.get(activity);
        // The search URL ends with the typed term.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("snake"));
        // The web engine's part: the finished page hands its HTML to the page's script interface.
        web.onHtml("ab");
        RecyclerView rv = activity.binding.rv;
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 10000, STEP);
        row(rv, 1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The hidden markers and keys are all blank here, so each character is a result and the
        // second result's link is its text.
        String link = started.getStringExtra(GameSearchActivity.stringDecrypt("", 98));
        assertTrue(link.endsWith("b"));

        // A second search builds its own list: the one the shown results read is not changed behind them.
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        web.onHtml("xyz");
        waitFor(() -> rv.getAdapter() != shown && rv.getAdapter().getItemCount() == 3, 10000, STEP);
        // The first adapter still reports two rows after the second search, so the new results did
        // not change its list.
        assertEquals(2, shown.getItemCount());

        // The game's page opens full screen on that URL; back with no history closes it.
        GameBrowserActivity browser = Robolectric.buildActivity(GameBrowserActivity.class, started).setup().get();
        java.lang.reflect.Field agentWeb = GameBrowserActivity.class.getDeclaredField("mAgentWeb");
        agentWeb.setAccessible(true);
        // AgentWeb is held in a private field. Its created WebView is where the game's URL is
        // loaded.
        android.webkit.WebView page = ((com.just.agentweb.AgentWeb) agentWeb.get(browser)).getWebCreator().getWebView();
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // With no page history, back finishes the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void emptySearchShowsTheError() {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        // Searching with an empty input field shows the error on the layout instead of loading a
        // page.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());
    }
}
