/*
 * Binds the fragment_detail_intro layout: a FrameLayout root holding a header nav bar and two text
 * views, one for the book title and one for the intro text. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the three views in order and throws a
 * NullPointerException naming the first id that is missing.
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

public final class FragmentDetailIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final TextView introBookIntroText;

  @NonNull
  public final TextView introBookTitleText;

  /**
   * Reached only from bind, which has already checked all three views for null.
   */
  private FragmentDetailIntroBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull TextView introBookIntroText,
      @NonNull TextView introBookTitleText) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.introBookIntroText = introBookIntroText;
    this.introBookTitleText = introBookTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_intro, parent, false);
    if (attachToParent) {
      // The view is added only after inflating with attach set to false, so root stays the
      // layout's own root for bind; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // header_nav_bar is an id other layouts also use, but the lookup is confined to this root's
      // subtree, so a view with that id in another layout is never picked up.
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.intro_book_intro_text;
      TextView introBookIntroText = ViewBindings.findChildViewById(rootView, id);
      if (introBookIntroText == null) {
        break missingId;
      }

      id = R.id.intro_book_title_text;
      TextView introBookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (introBookTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a FrameLayout.
      return new FragmentDetailIntroBinding((FrameLayout) rootView, headerNavBar, introBookIntroText,
          introBookTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
