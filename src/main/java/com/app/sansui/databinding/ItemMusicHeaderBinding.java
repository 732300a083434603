/*
 * Wraps the inflated item_music_header layout, whose ConstraintLayout root holds a card, a
 * RecyclerView and a nested title layout. The inflate overloads inflate the layout detached,
 * attach it only on request, and pass the root to bind. bind finds the three children by id in
 * order and casts the root only at the end. A missing child is reported through a
 * NullPointerException whose prefix comes from stringDecrypt.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicHeaderBinding implements ViewBinding {
  /**
   * Kept as the ConstraintLayout that getRoot returns; no public field exposes it a second time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Built only by bind, once all three children have been found.
   */
  private ItemMusicHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView newGo,
      @NonNull RecyclerView rv, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; parent is still
    // passed for its layout params.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing child breaks out and is reported by that id.
    int id;
    missingId: {
      // Unlike the card items, the root is not cast before the lookups; each find searches the
      // views under rootView and yields null on no match.
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, so a root of another type fails with
      // ClassCastException only after every child was found.
      return new ItemMusicHeaderBinding((ConstraintLayout) rootView, newGo, rv, titleLayout);
    }
    // id is the lookup that failed, so the first absent child is named, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is built by stringDecrypt, which yields an empty string rather than throwing.
    throw new NullPointerException(stringDecrypt("", 92).concat(missingId));
  }
  // Decodes pairs of alphabet indices into bytes, then undoes a chained XOR.
  public static String stringDecrypt(String input, int i) {
    // Two input characters make one byte, so a trailing odd character is ignored.
    try {
        int len = input.length() / 2;byte[] bytes = new byte[len];char[] chars = input.toCharArray();for (int j = 0; j < len; j++) {
// The first character's alphabet position is the high nibble and the second's is the low nibble,
// for example 5 and 1 give 0x51.
bytes[j] = (byte) (((("".indexOf(chars[j * 2]) << 4) | "".indexOf(chars[j * 2 + 1]))));
}byte k = (byte) (i ^ 43);byte m = (byte) (bytes[0] ^ 64);bytes[0] = m;
// The first byte is XORed with 64, and each later one is chained to the previous decoded byte and
// k. Here k is 92 ^ 43 = 119.
for (int j = 1; j < len; j++) {m = (byte) (m ^ bytes[j] ^ k);bytes[j] = m;
}return new String(bytes, "");
} catch (Exception e) {
// A failure anywhere in decoding is printed and mapped to an empty string.
e.printStackTrace();
return "";
}
}
}
