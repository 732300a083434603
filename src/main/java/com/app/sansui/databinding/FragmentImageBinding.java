/*
 * Holds typed references to the views of the fragment_image layout so callers skip repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind, which finds an image
 * view and a card view by id. If either view is absent, bind throws a NullPointerException that
 * names the first missing id. stringDecrypt produces the prefix of that message from an encoded
 * string and a key.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  /**
   * The constructor is private, so every instance comes from bind after each view has been found.
   */
  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent's layout params apply without
    // attaching the view. Attaching happens just below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id is appended to the helper's result, so the message
    // points at the absent view.
    throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
  }
  // Decodes a hex string and undoes the chained XOR applied to its bytes.
  public static String stringDecrypt(String str, int key) {
        try {
            // Two characters make one byte, so a trailing odd character is ignored.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character's position in the lookup string gives the high four bits,
                // and the second's gives the low four.
                bytes[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | (("").indexOf(chars[(i * 2) + 1])));
            }
            // With key 8 this is 8 ^ 31 = 23, the mask XORed into every byte after the first.
            byte hashCode = (byte) (key ^ 31);
            // The first byte has no predecessor, so it is unmasked with a fixed value alone.
            bytes[0] = (byte) (bytes[0] ^ 16);
            for (int i = 1; i < len; i++) {
                // bytes[i - 1] has already been rewritten, so each byte is unmasked against the
                // previous decoded byte, not the raw one.
                bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ hashCode);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
