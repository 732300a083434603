/*
 * Runs FourFragment inside a plain AppCompatActivity. start() attaches the fragment, and each test
 * then clicks one binding entry and checks what that click did. The cache test writes files into
 * both cache locations and expects both emptied and the freed size reported. The back-stack test
 * removes and restores the fragment's view to check which view the binding points at. The icon
 * test picks one of six choices and checks that the matching launcher alias component is enabled.
 */
package com.app.sansui.fragment;

import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.AnimationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Me tab: clear the caches, pick a launcher icon. */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {

    private static FourFragment start(AppCompatActivity activity) {
        FourFragment fragment = new FourFragment();
        // commitNow attaches the fragment synchronously, and idle lets work posted during its
        // creation run before a test touches the binding.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void clearCacheEmptiesTheCacheDirsAndToastsTheFreedSize() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FourFragment fragment = start(activity);
        // Each location gets one 2048-byte file, so the freed total is 2048 + 2048 = 4096. The
        // external file sits in a sub-folder, so the external cache only lists as empty if that
        // folder is removed as well.
        for (File dir : new File[]{activity.getCacheDir(), new File(activity.getExternalCacheDir(), "sub")}) {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "junk"))) {
                out.write(new byte[2048]);
            }
        }

        fragment.binding.three.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertEquals(0, activity.getExternalCacheDir().listFiles().length);
        // The stored size must equal formatSize(4096), and the toast text must end with that same
        // string.
        assertEquals(AnimationHelper.formatSize(4096), FourFragment.getCacheSize(fragment));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(FourFragment.getCacheSize(fragment)));
    }

    @Test
    public void backFromTheBackStackKeepsTheBindingOnTheShownView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FourFragment fragment = start(activity);
        // The replace destroys the fragment's view but keeps the fragment. Popping the back stack
        // creates a new view, and binding must then point at that new root, not the old one.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment())
                .addToBackStack(null).commit();
        idle();
        activity.getSupportFragmentManager().popBackStack();
        idle();
        assertSame(fragment.getView(), fragment.binding.getRoot());
    }

    @Test
    public void pickingAnIconEnablesItsAlias() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FourFragment fragment = start(activity);
        fragment.binding.five.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(com.app.sansui.R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());

        // Position 2 in the dialog's list matches index 2 of ALIAS_NAMES, which is the alias
        // checked below.
        row(rv, 2).itemView.performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The alias names are the app's own (hidden), read from the fragment at run time.
        Field names = FourFragment.class.getDeclaredField("ALIAS_NAMES");
        names.setAccessible(true);
        String alias = ((String[]) names.get(null))[2];
        PackageManager pm = activity.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(activity.getPackageName(), activity.getPackageName() + alias)));
    }
}
