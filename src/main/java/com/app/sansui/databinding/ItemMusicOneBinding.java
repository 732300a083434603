/*
 * Wraps the inflated item_music_one layout, a card root with two text views. inflate builds the
 * view detached, adds it on request, and passes it to bind, which casts the root and then finds
 * both children by id. A missing child stops binding with a NullPointerException that names its
 * resource, using a prefix from stringDecrypt.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same card as rootView, set from the one cast in bind.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView singer;

  @NonNull
  public final AppCompatTextView song;

  /**
   * Called only by bind once both text views were found.
   */
  private ItemMusicOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView singer,
      @NonNull AppCompatTextView song) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params from a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false, and parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.item_music_one, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing child breaks out and is reported by that id.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.singer;
      // Searches under rootView; null means the layout lacks the id.
      AppCompatTextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.song;
      AppCompatTextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      // Only reached with both children present.
      return new ItemMusicOneBinding((MaterialCardView) rootView, cardview, singer, song);
    }
    // id names whichever lookup failed first, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // stringDecrypt returns an empty string instead of throwing, so the message is still built.
    throw new NullPointerException(stringDecrypt("", 33).concat(missingId));
  }
  // Decodes pairs of alphabet indices into bytes, then undoes a chained XOR.
  public static String stringDecrypt(String input, int i) {
    // Character pairs become bytes, and any unpaired final character is dropped.
    try {
        int len = input.length() / 2;byte[] bytes = new byte[len];char[] chars = input.toCharArray();for (int j = 0; j < len; j++) {
// The first character's alphabet index forms the high four bits and the second's the low four; 7
// and 0 give 0x70, which is 112.
bytes[j] = (byte) (((("".indexOf(chars[j * 2]) << 4) | "".indexOf(chars[j * 2 + 1]))));
}byte k = (byte) (i ^ 69);byte m = (byte) (bytes[0] ^ 35);bytes[0] = m;
// The first byte is XORed with 35, and each later byte is chained through the previous decoded
// byte and k. Here k is 33 ^ 69 = 100.
for (int j = 1; j < len; j++) {m = (byte) (m ^ bytes[j] ^ k);bytes[j] = m;
}return new String(bytes, "");
} catch (Exception e) {
// Any exception is printed and yields an empty string.
e.printStackTrace();
return "";
}
}
}
