/*
 * Binds the image, skip button and title of the activity_first layout, whose root is a
 * ConstraintLayout, to final fields. The inflate overloads build the tree and pass its root to
 * bind, which finds each of the three views by id and builds the binding only if all exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires its argument to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final AppCompatTextView title;

  private ActivityFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image,
      @NonNull MaterialButton skip,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind, with attaching
    // done separately below.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is image, skip, title; if skip and title were both absent, the message names skip.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFirstBinding((ConstraintLayout) rootView, image, skip, title);
    }
    // Converts id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
