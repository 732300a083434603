/*
 * Binds the activity_player layout, whose FrameLayout root holds one required VideoView. inflate
 * builds the tree and bind looks that view up by id, throwing if it is absent.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoview;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single view to find, no labelled block is needed: a missing videoview throws at once,
   * and the message is just the resource name with no prefix. The root must be a FrameLayout or
   * the final cast fails.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id = R.id.videoview;
    VideoView videoview = ViewBindings.findChildViewById(rootView, id);
    if (videoview == null) {
      throw new NullPointerException(rootView.getResources().getResourceName(id));
    }
    return new ActivityPlayerBinding((FrameLayout) rootView, videoview);
  }
}
