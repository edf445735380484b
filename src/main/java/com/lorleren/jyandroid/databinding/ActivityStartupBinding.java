/*
 * Gives typed access to the activity_startup layout, a ConstraintLayout root holding one required
 * FragmentContainerView with ID sign_nav_host_fragment. inflate creates the view tree and hands it
 * to bind, and bind can also wrap a root built elsewhere. A binding is returned only when the
 * container is found; otherwise bind throws before constructing anything.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView signNavHostFragment;

  private ActivityStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView signNavHostFragment) {
    this.rootView = rootView;
    this.signNavHostFragment = signNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so no labeled block is used to remember which ID failed.
    int id = R.id.sign_nav_host_fragment;
    FragmentContainerView signNavHostFragment = ViewBindings.findChildViewById(rootView, id);
    // A missing container fails fast with the full resource name, for example
    // com.lorleren.jyandroid:id/sign_nav_host_fragment.
    if (signNavHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ActivityStartupBinding((ConstraintLayout) rootView, signNavHostFragment);
  }
}
