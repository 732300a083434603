package com.app.sansui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicBangListBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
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
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** QQ-music-style search: list, tap to play in the bar, pause, seek, download, empty search. */
@RunWith(RobolectricTestRunner.class)
public class MusicQqActivityTest {
    private MockWebServer server;
    private String songUrl;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The keys are the app's hidden ones, taken from its own decoders.
        HashMap<String, Object> row = new HashMap<>();
        row.put(SongDownloadCallback.decryptQqText("46504d45746751515445"), "Song");
        row.put(SongDownloadCallback.decryptQqText("46504d457460564b454e5b"), "Singer");
        String list = new Gson().toJson(Map.of(MusicQqListCallback.decodeString("3e140404"), List.of(row, row)));
        songUrl = server.url("/song.mp3").toString();
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicQqPlayCallback.decodeString("704c515968615f5c58"), "Song");
        song.put(MusicQqPlayCallback.decodeString("704c5159687c4a57595247"), "Singer");
        song.put(MusicQqPlayCallback.decodeString("6e48564a5a6c7a574e"), songUrl);
        song.put(SongDownloadCallback.decryptQqText("58544a564670664b52"), songUrl);
        HashMap<String, Object> answer = new HashMap<>();
        answer.put(MusicQqPlayCallback.decodeString("67554545"), song);
        answer.put(SongDownloadCallback.decryptQqText("51495959"), song);
        String detail = new Gson().toJson(answer);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/music/qq?") ? list : detail);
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

    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void clickEndIcon(TextInputLayout layout) {
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    static BaseAdapter.BindingHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void searchListsSongsAndATapPlaysOneInTheBar() throws Exception {
        MusicQqActivity activity = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("love");
        clickEndIcon(activity.binding.textInputLayout1);
        waitFor(() -> activity.binding.rv.getAdapter() != null, 10000);
        assertEquals("/music/qq?keyword=love", server.takeRequest().getPath());
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        row(activity.binding.rv, 1).itemView.performClick();
        MediaPlayer player = MusicQqActivity.getMediaPlayer(activity);
        waitFor(player::isPlaying, 10000);
        assertTrue(server.takeRequest().getPath().contains("2"));
        assertEquals(DataSource.toDataSource(songUrl), shadowOf(player).getDataSource());
        assertEquals("Song", activity.binding.nameOne.getText().toString());
        assertEquals("Singer", activity.binding.nameTwo.getText().toString());
        assertEquals(60000, activity.binding.progressBar.getMax());

        activity.binding.playCard.performClick();
        assertFalse(player.isPlaying());
        activity.binding.playCard.performClick();
        assertTrue(player.isPlaying());

        // The sheet's slider seeks the player when the touch ends.
        activity.binding.playLayout.performClick();
        assertNotNull(MusicQqActivity.peekDialog(activity));
        Slider slider = MusicQqActivity.getDialog(activity).findViewById(R.id.seekbar);
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 200);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 100, 0));
        int target = (int) slider.getValue();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(target > 0);
        assertEquals(target, player.getCurrentPosition());
    }

    @Test
    public void moreDownloadsTheSongWithAria() throws Exception {
        MusicQqActivity activity = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("love");
        clickEndIcon(activity.binding.textInputLayout1);
        waitFor(() -> activity.binding.rv.getAdapter() != null, 10000);

        // The song folder, as the main screen makes it at start (its name from the app's own decoder).
        new java.io.File(storage.DownloadPaths.getDownloadPath() + SongDownloadCallback.decryptQqText("1a")
                + activity.getString(R.string.app_name) + SongDownloadCallback.decryptQqText("1a8a3a6016077ff2")).mkdirs();
        ((ItemMusicBangListBinding) row(activity.binding.rv, 0).binding).more.performClick();
        waitFor(() -> Aria.download(activity).taskExists(songUrl), 10000);
        assertTrue(Aria.download(activity).getFirstDownloadEntity(songUrl).getFilePath().contains("Song"));
    }

    @Test
    public void anEmptySearchShowsTheError() {
        MusicQqActivity activity = Robolectric.buildActivity(MusicQqActivity.class).setup().get();
        clickEndIcon(activity.binding.textInputLayout1);
        assertEquals(activity.getString(R.string.music_search_empty), String.valueOf(activity.binding.textInputLayout1.getError()));
        assertEquals(0, server.getRequestCount());
        activity.binding.textInputEditText1.setText("a");
        assertNull(activity.binding.textInputLayout1.getError());
    }
}
