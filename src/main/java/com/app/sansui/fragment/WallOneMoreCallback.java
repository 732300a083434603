/*
 * Handles the result of a request for one more page of the wall list. On failure it calls
 * WallFragment.pageBack and ends the load-more on the refresh view as failed. On success it ends
 * the load-more as successful and then parses the JSON reply. It takes a nested object and a list
 * out of the reply, using keys decoded at runtime, and appends that list to the fragment's
 * accumulated list. The adapter is then told about only the new rows.
 */
package com.app.sansui.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.FragmentWallBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallOneMoreCallback extends AbstractCallback {
  public final WallFragment wallFragment;
  public final FragmentWallBinding binding;

  public WallOneMoreCallback(WallFragment fragment, FragmentWallBinding fragmentWallBinding) {
    super(1);
    wallFragment = fragment;
    binding = fragmentWallBinding;
  }

  /**
   * Reads the input as pairs of lowercase hex digits, so "ff" gives (15 << 4) | 15 = 255. A
   * trailing odd character is ignored. Each byte is then XOR-ed with the previous decoded value
   * and the key, and the first byte uses its own constant. Empty input throws at res[0], and the
   * catch turns that into "".
   */
  public static String decodeString(String str_h) {
    try {
      byte[] res = new byte[str_h.length() / 2];
      char[] chs = str_h.toCharArray();
      int i, iTmp;

      for (i = 0; i < res.length; i++) {
        res[i] = (byte) (("0123456789abcdef".indexOf(chs[2 * i]) << 4) | "0123456789abcdef".indexOf(chs[2 * i + 1]));
      }

      byte key = 0x6b;

      // iTmp stays an int so the chain carries on from the last decoded value, and the byte cast
      // keeps only its low eight bits.
      iTmp = res[0] ^ 0x6c;
      res[0] = (byte) iTmp;
      for (i = 1; i < res.length; i++) {
        // Each output depends on the one before it, so the bytes must be decoded in order from
        // left to right.
        iTmp = iTmp ^ res[i] ^ key;
        res[i] = (byte) iTmp;
      }
      return new String(res, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * Calls pageBack on the fragment before the refresh view is told that the load-more failed.
   */
  @Override
  public final void onFailure(Exception e) {
    WallFragment.pageBack(wallFragment);
    binding.srl.finishLoadMore(false);
  }

  @Override
  public final void onSuccess(Object o) {
    String res = (String) o;
    // Runs before parsing, so a reply that later fails to parse still ends the load-more as
    // successful.
    binding.srl.finishLoadMore(true);

    try {
      WallFragment.setMap(wallFragment, new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {}.getType()));
      // The round trip through toJson and fromJson turns Gson's generic nested value into a typed
      // map. A missing key gives null here, which makes the next lookup throw a
      // NullPointerException that the catch below absorbs.
      WallFragment.setMap(wallFragment,
          new Gson().fromJson(
              new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeString("1e7c7d"))),
              new TypeToken<HashMap<String, Object>>() {}.getType()));

      WallFragment.setListmap1(wallFragment, new Gson().fromJson(
          new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeString("1a787c6d76616966"))),
          new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));

      // If the list key is absent, addAll receives null and throws before the adapter is notified.
      WallFragment.getListmap(wallFragment).addAll(WallFragment.getListmap1(wallFragment));

      // Starts the transition before the notify call so that the inserted rows are animated.
      TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
      // Inserts only the appended page: with 20 old and 10 new items, positions 20 to 29.
      // requireNonNull throws if no adapter is set, which the catch below absorbs.
      Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
          WallFragment.getListmap(wallFragment).size() - WallFragment.getListmap1(wallFragment).size(),
          WallFragment.getListmap1(wallFragment).size());
    } catch (JsonSyntaxException | NullPointerException e) {
      // A failure here can leave the fragment's map updated while the list and adapter are not.
      e.printStackTrace();
    }
  }


}
