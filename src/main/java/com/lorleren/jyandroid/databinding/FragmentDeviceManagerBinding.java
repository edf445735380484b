/*
 * Binds the fragment_device_manager layout: a FrameLayout root holding a prompt text view, a
 * RecyclerView and a header nav bar. Both inflate overloads end in bind, so a binding from either
 * path has been checked the same way. bind checks the three ids in order and stops at the first
 * one absent, naming it in a NullPointerException.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deviceManagerPrompt;

  /**
   * Held only as a reference; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView deviceView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  private FragmentDeviceManagerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deviceManagerPrompt, @NonNull RecyclerView deviceView,
      @NonNull HeaderNavBarView headerNavBar) {
    this.rootView = rootView;
    this.deviceManagerPrompt = deviceManagerPrompt;
    this.deviceView = deviceView;
    this.headerNavBar = headerNavBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The prompt is checked first, so if it is missing the lookups for device_view and
      // header_nav_bar never run and only device_manager_prompt is named.
      id = R.id.device_manager_prompt;
      TextView deviceManagerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerPrompt == null) {
        break missingId;
      }

      id = R.id.device_view;
      // A view of a different class under device_view throws ClassCastException at this
      // assignment.
      RecyclerView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      return new FragmentDeviceManagerBinding((FrameLayout) rootView, deviceManagerPrompt,
          deviceView, headerNavBar);
    }
    // The id still holds whichever lookup failed, so the message points at that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
