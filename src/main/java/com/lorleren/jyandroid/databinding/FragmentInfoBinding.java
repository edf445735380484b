/*
 * Binds the eight required children of the fragment_info layout to final fields; the root is a
 * FrameLayout, and the children are mostly text views plus a HeaderNavBarView. The inflate
 * overloads create the root and pass it to bind. bind looks up each id in turn and either builds
 * the binding or throws, naming the first id it could not find.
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

public final class FragmentInfoBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot. It is never itself looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bookAuthorText;

  @NonNull
  public final TextView bookIsbnText;

  @NonNull
  public final TextView bookPublishedDateText;

  @NonNull
  public final TextView bookPublisherText;

  @NonNull
  public final TextView bookTitleText;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final TextView purchaseDateText;

  @NonNull
  public final TextView readingTimeText;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private FragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView bookAuthorText,
      @NonNull TextView bookIsbnText, @NonNull TextView bookPublishedDateText,
      @NonNull TextView bookPublisherText, @NonNull TextView bookTitleText,
      @NonNull HeaderNavBarView headerNavBar, @NonNull TextView purchaseDateText,
      @NonNull TextView readingTimeText) {
    this.rootView = rootView;
    this.bookAuthorText = bookAuthorText;
    this.bookIsbnText = bookIsbnText;
    this.bookPublishedDateText = bookPublishedDateText;
    this.bookPublisherText = bookPublisherText;
    this.bookTitleText = bookTitleText;
    this.headerNavBar = headerNavBar;
    this.purchaseDateText = purchaseDateText;
    this.readingTimeText = readingTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the failed lookup. Falling through to the return means
    // all eight views were found.
    missingId: {
      id = R.id.book_author_text;
      TextView bookAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorText == null) {
        break missingId;
      }

      id = R.id.book_isbn_text;
      TextView bookIsbnText = ViewBindings.findChildViewById(rootView, id);
      if (bookIsbnText == null) {
        break missingId;
      }

      // This id mixes case (book_publishedDate_text) and must match the layout's id exactly, or
      // the lookup returns null and bind throws.
      id = R.id.book_publishedDate_text;
      TextView bookPublishedDateText = ViewBindings.findChildViewById(rootView, id);
      if (bookPublishedDateText == null) {
        break missingId;
      }

      id = R.id.book_publisher_text;
      TextView bookPublisherText = ViewBindings.findChildViewById(rootView, id);
      if (bookPublisherText == null) {
        break missingId;
      }

      id = R.id.book_title_text;
      TextView bookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleText == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      // The found view must be a HeaderNavBarView. A view of another class under this id fails the
      // assignment with a ClassCastException instead of producing the missing-id message.
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.purchase_date_text;
      TextView purchaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateText == null) {
        break missingId;
      }

      id = R.id.reading_time_text;
      TextView readingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeText == null) {
        break missingId;
      }

      return new FragmentInfoBinding((FrameLayout) rootView, bookAuthorText, bookIsbnText,
          bookPublishedDateText, bookPublisherText, bookTitleText, headerNavBar, purchaseDateText,
          readingTimeText);
    }
    // Turns the numeric id back into its resource name so the message names the layout id. For
    // example, if the ISBN view is absent, the message ends in
    // com.lorleren.jyandroid:id/book_isbn_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
