/*
 * Holds typed references to the views of the library_recent_item layout, so callers can fill in a
 * recent-book entry without repeated id lookups. Both inflate methods build the view tree from
 * that layout and hand its root to bind. bind finds each required child by id and builds the
 * holder only when all seven are present. A missing child makes bind throw a NullPointerException
 * naming the resource, and a root that is not a RelativeLayout fails the cast. Once built, the
 * fields never change and point into the same tree that getRoot returns.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class LibraryRecentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recentBookTitle;

  @NonNull
  public final ImageView recentCoverImage;

  @NonNull
  public final LinearLayout recentCoverLayout;

  @NonNull
  public final LinearLayout recentProgressIndicator;

  @NonNull
  public final ConstraintLayout recentProgressLayout;

  @NonNull
  public final TextView recentProgressText;

  @NonNull
  public final LinearLayout recentReadButton;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private LibraryRecentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recentBookTitle, @NonNull ImageView recentCoverImage,
      @NonNull LinearLayout recentCoverLayout, @NonNull LinearLayout recentProgressIndicator,
      @NonNull ConstraintLayout recentProgressLayout, @NonNull TextView recentProgressText,
      @NonNull LinearLayout recentReadButton) {
    this.rootView = rootView;
    this.recentBookTitle = recentBookTitle;
    this.recentCoverImage = recentCoverImage;
    this.recentCoverLayout = recentCoverLayout;
    this.recentProgressIndicator = recentProgressIndicator;
    this.recentProgressLayout = recentProgressLayout;
    this.recentProgressText = recentProgressText;
    this.recentReadButton = recentReadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, while
    // attachToRoot stays false so the returned view is always the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.library_recent_item, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the item root; this path needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryRecentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recent_book_title;
      TextView recentBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentBookTitle == null) {
        break missingId;
      }

      id = R.id.recent_cover_image;
      ImageView recentCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (recentCoverImage == null) {
        break missingId;
      }

      id = R.id.recent_cover_layout;
      LinearLayout recentCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentCoverLayout == null) {
        break missingId;
      }

      id = R.id.recent_progress_indicator;
      LinearLayout recentProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressIndicator == null) {
        break missingId;
      }

      id = R.id.recent_progress_layout;
      ConstraintLayout recentProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressLayout == null) {
        break missingId;
      }

      id = R.id.recent_progress_text;
      TextView recentProgressText = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressText == null) {
        break missingId;
      }

      id = R.id.recent_read_button;
      LinearLayout recentReadButton = ViewBindings.findChildViewById(rootView, id);
      if (recentReadButton == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here, after all seven lookups have succeeded.
      return new LibraryRecentItemBinding((RelativeLayout) rootView, recentBookTitle,
          recentCoverImage, recentCoverLayout, recentProgressIndicator, recentProgressLayout,
          recentProgressText, recentReadButton);
    }
    // Reached only through a break, so id still holds the last id tried; if the title is found but
    // the cover image is not, the message names recent_cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
