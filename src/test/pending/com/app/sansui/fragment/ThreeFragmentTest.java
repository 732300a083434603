package com.app.sansui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.sansui.DownActivity;
import com.app.sansui.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Discover tab: the tool tab and one notice tab per inform entry, downloads, sharing the app's APK. */
@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheTabsOpensDownloadsAndSharesTheApk() throws Exception {
        // One inform entry; its list and title sit under the key the tab itself reads.
        String key = ThreeFragment.stringDecrypt("", 43);
        HashMap<String, Object> notice = new HashMap<>();
        notice.put(InformFragment.stringDecrypt("", 91), "notice");
        List<HashMap<String, Object>> notices = new ArrayList<>();
        notices.add(notice);
        HashMap<String, Object> entry = new HashMap<>();
        entry.put(key, notices);
        FirstActivity.inform.clear();
        FirstActivity.inform.add(entry);
        FirstActivity.inform.add(entry);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File apk = new File(activity.getCacheDir(), "installed.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        ThreeFragment fragment = new ThreeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(() -> fragment.binding.tabs.getTabCount() == 3);
        assertEquals(3, fragment.binding.viewpager.getAdapter().getItemCount());
        ToolFragment tools = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) tools = (ToolFragment) f;
        }
        assertEquals(12, tools.binding.rv.getAdapter().getItemCount());

        fragment.binding.searchCard.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.binding.iconCard.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = null;
        for (String extra : share.getExtras().keySet()) {
            if (share.getExtras().get(extra) instanceof Uri) uri = (Uri) share.getExtras().get(extra);
        }
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getAuthority().startsWith(activity.getPackageName()));
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(3, in.readAllBytes().length);
        }
    }
}
