/*
 * Gives typed access to the views of the activity_main layout. inflate builds the view tree and
 * hands its root to bind, and bind can also wrap a root that was inflated elsewhere. bind looks up
 * the navigation host container and the bottom navigation bar by ID and stores them, with the
 * root, in one immutable object. Both child views are required, so a binding is built only when
 * both are found; otherwise bind throws a NullPointerException that names the missing ID.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleren.jyandroid.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final BottomNavigationView tabMenuBarNavigation;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mainNavHostFragment,
      @NonNull BottomNavigationView tabMenuBarNavigation) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.tabMenuBarNavigation = tabMenuBarNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached, and the root gets no parent-derived
    // LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the root is added by hand only when attachToParent is
    // true, so parent must then be non-null. Passing parent still lets the inflater build
    // LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the ID that failed.
    // For example, if the host fragment is found but tab_menu_bar_navigation is not, the message
    // names tab_menu_bar_navigation.
    missingId: {
      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      id = R.id.tab_menu_bar_navigation;
      BottomNavigationView tabMenuBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuBarNavigation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainNavHostFragment,
          tabMenuBarNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
