/*
 * Supplies rows of captured audio entries, each a string-keyed map. Every row uses one binding
 * class. Binding takes a file name from one map value and a formatted size from another, which
 * must be numeric text.
 */
package com.app.sansui.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;
import com.app.sansui.DialogHolder;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

  public AudioSniffAdapter(ArrayList<HashMap<String, Object>> arrayList) {
    super(arrayList);
  }

  // Decodes a string stored as pairs of alphabet characters, undoing a chained XOR.
  public static String stringDecrypt(String cipher, int key) {
    try {
      int length = cipher.length() / 2;
      char[] chars = cipher.toCharArray();
      byte[] data = new byte[length];
      for (int i = 0; i < length; i++) {
        data[i] =
            (byte) (("".indexOf(chars[i * 2]) << 4)
                | "".indexOf(chars[i * 2 + 1]));
      }
      // These constants differ from the app list adapter's, so encoded strings are specific to
      // this class.
      byte k = (byte) (key ^ 0xC);
      byte prev = (byte) (data[0] ^ 0x48);
      data[0] = prev;
      for (int i = 1; i < length; i++) {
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
    // Each position reports its own view type, so no two rows share a type value.
    return position;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    return ItemAudioSniffBinding.class;
  }

  @Override
  public void onBindView(
      ViewBinding binding,
      HashMap<String, Object> _data,
      int _position,
      int viewType,
      ArrayList<HashMap<String, Object>> _arrayList) {

    ItemAudioSniffBinding binding_item = (ItemAudioSniffBinding) binding;
    // With no content disposition or MIME type given, URLUtil guesses the file name from the
    // value's URL text alone.
    binding_item.name.setText(
        URLUtil.guessFileName(String.valueOf(_data.get(DialogHolder.decodeFifth("f52671043477"))), null, null));
    // The size text is parsed as a double and rounded to a long before formatting, so 1536.6
    // becomes 1537; text that does not parse throws NumberFormatException, which is not caught
    // here.
    binding_item.content.setText(
        AnimationHelper.formatSize(
            (Math.round(
                Double.parseDouble(
                    String.valueOf(_data.get(DialogHolder.decodeFifth("f91d5f1e0963")))
                        .replace(stringDecrypt("", 61), stringDecrypt("", 61)))))));
  }
}
