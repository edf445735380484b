/*
 * Binds the fragment_library layout, whose root is a FrameLayout, to ten typed fields. These
 * include a SwipeRefreshLayout, a ScrollView, a RecyclerView and project views such as
 * WrappingGridView and SectionBarView. Inflation goes through inflate, which hands the new root to
 * bind; bind resolves the ten ids in field order and returns a binding only if each one is
 * present. A missing id aborts binding with a NullPointerException that names it, so any binding
 * that exists has every field set.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;
import com.lorleren.jyandroid.customViews.SectionBarView;
import com.lorleren.jyandroid.customViews.WrappingGridView;

public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Distinct from the frameLayout field below: this is the root passed to bind, while frameLayout
   * is a child found under R.id.frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WrappingGridView bookListGrid;

  /**
   * Found through the camel-case id frameLayout, unlike the snake-case ids used for the other
   * views.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout goShopButton;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final ScrollView libraryScrollView;

  @NonNull
  public final SwipeRefreshLayout librarySwipeRefresh;

  @NonNull
  public final ConstraintLayout recentBookLayout;

  @NonNull
  public final LinearLayout recentBookNotFound;

  @NonNull
  public final RecyclerView recentBookRecycler;

  @NonNull
  public final SectionBarView sectionBar;

  /**
   * Reachable only from bind, so no instance exists with a null view.
   */
  private FragmentLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull WrappingGridView bookListGrid, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout goShopButton, @NonNull HeaderNavBarView headerNavBar,
      @NonNull ScrollView libraryScrollView, @NonNull SwipeRefreshLayout librarySwipeRefresh,
      @NonNull ConstraintLayout recentBookLayout, @NonNull LinearLayout recentBookNotFound,
      @NonNull RecyclerView recentBookRecycler, @NonNull SectionBarView sectionBar) {
    this.rootView = rootView;
    this.bookListGrid = bookListGrid;
    this.frameLayout = frameLayout;
    this.goShopButton = goShopButton;
    this.headerNavBar = headerNavBar;
    this.libraryScrollView = libraryScrollView;
    this.librarySwipeRefresh = librarySwipeRefresh;
    this.recentBookLayout = recentBookLayout;
    this.recentBookNotFound = recentBookNotFound;
    this.recentBookRecycler = recentBookRecycler;
    this.sectionBar = sectionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set, skipping the return.
    missingId: {
      id = R.id.book_list_grid;
      WrappingGridView bookListGrid = ViewBindings.findChildViewById(rootView, id);
      if (bookListGrid == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.go_shop_button;
      LinearLayout goShopButton = ViewBindings.findChildViewById(rootView, id);
      if (goShopButton == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.library_scroll_view;
      ScrollView libraryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (libraryScrollView == null) {
        break missingId;
      }

      id = R.id.library_swipe_refresh;
      // The view under library_swipe_refresh must be a SwipeRefreshLayout or a subclass of it.
      // Otherwise the assignment throws a ClassCastException rather than the missing-id exception.
      SwipeRefreshLayout librarySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (librarySwipeRefresh == null) {
        break missingId;
      }

      // recent_book_layout is also looked up in FragmentHomeBinding, where it is a LinearLayout.
      // Each binding searches only under its own root, so the two types need not agree.
      id = R.id.recent_book_layout;
      ConstraintLayout recentBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentBookLayout == null) {
        break missingId;
      }

      id = R.id.recent_book_not_found;
      LinearLayout recentBookNotFound = ViewBindings.findChildViewById(rootView, id);
      if (recentBookNotFound == null) {
        break missingId;
      }

      id = R.id.recent_book_recycler;
      RecyclerView recentBookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentBookRecycler == null) {
        break missingId;
      }

      id = R.id.section_bar;
      SectionBarView sectionBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionBar == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two FrameLayout values go in as the cast
      // root first and the child frameLayout second.
      return new FragmentLibraryBinding((FrameLayout) rootView, bookListGrid, frameLayout,
          goShopButton, headerNavBar, libraryScrollView, librarySwipeRefresh, recentBookLayout,
          recentBookNotFound, recentBookRecycler, sectionBar);
    }
    // Example: if only recent_book_not_found is absent, the first seven lookups succeed and id
    // becomes R.id.recent_book_not_found. The thrown message then ends with a name like
    // com.lorleren.jyandroid:id/recent_book_not_found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
