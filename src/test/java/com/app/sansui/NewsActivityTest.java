/*
 * Opens the news screen and checks that the Link and ReleaseNotes buttons swap which of its two
 * panels is shown, starting with the first panel visible.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News: the toggle switches between the release-notes panel and the link panel. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void theToggleSwitchesPanels() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());
        assertEquals(View.GONE, activity.binding.linear2.getVisibility());
        activity.findViewById(R.id.Link).performClick();
        // idle runs the work the click posted before visibility is read; the second click then
        // restores the opening state.
        idle();
        assertEquals(View.GONE, activity.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linear2.getVisibility());
        activity.findViewById(R.id.ReleaseNotes).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());
        assertEquals(View.GONE, activity.binding.linear2.getVisibility());
    }
}
