/*
 * Supplies the rows of an app list: each entry is a string-keyed map, and its keys and literal
 * values come from stringDecrypt at each use. onCreateView reads a boolean from a private
 * SharedPreferences file to choose between two row layouts. onBindView reads the same flag again
 * and fills that layout with a name, a size, optional content, an image loaded through Glide and
 * an optional status label. Both methods must see the same flag value for the cast in onBindView
 * to match the binding that was created.
 */
package com.app.sansui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemAppListBinding;
import com.app.sansui.databinding.ItemAppManagerBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

  public AppListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
    super(arrayList);
  }

  // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
  public static String stringDecrypt(String cipher, int key) {
    try {
      // Two cipher characters encode one byte, so an odd trailing character is ignored.
      int length = cipher.length() / 2;
      char[] chars = cipher.toCharArray();
      byte[] data = new byte[length];
      // The index of the first character becomes the high nibble and the index of the second the
      // low nibble of the byte.
      for (int i = 0; i < length; i++) {
        data[i] =
            (byte) (("".indexOf(chars[i * 2]) << 4)
                | "".indexOf(chars[i * 2 + 1]));
      }
      // The caller's key is mixed with a class-specific constant; the other adapter uses different
      // constants, so one class's encoded strings do not decode with the other's method.
      byte k = (byte) (key ^ 0x6A);
      // Only the first byte is unmasked with a fixed constant; the key takes part from the second
      // byte on.
      byte prev = (byte) (data[0] ^ 0x5B);
      data[0] = prev;
      for (int i = 1; i < length; i++) {
        // Each output byte depends on the previous output byte, so a changed input byte alters
        // every later one; for example prev 0x10, data 0x05 and k 0x02 give 0x17.
        prev = (byte) (prev ^ data[i] ^ k);
        data[i] = prev;
      }
      return new String(data, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> _data) {
    // Every row reports the same view type, so the layout choice depends only on the preference
    // flag.
    return 0;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    // A fresh SharedPreferences lookup runs each time a view is created, so a changed flag affects
    // rows created after the change.
    SharedPreferences prefs =
        context.getSharedPreferences(stringDecrypt("", 104), (Context.MODE_PRIVATE));
    if (prefs.getBoolean(stringDecrypt("", 104), false)) {
      return ItemAppListBinding.class;
    } else {
      return ItemAppManagerBinding.class;
    }
  }

  @Override
  public void onBindView(
      ViewBinding binding,
      HashMap<String, Object> _data,
      int _position,
      int viewType,
      ArrayList<HashMap<String, Object>> _arrayList) {

    // The flag is read again here and must still agree with the value onCreateView used, or the
    // cast below will not match the binding.
    SharedPreferences prefs =
        context.getSharedPreferences(stringDecrypt("", 104), (Context.MODE_PRIVATE));
    if (prefs.getBoolean(stringDecrypt("", 104), false)) {
      ItemAppListBinding binding_item = (ItemAppListBinding) binding;
      // The display name is the map value as text with one decoded substring removed.
      binding_item.name.setText(
          String.valueOf(_data.get(stringDecrypt("", 104))).replace(stringDecrypt("", 104), ""));
      // The size value is cast directly, so it must already be a CharSequence in the map.
      binding_item.size.setText((CharSequence) _data.get(stringDecrypt("", 104)));
      // Content text is set and the image is chosen this way only when the value differs from a
      // decoded marker.
      if (!String.valueOf(_data.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
        binding_item.content.setText(String.valueOf(_data.get(stringDecrypt("", 104))));
        if (String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
          // When the value contains a decoded substring, it is loaded as-is, centred inside the
          // view, through the crossFade wrapper.
          Shortcuts.crossFade(
                      Glide.with(context)
                          .load(String.valueOf(_data.get(stringDecrypt("", 104))))
                          .centerInside())
              .into(binding_item.imageview1);
        } else {
          // Otherwise the image source is a decoded prefix joined to a map value, loaded at
          // 200×200 with full disk caching and no animation.
          Glide.with(context)
              .load(stringDecrypt("", 104) + _data.get(stringDecrypt("", 104)))
              .apply(
                  new RequestOptions()
                      .centerCrop()
                      .fitCenter()
                      .diskCacheStrategy(DiskCacheStrategy.ALL)
                      .dontAnimate()
                      .override(200, 200))
              .into(binding_item.imageview1);
        }
      } else {
        Glide.with(context)
            .load(stringDecrypt("", 104) + _data.get(stringDecrypt("", 104)))
            .apply(
                new RequestOptions()
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(200, 200))
            .into(binding_item.imageview1);
      }
      // When this condition holds, a second load into imageview1 replaces the image requested
      // above and the status label gets the special colour.
      if (String.valueOf(_data.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))
          && !String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
        Glide.with(context)
            .load(String.valueOf(_data.get(stringDecrypt("", 104))))
            .apply(
                new RequestOptions()
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(200, 200))
            .into(binding_item.imageview1);
        binding_item.st.setVisibility(View.VISIBLE);
        binding_item.st.setText(stringDecrypt("", 104));
        binding_item.st.setTextColor(ContextCompat.getColor(context, R.color.label_special));
      } else if (String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))
          || String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
        binding_item.st.setVisibility(View.VISIBLE);
        binding_item.st.setText(stringDecrypt("", 104));
        binding_item.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      } else {
        // The label is hidden explicitly, so every branch sets its visibility from the current
        // entry alone.
        binding_item.st.setVisibility(View.GONE);
      }
    } else {
      // This branch repeats the same binding rules for the manager layout, which has the same view
      // names.
      ItemAppManagerBinding binding_item = (ItemAppManagerBinding) binding;
      binding_item.name.setText(
          String.valueOf(_data.get(stringDecrypt("", 104))).replace(stringDecrypt("", 104), ""));
      binding_item.size.setText((CharSequence) _data.get(stringDecrypt("", 104)));
      if (!String.valueOf(_data.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
        binding_item.content.setText(String.valueOf(_data.get(stringDecrypt("", 104))));
        if (String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
          Shortcuts.crossFade(
                      Glide.with(context)
                          .load(String.valueOf(_data.get(stringDecrypt("", 104))))
                          .centerInside())
              .into(binding_item.imageview1);
        } else {
          Glide.with(context)
              .load(stringDecrypt("", 104) + _data.get(stringDecrypt("", 104)))
              .apply(
                  new RequestOptions()
                      .centerCrop()
                      .fitCenter()
                      .diskCacheStrategy(DiskCacheStrategy.ALL)
                      .dontAnimate()
                      .override(200, 200))
              .into(binding_item.imageview1);
        }
      } else {
        Glide.with(context)
            .load(stringDecrypt("", 104) + _data.get(stringDecrypt("", 104)))
            .apply(
                new RequestOptions()
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(200, 200))
            .into(binding_item.imageview1);
      }
      if (String.valueOf(_data.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))
          && !String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
        Glide.with(context)
            .load(String.valueOf(_data.get(stringDecrypt("", 104))))
            .apply(
                new RequestOptions()
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(200, 200))
            .into(binding_item.imageview1);
        binding_item.st.setVisibility(View.VISIBLE);
        binding_item.st.setText(stringDecrypt("", 104));
        binding_item.st.setTextColor(ContextCompat.getColor(context, R.color.label_special));
      } else if (String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))
          || String.valueOf(_data.get(stringDecrypt("", 104))).contains(stringDecrypt("", 104))) {
        binding_item.st.setVisibility(View.VISIBLE);
        binding_item.st.setText(stringDecrypt("", 104));
        binding_item.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      } else {
        binding_item.st.setVisibility(View.GONE);
      }
    }
  }
}
