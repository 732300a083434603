/*
 * Binds the item_movie_hot layout, a ConstraintLayout root holding a title bar layout, a title
 * text, a clickable-looking card and a RecyclerView, to typed fields. Inflation goes through bind,
 * which can also wrap a root that was already inflated. bind finds the four children by id in
 * order and throws at the first one that is absent, naming its resource. stringDecrypt supplies
 * the message prefix by decoding character pairs into bytes chained with XOR.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMovieHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; it is added separately when
    // attachToParent is true, so a null parent then fails.
    View root = inflater.inflate(R.layout.item_movie_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHotBinding bind(@NonNull View rootView) {
    // Always holds the id currently being searched for, so the error after a break points to the
    // right child.
    int id;
    missingId: {
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, R.id.new_go);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // Unlike the card-rooted item bindings, this root must be a ConstraintLayout, and any other
      // type throws ClassCastException here.
      return new ItemMovieHotBinding((ConstraintLayout) rootView, newGo, rv, title, titleLayout);
    }
    // For example, if title_layout is missing, this yields com.app.sansui:id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 111).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR keys.
  public static String stringDecrypt(String encoded, int seed) {
        try {
            String alphabet = "";
            int firstKey = 0x76;

            int len = encoded.length() / 2;
            char[] data = encoded.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // A character's position in alphabet becomes a four-bit value: the first character
                // of each pair gives the high half and the second gives the low half.
                out[i] = (byte) ((alphabet.indexOf(data[index]) << 4) | alphabet.indexOf(data[index + 1]));
            }

            // The key is the seed XORed with a per-file constant, narrowed to a byte, and shared
            // by all bytes after the first.
            byte key = (byte) (seed ^ 0x61);
            byte last = (byte) (firstKey ^ out[0]);
            out[0] = last;

            // Each step XORs the raw byte with key and the previous result, so the output at
            // position i depends on positions 0 to i.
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
