/*
 * Gives typed access to the two children of the note_item layout, a text view and an image view,
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up note_text and then note_type_image, and returns the holder only when both exist; otherwise it
 * throws a NullPointerException naming the absent id.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class NoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView noteTypeImage;

  private NoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noteText,
      @NonNull ImageView noteTypeImage) {
    this.rootView = rootView;
    this.noteText = noteText;
    this.noteTypeImage = noteTypeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_type_image;
      ImageView noteTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (noteTypeImage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new NoteItemBinding((ConstraintLayout) rootView, noteText, noteTypeImage);
    }
    // If note_text is missing, note_type_image is never looked up, so each call reports only one
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
