/*
 * Holds the content search layout's views: an AppCompatEditText input, a LinearLayout, a
 * RecyclerView for results, a TextView and a header bar, under a FrameLayout root. Both inflate
 * overloads pass the new root to bind. bind looks up five ids in order, then calls the private
 * constructor, so each public field refers to a view inside that root. A missing id makes bind
 * throw a NullPointerException naming the first view it could not find.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentContentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AppCompatEditText rather than a plain EditText, so callers get the AppCompat type
   * without casting. The lookup fails with ClassCastException if the layout uses another widget
   * class under this id.
   */
  @NonNull
  public final AppCompatEditText contentSearchEditText;

  @NonNull
  public final LinearLayout contentSearchLayout;

  @NonNull
  public final RecyclerView contentSearchResultView;

  @NonNull
  public final TextView contentSearchingText;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  private FragmentContentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText contentSearchEditText,
      @NonNull LinearLayout contentSearchLayout,
      @NonNull RecyclerView contentSearchResultView,
      @NonNull TextView contentSearchingText,
      @NonNull HeaderNavBarView headerNavBar) {
    this.rootView = rootView;
    this.contentSearchEditText = contentSearchEditText;
    this.contentSearchLayout = contentSearchLayout;
    this.contentSearchResultView = contentSearchResultView;
    this.contentSearchingText = contentSearchingText;
    this.headerNavBar = headerNavBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation. The view is added
    // afterwards, and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit: id always holds the id of the lookup in
    // progress, so breaking out carries that id to the error message below.
    missingId: {
      id = R.id.content_search_edit_text;
      AppCompatEditText contentSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchEditText == null) {
        break missingId;
      }

      id = R.id.content_search_layout;
      LinearLayout contentSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchLayout == null) {
        break missingId;
      }

      id = R.id.content_search_result_view;
      RecyclerView contentSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchResultView == null) {
        break missingId;
      }

      // content_searching_text is checked fourth. If it and header_nav_bar were both missing, only
      // content_searching_text would be reported.
      id = R.id.content_searching_text;
      TextView contentSearchingText = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchingText == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      // All five views were found by this point; the root is cast to FrameLayout, which throws
      // ClassCastException if the layout's top view differs.
      return new FragmentContentSearchBinding((FrameLayout) rootView, contentSearchEditText,
          contentSearchLayout, contentSearchResultView, contentSearchingText, headerNavBar);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the message
    // names which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
