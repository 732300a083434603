package com.app.sansui.fragment;

import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sansui.AnimationHelper;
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

/**
 * Discover tab: the tool tab and one notice tab per inform entry, downloads, sharing the app's APK. The activity is
 * created and resumed but never laid out, so the tool grid (which can't be drawn while its hidden keys are blank: its
 * colour entry collapses onto its icon's key) is never bound.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {

    @Test
    public void showsTheTabsOpensDownloadsAndSharesTheApk() throws Exception {
        // Two inform entries; their list and title sit under the key the tab itself reads.
        String key = ThreeFragment.stringDecrypt("", 43);
        HashMap<String, Object> notice = new HashMap<>();
        notice.put(InformFragment.stringDecrypt("", 91), "notice");
        List<HashMap<String, Object>> notices = new ArrayList<>();
        notices.add(notice);
        HashMap<String, Object> entry = new HashMap<>();
        entry.put(key, notices);
        FirstActivity.config = new HashMap<>();
        FirstActivity.inform.clear();
        FirstActivity.inform.add(entry);
        FirstActivity.inform.add(entry);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
                .create().start().postCreate(null).resume().get();
        File apk = new File(activity.getCacheDir(), "installed.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        ThreeFragment fragment = new ThreeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        waitFor(() -> fragment.binding.tabs.getTabCount() == 3, 10000);
        assertEquals(3, fragment.binding.viewpager.getAdapter().getItemCount());
        assertEquals(String.valueOf(entry.get(key)), fragment.binding.tabs.getTabAt(1).getText().toString());
        assertEquals(String.valueOf(entry.get(key)), fragment.binding.tabs.getTabAt(2).getText().toString());

        fragment.binding.searchCard.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.binding.iconCard.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream extra's name is hidden: ask the app's decoder for it (Intent.EXTRA_STREAM once the keys are real).
        Uri uri = share.getParcelableExtra(AnimationHelper.decodeValue("5356534f445f54131e5e43485243031244555f4a16245e5f4e5d55"));
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getAuthority().startsWith(activity.getPackageName()));
        // The provider serves the copied APK (queried rather than opened: closing a provider's stream needs
        // java.io opened to Robolectric, which this build's JVM doesn't do).
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(3, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
