/*
 * Binds the activity_task layout by pulling ten descendants of several widget types, including
 * three cards, two buttons, two text views, an image, a RecyclerView and an EditText, into public
 * final fields. inflate builds the tree and hands it to bind. bind resolves every id in a fixed
 * order and either returns a complete instance or throws, naming the first id it could not find.
 * The root is a CoordinatorLayout, which getRoot returns unchanged.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout. It is never looked up by
   * id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText searchEdit;

  private ActivityTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView back,
      @NonNull MaterialButton button,
      @NonNull MaterialButton button1,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView img,
      @NonNull AppCompatTextView name,
      @NonNull RecyclerView rv,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.button1 = button1;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.img = img;
    this.name = name;
    this.rv = rv;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only supplies layout parameters. Attaching happens separately, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so breaking out of this block leaves id pointing
    // at the missing view. For example, a layout lacking card_two stops at the fifth lookup and
    // reports card_two without reaching content.
    missingId: {
      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // The layout ids card_one and card_two fill the fields cardOne and cardTwo, so search the
      // layout for the underscored form.
      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // All ten checks have passed here. The cast to CoordinatorLayout is checked only at run time
      // and fails with ClassCastException for any other root type.
      return new ActivityTaskBinding((CoordinatorLayout) rootView, back, button, button1, cardOne, cardTwo, content, img, name, rv, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in id/rv when that list is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
