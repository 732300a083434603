/*
 * Binds the item_movie_one layout, a MaterialCardView root containing an inner card, an image, a
 * position text and a text, to typed fields. The inflate overloads delegate to bind, which can
 * also take an existing root. bind looks up the four children in order and throws with the missing
 * id's resource name at the first gap. The message prefix is produced by stringDecrypt through a
 * pairwise decode and a chained XOR.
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

public final class ItemMovieOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a separate child found by its own id, not an alias of the root card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView position, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params without being attached, then added
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieOneBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so the exception after the block names the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, R.id.position);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // MaterialCardView.
      return new ItemMovieOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    // This is reached only by a break, and resolves to a name such as com.app.sansui:id/position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 24).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR keys.
  public static String stringDecrypt(String encoded, int seed) {
        try {
            String alphabet = "";
            int firstKey = 0x35;

            int len = encoded.length() / 2;
            char[] data = encoded.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // Two characters per byte: the first character's position in alphabet shifted left
                // by four, combined with the second's position.
                out[i] = (byte) ((alphabet.indexOf(data[index]) << 4) | alphabet.indexOf(data[index + 1]));
            }

            byte key = (byte) (seed ^ 0x2c);
            byte last = (byte) (firstKey ^ out[0]);
            out[0] = last;

            // Decoding is chained, because each byte is XORed with key and the prior decoded byte,
            // so it has to proceed from the first byte onward.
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
