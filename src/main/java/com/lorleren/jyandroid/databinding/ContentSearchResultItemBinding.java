/*
 * Binds the content_search_result_item layout, a ConstraintLayout root with one required TextView,
 * result_text. inflate builds the row and hands its root to bind, which checks for the text view
 * and wraps it with the root in an immutable object. A row without result_text is rejected with a
 * NullPointerException, so a returned binding always has resultText set.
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

public final class ContentSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resultText;

  private ContentSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns the row detached, and its root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the row is added with addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchResultItemBinding bind(@NonNull View rootView) {
    int id = R.id.result_text;
    TextView resultText = ViewBindings.findChildViewById(rootView, id);
    // The message carries the full resource name, e.g. com.lorleren.jyandroid:id/result_text, so the
    // layout at fault can be found.
    if (resultText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ContentSearchResultItemBinding((ConstraintLayout) rootView, resultText);
  }
}
