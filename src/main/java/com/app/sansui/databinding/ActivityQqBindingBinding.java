/*
 * Binds the activity_qq_binding layout to seven typed fields. Either inflate overload inflates the
 * layout and passes its root to bind, which resolves each required id in turn and throws a
 * NullPointerException naming the first one missing. Otherwise the private constructor stores
 * every view, and getRoot returns the CoordinatorLayout root.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityQqBindingBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind's cast guarantees it is a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final AppCompatTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reachable only from bind, which has already rejected null for each view.
   */
  private ActivityQqBindingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton copy,
      @NonNull CollapsingToolbarLayout ctl,
      @NonNull ExtendedFloatingActionButton fab,
      @NonNull LinearLayout linear,
      @NonNull TextInputEditText textInputEditText1,
      @NonNull AppCompatTextView textview,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.copy = copy;
    this.ctl = ctl;
    this.fab = fab;
    this.linear = linear;
    this.textInputEditText1 = textInputEditText1;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root given to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static ActivityQqBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand with addView after the inflater returns, so attachToParent true with
   * a null parent throws at that call.
   */
  @NonNull
  public static ActivityQqBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqBindingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup so that, when a null check breaks out of this block, it
    // still holds the failing id. With both fab and textview missing, the error names fab because
    // it is checked earlier.
    missingId: {
      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.textInputEditText1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views.
      return new ActivityQqBindingBinding((CoordinatorLayout) rootView, copy, ctl, fab, linear, textInputEditText1, textview, toolbar);
    }
    // The missing id is turned into its resource name and appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
