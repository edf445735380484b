/*
 * Binds the fragment_search layout, whose root FrameLayout holds a header bar, a NestedScrollView,
 * three LinearLayout and RecyclerView pairs, a ConstraintLayout and a TextView. Inflation goes
 * through inflate, which hands the new root to bind. bind walks the ten child IDs in a fixed
 * order, stops at the first one it cannot find and throws, and otherwise passes all ten views to
 * the private constructor. Every field is final and non-null, so code holding a binding can use
 * any of them without checks.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyView;

  @NonNull
  public final LinearLayout librarySearchLayout;

  @NonNull
  public final RecyclerView librarySearchView;

  /**
   * Typed as ConstraintLayout, so callers reach this ID's container through ViewGroup methods, not
   * through a progress-widget API.
   */
  @NonNull
  public final ConstraintLayout searchLoadingSpinner;

  @NonNull
  public final TextView searchNotFound;

  @NonNull
  public final NestedScrollView searchScrollView;

  @NonNull
  public final LinearLayout shopSearchLayout;

  @NonNull
  public final RecyclerView shopSearchView;

  /**
   * Reached only from bind with ten views that were each checked for null, plus the root cast to
   * FrameLayout.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull LinearLayout historyLayout,
      @NonNull RecyclerView historyView, @NonNull LinearLayout librarySearchLayout,
      @NonNull RecyclerView librarySearchView, @NonNull ConstraintLayout searchLoadingSpinner,
      @NonNull TextView searchNotFound, @NonNull NestedScrollView searchScrollView,
      @NonNull LinearLayout shopSearchLayout, @NonNull RecyclerView shopSearchView) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.historyLayout = historyLayout;
    this.historyView = historyView;
    this.librarySearchLayout = librarySearchLayout;
    this.librarySearchView = librarySearchView;
    this.searchLoadingSpinner = searchLoadingSpinner;
    this.searchNotFound = searchNotFound;
    this.searchScrollView = searchScrollView;
    this.shopSearchLayout = shopSearchLayout;
    this.shopSearchView = shopSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: layout parameters of the root are left unresolved and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView when asked keeps the same outcome as attaching
    // here, but a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_view;
      RecyclerView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.library_search_layout;
      LinearLayout librarySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (librarySearchLayout == null) {
        break missingId;
      }

      id = R.id.library_search_view;
      RecyclerView librarySearchView = ViewBindings.findChildViewById(rootView, id);
      if (librarySearchView == null) {
        break missingId;
      }

      id = R.id.search_loading_spinner;
      ConstraintLayout searchLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.search_not_found;
      TextView searchNotFound = ViewBindings.findChildViewById(rootView, id);
      if (searchNotFound == null) {
        break missingId;
      }

      id = R.id.search_scroll_view;
      NestedScrollView searchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchScrollView == null) {
        break missingId;
      }

      id = R.id.shop_search_layout;
      LinearLayout shopSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchLayout == null) {
        break missingId;
      }

      id = R.id.shop_search_view;
      RecyclerView shopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchView == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups; a non-FrameLayout root therefore
      // surfaces as ClassCastException only when the layout is otherwise complete.
      return new FragmentSearchBinding((FrameLayout) rootView, headerNavBar, historyLayout,
          historyView, librarySearchLayout, librarySearchView, searchLoadingSpinner, searchNotFound,
          searchScrollView, shopSearchLayout, shopSearchView);
    }
    // For example, if shop_search_view alone is missing, id equals R.id.shop_search_view here and
    // the message ends with its id/shop_search_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
