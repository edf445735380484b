/*
 * Binds the chronology_item layout: a ConstraintLayout root with two required TextViews,
 * chronology_content and chronology_year_text. inflate builds the row and hands the root to bind,
 * which checks both text views in a fixed order. bind returns a binding only when both are found
 * and otherwise throws a NullPointerException naming the first one that was missing.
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

public final class ChronologyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chronologyContent;

  @NonNull
  public final TextView chronologyYearText;

  private ChronologyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chronologyContent, @NonNull TextView chronologyYearText) {
    this.rootView = rootView;
    this.chronologyContent = chronologyContent;
    this.chronologyYearText = chronologyYearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronologyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronologyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chronology_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChronologyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the view that
    // failed. For example, if chronology_content exists but chronology_year_text does not, the
    // exception names chronology_year_text. If both are missing, only chronology_content is
    // reported, because it is checked first.
    missingId: {
      id = R.id.chronology_content;
      TextView chronologyContent = ViewBindings.findChildViewById(rootView, id);
      if (chronologyContent == null) {
        break missingId;
      }

      id = R.id.chronology_year_text;
      TextView chronologyYearText = ViewBindings.findChildViewById(rootView, id);
      if (chronologyYearText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ChronologyItemBinding((ConstraintLayout) rootView, chronologyContent,
          chronologyYearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
