/*
 * Binds the fragment_redeem layout to an object exposing its root FrameLayout and eight required
 * children: a header bar, a button, a label group, a TextInputLayout with its TextInputEditText,
 * two TextViews and a ScrollView. A caller inflates the layout through either inflate overload, or
 * wraps an existing view with bind. bind checks the children one by one and builds the instance
 * only when all of them exist, so each public field is fixed and non-null for the binding's
 * lifetime.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentRedeemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final LinearLayoutCompat redeemLabelGroup;

  @NonNull
  public final TextInputLayout redeemLayout;

  @NonNull
  public final TextView redeemPrompt;

  @NonNull
  public final TextInputEditText redeemText;

  @NonNull
  public final TextView redeemValidator;

  @NonNull
  public final ScrollView step1Panel;

  /**
   * Private, so bind is the sole way in; every argument has already been checked for null there.
   */
  private FragmentRedeemBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderNavBarView headerNavBar, @NonNull Button redeemButton,
      @NonNull LinearLayoutCompat redeemLabelGroup, @NonNull TextInputLayout redeemLayout,
      @NonNull TextView redeemPrompt, @NonNull TextInputEditText redeemText,
      @NonNull TextView redeemValidator, @NonNull ScrollView step1Panel) {
    this.rootView = rootView;
    this.headerNavBar = headerNavBar;
    this.redeemButton = redeemButton;
    this.redeemLabelGroup = redeemLabelGroup;
    this.redeemLayout = redeemLayout;
    this.redeemPrompt = redeemPrompt;
    this.redeemText = redeemText;
    this.redeemValidator = redeemValidator;
    this.step1Panel = step1Panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no parent layout parameters
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given as false to the inflater, so the parent only shapes layout
    // parameters; attaching happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block and skips the return, so the code after the block runs only
    // when some lookup came back null.
    missingId: {
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_label_group;
      LinearLayoutCompat redeemLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (redeemLabelGroup == null) {
        break missingId;
      }

      id = R.id.redeem_layout;
      TextInputLayout redeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.redeem_prompt;
      TextView redeemPrompt = ViewBindings.findChildViewById(rootView, id);
      if (redeemPrompt == null) {
        break missingId;
      }

      id = R.id.redeem_text;
      TextInputEditText redeemText = ViewBindings.findChildViewById(rootView, id);
      if (redeemText == null) {
        break missingId;
      }

      id = R.id.redeem_validator;
      TextView redeemValidator = ViewBindings.findChildViewById(rootView, id);
      if (redeemValidator == null) {
        break missingId;
      }

      // Checked last, so if step1_panel and, say, redeem_button are both missing, the message
      // names redeem_button.
      id = R.id.step1_panel;
      ScrollView step1Panel = ViewBindings.findChildViewById(rootView, id);
      if (step1Panel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups pass, so a missing child is
      // reported before a root of another type causes a ClassCastException.
      return new FragmentRedeemBinding((FrameLayout) rootView, headerNavBar, redeemButton,
          redeemLabelGroup, redeemLayout, redeemPrompt, redeemText, redeemValidator, step1Panel);
    }
    // Resolves the integer in id, left at the failing lookup, to its resource name so the
    // exception text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
