/*
 * Binds the item_love_app_list layout, a MaterialCardView root holding a content text, icon card,
 * image, button, name and size texts and a SlantedTextView, to typed fields. The inflate overloads
 * funnel into bind, which can also wrap an existing root. bind resolves the seven children in
 * declaration order and, at the first missing one, throws a NullPointerException naming that id.
 * The message prefix comes from stringDecrypt, which turns a hex-like string back into bytes
 * through a chained XOR.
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
import com.haozhang.lib.SlantedTextView;

public final class ItemLoveAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is not looked up by id; bind passes the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final SlantedTextView st;

  private ItemLoveAppListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull MaterialButton materialbutton1, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView size, @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_love_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveAppListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the id whose lookup triggered the break.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the inflated root is some other
      // view type.
      MaterialCardView cardview = (MaterialCardView) rootView;
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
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

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, R.id.materialbutton1);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, R.id.size);
      if (size == null) {
        break missingId;
      }

      // This is the last lookup, so the constructor below runs only when all seven children were
      // found.
      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, R.id.st);
      if (st == null) {
        break missingId;
      }

      return new ItemLoveAppListBinding((MaterialCardView) rootView, cardview, content, iconCard,
          imageview1, materialbutton1, name, size, st);
    }
    // Turns the numeric id back into its full resource name, such as com.app.sansui:id/size, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 81).concat(missingId));
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR keys.
  public static String stringDecrypt(String encoded, int seed) {
        try {
            String alphabet = "";
            int firstKey = 0x48;

            // Two input characters make one output byte, so a 10-character input yields 5 bytes.
            int len = encoded.length() / 2;
            char[] data = encoded.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // The position in alphabet supplies each nibble: the first character of the pair
                // gives the high four bits and the second gives the low four.
                out[i] = (byte) ((alphabet.indexOf(data[index]) << 4) | alphabet.indexOf(data[index + 1]));
            }

            // The seed is folded with a fixed constant and truncated to a byte, and that byte is
            // reused for every position after the first.
            byte key = (byte) (seed ^ 0x17);
            byte last = (byte) (firstKey ^ out[0]);
            out[0] = last;

            // decoded[i] = key ^ raw[i] ^ decoded[i-1], so each byte depends on every byte before
            // it and the loop must not be reordered.
            for (int i = 1; i < len; i++) {
                last = (byte) (key ^ out[i] ^ last);
                out[i] = last;
            }

            // Any exception here or earlier, such as an unknown charset name or input too short to
            // have out[0], is printed and turned into an empty result.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
