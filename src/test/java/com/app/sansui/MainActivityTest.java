package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MainActivity with a config whose entry (under the key the app itself asks for) is this text. Created and resumed
     * but never laid out: the four tabs are all laid out at once, and tab 3's tool grid can't be drawn while its hidden
     * keys are blank (its colour entry collapses onto its icon's key).
     */
    private static MainActivity start(String text) {
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put(MainActivity.stringDecrypt("", 5), text);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        idle();
        return activity;
    }

    private static String versionName() throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
    }

    @Test
    public void switchesTabsFromTheNavigation() throws Exception {
        MainActivity activity = start(versionName());
        assertEquals(0, activity.binding.viewpager.getCurrentItem());

        activity.binding.navigation.findViewById(R.id.three).performClick();
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.findViewById(R.id.four).performClick();
        assertEquals(3, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.findViewById(R.id.two).performClick();
        assertEquals(1, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.findViewById(R.id.one).performClick();
        assertEquals(0, activity.binding.viewpager.getCurrentItem());
    }

    @Test
    public void theNoticeShowsItsButtonsWithTheirText() throws Exception {
        start(versionName());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof BottomSheetDialog);
        assertTrue(notice.isShowing());
        TextView button = notice.findViewById(R.id.button1);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(versionName(), button.getText().toString());
    }

    @Test
    public void hidesTheButtonsWhoseTextIsEmpty() {
        start("");
        // An empty text shows no notice; the update sheet (its version differs) comes up with no button and no way out.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof BottomSheetDialog);
        assertTrue(update.isShowing());
        assertEquals(View.GONE, update.findViewById(R.id.imageCard).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button1).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.button3).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void exitsOnlyOnTheSecondBackPress() throws Exception {
        MainActivity activity = start(versionName());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
