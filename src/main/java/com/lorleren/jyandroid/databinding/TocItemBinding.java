/*
 * Binds the toc_item layout, whose FrameLayout root is both the holder's root and its
 * tocItemContainer field. inflate builds the layout and passes the root to bind. bind looks up
 * current_label and title_text, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class TocItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Refers to the same object as rootView; bind never looks it up, so it can never be the missing
   * view.
   */
  @NonNull
  public final FrameLayout tocItemContainer;

  private TocItemBinding(@NonNull FrameLayout rootView, @NonNull TextView currentLabel,
      @NonNull TextView titleText, @NonNull FrameLayout tocItemContainer) {
    this.rootView = rootView;
    this.currentLabel = currentLabel;
    this.titleText = titleText;
    this.tocItemContainer = tocItemContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TocItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TocItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.current_label;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is needed; a root of another
      // type fails this cast with ClassCastException before the constructor runs.
      FrameLayout tocItemContainer = (FrameLayout) rootView;

      return new TocItemBinding((FrameLayout) rootView, currentLabel, titleText, tocItemContainer);
    }
    // Only current_label or title_text can be named here, since those are the only ids bind looks
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
