/*
 * Wraps the fragment_lrc layout, a ConstraintLayout root with one LrcView child, in a typed
 * binding. inflate creates the views and hands the root to bind. bind resolves the lrcview id and
 * throws a NullPointerException naming it if the view is absent. stringDecrypt builds that
 * message's prefix.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  /**
   * Private, so only bind creates instances, after confirming that lrcview exists.
   */
  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps attaching optional.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    // There is only one lookup, so on failure id is always the lrcview id.
    int id;
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is anything other than a
      // ConstraintLayout.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 69).concat(missingId));
  }
  // Decodes a hex string and undoes the chained XOR applied to its bytes.
  public static String stringDecrypt(String str, int key) {
        try {
            // Each output byte uses two input characters, so an odd-length string loses its last
            // character.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | (("").indexOf(chars[(i * 2) + 1])));
            }
            // With key 69 the mask is 69 ^ 122 = 63.
            byte hashCode = (byte) (key ^ 122);
            bytes[0] = (byte) (bytes[0] ^ 53);//53 is char "5" integer
            for (int i = 1; i < len; i++) {
                // Because bytes[i - 1] is already decoded, the bytes must be processed strictly in
                // order from index 1 upward.
                bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ hashCode);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            // Decoding errors do not propagate: the trace is printed and an empty string comes
            // back.
            e.printStackTrace();
            return "";
        }
    }
}
