/*
 * Binds the bookmark_item layout, a ConstraintLayout root with one required TextView,
 * bookmark_text. inflate builds the row and passes its root to bind, which checks for the text
 * view and wraps both views in an immutable object. If the text view is absent, bind throws a
 * NullPointerException carrying the full resource name instead of returning a partial binding.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookmarkText;

  private BookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookmarkText) {
    this.rootView = rootView;
    this.bookmarkText = bookmarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand only when attachToParent is true means a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // A missing bookmark_text is reported by full resource name, for example
    // com.lorleren.jyandroid:id/bookmark_text.
    int id = R.id.bookmark_text;
    TextView bookmarkText = ViewBindings.findChildViewById(rootView, id);
    if (bookmarkText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
    return new BookmarkItemBinding((ConstraintLayout) rootView, bookmarkText);
  }
}
