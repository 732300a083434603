/*
 * Appends one load-more page to WallFragment's two-column grid. The JSON body is parsed the same
 * way as on refresh, and the page's rows go into listmap1 and are then added to the end of
 * listmap. The existing adapter is told which range was inserted instead of being rebuilt. On
 * failure pageBack runs and the load-more is closed as failed.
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

public final class WallTwoMoreCallback extends AbstractCallback {
    public final WallFragment wallFragment;
    public final FragmentWallBinding wallBinding;

    public WallTwoMoreCallback(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Paging state goes back to the fragment before the indicator is closed as failed.
        WallFragment.pageBack(wallFragment);
        wallBinding.srl.finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object responseBodyObject) {
        String responseBody = (String) responseBodyObject;
        // Closed before parsing, so a parsing error still stops the indicator.
        wallBinding.srl.finishLoadMore(true);
        try {
            // Overwrites the map field that the refresh callbacks also set.
            WallFragment.setMap(wallFragment,
                    new Gson()
                            .fromJson(responseBody, new TypeToken<HashMap<String,
                                    Object>>(){}.getType()));
            WallFragment.setMap(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("7d6e6f"))), new TypeToken<HashMap<String,
                    Object>>(){}.getType()));
            // The page is kept apart in listmap1 so its size is still known after it is merged.
            WallFragment.setListmap1(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("786f74796568686c6e"))), new TypeToken<ArrayList<HashMap<String,
                    Object>>>(){}.getType()));
            // This must run before the notify call, because that call's start index assumes
            // listmap already includes this page.
            WallFragment.getListmap(wallFragment).addAll(WallFragment.getListmap1(wallFragment));
            // Started before the insert notification so the grid animates the added rows.
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            // Example: 30 rows plus a 10-row page give 40, so rows 30 to 39 are inserted.
            // requireNonNull throws when rv has no adapter.
            Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(WallFragment.getListmap(wallFragment).size() - WallFragment.getListmap1(wallFragment).size(), WallFragment.getListmap1(wallFragment).size());
        } catch (JsonSyntaxException | NullPointerException exception) {
            // Malformed JSON or any null above is only logged, and the load-more has already been
            // reported as successful.
            exception.printStackTrace();
        }
    }

    // Hex-decodes the input, then undoes a running XOR chain with a fixed key.
    public static String decodeString(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] encodedChars = encoded.toCharArray();
            byte[] myBytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int highByte = "0123456789abcdef".indexOf(encodedChars[i * 2]) << 4;
                int lowByte = "0123456789abcdef".indexOf(encodedChars[i * 2 + 1]);
                myBytes[i] = (byte) (highByte | lowByte);
            }
            byte key = (byte) 121;
            // Seed 0xf and key 121 belong to this class's encoded strings.
            byte previous = (byte) (myBytes[0] ^ 0xf);
            myBytes[0] = previous;
            for (int i = 1; i < len; i++) {
                previous = (byte) (previous ^ myBytes[i] ^ key);
                myBytes[i] = previous;
            }
            return new String(myBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
