/*
 * Drives the KuGou-style search screen against a local mock server. setUp serves a two-row list
 * and one song detail built under the app's own keys, and search opens the screen and runs a
 * search. Each test then either taps a row to check playback and the bar labels, or downloads the
 * song into the app's folder. The server is started before and stopped after every test, so no
 * test sees another's requests.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.answer;
import static com.app.sansui.TestHelper.moreDownloads;
import static com.app.sansui.TestHelper.playableSong;
import static com.app.sansui.TestHelper.searchLove;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.tapPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** KuGou-style search: list, tap to play in the bar, download. */
@RunWith(RobolectricTestRunner.class)
public class MusicKgActivityTest {
    private MockWebServer server;
    private String songUrl;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The keys are the app's hidden ones, taken from its own decoders.
        String list = new Gson().toJson(Map.of(KgPlaylistCallback.decryptText("07697979"), List.of(Map.of(), Map.of())));
        songUrl = playableSong(server);
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicKgLoadCallback.decodeXorHex("1b12121706"), "Song");
        song.put(MusicKgLoadCallback.decodeXorHex("1c1508060d18"), "Singer");
        // The play address and the download address both point at the same playable file on the
        // mock server, so tapPlays and moreDownloads can each expect songUrl.
        song.put(MusicKgLoadCallback.decodeXorHex("021709150533250811"), songUrl);
        song.put(SongDownloadCallback.decryptKgText("4a455b475761775a43"), songUrl);
        String detail = new Gson().toJson(song);
        // The predicate tells the detail request, whose path holds n=, from the search request.
        answer(server, path -> path.contains("n="), detail, list);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    private MusicKgActivity search() throws Exception {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        searchLove(activity.binding.textInputEditText, activity.binding.textInputLayout1, activity.binding.rv, server, "/music/kg");
        return activity;
    }

    @Test
    public void searchListsSongsAndATapPlaysOne() throws Exception {
        MusicKgActivity activity = search();
        tapPlays(activity, activity.binding.rv, songUrl);
        assertTrue(server.takeRequest().getPath().contains("n=2"));
        assertEquals("Song", activity.binding.nameOne.getText().toString());
        assertEquals("Singer", activity.binding.nameTwo.getText().toString());
    }

    @Test
    public void moreDownloadsTheSongWithAria() throws Exception {
        MusicKgActivity activity = search();
        // The song folder, as the main screen makes it at start (its name from the app's own decoder).
        moreDownloads(activity, activity.binding.rv, SongDownloadCallback.decryptKgText("08")
                + activity.getString(R.string.app_name) + SongDownloadCallback.decryptKgText("089b2b7107166ee3"), songUrl);
    }
}
