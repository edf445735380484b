/*
 * Binds the fragment_detail_toc layout: a FrameLayout root holding a header nav bar, a title text
 * view and a table-of-contents text view. A caller gets an instance through inflate, which creates
 * the view tree, or through bind on an existing tree. bind either returns all three views, each
 * non-null, or throws a NullPointerException naming the first id that is missing.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentDetailTocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final TextView tocBookTitleText;

  @NonNull
  public final TextView tocBookTocText;

  private FragmentDetailTocBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull TextView tocBookTitleText,
      @NonNull TextView tocBookTocText) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.tocBookTitleText = tocBookTitleText;
    this.tocBookTocText = tocBookTocText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailTocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach set to false, the parent only supplies LayoutParams for the
    // root; the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_detail_toc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailTocBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if toc_book_title_text is absent, the break leaves id at that value,
    // toc_book_toc_text is never looked up, and the thrown message names toc_book_title_text.
    missingId: {
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.toc_book_title_text;
      TextView tocBookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tocBookTitleText == null) {
        break missingId;
      }

      id = R.id.toc_book_toc_text;
      TextView tocBookTocText = ViewBindings.findChildViewById(rootView, id);
      if (tocBookTocText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout, as getRoot's return type
      // requires.
      return new FragmentDetailTocBinding((FrameLayout) rootView, headerNavBar, tocBookTitleText,
          tocBookTocText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
