/*
 * Binds the fragment_shop layout to an object holding its root FrameLayout and eight children,
 * among them a SwipeRefreshLayout, a ScrollView, a WrappingGridView, a ProgressBar and a
 * SectionBarView. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by ID in declaration order, throwing on the first absent one, and only then
 * calls the private constructor. The fields are final and set once, so a binding always refers to
 * the views of one inflated root.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;
import com.lorleren.jyandroid.customViews.SectionBarView;
import com.lorleren.jyandroid.customViews.WrappingGridView;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final WrappingGridView productListGrid;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SectionBarView sectionBar;

  @NonNull
  public final ConstraintLayout shopLoadingSpinner;

  @NonNull
  public final TextView shopProductNotFoundText;

  @NonNull
  public final ScrollView shopScrollView;

  @NonNull
  public final SwipeRefreshLayout shopSwipeRefresh;

  /**
   * Callable only from bind, after each of the eight views has been found, so none of the fields
   * can be null.
   */
  private FragmentShopBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull WrappingGridView productListGrid,
      @NonNull ProgressBar progressBar1, @NonNull SectionBarView sectionBar,
      @NonNull ConstraintLayout shopLoadingSpinner, @NonNull TextView shopProductNotFoundText,
      @NonNull ScrollView shopScrollView, @NonNull SwipeRefreshLayout shopSwipeRefresh) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.productListGrid = productListGrid;
    this.progressBar1 = progressBar1;
    this.sectionBar = sectionBar;
    this.shopLoadingSpinner = shopLoadingSpinner;
    this.shopProductNotFoundText = shopProductNotFoundText;
    this.shopScrollView = shopScrollView;
    this.shopSwipeRefresh = shopSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, so the result is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the code attaches via addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break here jumps past the return to the throw, carrying the current value of id.
    missingId: {
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.product_list_grid;
      WrappingGridView productListGrid = ViewBindings.findChildViewById(rootView, id);
      if (productListGrid == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.section_bar;
      SectionBarView sectionBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionBar == null) {
        break missingId;
      }

      id = R.id.shop_loading_spinner;
      ConstraintLayout shopLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.shop_product_not_found_text;
      TextView shopProductNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (shopProductNotFoundText == null) {
        break missingId;
      }

      id = R.id.shop_scroll_view;
      ScrollView shopScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shopScrollView == null) {
        break missingId;
      }

      // shop_swipe_refresh is looked up last, so it is reported only when every earlier view was
      // found.
      id = R.id.shop_swipe_refresh;
      SwipeRefreshLayout shopSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (shopSwipeRefresh == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout after all lookups means a missing child is reported ahead
      // of a wrong root type.
      return new FragmentShopBinding((FrameLayout) rootView, headerNavBar, productListGrid,
          progressBar1, sectionBar, shopLoadingSpinner, shopProductNotFoundText, shopScrollView,
          shopSwipeRefresh);
    }
    // Converts the failing ID, such as R.id.section_bar if the SectionBarView is absent, into its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
