/*
 * Binds the item_inform_list layout, whose root is a MaterialCardView, to typed fields for its
 * date text, icon card, image and name text. Both inflate overloads end in bind, which can also
 * take a root the caller already inflated. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name appended to a
 * message that stringDecrypt rebuilds from an encoded string.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemInformListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemInformListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView date,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.date = date;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so the parent can supply layout
    // params; it is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the thrown message names
    // exactly the child that was missing.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView cardview = (MaterialCardView) rootView;
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, R.id.iconCard);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, R.id.imageview1);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ItemInformListBinding((MaterialCardView) rootView, cardview, date, iconCard,
          imageview1, name);
    }
    // getResourceName gives package:type/entry, for example com.app.sansui:id/iconCard when the
    // icon card lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 125).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR keys.
  public static String stringDecrypt(String encoded, int seed) {
        try {
            String alphabet = "";
            int firstKey = 0x21;

            int len = encoded.length() / 2;
            char[] data = encoded.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // Each pair of characters becomes one byte: the first character's position in
                // alphabet fills the high four bits and the second's fills the low four, and
                // halving the length drops an odd trailing character.
                out[i] = (byte) ((alphabet.indexOf(data[index]) << 4) | alphabet.indexOf(data[index + 1]));
            }

            byte key = (byte) (seed ^ 0x3b);
            byte last = (byte) (firstKey ^ out[0]);
            out[0] = last;

            // Each byte is XORed with key and with the previous decoded byte, so decoding must run
            // left to right, and changing one input byte changes every later output byte.
            for (int i = 1; i < len; i++) {
                last = (byte) (key ^ out[i] ^ last);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
