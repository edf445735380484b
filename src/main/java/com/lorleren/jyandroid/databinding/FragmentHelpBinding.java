/*
 * Binds the fragment_help layout: a FrameLayout root holding three LinearLayout buttons, a header
 * nav bar and a prompt text view. A caller gets an instance through inflate, which inflates
 * fragment_help and passes its root on, or through bind on an existing root. bind looks up the
 * five views in field order and either returns a binding with all of them set or throws, naming
 * the first missing id.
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

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three buttons are LinearLayout containers, so click handling is attached to these layouts
   * rather than to button widgets.
   */
  @NonNull
  public final LinearLayout contactUsButton;

  @NonNull
  public final LinearLayout faqButton;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final TextView helpPromptText;

  /**
   * Private and purely storing; bind has already guaranteed every argument is non-null.
   */
  private FragmentHelpBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contactUsButton, @NonNull LinearLayout faqButton,
      @NonNull LinearLayout feedbackButton, @NonNull HeaderNavBarView headerNavBar,
      @NonNull TextView helpPromptText) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.faqButton = faqButton;
    this.feedbackButton = feedbackButton;
    this.headerNavBar = headerNavBar;
    this.helpPromptText = helpPromptText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root itself, which is the
    // view bind must receive and cast.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if faq_button is missing but the other four views exist, the break happens with id
    // set to faq_button, and the exception names only that id.
    missingId: {
      id = R.id.contact_us_button;
      LinearLayout contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.faq_button;
      LinearLayout faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      LinearLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.help_prompt_text;
      TextView helpPromptText = ViewBindings.findChildViewById(rootView, id);
      if (helpPromptText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root element of fragment_help is not a FrameLayout.
      return new FragmentHelpBinding((FrameLayout) rootView, contactUsButton, faqButton,
          feedbackButton, headerNavBar, helpPromptText);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
