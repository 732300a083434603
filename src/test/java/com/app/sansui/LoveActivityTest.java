/*
 * Seeds one favourite into FavoriteStore and checks that LoveActivity lists it. Tapping the row
 * opens AppDetailsActivity. A long press with confirm removes the entry from the list and from
 * what a new store instance reads.
 */
package com.app.sansui;

import static com.app.sansui.TestHelper.favoriteEntryKey;
import static com.app.sansui.TestHelper.idle;
import static com.app.sansui.TestHelper.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import com.app.sansui.utils.FavoriteStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Favourites: a stored app is listed, opens its details, and is removed by long-press and confirm. */
@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {

    @Test
    public void aStoredFavouriteIsListedAndRemovedByLongPressAndConfirm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a fresh store, not one left by an earlier
        // test.
        FavoriteStore.instance = null;
        FavoriteStore store = FavoriteStore.getInstance(context);
        HashMap<String, Object> entry = new HashMap<>();
        // The value goes under both the store's entry key and a key decoded by LoveActivity. The
        // store's contains check and the row can then each find it.
        entry.put(favoriteEntryKey(), "app-1");
        entry.put(LoveActivity.stringDecrypt("", 23), "app-1");
        store.entries.add(entry);
        // save must succeed before the activity is built, or there would be no row to check.
        assertTrue(store.save());

        LoveActivity activity = Robolectric.buildActivity(LoveActivity.class).setup().get();
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        // A tap starts AppDetailsActivity for that entry.
        row(activity.binding.rv, 0).itemView.performClick();
        assertEquals(AppDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(activity.binding.rv, 0).itemView.performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        // A new store reading the saved state no longer finds "app-1", so the deletion was
        // persisted, not only removed from the list.
        assertFalse(new FavoriteStore(context).contains("app-1"));
    }
}
