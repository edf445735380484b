/*
 * Binds the home_special_list layout: a RelativeLayout root holding a RecyclerView and a title
 * text. inflate builds the tree and bind looks up special_list_books_view and then
 * special_list_title. bind throws a NullPointerException naming the first one absent, so a
 * returned binding has both fields set. Both inflate overloads attach only when attachToParent is
 * true.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class HomeSpecialListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView specialListBooksView;

  @NonNull
  public final TextView specialListTitle;

  private HomeSpecialListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView specialListBooksView, @NonNull TextView specialListTitle) {
    this.rootView = rootView;
    this.specialListBooksView = specialListBooksView;
    this.specialListTitle = specialListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters. It is not
    // attached until the check below.
    View root = inflater.inflate(R.layout.home_special_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSpecialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.special_list_books_view;
      // The binding only locates this RecyclerView. Its adapter and contents are left to the
      // caller.
      RecyclerView specialListBooksView = ViewBindings.findChildViewById(rootView, id);
      if (specialListBooksView == null) {
        break missingId;
      }

      id = R.id.special_list_title;
      TextView specialListTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialListTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast checks the root itself only after both children were found. A root
      // of another class throws ClassCastException here.
      return new HomeSpecialListBinding((RelativeLayout) rootView, specialListBooksView,
          specialListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
