/*
 * Binds the library_book_item layout: a RelativeLayout root with ten required children covering
 * title, status, cover, a progress area and a further image. inflate builds the tree and hands the
 * root to bind. bind checks the ids in alphabetical order from book_status to status_image and
 * stops at the first missing one with a NullPointerException that names it. The fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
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
import com.lorleren.jyandroid.customViews.CircleProgressBar;

public final class LibraryBookItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same book_status, book_title and cover_image ids as the home book item layout. Even
   * so, the two bindings are separate types and cannot stand in for each other.
   */
  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView bookTitle;

  /**
   * bookTitleLayout and coverLayout are LinearLayout containers found by their own ids. They are
   * required like every other field, so bind fails if the layout drops either one.
   */
  @NonNull
  public final LinearLayout bookTitleLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final ImageView libraryMoreImage;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView statusImage;

  private LibraryBookItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookStatus,
      @NonNull TextView bookTitle, @NonNull LinearLayout bookTitleLayout,
      @NonNull ImageView coverImage, @NonNull LinearLayout coverLayout,
      @NonNull ImageView libraryMoreImage, @NonNull CircleProgressBar progressBar,
      @NonNull TextView progressLabel, @NonNull ConstraintLayout progressLayout,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.bookStatus = bookStatus;
    this.bookTitle = bookTitle;
    this.bookTitleLayout = bookTitleLayout;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.libraryMoreImage = libraryMoreImage;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.progressLayout = progressLayout;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching follows and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.library_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryBookItemBinding bind(@NonNull View rootView) {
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

      id = R.id.book_title_layout;
      LinearLayout bookTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      LinearLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.library_more_image;
      ImageView libraryMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (libraryMoreImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must be the custom CircleProgressBar class or a subclass. Any other view
      // under that id fails the cast on this assignment.
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_label;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Typed as the AndroidX ConstraintLayout, so a layout of another class under progress_layout
      // throws ClassCastException.
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The RelativeLayout cast then checks the root
      // itself.
      return new LibraryBookItemBinding((RelativeLayout) rootView, bookStatus, bookTitle,
          bookTitleLayout, coverImage, coverLayout, libraryMoreImage, progressBar, progressLabel,
          progressLayout, statusImage);
    }
    // id still holds the id that failed. For example, when only status_image is absent, this runs
    // after nine successful lookups and reports status_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
