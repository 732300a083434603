/*
 * Binds the fragment_music_one layout, whose root is a SmartRefreshLayout containing a
 * RecyclerView. inflate creates the views and passes the root to bind. bind looks up only rv and
 * treats the root as srl, so rootView and srl always refer to the same object. A missing rv leads
 * to a NullPointerException whose message starts with stringDecrypt's result.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicOneBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Private, so instances exist only after bind has located rv.
   */
  private FragmentMusicOneBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only if requested, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is reused as the refresh layout, and the cast fails if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMusicOneBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // rv is the only lookup, so the appended resource name is always rv's.
    throw new NullPointerException(stringDecrypt("", 71).concat(missingId));
  }
  // Decodes a hex string and undoes the chained XOR applied to its bytes.
  public static String stringDecrypt(String str, int key) {
        try {
            // Two characters form each byte, so an odd final character is discarded.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | (("").indexOf(chars[(i * 2) + 1])));
            }
            // With key 71 the mask is 71 ^ 63 = 120.
            byte hashCode = (byte) (key ^ 63);
            bytes[0] = (byte) (bytes[0] ^ 124);//124 is char "|" integer
            for (int i = 1; i < len; i++) {
                // bytes[i - 1] already holds its decoded value, so each result depends on every
                // byte before it.
                bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ hashCode);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            // Errors are printed rather than thrown, and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
