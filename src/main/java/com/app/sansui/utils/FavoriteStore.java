/*
 * Keeps a list of favorite entries as JSON in a file in the app's private files directory. The
 * list is loaded once, when the shared instance is built through getInstance. Each entry is a map,
 * and contains and remove match an entry by comparing its value under one decoded key with the
 * given string. remove writes the whole list back through save. All callers share the one mutable
 * entries list.
 */
package com.app.sansui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 维护收藏列表
 */
public final class FavoriteStore {
  /**
   * Decoded during class initialization by this class's own decodeString. The constructor and save
   * both use this name, so they read and write the same file.
   */
  private static final String FILE_NAME = decodeString("73293817013f2f21252325292e657c212439");
  private static final String ENTRY_KEY = decodeString("673f26");
  /**
   * Only getInstance assigns this, but the field is public, so a direct write would not go through
   * the lock.
   */
  public static FavoriteStore instance;
  public final Context context;
  public final Gson gson;
  /**
   * Holds the maps exactly as Gson parsed them. contains casts each value under the key to String,
   * and remove does the same for each entry it checks before a match.
   */
  public final ArrayList entries;

  /**
   * Keeps the application context so the shared instance does not hold an Activity. A missing
   * file, empty file, malformed (e.g. truncated) file or read error starts from an empty list, and
   * fromJson returns null on an empty reader.
   */
  public FavoriteStore(Context context) {
    this.context = context.getApplicationContext();
    this.gson = new Gson();

    File file = new File(this.context.getFilesDir(), FILE_NAME);
    ArrayList loaded;
    if (!file.exists()) {
      loaded = new ArrayList<>();
    } else {
      try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file),
          decodeString("47392a532d"))) {
        ArrayList list = this.gson.fromJson(reader,
            new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
        loaded = list == null ? new ArrayList<>() : list;
      } catch (IOException | JsonParseException e) {
        e.printStackTrace();
        loaded = new ArrayList<>();
      }
    }
    this.entries = loaded;
  }

  /**
   * Synchronized so that concurrent first calls create only one instance. Later calls ignore their
   * context argument.
   */
  public static synchronized FavoriteStore getInstance(Context context) {
    if (instance == null) {
      instance = new FavoriteStore(context);
    }
    return instance;
  }

  /**
   * Uses the same hex-and-chain scheme as the other decoders but with its own constants, so the
   * strings in this class decode only here.
   */
  public static String decodeString(String str_h) {
    try {
      byte[] res = new byte[str_h.length() / 2];
      char[] chs = str_h.toCharArray();
      int i, iTmp;

      for (i = 0; i < res.length; i++) {
        res[i] = (byte) (("0123456789abcdef".indexOf(chs[2 * i]) << 4) | "0123456789abcdef".indexOf(chs[2 * i + 1]));
      }

      byte key = 0x38;

      iTmp = res[0] ^ 0x12;
      res[0] = (byte) iTmp;
      for (i = 1; i < res.length; i++) {
        iTmp = iTmp ^ res[i] ^ key;
        res[i] = (byte) iTmp;
      }
      return new String(res, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }


  public final boolean contains(String value) {
    Iterator it = entries.iterator();
    while (it.hasNext()) {
      HashMap entry = (HashMap) it.next();
      // TextUtils.equals treats two nulls as equal, so contains(null) is true for an entry that
      // lacks the key. A non-string value under the key throws a ClassCastException.
      if (TextUtils.equals((String) entry.get(ENTRY_KEY), value)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes only the first matching entry and returns the result of save. When nothing matches, it
   * returns false and does not write.
   */
  public final boolean remove(String value) {
    int n = 0;
    int size = entries.size();
    for (; n < size; n++) {
      HashMap h = (HashMap) entries.get(n);
      if (!TextUtils.equals((String) h.get(ENTRY_KEY), value)) {
        continue;
      }
      // Returning right after the removal keeps the loop from using the size it read before the
      // list shrank.
      entries.remove(n);
      return save();
    }
    return false;
  }

  public final boolean save() {
    File file = new File(context.getFilesDir(), FILE_NAME);
    try {
      // FileOutputStream truncates the file, so each save replaces the whole stored list.
      try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file),
          decodeString("47392a532d"))) {
        gson.toJson(entries, writer);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
}
