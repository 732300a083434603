/*
 * Binds the twenty child views of the activity_music layout under a CoordinatorLayout root:
 * buttons, a floating action button, a progress indicator, a Slider, text and image views, a
 * LinearLayout, a TabLayout and two ViewPager2 instances. Both inflate overloads create the tree
 * and pass its root to bind, which can also wrap a root inflated elsewhere. bind looks up every
 * child by id in declaration order and throws a NullPointerException naming the first one it
 * cannot find. An instance exists only when all twenty references are non-null, and the final
 * fields stay tied to that one view tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sansui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMusicBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  /**
   * One of six MaterialButton fields, with nextButton, prevButton, sheetListButton,
   * sheetPlayButton and switchButton; they share a type and are told apart only by their ids.
   */
  @NonNull
  public final MaterialButton listButton;

  /**
   * An AppCompatTextView held under the id max, not a number; it is one of five text views, with
   * sheetName, sheetSubname, singerName and songName.
   */
  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * Typed as the Material Slider even though its id is seekbar.
   */
  @NonNull
  public final Slider seekbar;

  /**
   * A LinearLayout child found under the id sheet, separate from the CoordinatorLayout root.
   */
  @NonNull
  public final LinearLayout sheet;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final MaterialButton sheetListButton;

  @NonNull
  public final AppCompatTextView sheetName;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final AppCompatTextView sheetSubname;

  /**
   * One of two ViewPager2 fields, with viewPager; only the ids sheetViewpager and viewPager
   * separate them.
   */
  @NonNull
  public final ViewPager2 sheetViewpager;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final MaterialButton switchButton;

  /**
   * The only TabLayout in this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only from bind, once all twenty lookups have returned non-null views.
   * Parameters keep the fields' declaration order.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imageBack,
      @NonNull MaterialButton listButton,
      @NonNull AppCompatTextView max,
      @NonNull MaterialButton nextButton,
      @NonNull FloatingActionButton playFab,
      @NonNull MaterialButton prevButton,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull Slider seekbar,
      @NonNull LinearLayout sheet,
      @NonNull AppCompatImageView sheetIcon,
      @NonNull MaterialButton sheetListButton,
      @NonNull AppCompatTextView sheetName,
      @NonNull MaterialButton sheetPlayButton,
      @NonNull AppCompatTextView sheetSubname,
      @NonNull ViewPager2 sheetViewpager,
      @NonNull AppCompatTextView singerName,
      @NonNull AppCompatTextView songName,
      @NonNull MaterialButton switchButton,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.listButton = listButton;
    this.max = max;
    this.nextButton = nextButton;
    this.playFab = playFab;
    this.prevButton = prevButton;
    this.progressCircular = progressCircular;
    this.seekbar = seekbar;
    this.sheet = sheet;
    this.sheetIcon = sheetIcon;
    this.sheetListButton = sheetListButton;
    this.sheetName = sheetName;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetSubname = sheetSubname;
    this.sheetViewpager = sheetViewpager;
    this.singerName = singerName;
    this.songName = songName;
    this.switchButton = switchButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params here; attaching is left to the
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the missing
    // view's id. The order runs imageBack, listButton, max and so on through viewPager; if both
    // playFab and tabLayout are missing, the break happens at playFab, the fifth lookup, and only
    // playFab appears in the message.
    missingId: {
      id = R.id.imageBack;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.listButton;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playFab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.prevButton;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // From here the lookups cover the sheet LinearLayout and its related views; a missing one is
      // still reported by its own id, as with the earlier steps.
      id = R.id.sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheetListButton;
      MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.sheetName;
      AppCompatTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheetPlayButton;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheetSubname;
      AppCompatTextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      id = R.id.sheetViewpager;
      ViewPager2 sheetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sheetViewpager == null) {
        break missingId;
      }

      id = R.id.singerName;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.songName;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.switchButton;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. With six MaterialButtons, five
      // AppCompatTextViews, two AppCompatImageViews and two ViewPager2s, swapping two of the same
      // type would still compile but bind the wrong views. The cast fails with ClassCastException
      // if the root element is not a CoordinatorLayout.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, imageBack, listButton, max, nextButton, playFab, prevButton, progressCircular, seekbar, sheet, sheetIcon, sheetListButton, sheetName, sheetPlayButton, sheetSubname, sheetViewpager, singerName, songName, switchButton, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which the exception
    // message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
