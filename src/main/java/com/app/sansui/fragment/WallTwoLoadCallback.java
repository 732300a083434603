/*
 * Rebuilds WallFragment's two-column grid after a refresh. The JSON body is parsed into a map, a
 * nested object is unwrapped, and that object's list of row maps becomes listmap and the data of a
 * new WallTwoAdapter. This class and WallTwoMoreCallback share the fragment's map and listmap
 * fields. Failure only closes the refresh indicator as failed.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.WallTwoAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.FragmentWallBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallTwoLoadCallback extends AbstractCallback {
    public final WallFragment wallFragment;
        public final FragmentWallBinding wallBinding;

    public WallTwoLoadCallback(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Failure leaves map and listmap as they were, so the grid keeps its current rows.
        wallBinding.srl.finishRefresh(false);
    }


    @Override
    public final void onSuccess(Object responseBodyObject) {
        String responseBody = (String) responseBodyObject;
        // Closed first so the indicator stops even when the parsing below throws.
        wallBinding.srl.finishRefresh(true);
        try {
            // The whole body becomes a HashMap whose nested objects stay in Gson's own map type
            // until they are converted below.
            WallFragment.setMap(wallFragment,
                    new Gson()
                            .fromJson(responseBody, new TypeToken<HashMap<String,
                                    Object>>(){}.getType()));
            // The toJson/fromJson round-trip turns the nested value into a HashMap that replaces
            // the top-level map. If the key is absent, the map becomes null and the next lookup
            // throws into the catch.
            WallFragment.setMap(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("333b3a"))), new TypeToken<HashMap<String,
                    Object>>(){}.getType()));
            // The list is replaced here, not appended; WallTwoMoreCallback later appends to it.
            WallFragment.setListmap(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("363a212c303d3d393b"))), new TypeToken<ArrayList<HashMap<String,
                    Object>>>(){}.getType()));
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            // A new adapter is made on each refresh, so the adapter from any earlier refresh is
            // discarded.
            BaseAdapter<HashMap<String, Object>> wallTwoAdapter = new WallTwoAdapter(WallFragment.getListmap(wallFragment));
            wallTwoAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TargetlessListener(13));
            // Two columns; the transition started above covers this layout manager and adapter
            // swap.
            wallBinding.rv.setLayoutManager(new GridLayoutManager(wallFragment.context, 2));
            wallBinding.rv.setAdapter(wallTwoAdapter);
        } catch (JsonSyntaxException | NullPointerException exception) {
            // Malformed JSON or a null anywhere above ends up here, after the refresh indicator
            // was already closed as successful.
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
            byte key = (byte) 44;
            // The first byte is only XORed with the seed; each later byte also chains on the
            // previous result.
            byte previous = (byte) (myBytes[0] ^ 0x41);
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
