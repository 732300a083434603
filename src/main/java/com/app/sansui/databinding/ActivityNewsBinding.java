/*
 * Binds the activity_news layout. The inflate overloads create the view tree, and bind fills eight
 * final fields from it, one per required id, or throws a NullPointerException naming the first id
 * it cannot resolve. The root must be a CoordinatorLayout, and getRoot returns it unchanged.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final MaterialButton link;

  @NonNull
  public final MaterialButton releaseNotes;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this private constructor, so each argument has been null-checked.
   */
  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout ctl,
      @NonNull AppCompatImageView image,
      @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2,
      @NonNull MaterialButton link,
      @NonNull MaterialButton releaseNotes,
      @NonNull MaterialButtonToggleGroup toggle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.image = image;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.link = link;
    this.releaseNotes = releaseNotes;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out with id still set to the id being checked, which the code after
    // the block turns into the error message. Lookups run in field order, ctl first.
    missingId: {
      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      // The id constants Link and ReleaseNotes are capitalised while their fields are not, so
      // searching for the field name will not find the id.
      id = R.id.Link;
      MaterialButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.ReleaseNotes;
      MaterialButton releaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotes == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, ctl, image, linear1, linear2, link, releaseNotes, toggle, toolbar);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
