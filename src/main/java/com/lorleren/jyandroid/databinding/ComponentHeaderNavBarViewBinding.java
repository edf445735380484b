/*
 * Binds the component_header_nav_bar_view layout, a FrameLayout root whose eight children are all
 * required: back, cancel, continue, go-home, save, search edit field, search image and title.
 * inflate builds the bar and passes its root to bind, which finds the children one by one in a
 * fixed order and wraps them with the root in an immutable object. If any child is absent, bind
 * throws a NullPointerException naming the first missing ID, so a returned binding never has a
 * null field. Which of these views are shown at a given time is not decided here.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ComponentHeaderNavBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView goHomeImage;

  @NonNull
  public final TextView saveText;

  /**
   * Typed as AppCompatEditText, so the layout must declare a view of that type, or a subclass, at
   * search_edit_text.
   */
  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView titleText;

  private ComponentHeaderNavBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView cancelText, @NonNull TextView continueText,
      @NonNull ImageView goHomeImage, @NonNull TextView saveText,
      @NonNull AppCompatEditText searchEditText, @NonNull ImageView searchImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cancelText = cancelText;
    this.continueText = continueText;
    this.goHomeImage = goHomeImage;
    this.saveText = saveText;
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeaderNavBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHeaderNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The bar is inflated detached and added to parent only when attachToParent is true; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.component_header_nav_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHeaderNavBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id at the view that
    // failed. For example, if back_image through save_text are all found but search_edit_text is
    // not, the message names search_edit_text. Lookups run in the order back, cancel, continue,
    // go-home, save, search edit, search image, title, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.go_home_image;
      ImageView goHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (goHomeImage == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      // The found view is returned as AppCompatEditText, so a view of another type under this ID
      // fails with ClassCastException rather than being treated as missing.
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ComponentHeaderNavBarViewBinding((FrameLayout) rootView, backImage, cancelText,
          continueText, goHomeImage, saveText, searchEditText, searchImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
