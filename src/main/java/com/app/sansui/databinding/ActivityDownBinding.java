/*
 * Collects the views of the activity_down layout into one object: a back card, several other
 * cards, two RecyclerViews, a FrameLayout and a MarqueeView named gdtz, under a CoordinatorLayout
 * root. Inflation through either inflate overload ends in bind, which also accepts a root inflated
 * elsewhere. bind looks up all nine ids in a fixed order and constructs the binding only if each
 * is present, throwing on the first one missing.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.card.MaterialCardView;
import marquee.MarqueeView;

public final class ActivityDownBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after a cast to CoordinatorLayout; getRoot returns
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  /**
   * Only bind calls this constructor, and only with views it has checked for null.
   */
  private ActivityDownBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull MarqueeView gdtz,
      @NonNull MaterialCardView iconCard,
      @NonNull RecyclerView rv,
      @NonNull MaterialCardView switchCard,
      @NonNull FrameLayout switchLayout,
      @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.gdtz = gdtz;
    this.iconCard = iconCard;
    this.rv = rv;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root instead of parent, matching what
    // bind casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a break leaves the block, id names the view that
    // was not found.
    missingId: {
      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.gdtz;
      // The result is typed as MarqueeView, so a view with id gdtz of another class makes this
      // assignment throw ClassCastException rather than take the missing-view path.
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switchCard;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switchRv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several share the
      // MaterialCardView type, so a swapped pair would still compile.
      return new ActivityDownBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, gdtz, iconCard, rv, switchCard, switchLayout, switchRv);
    }
    // For example, if only switchLayout is missing, the six earlier lookups succeed and the
    // message ends with switchLayout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
