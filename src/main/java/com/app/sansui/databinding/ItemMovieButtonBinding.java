/*
 * Binds the item_movie_button layout, a MaterialCardView wrapping a single text view, to a typed
 * field. The inflate overloads end in bind, which looks up the text child and throws with its
 * resource name if the child is absent. stringDecrypt rebuilds the message prefix through a
 * nibble-pair decode and a chained XOR.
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

public final class ItemMovieButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached so the parent only supplies layout params; it is
    // added afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieButtonBinding bind(@NonNull View rootView) {
    // The id is assigned before the lookup so that the exception below can report which child was
    // missing.
    int id;
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeded; a root that is not a
      // MaterialCardView throws ClassCastException.
      return new ItemMovieButtonBinding((MaterialCardView) rootView, text);
    }
    // Reached only through the break, and produces a name such as com.app.sansui:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 26).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR keys.
  public static String stringDecrypt(String encoded, int seed) {
        try {
            String alphabet = "";
            int firstKey = 0x2d;

            int len = encoded.length() / 2;
            char[] data = encoded.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // Halving the length drops a trailing odd character; each remaining pair is looked
                // up in alphabet to form the high and low four bits of one byte.
                out[i] = (byte) ((alphabet.indexOf(data[index]) << 4) | alphabet.indexOf(data[index + 1]));
            }

            byte key = (byte) (seed ^ 0x17);
            byte last = (byte) (firstKey ^ out[0]);
            out[0] = last;

            for (int i = 1; i < len; i++) {
                // Each output byte mixes key, its raw byte and the previous output, so decoding
                // runs strictly left to right.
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
