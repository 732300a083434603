/*
 * Builds the search result list. It parses the response JSON, stores one entry as the activity's
 * list of maps, and shows that list in the activity's RecyclerView through an AppListAdapter with
 * a slide-in transition. Item clicks go to an ItemClickHandler that holds this callback, so it can
 * reach the originating SearchRequestCallback, its activity and its position. decode works like
 * the one in the other callbacks but uses its own key and first-byte mask.
 */
package com.app.sansui;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivitySearchAppBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListCallback extends AbstractCallback {
    /**
     * Supplies the activity being updated and the position passed on to item clicks.
     */
    public final SearchRequestCallback request;

    public AppListCallback(SearchRequestCallback request) {
        super(1);
        this.request = request;
    }

    @Override
    public final void onSuccess(Object responseObject) {
        String responseBody = (String) responseObject;
        // The dialog is dismissed first, before any parsing.
        AnimationHelper.loadingDialog.dismiss();

        SearchAppActivity.setMap(request.activity, new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>() {}.getType()));
        // Here the list replaces the activity's listmap rather than being appended to it. The
        // toJson/fromJson round trip turns the nested value into a typed list.
        SearchAppActivity.setListmap(request.activity, new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(request.activity).get(decode("1519150c"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
        // The transition must begin before the adapter is set so the change to rv is animated: a
        // slide from the bottom over 400 ms.
        TransitionManager.beginDelayedTransition(((ActivitySearchAppBinding) request.activity.binding).rv, new Slide(Gravity.BOTTOM).setDuration(400));
        BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(SearchAppActivity.getListmap(request.activity));
        // The handler receives this callback as its owner, and onItemClick casts it back to
        // AppListCallback.
        adapter.setOnItemClickListener(new ItemClickHandler(request.position, this));
        ((ActivitySearchAppBinding) request.activity.binding).rv.setAdapter(adapter);
    }

    @Override
    public final void onError(Exception exception) {
        // Only closes the dialog; the current list is left as it was.
        AnimationHelper.loadingDialog.dismiss();
    }

    // Decodes a hex string obfuscated with a running XOR.
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]);
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            // This key and the 0x7c mask are specific to this class, so a literal decodes
            // correctly only with the decode of the class it was written for.
            byte key = (byte) 4;
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x7c);
            byte prev = bytes[0];
            for (int i = 1; i < len; i++) {
                byte curr = bytes[i];
                curr = (byte) (curr ^ prev ^ key);
                bytes[i] = curr;
                prev = curr;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
