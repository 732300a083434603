/*
 * Handles the reply to a VxatApp refresh by cutting fields out of the response text, not by
 * parsing JSON. It narrows the text to one section using AnimationHelper.between and splits that
 * section into entries. For each entry it builds a map of four fields in the fragment's list,
 * which is cleared first. A new VxatAppAdapter is set only when the split yields entries, and the
 * marker strings and map keys are stored hex-encoded and decoded at run time by hexXorDecode.
 */
package com.app.sansui.fragment;

import com.app.sansui.AnimationHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.adapter.VxatAppAdapter;
import com.app.sansui.databinding.FragmentVxatAppBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public final class VxatAppRefreshCallback extends AbstractCallback {
    public final FragmentVxatAppBinding binding;
    public final VxatAppFragment fragment;

    public VxatAppRefreshCallback(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String hexXorDecode(String str) {
        try {
            // Two hex digits make one byte, and an odd trailing digit is dropped, so a 7-character
            // input yields 3 bytes.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                int i2 = i * 2;
                // A character outside these sixteen lowercase digits makes indexOf return -1. That
                // value ORs into the byte as all-ones bits instead of raising an exception.
                int indexOf = "0123456789abcdef".indexOf(charArray[i2]) << 4;
                bytes[i] = (byte) (indexOf | "0123456789abcdef".indexOf(charArray[i2 + 1]));
                i++;
            }
            byte b = (byte) 102;
            bytes[0] = (byte) (bytes[0] ^ 72);
            // Each byte is combined with the previous byte after that byte has already been
            // decoded, so the loop must run forward from index 0, with index 0 handled separately
            // above.
            for (int i3 = 1; i3 < length; i3++) {
                bytes[i3] = (byte) ((bytes[i3 - 1] ^ bytes[i3]) ^ b);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty or one-character input gives a zero-length array, so the bytes[0] access
            // above throws. That exception lands here and an empty string is returned.
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        this.binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        VxatAppFragment vxatAppFragment = this.fragment;
        FragmentVxatAppBinding fragmentVxatAppBinding = this.binding;
        // The indicator is ended as successful before any scraping, so a failure below still stops
        // it and is only printed.
        fragmentVxatAppBinding.srl.finishRefresh(true);
        try {
            // The list is cleared before scraping. If a later step throws, the list keeps only the
            // entries added so far and the previously set adapter stays in place.
            VxatAppFragment.getListmap(vxatAppFragment).clear();
            // The nested calls narrow the text step by step. The first cuts the part between two
            // markers, and the next takes the text from a third marker. That third marker is also
            // the separator the remaining text is split on.
            String[] entries = AnimationHelper.between(AnimationHelper.between(result, hexXorDecode("743e6b7930226373732a2a746c716b3879257766736d6c207a"), hexXorDecode("743e6b793025696b74662879347760686169737b606728367760686169737b606725267e7f7e7b2d7a")), hexXorDecode("743b75607b6c696f2325696b7466287934797a61307a"), "").split(hexXorDecode("743b75607b6c696f2325696b7466287934797a61307a"));
            // With no entries, no new adapter is set and the list, already cleared, stays empty.
            if (entries.length != 0) {
                for (String str : entries) {
                    HashMap hashMap = new HashMap();
                    String hexXorDecode = hexXorDecode("21626c");
                    // Each field is the entry text found between a start marker and an end marker.
                    hashMap.put(hexXorDecode, AnimationHelper.between(str, hexXorDecode("7433626c213567773879"), hexXorDecode("6a")));
                    String hexXorDecode2 = hexXorDecode("26696a6e");
                    hashMap.put(hexXorDecode2, AnimationHelper.between(str, hexXorDecode("3c7b7b7e6f3e79"), hexXorDecode("6a")));
                    String hexXorDecode3 = hexXorDecode("3d6178");
                    hashMap.put(hexXorDecode3, AnimationHelper.between(str, hexXorDecode("207c71653d79"), hexXorDecode("6a")));
                    String hexXorDecode4 = hexXorDecode("3c7b626e");
                    // The fourth field joins two separately cut pieces of the entry, with a
                    // decoded separator between them.
                    hashMap.put(hexXorDecode4, AnimationHelper.between(str, hexXorDecode("74296577692825696b746628792572677a617b367a"), hexXorDecode("74753a65776936")) + hexXorDecode("6e256d7b652d7b256d7b652d") + AnimationHelper.between(str, hexXorDecode("74296577692825696b74662879307b626e217a"), hexXorDecode("74753a65776936")));
                    VxatAppFragment.getListmap(vxatAppFragment).add(hashMap);
                }
                TransitionManager.beginDelayedTransition(this.binding.rv, new AutoTransition());
                VxatAppAdapter vxatAppAdapter = new VxatAppAdapter(VxatAppFragment.getListmap(vxatAppFragment));
                vxatAppAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TargetlessListener(13));
                this.binding.rv.setAdapter(vxatAppAdapter);
            }
        } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException exc) {
            exc.printStackTrace();
        }
    }
}
