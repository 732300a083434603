/*
 * Holds the inflated item_home_tools1 card and its imageview1 child, so callers reach the image
 * without searching the view tree again. Both inflate overloads pass the inflated root to bind,
 * which looks the child up once and either builds the holder or throws.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeTools1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageview1;

  private ItemHomeTools1Binding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageview1) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTools1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTools1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params, and attaching
    // happens below, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_tools1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTools1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      return new ItemHomeTools1Binding((MaterialCardView) rootView, imageview1);
    }
    // Reached only by a break, when id names the absent child, for example
    // "com.app.sansui:id/imageview1".
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
