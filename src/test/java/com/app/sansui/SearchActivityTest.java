package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.keyboardView;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.startServer;
import static com.app.sansui.TestHelper.stopServer;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.MusicOneAdapter;
import com.app.sansui.databinding.ItemAudioSniffBinding;
import com.app.sansui.databinding.ItemMusicOneBinding;
import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.SniffAudioFragment;
import com.app.sansui.fragment.VxatAppFragment;
import com.app.sansui.fragment.VxatAppRefreshCallback;
import com.app.sansui.fragment.WallFragment;
import com.app.sansui.fragment.WallOneMoreCallback;
import com.app.sansui.fragment.WallOneLoadCallback;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The search hub: pick a source in the switch panel, type a keyword, search from the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private MockWebServer server;
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final AtomicBoolean appsFailed = new AtomicBoolean();
    /** The second music tab's pages (all on "/"); a failed one when set. */
    private volatile boolean twoFails;

    // A wallpaper page in the shape the app parses, under the keys its own decoders give.
    private static String wallPage(String outer, String inner, int count) {
        List<HashMap<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("image", "/w" + i + ".png");
            rows.add(row);
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put(inner, rows);
        HashMap<String, Object> page = new HashMap<>();
        page.put(outer, body);
        return new Gson().toJson(page);
    }

    @Before
    public void setUp() throws Exception {
        final String first = wallPage(WallOneLoadCallback.decodeString("5b4a4b"), WallOneLoadCallback.decodeString("5f4e4a5b40575f50"), 2);
        final String more = wallPage(WallOneMoreCallback.decodeString("1e7c7d"), WallOneMoreCallback.decodeString("1a787c6d76616966"), 1);
        // a song list (JSON rows under the adapter's own key) and an app page (the markup the app cuts its rows from)
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicOneAdapter.stringDecrypt("", 103), "Song");
        final String songs = new Gson().toJson(java.util.Arrays.asList(song, song));
        final String sep = VxatAppRefreshCallback.hexXorDecode("743b75607b6c696f2325696b7466287934797a61307a");
        final String app = VxatAppRefreshCallback.hexXorDecode("3c7b7b7e6f3e79") + "App" + VxatAppRefreshCallback.hexXorDecode("6a");
        final String apps = VxatAppRefreshCallback.hexXorDecode("743e6b7930226373732a2a746c716b3879257766736d6c207a")
                + sep + app + sep + app + sep + app
                + VxatAppRefreshCallback.hexXorDecode("743e6b793025696b74662879347760686169737b606728367760686169737b606725267e7f7e7b2d7a");
        server = startServer();
        // a song's source and the second music tab's rows (their one blank-keyed value, a list of names)
        final String source = new Gson().toJson(Collections.singletonMap("", TestHelper.playableSong(server)));
        final Object names = Collections.singletonMap("", Collections.singletonList("Singer"));
        final String twoRows = new Gson().toJson(java.util.Arrays.asList(names, names));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // the sniffed resources: their type is the app's own marker for each kind
                if (path.endsWith(".png")) return type(DialogHolder.decodeFifth("7558505a5e"), "2048");
                if (path.endsWith(".mp4")) return type(DialogHolder.decodeFifth("6a43515d56"), "4096");
                if (path.endsWith(".mp3")) return type(DialogHolder.decodeFifth("7d484d515a"), "1024");
                if (path.equals("/0song") || path.equals("/1song")) return new MockResponse().setBody(songs);
                if (path.equals("/0none")) return new MockResponse().setBody("");
                if (path.equals("/Song")) return new MockResponse().setBody(source);
                if (path.equals("/")) return twoFails ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(twoRows);
                // the app tab's first next page fails once
                if (path.equals("/apps2") && !appsFailed.getAndSet(true)) return new MockResponse().setResponseCode(500);
                if (path.startsWith("/apps")) return new MockResponse().setBody(apps);
                return new MockResponse().setBody(path.endsWith("30") ? more : first);
            }
        });
    }

    private static MockResponse type(String contentType, String size) {
        return new MockResponse().setHeader("Content-Type", "x/" + contentType).setHeader("Content-Length", size);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(server);
    }

    /** Time passes on the main looper while waiting, so the refresh layout's animations end. */
    private static final Duration STEP = Duration.ofMillis(50);

    /** The view the switch button's and the keyboard's actions come from (the app asks it for the keyboard). */
    private static EditText withKeyboard(SearchActivity activity) {
        return keyboardView(activity, SearchActivity.stringDecrypt("", 115));
    }

    /** Opens the switch panel, picks the first source, types the keyword and searches from the keyboard. */
    private static SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(activity.binding.switchButton).getOnClickListener().onClick(withKeyboard(activity));
        idle();
        assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
        activity.binding.switchRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        activity.binding.searchEdit.setText(keyword);
        shadowOf(activity.binding.searchEdit).getOnEditorActionListener()
                .onEditorAction(withKeyboard(activity), EditorInfo.IME_ACTION_SEARCH, null);
        idle();
        return activity;
    }

    @Test
    public void aKeywordFillsTheWallpaperTabThatRefreshesAndLoadsMore() throws Exception {
        SearchActivity activity = search("cat");
        assertEquals(View.VISIBLE, activity.binding.tabs.getVisibility());
        // the four source names are hidden and blank alike, so the picked row builds every tab set
        assertEquals(12, activity.binding.tabs.getTabCount());

        activity.binding.tabs.getTabAt(6).select();
        WallFragment wall = activity.wallFragment1;
        waitFor(() -> wall.binding != null && wall.binding.rv.getAdapter() != null, 10000, STEP);
        RecyclerView rv = wall.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(paths.contains("/cat0"));

        wall.binding.srl.autoLoadMore();
        waitFor(() -> WallFragment.getListmap(wall).size() == 3, 10000, STEP);
        assertTrue(paths.contains("/cat30"));
        assertEquals(3, rv.getAdapter().getItemCount());

        // refresh starts again from the first page
        paths.clear();
        waitFor(() -> wall.binding.srl.getState() == RefreshState.None, 10000, STEP);
        wall.binding.srl.autoRefresh();
        waitFor(() -> paths.contains("/cat0") && WallFragment.getListmap(wall).size() == 2, 10000, STEP);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void sniffCountsThePageResourcesOfEachKindInTheTabTitles() throws Exception {
        SearchActivity activity = search(server.url("/page").toString());
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        // the web engine's part: the page loads three resources, one of each kind
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.onLoadResource(web, server.url("/a.png").toString());
        client.onLoadResource(web, server.url("/b.mp4").toString());
        client.onLoadResource(web, server.url("/c.mp3").toString());

        String suffix = DialogHolder.decodeFifth("35");
        waitFor(() -> (DialogHolder.decodeFifth("f92279053252f3") + 1 + suffix).equals(String.valueOf(activity.binding.tabs.getTabAt(1).getText()))
                && (DialogHolder.decodeFifth("f4137d33176fe5") + 1 + suffix).equals(String.valueOf(activity.binding.tabs.getTabAt(2).getText()))
                && (DialogHolder.decodeFifth("f52a7006176fe5") + 1 + suffix).equals(String.valueOf(activity.binding.tabs.getTabAt(3).getText())),
                10000, STEP);
        assertEquals(1, activity.sniffImageFragment.binding.rv.getAdapter().getItemCount());
        assertEquals(1, activity.sniffVideoFragment.binding.rv.getAdapter().getItemCount());
        assertEquals(1, activity.sniffAudioFragment.binding.rv.getAdapter().getItemCount());
        // the lists are drawn: the audio row names the sniffed file
        activity.binding.tabs.getTabAt(3).select();
        RecyclerView audio = activity.sniffAudioFragment.binding.rv;
        assertEquals("c.mp3", String.valueOf(((ItemAudioSniffBinding) row(audio, 0).binding).name.getText()));

        // the screen is built anew (as after a rotation); the old audio tab's player is released
        MediaPlayer player = SniffAudioFragment.getMediaPlayer(activity.sniffAudioFragment);
        activity.recreate();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void anEmptyKeywordHidesTheTabs() {
        SearchActivity activity = search("cat");
        assertEquals(View.VISIBLE, activity.binding.viewpager.getVisibility());
        activity.binding.searchEdit.setText("");
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());

        // searching with nothing typed keeps them hidden
        shadowOf(activity.binding.searchEdit).getOnEditorActionListener()
                .onEditorAction(withKeyboard(activity), EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());
    }

    @Test
    public void aKeywordListsSongsInTheMusicTab() throws Exception {
        SearchActivity activity = search("song");
        activity.binding.tabs.getTabAt(4).select();
        MusicOneFragment music = activity.musicOneFragment;
        waitFor(() -> music.binding != null && music.binding.rv.getAdapter() != null, 10000, STEP);
        assertEquals(2, music.binding.rv.getAdapter().getItemCount());
        assertTrue(paths.contains("/0song"));

        // the next page is appended as new rows and the load-more ends
        RecyclerView rv = music.binding.rv;
        int[] inserted = insertedRows(rv);
        waitFor(() -> music.binding.srl.getState() == RefreshState.None, 10000, STEP);
        music.binding.srl.autoLoadMore();
        waitFor(() -> paths.contains("/1song") && music.binding.srl.getState() == RefreshState.None, 10000, STEP);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(2, inserted[0]);
        assertEquals("Song", String.valueOf(((ItemMusicOneBinding) row(rv, 3).binding).song.getText()));

        // a keyword with no songs ends the refresh too
        music.refresh("none");
        waitFor(() -> paths.contains("/0none") && music.binding.srl.getState() == RefreshState.None, 10000, STEP);
    }

    @Test
    public void aTappedSongPlaysInItsDialogAndTheNextTapPlaysTheNextSong() throws Exception {
        SearchActivity activity = search("song");
        activity.binding.tabs.getTabAt(4).select();
        MusicOneFragment music = activity.musicOneFragment;
        waitFor(() -> music.binding != null && music.binding.rv.getAdapter() != null, 10000, STEP);
        MediaPlayer player = MusicOneFragment.getMediaPlayer(music);

        row(music.binding.rv, 0).itemView.performClick();
        waitFor(() -> MusicOneFragment.getSeekBar(music) != null, 10000, STEP);
        Slider slider = MusicOneFragment.getSeekBar(music);
        waitFor(player::isPlaying, 10000, STEP);
        idle();
        assertEquals(60000f, slider.getValueTo(), 0f);

        // once its dialog is closed, a tap on another song plays that one in a new dialog
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        row(music.binding.rv, 1).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && player.isPlaying(), 10000, STEP);

        // a new search replaces the tab, and the old player is released
        searchAgain(activity, "cat");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void theSecondMusicTabEndsFailedLoadsAndLoadsMore() throws Exception {
        twoFails = true;
        SearchActivity activity = search("song");
        activity.binding.tabs.getTabAt(5).select();
        MusicTwoFragment two = activity.musicTwoFragment;
        waitFor(() -> two.binding != null && paths.contains("/"), 10000, STEP);
        // a failed refresh ends
        waitFor(() -> two.binding.srl.getState() == RefreshState.None, 10000, STEP);

        twoFails = false;
        two.binding.srl.autoRefresh();
        waitFor(() -> two.binding.rv.getAdapter() != null && two.binding.srl.getState() == RefreshState.None, 10000, STEP);
        RecyclerView rv = two.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // the next page is appended as new rows and the load-more ends
        int[] inserted = insertedRows(rv);
        two.binding.srl.autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && two.binding.srl.getState() == RefreshState.None, 10000, STEP);
        assertEquals(2, inserted[0]);
        // a failed load-more ends too
        twoFails = true;
        two.binding.srl.autoLoadMore();
        waitFor(() -> two.binding.srl.getState() == RefreshState.None, 10000, STEP);
        assertEquals(4, rv.getAdapter().getItemCount());

        // a new search replaces the tab, and the old player is released
        MediaPlayer player = MusicTwoFragment.getMediaPlayer(two);
        searchAgain(activity, "cat");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Counts the rows that the list's adapter reports as inserted from now on. */
    private static int[] insertedRows(RecyclerView rv) {
        int[] inserted = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        return inserted;
    }

    private static void searchAgain(SearchActivity activity, String keyword) {
        activity.binding.searchEdit.setText(keyword);
        shadowOf(activity.binding.searchEdit).getOnEditorActionListener()
                .onEditorAction(withKeyboard(activity), EditorInfo.IME_ACTION_SEARCH, null);
        idle();
    }

    @Test
    public void aKeywordListsAppsInTheAppTab() throws Exception {
        SearchActivity activity = search("apps");
        activity.binding.tabs.getTabAt(9).select();
        VxatAppFragment vxat = activity.vxatAppFragment;
        waitFor(() -> vxat.binding != null && vxat.binding.rv.getAdapter() != null, 10000, STEP);
        assertEquals(3, vxat.binding.rv.getAdapter().getItemCount());
        assertTrue(paths.contains("/apps1"));
        assertEquals("App", String.valueOf(((HashMap<?, ?>) VxatAppFragment.getListmap(vxat).get(0))
                .get(VxatAppRefreshCallback.hexXorDecode("26696a6e"))));

        // a failed next page is asked for again
        for (int i = 0; i < 2; i++) {
            waitFor(() -> vxat.binding.srl.getState() == RefreshState.None, 10000, STEP);
            vxat.binding.srl.autoLoadMore();
        }
        waitFor(() -> VxatAppFragment.getListmap(vxat).size() == 6, 10000, STEP);
        assertEquals(2, paths.stream().filter("/apps2"::equals).count());
    }
}
