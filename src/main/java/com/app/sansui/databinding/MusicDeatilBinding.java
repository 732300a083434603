/*
 * Binds music_deatil, whose root is a LinearLayout, unlike the card-rooted item layouts. It holds
 * an image (img), a name text view, two MaterialButtons (pauseplay and rotato) and a Material
 * Slider (seekBar). inflate inflates the layout and passes the root to bind, which finds the five
 * children in the order img, name, pauseplay, rotato, seekBar. The holder exists only when all
 * five are found, so callers can wire button clicks and slider changes straight through its
 * fields.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class MusicDeatilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MaterialButton pauseplay;

  @NonNull
  public final MaterialButton rotato;

  /**
   * Typed as a Material Slider rather than a SeekBar, so it reports a float value through Slider
   * listeners.
   */
  @NonNull
  public final Slider seekBar;

  private MusicDeatilBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull AppCompatTextView name, @NonNull MaterialButton pauseplay,
      @NonNull MaterialButton rotato, @NonNull Slider seekBar) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.pauseplay = pauseplay;
    this.rotato = rotato;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.music_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDeatilBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.pauseplay;
      MaterialButton pauseplay = ViewBindings.findChildViewById(rootView, id);
      if (pauseplay == null) {
        break missingId;
      }

      id = R.id.rotato;
      MaterialButton rotato = ViewBindings.findChildViewById(rootView, id);
      if (rotato == null) {
        break missingId;
      }

      id = R.id.seekBar;
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a root of another type throws ClassCastException.
      return new MusicDeatilBinding((LinearLayout) rootView, img, name, pauseplay, rotato, seekBar);
    }
    // With seekBar missing, the four earlier lookups pass and the message names
    // "com.app.sansui:id/seekBar".
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
