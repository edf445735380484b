/*
 * Holds direct references to the views of the account layout, found once when the layout is
 * inflated or bound, so callers read final fields instead of repeating lookups. Both inflate
 * overloads lead into bind. bind looks up each of the ten required children by id in a fixed order
 * and calls the private constructor only when all of them are present. A missing view ends in a
 * NullPointerException naming the first absent id, so a layout edit that drops or renames one of
 * these ids fails at bind time rather than later when a field is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot; it is typed FrameLayout because
   * bind casts the passed view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final LinearLayout helpButton;

  @NonNull
  public final LinearLayout logoutButton;

  @NonNull
  public final FrameLayout nameCardLayout;

  @NonNull
  public final LinearLayout privacyPolicyButton;

  @NonNull
  public final LinearLayout redeemButton;

  @NonNull
  public final LinearLayout serviceTermsButton;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final CircleImageView userPhotoImage;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null as annotated.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull LinearLayout helpButton,
      @NonNull LinearLayout logoutButton, @NonNull FrameLayout nameCardLayout,
      @NonNull LinearLayout privacyPolicyButton, @NonNull LinearLayout redeemButton,
      @NonNull LinearLayout serviceTermsButton, @NonNull TextView userEmailText,
      @NonNull TextView userNameText, @NonNull CircleImageView userPhotoImage) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.helpButton = helpButton;
    this.logoutButton = logoutButton;
    this.nameCardLayout = nameCardLayout;
    this.privacyPolicyButton = privacyPolicyButton;
    this.redeemButton = redeemButton;
    this.serviceTermsButton = serviceTermsButton;
    this.userEmailText = userEmailText;
    this.userNameText = userNameText;
    this.userPhotoImage = userPhotoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own top view, which is the view
    // bind expects; the parent is still used to build layout params. With attachToParent true the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all failures one exit. Each step stores its id before searching, so
    // a break leaves id at the first missing view. For example, if user_email_text is absent, the
    // seven lookups before it succeed and the exception names user_email_text.
    missingId: {
      id = R.id.header_nav_bar;
      // findChildViewById searches the views under rootView, so header_nav_bar, an id other
      // layouts also use, is matched only within this tree.
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.help_button;
      LinearLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      LinearLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.name_card_layout;
      FrameLayout nameCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameCardLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      LinearLayout privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      LinearLayout redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.service_terms_button;
      LinearLayout serviceTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceTermsButton == null) {
        break missingId;
      }

      id = R.id.user_email_text;
      TextView userEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_photo_image;
      CircleImageView userPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImage == null) {
        break missingId;
      }

      // Reaching here means all ten lookups found a view; the cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new FragmentAccountBinding((FrameLayout) rootView, headerNavBar, helpButton,
          logoutButton, nameCardLayout, privacyPolicyButton, redeemButton, serviceTermsButton,
          userEmailText, userNameText, userPhotoImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
