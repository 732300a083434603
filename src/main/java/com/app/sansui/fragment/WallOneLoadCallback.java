/*
 * Fills WallFragment's grid after a refresh. The JSON body is parsed into a map, one nested object
 * is pulled from it, and that object's list of row maps becomes the data for a new WallOneAdapter
 * on a three-column grid. The parsed values are stored in the fragment's map and listmap fields,
 * which other callbacks also write. Failure only closes the refresh indicator.
 */
package com.app.sansui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.WallOneAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.FragmentWallBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallOneLoadCallback extends AbstractCallback {
    public final WallFragment wallFragment;
        public final FragmentWallBinding wallBinding;


    public WallOneLoadCallback(WallFragment wallFragment, FragmentWallBinding wallBinding) {
        super(1);
        this.wallFragment = wallFragment;
        this.wallBinding = wallBinding;
    }

    @Override
    public final void onFailure(Exception exception) {
        // No paging state is touched here, unlike in the load-more callbacks.
        wallBinding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object responseBodyObject) {
        String responseBody = (String) responseBodyObject;
        // Closed before parsing so the indicator stops even if parsing throws.
        wallBinding.srl.finishRefresh(true);
        try {
            // For Object values, Gson builds its own map type for nested objects and uses Double
            // for numbers.
            WallFragment.setMap(wallFragment,
                    new Gson()
                            .fromJson(responseBody, new TypeToken<HashMap<String,
                                    Object>>(){}.getType()));
            // Serialising the value back to JSON and parsing it again turns it into a HashMap,
            // which then overwrites the fragment's map. A missing key gives null, so the next
            // lookup throws a NullPointerException that the catch absorbs.
            WallFragment.setMap(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("5b4a4b"))), new TypeToken<HashMap<String,
                    Object>>(){}.getType()));
            // If this key is missing, toJson(null) yields "null" and fromJson returns null, so
            // listmap becomes null without an exception.
            WallFragment.setListmap(wallFragment,new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment)
                    .get(decodeString("5f4e4a5b40575f50"))), new TypeToken<ArrayList<HashMap<String,
                    Object>>>(){}.getType()));
            // Started before the adapter is swapped so the resulting layout change is animated.
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> wallOneAdapter = new WallOneAdapter(WallFragment.getListmap(wallFragment));
            wallOneAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TargetlessListener(13));
            // Three columns here; WallTwoLoadCallback uses two.
            wallBinding.rv.setLayoutManager(new GridLayoutManager(wallFragment.context, 3));
            wallBinding.rv.setAdapter(wallOneAdapter);
        } catch (JsonSyntaxException | NullPointerException exception) {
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
            byte key = (byte) 93;
            // The seed and key here differ from the other classes' copies, so each class's strings
            // are paired with its own decodeString.
            byte previous = (byte) (myBytes[0] ^ 0x29);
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
