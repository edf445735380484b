/*
 * Binds the home_book_item layout, whose RelativeLayout root holds a status text, a title text and
 * a cover image. The one-argument inflate leaves the root detached, with no layout parameters from
 * a container. The three-argument form passes a parent for layout parameters and attaches to it
 * only on request. bind then checks the three children and throws if any is absent.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class HomeBookItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ImageView coverImage;

  private HomeBookItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookStatus,
      @NonNull TextView bookTitle, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.bookStatus = bookStatus;
    this.bookTitle = bookTitle;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, because attachToRoot is false. Attaching
    // happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.book_status;
      TextView bookStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The assignment casts the result, so cover_image must be an ImageView or a subclass, or
      // ClassCastException is thrown here.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Lookups run in the order book_status, book_title, cover_image. If book_title and
      // cover_image are both missing, the message names book_title.
      return new HomeBookItemBinding((RelativeLayout) rootView, bookStatus, bookTitle, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
