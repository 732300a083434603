/*
 * Turns a load-more response for VxatAppFragment into list rows by cutting marked text out of the
 * raw body rather than parsing JSON. On success the fragment's morelistmap is rebuilt with this
 * page only, appended to listmap, and the new range is reported to the adapter. On failure
 * pageBack runs and the load-more is closed as failed. Every marker string comes from
 * decodeString.
 */
package com.app.sansui.fragment;

import com.app.sansui.databinding.FragmentVxatAppBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Objects;

import com.app.sansui.AnimationHelper;

public final class VxatAppLoadCallback extends AbstractCallback {
    public final VxatAppFragment vxatAppFragment;
    public final FragmentVxatAppBinding vxatAppBinding;

    public VxatAppLoadCallback(VxatAppFragment vxatAppFragment, FragmentVxatAppBinding vxatAppBinding) {
        super(1);
        this.vxatAppFragment = vxatAppFragment;
        this.vxatAppBinding = vxatAppBinding;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Paging state goes back to the fragment before the indicator stops, and false marks the
        // load as failed.
        VxatAppFragment.pageBack(vxatAppFragment);
        vxatAppBinding.srl.finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object responseBodyObject) {
        String responseBody = (String) responseBodyObject;
        // The indicator is closed before parsing, so it stops even when the try block below
        // throws.
        vxatAppBinding.srl.finishLoadMore(true);
        try {
            // Cleared first so morelistmap holds only this page, which the inserted-range start
            // below depends on.
            VxatAppFragment.getMorelistmap(vxatAppFragment).clear();
            // The body is narrowed by two nested between calls and then split on the marker the
            // outer call also uses. Split drops trailing empty strings, so the array is empty only
            // when the text is nothing but markers.
            String[] labels = AnimationHelper
                    .between(AnimationHelper.between(responseBody, decodeString("7f6134266f7d3c2c2c75752b332e3467267a28392c32337f25"), decodeString("7f6134266f7a36342b3977266b283f373e362c243f387769283f373e362c243f387a79212021247225")), decodeString("7f642a3f243336307c7a36342b3977266b26253e6f25"), "")
                    .split(decodeString("7f642a3f243336307c7a36342b3977266b26253e6f25"));
            if (labels.length != 0) {
                for (String label : labels) {
                    HashMap<String, Object> itemMap = new HashMap<>();
                    // Each chunk gives one row of four keys, and each value is taken between a
                    // start marker and an end marker.
                    itemMap.put(decodeString("2a3d33"), AnimationHelper
                            .between(label, decodeString("7f6c3d337e6a38286726"), decodeString("61")));
                    itemMap.put(decodeString("2d363531"), AnimationHelper
                            .between(label, decodeString("37242421306126"), decodeString("61")));
                    itemMap.put(decodeString("363e27"), AnimationHelper
                            .between(label, decodeString("2b232e3a6226"), decodeString("61")));
                    // This value joins two extracted pieces with a fixed separator.
                    itemMap.put(decodeString("37243d31"), AnimationHelper.between(label, decodeString("7f763a2836777a36342b3977267a2d38253e246925"), decodeString("7f2a653a283669"))
                            + decodeString("657a32243a72")
                            + AnimationHelper.between(label, decodeString("7f763a2836777a36342b3977266f243d317e25"), decodeString("7f2a653a283669")));
                    VxatAppFragment.getMorelistmap(vxatAppFragment).add(itemMap);
                }
                // Example: 20 rows before and 10 in this page give a 30-row list, and rows 20 to
                // 29 are inserted.
                VxatAppFragment.getListmap(vxatAppFragment).addAll(VxatAppFragment.getMorelistmap(vxatAppFragment));
                // The cache size follows the full row count, so every row stays cached.
                vxatAppBinding.rv.setItemViewCacheSize(VxatAppFragment.getListmap(vxatAppFragment).size());
                Objects.requireNonNull(vxatAppBinding.rv.getAdapter()).notifyItemRangeInserted(VxatAppFragment.getListmap(vxatAppFragment).size() - VxatAppFragment.getMorelistmap(vxatAppFragment).size(), VxatAppFragment.getMorelistmap(vxatAppFragment).size());
            }
        } catch (JsonSyntaxException | NullPointerException exception) {
            // An exception inside the loop leaves listmap untouched, because rows reach it only
            // after the loop finishes.
            exception.printStackTrace();
        }
    }

    // Hex-decodes the input, then undoes a running XOR chain with a fixed key.
    public static String decodeString(String encoded) {
        try {
            // Halving ignores an odd trailing character. Empty input makes myBytes[0] throw, and
            // the catch turns that into an empty string.
            int len = encoded.length() / 2;
            char[] encodedChars = encoded.toCharArray();
            byte[] myBytes = new byte[len];

            for (int i = 0; i < len; i++) {
                // indexOf finds only lowercase hex digits and gives -1 for any other character.
                int highByte = "0123456789abcdef".indexOf(encodedChars[i * 2]) << 4;
                int lowByte = "0123456789abcdef".indexOf(encodedChars[i * 2 + 1]);
                myBytes[i] = (byte) (highByte | lowByte);
            }
            byte key = (byte) 57;
            byte previous = (byte) (myBytes[0] ^ 0x43);
            myBytes[0] = previous;
            for (int i = 1; i < len; i++) {
                // Each output byte is the previous output XOR this input XOR the key. For example,
                // inputs 0x10 and 0x20 give 0x10^0x43=0x53, then 0x53^0x20^0x39=0x4a.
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
