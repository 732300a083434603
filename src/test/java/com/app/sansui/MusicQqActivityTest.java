/*
 * Drives the QQ-music-style search screen against a mock server that answers the search with two
 * identical named rows and the song request with one detail object. Each test runs search first.
 * It then taps a row to play it in the bottom bar, toggles pause, opens the sheet and seeks with
 * its slider, or downloads the song. A last test searches with nothing typed. The server is
 * started fresh before and stopped after each test.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.answer;
import static com.app.sansui.TestHelper.clickEndIcon;
import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.moreDownloads;
import static com.app.sansui.TestHelper.playableSong;
import static com.app.sansui.TestHelper.qqSongFolder;
import static com.app.sansui.TestHelper.searchLove;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.tapPlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.slider.Slider;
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

/** QQ-music-style search: list, tap to play in the bar, pause, seek, download, empty search. */
@RunWith(RobolectricTestRunner.class)
public class MusicQqActivityTest {
    private MockWebServer server;
    private String songUrl;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The keys are the app's hidden ones, taken from its own decoders.
        HashMap<String, Object> row = new HashMap<>();
        row.put(SongDownloadCallback.decryptQqText("46504d45746751515445"), "Song");
        row.put(SongDownloadCallback.decryptQqText("46504d457460564b454e5b"), "Singer");
        // Both list rows are the same map, so either row shows the name Song and the singer
        // Singer.
        String list = new Gson().toJson(Map.of(MusicQqListCallback.decodeString("3e140404"), List.of(row, row)));
        songUrl = playableSong(server);
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicQqPlayCallback.decodeString("704c515968615f5c58"), "Song");
        song.put(MusicQqPlayCallback.decodeString("704c5159687c4a57595247"), "Singer");
        song.put(MusicQqPlayCallback.decodeString("6e48564a5a6c7a574e"), songUrl);
        song.put(SongDownloadCallback.decryptQqText("58544a564670664b52"), songUrl);
        // The same song object sits under two top-level keys, one read by the play callback's
        // decoder and one by the download callback's, so playing and downloading both find it.
        HashMap<String, Object> answer = new HashMap<>();
        answer.put(MusicQqPlayCallback.decodeString("67554545"), song);
        answer.put(SongDownloadCallback.decryptQqText("51495959"), song);
        String detail = new Gson().toJson(answer);
        answer(server, path -> path.startsWith("/music/qq?"), list, detail);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    private MusicQqActivity search() throws Exception {
        MusicQqActivity activity = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        searchLove(activity.binding.textInputEditText1, activity.binding.textInputLayout1, activity.binding.rv, server, "/music/qq");
        return activity;
    }

    @Test
    public void searchListsSongsAndATapPlaysOneInTheBar() throws Exception {
        MusicQqActivity activity = search();

        MediaPlayer player = tapPlays(activity, activity.binding.rv, songUrl);
        assertTrue(server.takeRequest().getPath().contains("2"));
        assertEquals("Song", activity.binding.nameOne.getText().toString());
        assertEquals("Singer", activity.binding.nameTwo.getText().toString());
        // 60000 is the bar's expected maximum once the song from playableSong is playing.
        assertEquals(60000, activity.binding.progressBar.getMax());

        // Each tap on the play card flips between pause and play on the same player.
        activity.binding.playCard.performClick();
        assertFalse(player.isPlaying());
        activity.binding.playCard.performClick();
        assertTrue(player.isPlaying());

        // The sheet's slider seeks the player when the touch ends.
        activity.binding.playLayout.performClick();
        assertNotNull(MusicQqActivity.peekDialog(activity));
        Slider slider = MusicQqActivity.getDialog(activity).findViewById(R.id.seekbar);
        // The slider must be measured and laid out with a real width, here 1000 by 200 pixels, or
        // a touch has no track to land on.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 200);
        // A press and release at x = 500, the middle of the track, move the thumb to a middle
        // value, which the test expects to be above zero.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 100, 0));
        int target = (int) slider.getValue();
        // idle lets the main looper run whatever the release posted, so the seek reaches the
        // player before its position is read.
        idle();
        assertTrue(target > 0);
        assertEquals(target, player.getCurrentPosition());
    }

    @Test
    public void moreDownloadsTheSongWithAria() throws Exception {
        MusicQqActivity activity = search();
        moreDownloads(activity, activity.binding.rv, qqSongFolder(activity), songUrl);
    }

    @Test
    public void anEmptySearchShowsTheError() {
        MusicQqActivity activity = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        // Clicking the end icon with the field empty sets the music_search_empty error and sends
        // nothing; typing any text then clears the error.
        clickEndIcon(activity.binding.textInputLayout1);
        assertEquals(activity.getString(R.string.music_search_empty), String.valueOf(activity.binding.textInputLayout1.getError()));
        assertEquals(0, server.getRequestCount());
        activity.binding.textInputEditText1.setText("a");
        assertNull(activity.binding.textInputLayout1.getError());
    }
}
