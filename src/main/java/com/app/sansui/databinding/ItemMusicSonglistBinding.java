/*
 * Wraps the inflated item_music_songlist layout, a card root holding an inner card, an image, a
 * button and a text view. The inflate overloads inflate it detached, optionally add it to a
 * parent, and give the root to bind. bind casts the root and looks up four children by id in
 * order. The first absent child raises a NullPointerException carrying its resource name after a
 * prefix from stringDecrypt.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicSonglistBinding implements ViewBinding {
  /**
   * The item root; bind sets it and cardview from one cast, so they are the same view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Only bind constructs this, after all four children were found.
   */
  private ItemMusicSonglistBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton listencnt,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to build layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root instead of parent, but parent's layout params
    // still apply.
    View root = inflater.inflate(R.layout.item_music_songlist, parent, false);
    // parent must be non-null for this branch, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSonglistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing child breaks out and is reported by that id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a card throws ClassCastException
      // with no id reported.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      // Each find walks the views under rootView and gives null when the id is missing.
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Executed only when every lookup returned a view.
      return new ItemMusicSonglistBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    // id identifies the failed lookup, so the first missing child is named, as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // If decoding fails, stringDecrypt returns an empty string rather than throwing.
    throw new NullPointerException(stringDecrypt("", 118).concat(missingId));
  }
  // Decodes pairs of alphabet indices into bytes, then undoes a chained XOR.
  public static String stringDecrypt(String input, int i) {
    // Each two characters make one byte, and an odd trailing character is ignored.
    try {
        int len = input.length() / 2;byte[] bytes = new byte[len];char[] chars = input.toCharArray();for (int j = 0; j < len; j++) {
// The first character's alphabet position is the high nibble and the second's the low nibble;
// positions 1 and 12 give 0x1C, which is 28.
bytes[j] = (byte) (((("".indexOf(chars[j * 2]) << 4) | "".indexOf(chars[j * 2 + 1]))));
}byte k = (byte) (i ^ 118);byte m = (byte) (bytes[0] ^ 54);bytes[0] = m;
// The first byte is XORed with 54. Called with 118, k is 118 ^ 118 = 0, so each later byte reduces
// to its own value XOR the previous decoded byte.
for (int j = 1; j < len; j++) {m = (byte) (m ^ bytes[j] ^ k);bytes[j] = m;
}return new String(bytes, "");
} catch (Exception e) {
// Exceptions are printed and become an empty string.
e.printStackTrace();
return "";
}
}
}
