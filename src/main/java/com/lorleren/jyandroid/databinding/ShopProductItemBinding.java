/*
 * Holds the seven child views of one shop_product_item entry beneath a RelativeLayout root: a
 * cover image, a cover LinearLayout, a title, a title LinearLayout, a more image, and two tag text
 * views. inflate turns the layout into views, attaches them to the parent only on request, and
 * relies on bind to resolve the children. bind looks them up in a fixed order. It either returns a
 * fully filled holder or throws a NullPointerException naming the first id that had no view, so
 * callers never see a partly bound item.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ShopProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productCoverImage;

  @NonNull
  public final LinearLayout productCoverLayout;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final LinearLayout productTitleLayout;

  @NonNull
  public final ImageView shopMoreImage;

  @NonNull
  public final TextView tagGrayText;

  @NonNull
  public final TextView tagGreenText;

  /**
   * Private: a holder is created only by bind, after all seven lookups succeed, so every field is
   * non-null.
   */
  private ShopProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView productCoverImage, @NonNull LinearLayout productCoverLayout,
      @NonNull TextView productTitle, @NonNull LinearLayout productTitleLayout,
      @NonNull ImageView shopMoreImage, @NonNull TextView tagGrayText,
      @NonNull TextView tagGreenText) {
    this.rootView = rootView;
    this.productCoverImage = productCoverImage;
    this.productCoverLayout = productCoverLayout;
    this.productTitle = productTitle;
    this.productTitleLayout = productTitleLayout;
    this.shopMoreImage = shopMoreImage;
    this.tagGrayText = tagGrayText;
    this.tagGreenText = tagGreenText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached root with
    // no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root even when a parent is given;
    // adding to the parent, which must then be non-null, happens just below.
    View root = inflater.inflate(R.layout.shop_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the reported id is the
      // first in this sequence; reordering changes which one is named.
      id = R.id.product_cover_image;
      ImageView productCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (productCoverImage == null) {
        break missingId;
      }

      id = R.id.product_cover_layout;
      LinearLayout productCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (productCoverLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_title_layout;
      LinearLayout productTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTitleLayout == null) {
        break missingId;
      }

      id = R.id.shop_more_image;
      ImageView shopMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (shopMoreImage == null) {
        break missingId;
      }

      id = R.id.tag_gray_text;
      TextView tagGrayText = ViewBindings.findChildViewById(rootView, id);
      if (tagGrayText == null) {
        break missingId;
      }

      id = R.id.tag_green_text;
      TextView tagGreenText = ViewBindings.findChildViewById(rootView, id);
      if (tagGreenText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ShopProductItemBinding((RelativeLayout) rootView, productCoverImage,
          productCoverLayout, productTitle, productTitleLayout, shopMoreImage, tagGrayText,
          tagGreenText);
    }
    // getResourceName turns the int id back into its full name, so the message can name the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
