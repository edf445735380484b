/*
 * Binds the component_section_bar_view layout, a FrameLayout root wrapping one required
 * LinearLayout, section_layout. inflate builds the bar and hands its root to bind, which finds
 * that container and wraps it with the root in an immutable object. A missing container makes bind
 * throw before any binding is constructed.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ComponentSectionBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout sectionLayout;

  private ComponentSectionBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout sectionLayout) {
    this.rootView = rootView;
    this.sectionLayout = sectionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSectionBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the bar is returned unattached, and its root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSectionBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens only through addView when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_section_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSectionBarViewBinding bind(@NonNull View rootView) {
    int id = R.id.section_layout;
    LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
    // A missing view fails immediately, naming it by full resource name, for example
    // com.lorleren.jyandroid:id/section_layout.
    if (sectionLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ComponentSectionBarViewBinding((FrameLayout) rootView, sectionLayout);
  }
}
