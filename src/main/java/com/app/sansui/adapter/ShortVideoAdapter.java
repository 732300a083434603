/*
 * Binds each map entry to a short-video row. It fills the name and a readable size, then picks one
 * of two display paths based on what a field contains. One path loads the image through Glide and
 * hides the play card. The other shows the play card and hands the row to a ResultTask on a
 * background executor. The static loadThumbnail and setBindingImage give outside code access to
 * the private helpers that load a bitmap and set it on the row's image.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.media.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.ThumbnailTask;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.ResultTask;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.app.sansui.AnimationHelper;

public class ShortVideoAdapter extends BaseAdapter<java.util.HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<java.util.HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        // Returning the position makes every row its own view type.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemShortVideoBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> data) {
        ItemShortVideoBinding itemBinding = ((ItemShortVideoBinding) binding);
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",109))));
        // The size field goes through a replace, is parsed as a double and is rounded before
        // formatting, e.g. 1536.6 becomes 1537. A missing entry becomes the text "null" and makes
        // parseDouble throw.
        itemBinding.size.setText(AnimationHelper.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",109))).replace(stringDecrypt("",109), stringDecrypt("",109))))));
        // The two checks are independent rather than else-if. If both match, the second runs last
        // and its text and play-card visibility win; if neither matches, this bind sets none of
        // content, play card or image.
        if (String.valueOf(item.get(stringDecrypt("",109))).contains(stringDecrypt("",109))) {
            itemBinding.content.setText(stringDecrypt("",109));
            itemBinding.playCard.setVisibility(View.INVISIBLE);
            // Integer.MIN_VALUE for both dimensions is Glide's original-size marker, so the image
            // is not downscaled.
            Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",109)))).centerInside().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(itemBinding.image);
        }
        if (String.valueOf(item.get(stringDecrypt("",109))).contains(stringDecrypt("",109))) {
            itemBinding.content.setText(stringDecrypt("",109));
            itemBinding.playCard.setVisibility(View.VISIBLE);
            // The task gets the adapter, item and binding so the row can be filled from a
            // background thread; each bind that takes this branch creates a new cached pool.
            ResultTask loadTask = new ResultTask(this, item, itemBinding, 4);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(loadTask);
        }
    }

    private static void applyBitmap(ItemShortVideoBinding binding, Bitmap bitmap) {
        binding.image.setImageBitmap(bitmap);
    }

    private void showThumbnail(HashMap item, ItemShortVideoBinding itemBinding) {
        // The bitmap loads on whichever thread calls this, and only the view update is posted with
        // runOnUiThread, which needs context to be an Activity or the cast throws.
        Bitmap bitmap = AnimationHelper.loadBitmap(String.valueOf(item.get(stringDecrypt("",109))));
        ((Activity) context).runOnUiThread(new ThumbnailTask(3, itemBinding, bitmap));
    }

    public static void setBindingImage(ItemShortVideoBinding binding, Bitmap bitmap) {
        applyBitmap(binding, bitmap);

    }

    public static void loadThumbnail(ShortVideoAdapter adapter, HashMap htmp, ItemShortVideoBinding binding) {
        adapter.showThumbnail(htmp, binding);

    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int length = encryptedString.length() / 2;
            char[] encryptedChars = encryptedString.toCharArray();
            byte[] decryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = "".indexOf(encryptedChars[i * 2]);
                int lowNibble = "".indexOf(encryptedChars[i * 2 + 1]);
                decryptedBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            byte keyByte = (byte) ('Z' ^ key);
            // The first byte only loses a fixed constant; each later byte is XORed with the
            // previous output and keyByte.
            byte previousByte = (byte) (decryptedBytes[0] ^ '-');
            decryptedBytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ decryptedBytes[i] ^ keyByte);
                decryptedBytes[i] = previousByte;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
