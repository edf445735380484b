/*
 * Binds the fragment_local_sign_in layout to twelve typed fields, covering email and password
 * inputs, a header bar, a prompt, a scroll panel and a sign-in button. The email and password
 * inputs each have a TextInputLayout, a TextInputEditText, a validator TextView and a
 * LinearLayoutCompat group. The inflate overloads inflate the layout and delegate to bind. bind
 * checks every id in field order and constructs the binding only when all twelve are found; the
 * first absent id is reported in a NullPointerException. The fields are final and the class holds
 * no other state.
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

public final class FragmentLocalSignInBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot and cast there to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat emailLabelGroup;

  /**
   * emailLayout and emailText are separate views under separate ids, so both must be present in
   * the layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextView emailValidator;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final Button localSignInButton;

  @NonNull
  public final ScrollView localSignInPanel;

  @NonNull
  public final TextView localSignInPrompt;

  @NonNull
  public final LinearLayoutCompat passwordLabelGroup;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextView passwordValidator;

  /**
   * Private, so every instance comes from bind with all twelve views already confirmed non-null.
   */
  private FragmentLocalSignInBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat emailLabelGroup, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailText, @NonNull TextView emailValidator,
      @NonNull HeaderNavBarView headerNavBar, @NonNull Button localSignInButton,
      @NonNull ScrollView localSignInPanel, @NonNull TextView localSignInPrompt,
      @NonNull LinearLayoutCompat passwordLabelGroup, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordText, @NonNull TextView passwordValidator) {
    this.rootView = rootView;
    this.emailLabelGroup = emailLabelGroup;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.emailValidator = emailValidator;
    this.headerNavBar = headerNavBar;
    this.localSignInButton = localSignInButton;
    this.localSignInPanel = localSignInPanel;
    this.localSignInPrompt = localSignInPrompt;
    this.passwordLabelGroup = passwordLabelGroup;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.passwordValidator = passwordValidator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalSignInBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below lands after this block with id naming the view that was not
    // found.
    missingId: {
      id = R.id.email_label_group;
      LinearLayoutCompat emailLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelGroup == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      // The view under email_text must be a TextInputEditText. A plain EditText there would fail
      // this assignment with a ClassCastException, not the missing-id error.
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.email_validator;
      TextView emailValidator = ViewBindings.findChildViewById(rootView, id);
      if (emailValidator == null) {
        break missingId;
      }

      // header_nav_bar is also looked up in other bindings' layouts. Here it is searched only
      // under this root.
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.local_sign_in_button;
      Button localSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (localSignInButton == null) {
        break missingId;
      }

      id = R.id.local_sign_in_panel;
      ScrollView localSignInPanel = ViewBindings.findChildViewById(rootView, id);
      if (localSignInPanel == null) {
        break missingId;
      }

      id = R.id.local_sign_in_prompt;
      TextView localSignInPrompt = ViewBindings.findChildViewById(rootView, id);
      if (localSignInPrompt == null) {
        break missingId;
      }

      id = R.id.password_label_group;
      LinearLayoutCompat passwordLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabelGroup == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.password_validator;
      TextView passwordValidator = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidator == null) {
        break missingId;
      }

      // emailLayout and passwordLayout, and emailText and passwordText, share types. Swapping
      // either pair here would compile yet bind the email views to the password fields.
      return new FragmentLocalSignInBinding((FrameLayout) rootView, emailLabelGroup, emailLayout,
          emailText, emailValidator, headerNavBar, localSignInButton, localSignInPanel,
          localSignInPrompt, passwordLabelGroup, passwordLayout, passwordText, passwordValidator);
    }
    // Example: if only password_validator is missing, the eleven earlier lookups succeed and id
    // becomes R.id.password_validator. The message then ends with a name like
    // com.lorleren.jyandroid:id/password_validator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
