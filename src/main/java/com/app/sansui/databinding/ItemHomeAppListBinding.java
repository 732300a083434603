/*
 * Binds the item_home_app_list layout: a card root containing an image view, a name text view and
 * a SlantedTextView with id st. inflate builds the views and hands the root to bind, which
 * resolves the three children by id in that order. It throws at the first missing child, otherwise
 * it returns a holder whose getRoot gives back the card.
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
import com.haozhang.lib.SlantedTextView;

public final class ItemHomeAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final SlantedTextView st;

  private ItemHomeAppListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView name,
      @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.name = name;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if imageview1 and name are found but st
    // is not, id ends as R.id.st and the exception message is that resource name.
    int id;
    // The first null lookup breaks out here, so the constructor only ever receives non-null views.
    missingId: {
      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemHomeAppListBinding((MaterialCardView) rootView, imageview1, name, st);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
