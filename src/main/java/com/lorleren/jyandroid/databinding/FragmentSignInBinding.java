/*
 * Binds the fragment_sign_in layout to an object holding its root FrameLayout and twelve children:
 * three LinearLayouts, an ImageView and eight TextViews, several of them named as buttons or
 * links. Callers obtain it through inflate, which builds the view tree and hands its root to bind,
 * or call bind on an existing root. bind looks up the twelve IDs in a fixed order and either
 * returns a fully populated binding or throws naming the first missing ID. Because every field is
 * final and non-null, listeners can be set on any of them right after binding.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alreadyMember;

  @NonNull
  public final TextView alreadyMemberText;

  @NonNull
  public final LinearLayout dividerLayout;

  /**
   * Held as a TextView, so click handling for this ID goes through View methods, with no Button
   * API available without a cast.
   */
  @NonNull
  public final TextView facebookSignInButton;

  @NonNull
  public final TextView googleSignInButton;

  @NonNull
  public final TextView legalDescription;

  @NonNull
  public final LinearLayout legalLink;

  @NonNull
  public final TextView localSignInLink;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView serviceTermsLink;

  @NonNull
  public final TextView signUpButton;

  /**
   * Private and fed only by bind, which has already rejected any null among the twelve views.
   */
  private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout alreadyMember,
      @NonNull TextView alreadyMemberText, @NonNull LinearLayout dividerLayout,
      @NonNull TextView facebookSignInButton, @NonNull TextView googleSignInButton,
      @NonNull TextView legalDescription, @NonNull LinearLayout legalLink,
      @NonNull TextView localSignInLink, @NonNull ImageView logoImageView,
      @NonNull TextView privacyPolicyLink, @NonNull TextView serviceTermsLink,
      @NonNull TextView signUpButton) {
    this.rootView = rootView;
    this.alreadyMember = alreadyMember;
    this.alreadyMemberText = alreadyMemberText;
    this.dividerLayout = dividerLayout;
    this.facebookSignInButton = facebookSignInButton;
    this.googleSignInButton = googleSignInButton;
    this.legalDescription = legalDescription;
    this.legalLink = legalLink;
    this.localSignInLink = localSignInLink;
    this.logoImageView = logoImageView;
    this.privacyPolicyLink = privacyPolicyLink;
    this.serviceTermsLink = serviceTermsLink;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, so the returned root is
    // free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachment is wanted, so parent contributes only layout
    // parameters; attachment follows via addView, which fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Reaching the end of this block through a break means id holds the unfound ID; a normal pass
    // ends at the return inside.
    missingId: {
      id = R.id.already_member;
      LinearLayout alreadyMember = ViewBindings.findChildViewById(rootView, id);
      if (alreadyMember == null) {
        break missingId;
      }

      id = R.id.already_member_text;
      TextView alreadyMemberText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyMemberText == null) {
        break missingId;
      }

      id = R.id.divider_layout;
      LinearLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.facebook_sign_in_button;
      TextView facebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignInButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      TextView googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.legal_description;
      TextView legalDescription = ViewBindings.findChildViewById(rootView, id);
      if (legalDescription == null) {
        break missingId;
      }

      id = R.id.legal_link;
      LinearLayout legalLink = ViewBindings.findChildViewById(rootView, id);
      if (legalLink == null) {
        break missingId;
      }

      id = R.id.local_sign_in_link;
      TextView localSignInLink = ViewBindings.findChildViewById(rootView, id);
      if (localSignInLink == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.service_terms_link;
      TextView serviceTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceTermsLink == null) {
        break missingId;
      }

      // Last in the sequence, so with several views missing the earliest one checked, starting
      // from already_member, is the one named.
      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all twelve views are found; a root of another type
      // throws ClassCastException here.
      return new FragmentSignInBinding((FrameLayout) rootView, alreadyMember, alreadyMemberText,
          dividerLayout, facebookSignInButton, googleSignInButton, legalDescription, legalLink,
          localSignInLink, logoImageView, privacyPolicyLink, serviceTermsLink, signUpButton);
    }
    // Turns the numeric id into its resource name, for example ending in id/legal_link when that
    // LinearLayout is absent, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
