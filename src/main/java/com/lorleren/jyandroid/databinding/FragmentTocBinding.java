/*
 * Binds the fragment_toc layout. Either inflate overload builds the tree, and bind finds the
 * header_nav_bar and toc_view children under a FrameLayout root. bind throws if either child is
 * absent, so both public fields are always set. Inflating, attaching and failing work as in the
 * sign-up binding, with two lookups instead of 27.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentTocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final RecyclerView tocView;

  private FragmentTocBinding(@NonNull FrameLayout rootView, @NonNull HeaderNavBarView headerNavBar,
      @NonNull RecyclerView tocView) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.tocView = tocView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. The root joins parent in the next step only
    // when attachToParent is true, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_toc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.toc_view;
      RecyclerView tocView = ViewBindings.findChildViewById(rootView, id);
      if (tocView == null) {
        break missingId;
      }

      // tocView is handed over as found. This binding sets no adapter on it, so the caller
      // supplies one before any items can show.
      return new FragmentTocBinding((FrameLayout) rootView, headerNavBar, tocView);
    }
    // If header_nav_bar is missing, toc_view is never searched for, and the message names
    // header_nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
