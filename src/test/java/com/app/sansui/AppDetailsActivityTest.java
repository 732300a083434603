/*
 * Drives AppDetailsActivity under Robolectric against a MockWebServer. FirstActivity's static
 * config, task and lanzou lists and the FavoriteStore singleton are reset before each test. Each
 * test sets the gate value with source(), queues server replies in the order the screen will
 * request them, and opens the screen through open(). It then follows clicks into TaskActivity or
 * DownActivity and asserts on what they show. The favourite test reads results through new
 * FavoriteStore instances rather than the shared one. The last test creates an Aria download task
 * directly and checks that DownActivity's switch panel removes it.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.favoriteEntryKey;
import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.utils.FavoriteStore;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Issue 11: details shown, favourite on/off, the locked gate and its refusals, a download listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    /**
     * Every map key, intent extra and permission name in these tests uses this one decoded value,
     * computed once per test instance.
     */
    private final String key = AppDetailsActivity.stringDecrypt("", 55);
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test and stopped in tearDown, so each test's queued replies are
        // consumed only by its own requests.
        server = startServer();
        // FirstActivity's lists are statics shared by every test in the JVM. Replacing them stops
        // one test's config or task entries from reaching the next.
        FirstActivity.config = new HashMap<>();
        FirstActivity.task = new ArrayList<>();
        // With the singleton cleared, the next getInstance call builds a new store for this test.
        FavoriteStore.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /**
     * Installs exactly one lanzou source whose map holds the gate value under the key. The tests
     * pass "open" for the unlocked case and "" for the locked one.
     */
    private void source(Object gate) {
        HashMap<String, Object> source = new HashMap<>();
        source.put(key, gate);
        FirstActivity.lanzou = new ArrayList<>(Collections.singletonList(source));
    }

    /**
     * Every extra of the screen is read under the one blank hidden key, so the same value is the details URL (a path
     * on the server), the shown name and the JSON list of recommendations.
     */
    private String extra() {
        return new Gson().toJson(Collections.singletonList(Collections.singletonMap(key, "app2")));
    }

    /**
     * Builds the screen with the shared extra and waits up to ten seconds for its first request to
     * reach the server. The short sleep and idle() then give the reply's callback time to run and
     * post its UI updates before the caller asserts.
     */
    private AppDetailsActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class);
        intent.putExtra(key, extra());
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        waitFor(() -> server.getRequestCount() > 0, 10000);
        Thread.sleep(100);
        idle();
        return activity;
    }

    @Test
    public void detailsShowAndTheFavouriteTogglesAndPersists() throws Exception {
        source("open");
        // A marker decoded by the app's own code at run time is put before the page text. The
        // assertion below only needs "About this app" to appear in the info view.
        String marker = ContextHolder.decodeHexXorSecond("397520327b6e22203f2d63326e3c2d392c3b7c31");
        server.enqueue(new MockResponse().setBody("<p>" + marker + "About this app</p>"));
        FavoriteStore store = FavoriteStore.getInstance(RuntimeEnvironment.getApplication());
        // Seeds a stored favourite under the store's entry key with the same value the screen
        // treats as its URL. Because of this, the first click on the love card removes it rather
        // than adding it.
        store.entries.add(new HashMap<>(Collections.singletonMap(favoriteEntryKey(), extra())));
        assertTrue(store.save());
        AppDetailsActivity activity = open();
        assertTrue(String.valueOf(activity.binding.info.getText()).contains("About this app"));
        assertEquals(extra(), String.valueOf(activity.binding.name.getText()));
        // The recommendation list is parsed from the same extra, a JSON list holding one map, so
        // it has exactly one row.
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        // the favourite's entry key is the store's own; the screen's map keys are blank hidden names, so an entry it
        // adds carries the url but not under that key: "off" is tested on a stored entry, "on" by what it persists
        String url = extra();
        activity.binding.loveCard.performClick();
        // The URL was stored, so this first click turns the favourite off, and a freshly read
        // store no longer contains it.
        assertFalse(new FavoriteStore(activity).contains(url));
        activity.binding.loveCard.performClick();
        ArrayList stored = new FavoriteStore(activity).entries;
        // The second click adds it back. Exactly one entry is saved, and it holds the URL as one
        // of its values.
        assertEquals(1, stored.size());
        assertTrue(((HashMap) stored.get(0)).containsValue(url));
    }

    @Test
    public void aLockedGateOpensTaskActivityWhichRefusesEmptyAndWrongCodes() throws Exception {
        // An empty gate value makes the download button open TaskActivity instead of starting a
        // download.
        source("");
        server.enqueue(new MockResponse().setBody("page"));
        AppDetailsActivity activity = open();
        activity.binding.download.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());

        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        // With the code field still empty, pressing the button shows one toast.
        task.binding.button1.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // A wrong code brings a second toast and leaves TaskActivity open.
        task.binding.searchEdit.setText("not-the-code");
        task.binding.button1.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(task.isFinishing());
        // The unlock file's path is the files directory plus a decoded name plus the config value
        // under that name. After both refusals, no such file exists.
        String unlock = task.getFilesDir() + TaskActivity.stringDecrypt("", 61) + FirstActivity.config.get(TaskActivity.stringDecrypt("", 61));
        assertFalse(new File(unlock).isFile());
    }

    @Test
    public void aResolvedDownloadIsListedInDownActivityAndDeletingItRemovesTheRow() throws Exception {
        source("open");
        server.enqueue(new MockResponse().setBody("page"));
        AppDetailsActivity activity = open();
        // the options dialog reads its texts from the config under the same blank key that the banner list used at launch
        FirstActivity.config.put(key, new HashMap<String, Object>());
        // Grants the permission named by the shared key, so the download flow's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key);
        String link = server.url("/files/a.apk").toString();
        // Request order after the details page: the second request is answered with "/resolve" as
        // its body, and the third, whose path ends with it, gets the JSON holding the final link.
        server.enqueue(new MockResponse().setBody("/resolve"));
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + link + "\"}"));
        activity.binding.download.performClick();
        idle();
        // button2 of the options dialog starts the resolving requests queued above.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        waitFor(() -> link.equals(shadowOf(activity.binding.webview).getLastLoadedUrl()), 10000);
        assertEquals(link, shadowOf(activity.binding.webview).getLastLoadedUrl());
        // The first two recorded requests are the details page and the one answered with
        // "/resolve". Only the third request's path is checked.
        server.takeRequest();
        server.takeRequest();
        assertTrue(server.takeRequest().getPath().endsWith("/resolve"));

        // the web engine's part: the loaded link is a download
        DownloadListener engine = shadowOf(activity.binding.webview).getDownloadListener();
        // Calls the listener the screen set on its web view, as the web engine would for an APK
        // response. The screen then starts DownActivity.
        engine.onDownloadStart(link, "ua", "", "application/vnd.android.package-archive", 10L);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());

        DownActivity down = Robolectric.buildActivity(DownActivity.class, next).setup().get();
        RecyclerView rv = down.binding.rv;
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = row(rv, 0).itemView;
        // The row's name ends with the shown app name, which is the extra itself.
        assertTrue(String.valueOf(((TextView) item.findViewById(R.id.name)).getText()).endsWith(extra()));
        // A long press asks for confirmation. The positive button deletes the task, and the list
        // drops to zero rows.
        item.performLongClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void theSwitchPanelRemovesEveryTask() {
        // Creates one Aria task directly, skipping permission checks, so DownActivity opens with a
        // row without going through the details screen.
        Aria.download(RuntimeEnvironment.getApplication()).load(server.url("/files/b.apk").toString()).ignoreCheckPermissions()
                .setFilePath(RuntimeEnvironment.getApplication().getFilesDir() + "/b.apk").create();
        DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView rv = down.binding.rv;
        assertEquals(1, rv.getAdapter().getItemCount());
        // The icon card opens the switch panel. Its first row removes every task, emptying both
        // the list and Aria's task list.
        down.binding.iconCard.performClick();
        row(down.binding.switchRv, 0).itemView.performClick();
        idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        // Once no tasks are left, Aria may report either null or an empty list, so both results
        // are accepted.
        assertTrue(Aria.download(down).getTotalTaskList() == null || Aria.download(down).getTotalTaskList().isEmpty());
    }
}
