package com.app.sansui;

import static com.app.sansui.MusicQqActivityTest.clickEndIcon;
import static com.app.sansui.MusicQqActivityTest.row;
import static com.app.sansui.MusicQqActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.app.sansui.databinding.ItemMusicBangListBinding;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** KuGou-style search: list, tap to play in the bar, download. */
@RunWith(RobolectricTestRunner.class)
public class MusicKgActivityTest {
    private MockWebServer server;
    private String songUrl;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The keys are the app's hidden ones, taken from its own decoders.
        String list = new Gson().toJson(Map.of(KgPlaylistCallback.decryptText("07697979"), List.of(Map.of(), Map.of())));
        songUrl = server.url("/song.mp3").toString();
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicKgLoadCallback.decodeXorHex("1b12121706"), "Song");
        song.put(MusicKgLoadCallback.decodeXorHex("1c1508060d18"), "Singer");
        song.put(MusicKgLoadCallback.decodeXorHex("021709150533250811"), songUrl);
        song.put(SongDownloadCallback.decryptKgText("4a455b475761775a43"), songUrl);
        String detail = new Gson().toJson(song);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("n=") ? detail : list);
            }
        });
        System.setProperty("sansui.server", server.url("/").toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("sansui.server");
        server.shutdown();
    }

    private MusicKgActivity search() throws Exception {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        activity.binding.textInputEditText.setText("love");
        clickEndIcon(activity.binding.textInputLayout1);
        waitFor(() -> activity.binding.rv.getAdapter() != null, 10000);
        assertEquals("/music/kg?keyword=love", server.takeRequest().getPath());
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void searchListsSongsAndATapPlaysOne() throws Exception {
        MusicKgActivity activity = search();
        row(activity.binding.rv, 1).itemView.performClick();
        MediaPlayer player = MusicKgActivity.getMediaPlayer(activity);
        waitFor(player::isPlaying, 10000);
        assertTrue(server.takeRequest().getPath().contains("n=2"));
        assertEquals(DataSource.toDataSource(songUrl), shadowOf(player).getDataSource());
        assertEquals("Song", activity.binding.nameOne.getText().toString());
        assertEquals("Singer", activity.binding.nameTwo.getText().toString());
    }

    @Test
    public void moreDownloadsTheSongWithAria() throws Exception {
        MusicKgActivity activity = search();
        // The song folder, as the main screen makes it at start (its name from the app's own decoder).
        new java.io.File(storage.DownloadPaths.getDownloadPath() + SongDownloadCallback.decryptKgText("08")
                + activity.getString(R.string.app_name) + SongDownloadCallback.decryptKgText("089b2b7107166ee3")).mkdirs();
        ((ItemMusicBangListBinding) row(activity.binding.rv, 0).binding).more.performClick();
        waitFor(() -> Aria.download(activity).taskExists(songUrl), 10000);
        assertTrue(Aria.download(activity).getFirstDownloadEntity(songUrl).getFilePath().contains("Song"));
    }
}
