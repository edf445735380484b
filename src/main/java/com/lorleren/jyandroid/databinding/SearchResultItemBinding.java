/*
 * Binds the search_result_item layout, which has a book_intro text, a cover_image image, a
 * cover_layout FrameLayout and a title_text text on a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks those four ids in that order and stops at the first absent
 * one. The holder is built only when all four are found, so every public field is non-null for its
 * lifetime. A missing id yields a NullPointerException with the resource name instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookIntro;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as FrameLayout, so bind throws ClassCastException if the view with id cover_layout is of
   * some other type.
   */
  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final TextView titleText;

  private SearchResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookIntro,
      @NonNull ImageView coverImage, @NonNull FrameLayout coverLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bookIntro = bookIntro;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the attachToParent
    // check below.
    View root = inflater.inflate(R.layout.search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.book_intro;
      TextView bookIntro = ViewBindings.findChildViewById(rootView, id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchResultItemBinding((ConstraintLayout) rootView, bookIntro, coverImage,
          coverLayout, titleText);
    }
    // If cover_image is absent, id still equals R.id.cover_image when the block breaks, so the
    // message names cover_image even though book_intro was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
