/*
 * Checks that FavoriteStore keeps its entries in a file under the app's files dir. One instance
 * saves, and fresh instances read what was saved. A partly written file gives an empty list
 * instead of an error.
 */
package com.app.sansui.utils;

import static com.app.sansui.TestHelper.favoriteEntryKey;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

  @Test
  public void keepsAndRemovesAnEntryAcrossInstances() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // contains and remove match ids stored under this key.
    String key = favoriteEntryKey();

    FavoriteStore first = new FavoriteStore(context);
    HashMap<String, Object> entry = new HashMap<>();
    entry.put(key, "app-1");
    // An entry added straight to the list reaches the file only when save() runs.
    first.entries.add(entry);
    assertTrue(first.save());

    FavoriteStore second = new FavoriteStore(context);
    assertTrue(second.contains("app-1"));
    // remove returns false for an id that is not present and true once it removes one. The fresh
    // instance below shows the removal was written without calling save.
    assertFalse(second.remove("app-2"));
    assertTrue(second.remove("app-1"));
    assertFalse(new FavoriteStore(context).contains("app-1"));
  }

  @Test
  public void aTruncatedFileStartsEmpty() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // a save cut short; the file's name is the store's own (hidden), read at run time
    Field name = FavoriteStore.class.getDeclaredField("FILE_NAME");
    name.setAccessible(true);
    File file = new File(context.getFilesDir(), (String) name.get(null));
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Writes the opening of a JSON array with no end. The store must read this as empty.
      out.write("[{\"".getBytes(StandardCharsets.UTF_8));
    }

    assertTrue(new FavoriteStore(context).entries.isEmpty());
  }
}
