/*
 * Binds the chronology_panel layout: a ConstraintLayout root holding a RecyclerView, a
 * LinearLayout and a TextView, all required. inflate builds the panel and passes its root to bind,
 * which finds the three children in a fixed order and wraps them with the root in an immutable
 * object. bind throws a NullPointerException naming the first missing child, so a returned binding
 * always has every field set.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ChronologyPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chronologyView;

  @NonNull
  public final LinearLayout chronologyYearPeriodLayout;

  @NonNull
  public final TextView chronologyYearPeriodText;

  private ChronologyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chronologyView,
      @NonNull LinearLayout chronologyYearPeriodLayout,
      @NonNull TextView chronologyYearPeriodText) {
    this.rootView = rootView;
    this.chronologyView = chronologyView;
    this.chronologyYearPeriodLayout = chronologyYearPeriodLayout;
    this.chronologyYearPeriodText = chronologyYearPeriodText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronologyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronologyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel is inflated detached and added to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chronology_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChronologyPanelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so after a break it is the view that
    // failed. For example, if chronology_view and chronology_year_period_layout are found but
    // chronology_year_period_text is not, id is R.id.chronology_year_period_text. If several are
    // missing, only the first one checked, in the order view, layout, text, is reported.
    missingId: {
      id = R.id.chronology_view;
      RecyclerView chronologyView = ViewBindings.findChildViewById(rootView, id);
      if (chronologyView == null) {
        break missingId;
      }

      id = R.id.chronology_year_period_layout;
      LinearLayout chronologyYearPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (chronologyYearPeriodLayout == null) {
        break missingId;
      }

      id = R.id.chronology_year_period_text;
      TextView chronologyYearPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (chronologyYearPeriodText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChronologyPanelBinding((ConstraintLayout) rootView, chronologyView,
          chronologyYearPeriodLayout, chronologyYearPeriodText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
