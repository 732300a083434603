/*
 * Robolectric tests of the search screen, run against a MockWebServer whose dispatcher picks each
 * reply by request method, path and body. setUp installs one source and an empty config in
 * FirstActivity's static fields before any activity is built, because the screen reads them when
 * it is created. Each test types a keyword, fires the keyboard's search action and then polls the
 * main looper until the list has an adapter. The page builders join decoded markers with literal
 * values, so a page matches what the app's parsers look for.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.keyboardView;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Issue 10: a keyword search over a source lists its results; a folder result opens the folder
 * screen, which lists the folder's files and loads the next page. Every marker of the pages is
 * taken from the app's own decoders at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {
    /**
     * Started in setUp and shut down in tearDown, so getRequestCount and takeRequest in each test
     * see only that test's requests.
     */
    private MockWebServer server;

    /**
     * Each of these four helpers passes the hex through a different class's decoder; a marker has
     * to go through the decoder of the class whose page or reply it is part of, as the builders
     * below pair them.
     */
    private static String s(String hex) {
        return SearchRequestCallback.decode(hex);
    }

    private static String a(String hex) {
        return AppListCallback.decode(hex);
    }

    private static String f(String hex) {
        return FolderLoadTask.decodeHex(hex);
    }

    private static String fa(String hex) {
        return FolderLoadTask.decodeHexAlt(hex);
    }

    /** The source page: the search token between the app's markers. */
    private static String sourcePage() {
        // The literal "tok" sits between the decoded markers; this page answers every GET that
        // matches neither "picks", "down" nor "f1".
        return s("3a7870667c766d6a2538474474776c376a39") + s("7b3f716562227676") + "tok" + s("7b60") + s("b92a7e32377a");
    }

    /** A folder page with its form line, under the markers of the first page and of the next pages. */
    private static String folderPage() {
        // The literal values "2", "77", "pgv" and "files" sit between the first-page markers; the
        // last test expects getPage to report "2" after loadMore.
        String line = f("1a055a1153") + "2" + f("11") + f("1a0f41430d53") + "77" + f("11") + f("1a19590e53") + "pgv" + f("11")
                + f("48495002545449") + "files" + f("1a");
        // The next-page block is built with decodeHexAlt, unlike the first-page parts, which use
        // decodeHex.
        String next = fa("076e772573736e") + "files" + fa("55");
        // The last test checks that the description sheet shows this "about the folder" text.
        String about = f("01164351180d41435c4e00511948585911115d4b434803524c164351180d41435c4e00511948585911115d4b43480c535c524c5d05435106")
                + "about the folder" + f("015d05435106");
        // The parts are joined in a fixed order: description, first-page form line, next-page
        // block, then "pgv" with the value "1".
        return "<html>" + about + f("5b5d55435953484f0008414b47034f1c") + line + f("d43d44363156")
                + fa("147a72647e746f68272f666c6024683b") + next + fa("9b1a63111671")
                + "pgv" + f("1d53") + "1" + f("06") + "</html>";
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The checks run in order: the picks GET, then any "down" path, then every other GET, then
        // POST bodies. Reordering them would send a request to the wrong reply.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A GET has an empty body, so the body checks further down only pick among non-GET
                // requests.
                String body = request.getBody().readUtf8();
                Gson gson = new Gson();
                // The two identical entries under the decoded list key give the 2 rows that the
                // keyword test asserts.
                if ("GET".equals(request.getMethod()) && request.getPath().contains("picks")) {
                    Map<String, Object> app = Collections.singletonMap("name", "pick");
                    return new MockResponse().setBody(gson.toJson(Collections.singletonMap(ActivityDataCallback.decode("55737f6e"), Arrays.asList(app, app))));
                }
                // Any path containing "down" fails with 500, which drives the failed-source test.
                if (request.getPath().contains("down")) {
                    return new MockResponse().setResponseCode(500);
                }
                if ("GET".equals(request.getMethod())) {
                    // The folder screen's GET path contains the "f1" id from the search reply
                    // below, so it gets folderPage.
                    return new MockResponse().setBody(request.getPath().contains("f1") ? folderPage() : sourcePage());
                }
                // A search for "demo" returns one folder entry whose id field is "f1", the value
                // that later routes the folder screen to folderPage.
                if (body.contains("demo")) {
                    Map<String, Object> folder = new HashMap<>();
                    folder.put(a("0819000c"), "pack" + a("9a7415675b09574519"));
                    folder.put(a("1509"), "f1");
                    return new MockResponse().setBody(gson.toJson(Collections.singletonMap(a("1519150c"), Collections.singletonList(folder))));
                }
                // Every other POST gets one file: "b.apk" when the body contains "=2", otherwise
                // "a.apk". This gives 1 row on the first load and 2 after loadMore.
                String page = body.contains("=2") ? "b.apk" : "a.apk";
                return new MockResponse().setBody(gson.toJson(Collections.singletonMap("text", Collections.singletonList(Collections.singletonMap("name", page)))));
            }
        });
        // The path contains "src" and "list" but none of "picks", "down" or "f1", so its GET gets
        // sourcePage.
        String sourceUrl = s("34776b6f") + "src" + s("7226676929") + "list";
        HashMap<String, Object> source = new HashMap<>();
        // The key comes from the same stringDecrypt call that the keyword test and the keyboard
        // view use.
        source.put(SearchAppActivity.stringDecrypt("", 68), new ArrayList<>(Arrays.asList(sourceUrl)));
        // Both static fields are reassigned before every test, so one test's changes, such as the
        // "down" address, don't reach the next.
        FirstActivity.lanzou = new ArrayList<>(Collections.singletonList(source));
        FirstActivity.config = new HashMap<>();
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** Time passes on the main looper while waiting. */
    private static final Duration STEP = Duration.ofMillis(50);

    /** Types the text and presses the keyboard's search key. */
    private static void search(SearchAppActivity search, String text) {
        // The listener is called directly with IME_ACTION_SEARCH; keyboardView supplies a view
        // whose context returns the input method service under the name the app asks for.
        search.binding.searchText.setText(text);
        shadowOf(search.binding.searchText).getOnEditorActionListener().onEditorAction(
                keyboardView(search, SearchAppActivity.stringDecrypt("", 68)), EditorInfo.IME_ACTION_SEARCH, null);
    }

    @Test
    public void theConfiguredKeywordListsTheConfiguredSet() throws Exception {
        // the keyword and the set's address are read under the same hidden (blank) key, so they are one value
        FirstActivity.config.put(SearchAppActivity.stringDecrypt("", 68), "picks");
        // With the configured keyword typed, the search goes straight to GET /picks, and the
        // reply's two entries become two rows.
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        search(search, "picks");
        RecyclerView results = search.binding.rv;
        waitFor(() -> results.getAdapter() != null, 30000, STEP);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("/picks", server.takeRequest().getPath());
    }

    @Test
    public void aFailedSourcePageClosesTheLoadingDialog() throws Exception {
        // This replaces the source's address with one under "down", so its request gets the 500
        // reply.
        FirstActivity.lanzou.get(0).put(SearchAppActivity.stringDecrypt("", 68), new ArrayList<>(Arrays.asList(s("34776b6f") + "down")));
        // It is cleared first, so the assertNotNull that follows proves this search created the
        // loading dialog.
        AnimationHelper.loadingDialog = null;
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        search(search, "demo");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button, which starts the failing request.
        idle();
        assertNotNull(AnimationHelper.loadingDialog);
        // Once the dialog hides, exactly one request must have been made, so the failure is not
        // retried.
        waitFor(() -> !AnimationHelper.loadingDialog.isShowing(), 10000, STEP);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aSearchListsResultsAndAFolderResultListsItsPages() throws Exception {
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        search(search, "demo");
        // Confirming the source chooser sends the keyword as a POST, which the dispatcher answers
        // with the single "f1" folder.
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        sources.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView results = search.binding.rv;
        waitFor(() -> results.getAdapter() != null, 30000, STEP);
        assertEquals(1, results.getAdapter().getItemCount());

        // row lays the list out first; without that, findViewHolderForAdapterPosition would have
        // no holder to return.
        row(results, 0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());

        // the folder screen reads its address under its blank hidden key, the row handler wrote it under its own key
        next.putExtra(LanzouFolderActivity.stringDecrypt("", 92), next.getStringExtra(AppListCallback.decode("09031a")));
        // Creating the folder screen loads its first page (a GET to the f1 page, then a POST),
        // which gives the one "a.apk" row.
        LanzouFolderActivity folder = Robolectric.buildActivity(LanzouFolderActivity.class, next).setup().get();
        RecyclerView files = folder.binding.rv;
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0, 30000, STEP);
        assertEquals(1, files.getAdapter().getItemCount());

        // the description card opens its sheet expanded, with the folder's text
        folder.binding.contentCard.performClick();
        // Runs the posted work so that the sheet is shown and its behaviour state is set before it
        // is checked.
        idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBehavior().getState());
        assertEquals("about the folder", ((TextView) sheet.findViewById(R.id.subTitle)).getText().toString());
        sheet.dismiss();

        // The next load's POST is answered with "b.apk" when its body contains "=2", which brings
        // the list to two rows.
        LanzouFolderActivity.loadMore(folder, folder.binding.srl);
        waitFor(() -> files.getAdapter().getItemCount() > 1, 30000, STEP);
        assertEquals(2, files.getAdapter().getItemCount());
        assertTrue(LanzouFolderActivity.getPage(folder).equals("2"));
    }
}
