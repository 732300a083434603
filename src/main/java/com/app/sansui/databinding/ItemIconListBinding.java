/*
 * Binds item_icon_list, a card with an image (imageview1) and a text view (name), and exposes both
 * as final fields. inflate builds the tree and calls bind, which checks each child in turn and
 * constructs the holder only when all are present, so a holder never has a null child.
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

public final class ItemIconListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemIconListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when asked, the root is added to parent by hand after
    // inflation.
    View root = inflater.inflate(R.layout.item_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      // Checked after imageview1, so when both are missing the exception names imageview1.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemIconListBinding((MaterialCardView) rootView, imageview1, name);
    }
    // For example, a layout lacking name leaves id at R.id.name, and the message reads
    // "com.app.sansui:id/name".
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
