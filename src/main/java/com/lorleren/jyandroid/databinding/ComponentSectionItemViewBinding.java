/*
 * Binds the component_section_item_view layout, a ConstraintLayout root with one required
 * TextView, section_text. inflate builds the item and passes its root to bind, which finds the
 * text view and wraps it with the root in an immutable object. If section_text is absent, bind
 * throws a NullPointerException with the full resource name instead of returning a binding.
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

public final class ComponentSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionText;

  private ComponentSectionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and added to parent only when attachToParent is true, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.component_section_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSectionItemViewBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block; a failed lookup is reported directly, for
    // example as com.lorleren.jyandroid:id/section_text.
    int id = R.id.section_text;
    TextView sectionText = ViewBindings.findChildViewById(rootView, id);
    if (sectionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the item root is not a ConstraintLayout.
    return new ComponentSectionItemViewBinding((ConstraintLayout) rootView, sectionText);
  }
}
