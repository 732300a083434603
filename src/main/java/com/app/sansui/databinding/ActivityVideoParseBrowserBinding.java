/*
 * Binds the activity_video_parse_browser layout to four typed fields: a toolbar, a button and two
 * LinearLayout containers. inflate builds the tree and forwards it to bind. bind throws if any of
 * the four ids is missing below the root, and otherwise returns an instance whose fields and root
 * never change.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityVideoParseBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton tipHide;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout web;

  private ActivityVideoParseBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton tipHide,
      @NonNull LinearLayout tipLayout,
      @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout web) {
    this.rootView = rootView;
    this.tipHide = tipHide;
    this.tipLayout = tipLayout;
    this.toolbar = toolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. A given parent only contributes
    // layout parameters here.
    View root = inflater.inflate(R.layout.activity_video_parse_browser, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoParseBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tipHide, tipLayout, toolbar, web. The first one that returns null leaves this
    // block with id still naming it, and that id is reported below.
    missingId: {
      id = R.id.tipHide;
      MaterialButton tipHide = ViewBindings.findChildViewById(rootView, id);
      if (tipHide == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web;
      LinearLayout web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityVideoParseBrowserBinding((CoordinatorLayout) rootView, tipHide, tipLayout, toolbar, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, for example one ending in id/web when that
    // container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
