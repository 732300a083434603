/*
 * Drives the NetEase-style search screen against a mock server. The search is answered with two
 * empty rows, and the song request with a name, a singer and a play address under the app's keys.
 * After search, one test taps a row and checks the request path and the bar labels. The other
 * downloads the song into the same folder the QQ tests expect.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.answer;
import static com.app.sansui.TestHelper.moreDownloads;
import static com.app.sansui.TestHelper.playableSong;
import static com.app.sansui.TestHelper.qqSongFolder;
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

/** NetEase-style search: list, tap to play in the bar, download. */
@RunWith(RobolectricTestRunner.class)
public class MusicWyyActivityTest {
    private MockWebServer server;
    private String songUrl;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The keys are the app's hidden ones, taken from its own decoders.
        String list = new Gson().toJson(Map.of(MusicWyyListCallback.decodeString("6d0e1e1e"), List.of(Map.of(), Map.of())));
        songUrl = playableSong(server);
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicWyyPlayCallback.decodeString("7438383d2c"), "Song");
        song.put(MusicWyyPlayCallback.decodeString("733f222c2732"), "Singer");
        song.put(MusicWyyPlayCallback.decodeString("6d3d233f2f190f223b"), songUrl);
        String detail = new Gson().toJson(song);
        // Paths starting with /music/wyy? are told apart from the song request by this predicate.
        answer(server, path -> path.startsWith("/music/wyy?"), list, detail);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    private MusicWyyActivity search() throws Exception {
        MusicWyyActivity activity = Robolectric.buildActivity(MusicWyyActivity.class).setup().get();
        searchLove(activity.binding.textInputEditText1, activity.binding.textInputLayout1, activity.binding.rv, server, "/music/wyy");
        return activity;
    }

    @Test
    public void searchListsSongsAndATapPlaysOne() throws Exception {
        MusicWyyActivity activity = search();
        tapPlays(activity, activity.binding.rv, songUrl);
        // The detail request's path must hold 2, a decoded part and the keyword love next to each
        // other, in that order.
        assertTrue(server.takeRequest().getPath().contains("2" + MusicWyyListCallback.decodeString("2f4a015b") + "love"));
        assertEquals("Song", activity.binding.nameOne.getText().toString());
        assertEquals("Singer", activity.binding.nameTwo.getText().toString());
    }

    @Test
    public void moreDownloadsTheSongWithAria() throws Exception {
        MusicWyyActivity activity = search();
        // The expected folder comes from qqSongFolder, the same one the QQ screen's download test
        // uses.
        moreDownloads(activity, activity.binding.rv, qqSongFolder(activity), songUrl);
    }
}
