/*
 * Wraps the inflated item_music_bang_list layout and keeps direct references to its card root and
 * five child views. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then pass the root to bind. bind casts the root and looks each child up by id in a
 * fixed order. If a child is missing, binding ends with a NullPointerException naming that id's
 * resource, and stringDecrypt supplies the message prefix.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicBangListBinding implements ViewBinding {
  /**
   * Root of the item; bind assigns it from the same cast as cardview, so the two fields hold one
   * object.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card typed as itself, so callers can style the whole item without going through
   * getRoot.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field ever holds null.
   */
  private ItemMusicBangListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.more = more;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to generate layout params from.
   */
  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item's own root rather than
    // parent, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_music_bang_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBangListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing child breaks out and is reported by that id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException and no id is reported.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      // Searches the views under rootView for the id and returns null when none matches, which is
      // what ends the block.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ItemMusicBangListBinding((MaterialCardView) rootView, cardview, content, iconCard,
          more, name, text);
    }
    // id still holds the id that failed, so the message names the first missing child in lookup
    // order; getResourceName gives it in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // If stringDecrypt throws internally it returns an empty string, so the message can still be
    // built.
    throw new NullPointerException(stringDecrypt("", 105).concat(missingId));
  }
  // Decodes pairs of alphabet indices into bytes, then undoes a chained XOR.
  public static String stringDecrypt(String input, int i) {
    // Each pair of input characters yields one byte, and an odd final character is dropped by the
    // integer division.
    try {
        int len = input.length() / 2;byte[] bytes = new byte[len];char[] chars = input.toCharArray();for (int j = 0; j < len; j++) {
// The first character's position in the alphabet string is the high four bits and the second's is
// the low four; positions 3 and 10 give 0x3A, which is 58.
bytes[j] = (byte) (((("".indexOf(chars[j * 2]) << 4) | "".indexOf(chars[j * 2 + 1]))));
}byte k = (byte) (i ^ 9);byte m = (byte) (bytes[0] ^ 14);bytes[0] = m;
// The first byte is XORed with 14. Each later byte becomes the previous decoded byte XOR its own
// value XOR k, so one wrong byte corrupts everything after it. Called with 105, k is 105 ^ 9 = 96.
for (int j = 1; j < len; j++) {m = (byte) (m ^ bytes[j] ^ k);bytes[j] = m;
}return new String(bytes, "");
} catch (Exception e) {
// Any exception while decoding is printed and turned into an empty result instead of reaching the
// caller.
e.printStackTrace();
return "";
}
}
}
