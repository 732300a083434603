package com.app.sansui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMusicBangListBinding;
import com.app.sansui.utils.FavoriteStore;
import com.arialyy.aria.core.Aria;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import storage.DownloadPaths;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * What the tests share: the mock server the app talks to, idling the main looper, a bounded wait, the end icon, a list
 * row, the keyboard service, the favourite store's entry key, the video player's URL, and the steps of the music
 * searches.
 */
public final class TestHelper {
    private TestHelper() {}

    /** A started MockWebServer that the app's http client uses (system property sansui.server). */
    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("sansui.server", server.url("/").toString());
        return server;
    }

    public static void stopServer(MockWebServer server) throws IOException {
        System.clearProperty("sansui.server");
        server.shutdown();
    }

    /** Answers the requests whose path matches with one body, the others with another. */
    static void answer(MockWebServer server, Predicate<String> path, String matching, String others) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(path.test(request.getPath()) ? matching : others);
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper every 20 ms until done; fails after millis. */
    public static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        waitFor(done, millis, null);
    }

    /**
     * Every 20 ms moves the main looper's clock on by step and runs what is due (only what is due now when step is
     * null), until done; fails after millis. A step lets delayed work run, such as the refresh layout's animations.
     */
    public static void waitFor(BooleanSupplier done, long millis, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            if (step == null) {
                idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
        }
    }

    static void clickEndIcon(TextInputLayout layout) {
        layout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }

    /** The holder of a row, after laying the list out on a phone-sized screen. */
    public static BaseAdapter.BindingHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * A view whose context answers the keyboard service under the name the app asks for it (its hidden name, blank
     * here) as the system would.
     */
    static EditText keyboardView(Context context, String keyboardName) {
        return new EditText(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return name.equals(keyboardName) ? getBaseContext().getSystemService(InputMethodManager.class)
                        : super.getSystemService(name);
            }
        });
    }

    /** The key under which the favourite store keeps an entry's address (its private ENTRY_KEY). */
    public static String favoriteEntryKey() {
        try {
            Field field = FavoriteStore.class.getDeclaredField("ENTRY_KEY");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The address set on the video player (its private mUrl). */
    static String playerUrl(BaseVideoView<?> view) {
        try {
            Field field = BaseVideoView.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            return (String) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Music search: the song's address on the server, which the media player plays as a 60 s song. */
    static String playableSong(MockWebServer server) {
        String url = server.url("/song.mp3").toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return url;
    }

    /** Music search: the QQ and NetEase song folder, as the main screen makes it at start (from the app's own decoder). */
    static String qqSongFolder(Context context) {
        return SongDownloadCallback.decryptQqText("1a") + context.getString(R.string.app_name)
                + SongDownloadCallback.decryptQqText("1a8a3a6016077ff2");
    }

    /** Music search: "love" typed and searched lists two songs; the request is path?keyword=love. */
    static void searchLove(EditText field, TextInputLayout layout, RecyclerView rv, MockWebServer server, String path)
            throws InterruptedException {
        field.setText("love");
        clickEndIcon(layout);
        waitFor(() -> rv.getAdapter() != null, 10000);
        assertEquals(path + "?keyword=love", server.takeRequest().getPath());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** Music search: a tap on the second row plays its song (songUrl) in the bar. */
    static MediaPlayer tapPlays(MusicPlayerActivity<?> activity, RecyclerView rv, String songUrl) throws InterruptedException {
        row(rv, 1).itemView.performClick();
        MediaPlayer player = MusicPlayerActivity.getMediaPlayer(activity);
        waitFor(player::isPlaying, 10000);
        assertEquals(DataSource.toDataSource(songUrl), shadowOf(player).getDataSource());
        return player;
    }

    /** Music search: the first row's "more" downloads songUrl with Aria into the song folder (folder: its path). */
    static void moreDownloads(Context context, RecyclerView rv, String folder, String songUrl) throws InterruptedException {
        new File(DownloadPaths.getDownloadPath() + folder).mkdirs();
        ((ItemMusicBangListBinding) row(rv, 0).binding).more.performClick();
        waitFor(() -> Aria.download(context).taskExists(songUrl), 10000);
        assertTrue(Aria.download(context).getFirstDownloadEntity(songUrl).getFilePath().contains("Song"));
    }
}
