/*
 * Robolectric tests of the music screen wired to a real MediaService through a mock server. setUp
 * serves playlists, song links, covers and lyrics. It also registers the song's media info with
 * the shadow media player and binds the service, so the screen's media browser connects to it. The
 * playback test routes the controller's commands to the session by hand, picks a playlist and a
 * song, and checks play state, title, lyric and pause. The category test swaps the tag reply
 * between loads.
 */
package com.app.music.activity;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.PlayListAllFragment;
import com.app.music.notification.MediaService;
import com.app.sansui.AnimationHelper;
import com.app.sansui.fragment.MediaSessionHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import me.wcy.lrcview.LrcView;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private MockWebServer server;
    private MediaService service;
    /**
     * Volatile because the dispatcher reads it on the server's thread while a test replaces it
     * between loads.
     */
    private volatile String tags = "{\"data\":[]}";

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Category tags: whatever tags holds at the moment of the request.
                if (path.startsWith(PlayListAllFragment.URL)) {
                    return json(tags);
                } else if (path.startsWith("/music/playlist/recommend")) {
                    return json("{\"data\":{\"data\":[{\"id\":\"p1\",\"name\":\"Evening\",\"img\":\"\",\"listencnt\":\"12\"}]}}");
                } else if (path.startsWith("/music/playlist/info?pid=p1")) {
                    // Two songs for p1, but only r1 gets a link, a cover and lyrics below.
                    return json("{\"data\":{\"musicList\":[{\"rid\":\"r1\",\"name\":\"Song A\",\"artist\":\"Singer A\",\"duration\":200},"
                            + "{\"rid\":\"r2\",\"name\":\"Song B\",\"artist\":\"Singer B\",\"duration\":180}]}}");
                } else if (path.startsWith("/music/url?rid=r1")) {
                    // Plain text of key=value lines, whose url line points at the mock server's
                    // own mp3 path.
                    return new MockResponse().setBody("format=mp3\nurl=" + server.url("/r1.mp3") + "\n");
                } else if (path.startsWith("/pic.web")) {
                    return new MockResponse().setBody(server.url("/r1.png").toString());
                } else if (path.startsWith("/openapi/v1/www/lyric/getlyric?musicId=r1")) {
                    // Two lyric lines at 0 and 5 seconds. Playback starts at 0, so the first line
                    // is current.
                    return json("{\"data\":{\"lrclist\":[{\"time\":\"0.00\",\"lineLyric\":\"first line\"},{\"time\":\"5.00\",\"lineLyric\":\"second line\"}]}}");
                }
                // Any other path gets an empty data list rather than an error.
                return json("{\"data\":[]}");
            }
        });
        // The shadow player prepares only sources it has media info for. This one is 200000 ms
        // long and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/r1.mp3").toString()), new ShadowMediaPlayer.MediaInfo(200000, 0));
        // The system binds the browser to the service: hand the service's binder to the bind call.
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MediaService.class).create().get();
        // The browser binder comes from onBind with the browser service action, as a real bind
        // would request it.
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        // From here on, a bindService call for MediaService receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * The system's part: its session service hands each transport command of a controller
     * (ISessionController.xyz(package, args…)) to the session's callback stub (ISessionCallback.onXyz(package, pid, uid, args…)),
     * and hands the session's new metadata on to the controller.
     */
    private static void routeCommandsToSession(MediaControllerCompat controller, MediaSession session) throws Exception {
        // Private framework fields: the controller's binder to its session, and the session's
        // callback stub.
        Field binderField = MediaController.class.getDeclaredField("mSessionBinder");
        Field stubField = MediaSession.class.getDeclaredField("mCbStub");
        binderField.setAccessible(true);
        stubField.setAccessible(true);
        MediaController fwk = (MediaController) controller.getMediaController();
        Object original = binderField.get(fwk);
        Object stub = stubField.get(session);
        // The controller's binder is swapped for a proxy of the same interface, so every command
        // it sends passes through the lambda below.
        binderField.set(fwk, Proxy.newProxyInstance(binderField.getType().getClassLoader(), new Class<?>[]{binderField.getType()}, (proxy, method, args) -> {
            String name = "on" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
            for (Method target : stub.getClass().getMethods()) {
                // The callback form takes two extra parameters, pid and uid, after the package.
                // Example: pause(pkg) has one argument and matches onPause(pkg, pid, uid), which
                // has three parameters.
                if (target.getName().equals(name) && args != null && target.getParameterCount() == args.length + 2) {
                    Object[] call = new Object[args.length + 2];
                    call[0] = args[0];
                    call[1] = Process.myPid();
                    call[2] = Process.myUid();
                    // args[0] is the package, and the remaining arguments follow pid and uid.
                    System.arraycopy(args, 1, call, 3, args.length - 1);
                    return target.invoke(stub, call);
                }
            }
            // Calls with no matching callback, or with no arguments, go to the real binder
            // unchanged.
            return method.invoke(original, args);
        }));
        Field sessionBinder = MediaSession.class.getDeclaredField("mBinder");
        sessionBinder.setAccessible(true);
        Object binder = sessionBinder.get(session);
        // The session's own binder is proxied too: setMetadata is passed on to the controller's
        // shadow and then still reaches the real binder.
        sessionBinder.set(session, Proxy.newProxyInstance(sessionBinder.getType().getClassLoader(), new Class<?>[]{sessionBinder.getType()}, (proxy, method, args) -> {
            if (method.getName().equals("setMetadata")) {
                shadowOf(fwk).executeOnMetadataChanged((MediaMetadata) args[0]);
            }
            return method.invoke(binder, args);
        }));
    }

    /** The pager's fragment of that type. */
    private static <T extends Fragment> T shown(MusicActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test at once when the fragment is absent, instead of returning null.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String currentLyric(LrcView view) throws Exception {
        Field lines = LrcView.class.getDeclaredField("lines");
        Field current = LrcView.class.getDeclaredField("current");
        lines.setAccessible(true);
        current.setAccessible(true);
        List<?> list = (List<?>) lines.get(view);
        // Null while no lyric is loaded; otherwise the string form of the line at the view's
        // current index.
        return list.isEmpty() ? null : String.valueOf(list.get(current.getInt(view)));
    }

    @Test
    public void choosingPlaylistAndSongPlaysItWithTitleAndLyric() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The screen's controller appears only once the browser has connected to the bound
        // service.
        waitFor(() -> MediaSessionHolder.Session.getInstance().controller != null, 10000);
        routeCommandsToSession((MediaControllerCompat) MediaSessionHolder.Session.getInstance().controller,
                (MediaSession) service.session.getMediaSession());
        MusicTwoFragment playlists = shown(activity, MusicTwoFragment.class);
        RecyclerView grid = playlists.binding.rv;
        waitFor(() -> grid.getAdapter() != null, 10000);
        row(grid, 1).itemView.performClick();
        RecyclerView songs = activity.musicListFragment.binding.rv;
        waitFor(() -> songs.getAdapter() != null, 10000);
        // Loading the songs leaves the pager on page 0.
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        // This is Song A (r1), the only song with a link, a cover and lyrics in the mock.
        row(songs, 0).itemView.performClick();
        MediaControllerCompat controller = (MediaControllerCompat) MediaSessionHolder.Session.getInstance().controller;
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals("Song A", activity.binding.songName.getText().toString());
        // A reflection error counts as not yet, so the wait keeps polling.
        waitFor(() -> {
            try {
                return "first line".equals(currentLyric(activity.lrcFragment.lrcView));
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        assertEquals("first line", currentLyric(activity.lrcFragment.lrcView));
        // Pause: the session pauses and the play button shows the play icon again.
        activity.binding.playFab.performClick();
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 10000);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
    }

    @Test
    public void playlistCategoriesComeFromTheSecondEntryAndAShortReplyShowsNone() throws Exception {
        // A reply with a single entry, so there is no second entry to read categories from.
        tags = "{\"data\":[{\"data\":[]}]}";
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        activity.binding.viewPager.setCurrentItem(2, false);
        idle();
        PlayListAllFragment page = shown(activity, PlayListAllFragment.class);
        // The load is finished once the loading dialog is gone, and by then no adapter has been
        // set.
        waitFor(() -> page.binding != null && AnimationHelper.loadingDialog != null && !AnimationHelper.loadingDialog.isShowing(), 10000);
        assertNull(page.binding.flRv.getAdapter());

        // The second entry holds two categories; the empty first entry adds nothing.
        tags = "{\"data\":[{},{\"data\":[{\"id\":\"1\",\"name\":\"Pop\"},{\"id\":\"2\",\"name\":\"Rock\"}]}]}";
        // lazyLoad requests the tags again and picks up the new reply.
        page.lazyLoad();
        waitFor(() -> page.binding.flRv.getAdapter() != null, 10000);
        assertEquals(2, page.binding.flRv.getAdapter().getItemCount());
    }
}
