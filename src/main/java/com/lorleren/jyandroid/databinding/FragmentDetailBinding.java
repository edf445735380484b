/*
 * Holds typed references to the views of the fragment_detail layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind; bind can also be called directly on a root that is already inflated. bind looks up all 24
 * required child views by id in a fixed order. It either returns a binding holding every one of
 * them or throws, naming the first id it could not find. The fields are final and set only through
 * the private constructor, so a binding does not change after bind returns.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.CircleProgressBar;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; unlike the child fields it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds a descendant of rootView found under its matching layout id, and
   * none is null once bind has returned.
   */
  @NonNull
  public final TextView bookAuthorText;

  /**
   * Typed as a FrameLayout rather than a button widget, so listeners and state go on this
   * container itself.
   */
  @NonNull
  public final FrameLayout bookDownloadButton;

  @NonNull
  public final TextView bookFormatText;

  @NonNull
  public final FrameLayout bookReadButton;

  @NonNull
  public final TextView bookTitleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout detailBuyButton;

  /**
   * A ConstraintLayout container, not a progress widget, so showing or hiding it affects
   * everything inside it.
   */
  @NonNull
  public final ConstraintLayout detailLoadingSpinner;

  /**
   * If the layout puts a view of another class under detail_progress_bar, bind fails with
   * ClassCastException at the assignment instead of producing this field.
   */
  @NonNull
  public final CircleProgressBar detailProgressBar;

  @NonNull
  public final TextView detailProgressLabel;

  @NonNull
  public final ConstraintLayout detailProgressLayout;

  @NonNull
  public final LinearLayout detailTrialButton;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final FrameLayout introLayout;

  @NonNull
  public final TextView introSummaryText;

  @NonNull
  public final TextView isbnText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout metadataLayout;

  @NonNull
  public final FrameLayout productButtonsLayout;

  /**
   * A platform ProgressBar, separate from the CircleProgressBar held in detailProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView publicationDateText;

  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView sellingPriceText;

  @NonNull
  public final FrameLayout tocLayout;

  /**
   * Private, so bind is the only way to get an instance; the constructor only stores references
   * and relies on bind having already rejected every null.
   */
  private FragmentDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView bookAuthorText,
      @NonNull FrameLayout bookDownloadButton, @NonNull TextView bookFormatText,
      @NonNull FrameLayout bookReadButton, @NonNull TextView bookTitleText,
      @NonNull ImageView coverImage, @NonNull LinearLayout detailBuyButton,
      @NonNull ConstraintLayout detailLoadingSpinner, @NonNull CircleProgressBar detailProgressBar,
      @NonNull TextView detailProgressLabel, @NonNull ConstraintLayout detailProgressLayout,
      @NonNull LinearLayout detailTrialButton, @NonNull HeaderNavBarView headerNavBar,
      @NonNull FrameLayout introLayout, @NonNull TextView introSummaryText,
      @NonNull TextView isbnText, @NonNull TextView languageText,
      @NonNull LinearLayout metadataLayout, @NonNull FrameLayout productButtonsLayout,
      @NonNull ProgressBar progressBar1, @NonNull TextView publicationDateText,
      @NonNull TextView publisherText, @NonNull TextView sellingPriceText,
      @NonNull FrameLayout tocLayout) {
    this.rootView = rootView;
    this.bookAuthorText = bookAuthorText;
    this.bookDownloadButton = bookDownloadButton;
    this.bookFormatText = bookFormatText;
    this.bookReadButton = bookReadButton;
    this.bookTitleText = bookTitleText;
    this.coverImage = coverImage;
    this.detailBuyButton = detailBuyButton;
    this.detailLoadingSpinner = detailLoadingSpinner;
    this.detailProgressBar = detailProgressBar;
    this.detailProgressLabel = detailProgressLabel;
    this.detailProgressLayout = detailProgressLayout;
    this.detailTrialButton = detailTrialButton;
    this.headerNavBar = headerNavBar;
    this.introLayout = introLayout;
    this.introSummaryText = introSummaryText;
    this.isbnText = isbnText;
    this.languageText = languageText;
    this.metadataLayout = metadataLayout;
    this.productButtonsLayout = productButtonsLayout;
    this.progressBar1 = progressBar1;
    this.publicationDateText = publicationDateText;
    this.publisherText = publisherText;
    this.sellingPriceText = sellingPriceText;
    this.tocLayout = tocLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here;
    // when attachToParent is false it only supplies LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field order and stop at the first miss; for example, if both cover_image and
    // isbn_text are absent, id still holds cover_image when the block exits, so only that id is
    // reported.
    missingId: {
      id = R.id.book_author_text;
      // findChildViewById searches only rootView's descendants and is generic, so a view of the
      // wrong class under this id throws ClassCastException here rather than yielding null.
      TextView bookAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorText == null) {
        break missingId;
      }

      id = R.id.book_download_button;
      FrameLayout bookDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (bookDownloadButton == null) {
        break missingId;
      }

      id = R.id.book_format_text;
      TextView bookFormatText = ViewBindings.findChildViewById(rootView, id);
      if (bookFormatText == null) {
        break missingId;
      }

      id = R.id.book_read_button;
      FrameLayout bookReadButton = ViewBindings.findChildViewById(rootView, id);
      if (bookReadButton == null) {
        break missingId;
      }

      id = R.id.book_title_text;
      TextView bookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detail_buy_button;
      LinearLayout detailBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (detailBuyButton == null) {
        break missingId;
      }

      id = R.id.detail_loading_spinner;
      ConstraintLayout detailLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.detail_progress_bar;
      CircleProgressBar detailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressBar == null) {
        break missingId;
      }

      id = R.id.detail_progress_label;
      TextView detailProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressLabel == null) {
        break missingId;
      }

      id = R.id.detail_progress_layout;
      ConstraintLayout detailProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressLayout == null) {
        break missingId;
      }

      id = R.id.detail_trial_button;
      LinearLayout detailTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (detailTrialButton == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      FrameLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.intro_summary_text;
      TextView introSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (introSummaryText == null) {
        break missingId;
      }

      id = R.id.isbn_text;
      TextView isbnText = ViewBindings.findChildViewById(rootView, id);
      if (isbnText == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.metadata_layout;
      LinearLayout metadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (metadataLayout == null) {
        break missingId;
      }

      id = R.id.product_buttons_layout;
      FrameLayout productButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productButtonsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.publication_date_text;
      TextView publicationDateText = ViewBindings.findChildViewById(rootView, id);
      if (publicationDateText == null) {
        break missingId;
      }

      id = R.id.publisher_text;
      TextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.selling_price_text;
      TextView sellingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sellingPriceText == null) {
        break missingId;
      }

      id = R.id.toc_layout;
      FrameLayout tocLayout = ViewBindings.findChildViewById(rootView, id);
      if (tocLayout == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentDetailBinding((FrameLayout) rootView, bookAuthorText, bookDownloadButton,
          bookFormatText, bookReadButton, bookTitleText, coverImage, detailBuyButton,
          detailLoadingSpinner, detailProgressBar, detailProgressLabel, detailProgressLayout,
          detailTrialButton, headerNavBar, introLayout, introSummaryText, isbnText, languageText,
          metadataLayout, productButtonsLayout, progressBar1, publicationDateText, publisherText,
          sellingPriceText, tocLayout);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry),
    // which tells more in the message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: either all views are found or this exception ends
    // the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
