/*
 * Binds the app-details layout: inflate builds the view tree and bind finds its twenty required
 * views by id, then builds the binding with all of them; if any lookup comes back null, bind
 * throws with that view's resource name instead.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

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

public final class ActivityAppDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the layout's top view, cast to CoordinatorLayout in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is set only by the private constructor, which bind calls after all
   * lookups succeed, so none is null on a returned binding.
   */
  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final LinearLayout hot;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final MaterialCardView loveCard;

  @NonNull
  public final AppCompatImageView loveIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView rjjt;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final MaterialCardView shareCard;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only way to build one and its null checks cannot be skipped.
   */
  private ActivityAppDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView back,
      @NonNull MaterialCardView bottom,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView content,
      @NonNull MaterialButton download,
      @NonNull LinearLayout hot,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView info,
      @NonNull AppCompatImageView infoImage,
      @NonNull LinearLayout linear,
      @NonNull MaterialCardView loveCard,
      @NonNull AppCompatImageView loveIcon,
      @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView rjjt,
      @NonNull RecyclerView rv,
      @NonNull RecyclerView rv1,
      @NonNull MaterialCardView shareCard,
      @NonNull AppCompatTextView size,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.download = download;
    this.hot = hot;
    this.image = image;
    this.info = info;
    this.infoImage = infoImage;
    this.linear = linear;
    this.loveCard = loveCard;
    this.loveIcon = loveIcon;
    this.name = name;
    this.rjjt = rjjt;
    this.rv = rv;
    this.rv1 = rv1;
    this.shareCard = shareCard;
    this.size = size;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the top view handed to bind, typed as CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params come from it, with attaching left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after a detached inflate, so bind sees the same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup breaks out of this block on failure; only the final return leaves it with a
    // binding, so reaching the code after it means a view was missing.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.back;
      // findChildViewById searches the root's descendants; the result is cast to the declared type
      // on assignment, so a view of another type under this id fails with ClassCastException, not
      // the missing-id error.
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // The checks run in declaration order, so when several views are missing only the first
        // one, in this order, is reported.
        break missingId;
      }

      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.hot;
      LinearLayout hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.image;
      // image and infoImage are both AppCompatImageViews under different ids; swapping the ids in
      // the layout would bind each field to the other's view without any error.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoImage;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.loveCard;
      MaterialCardView loveCard = ViewBindings.findChildViewById(rootView, id);
      if (loveCard == null) {
        break missingId;
      }

      id = R.id.loveIcon;
      AppCompatImageView loveIcon = ViewBindings.findChildViewById(rootView, id);
      if (loveIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rjjt;
      AppCompatTextView rjjt = ViewBindings.findChildViewById(rootView, id);
      if (rjjt == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.shareCard;
      MaterialCardView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is checked last; only after it succeeds is the binding built.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root itself is not looked up but cast; a layout whose top view is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new ActivityAppDetailsBinding((CoordinatorLayout) rootView, back, bottom, cardOne, cardTwo, content, download, hot, image, info, infoImage, linear, loveCard, loveIcon, name, rjjt, rv, rv1, shareCard, size, webview);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
