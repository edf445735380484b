/*
 * Wraps a view tree built from the fragment_sign_up layout in an object with one final field per
 * required child view, so callers reach each widget without calling findViewById themselves. Both
 * inflate overloads build the tree and hand its root to bind. bind can also be called directly on
 * a view tree that already exists. bind looks up all 27 child ids in a fixed order, stops at the
 * first one it cannot find and throws, so a returned binding has every field non-null. The fields
 * are set once in the constructor, and the object holds no other state.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Root of the layout. It is private and is exposed through getRoot, which returns it already
   * typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field matches a layout id written in camel case, as bind pairs them. For example,
   * R.id.confirm_password_label_group fills confirmPasswordLabelGroup.
   */
  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextInputLayout activateCodeLayout;

  @NonNull
  public final TextInputEditText activateCodeText;

  @NonNull
  public final LinearLayoutCompat activateLabelGroup;

  @NonNull
  public final LinearLayoutCompat confirmPasswordLabelGroup;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText confirmPasswordText;

  @NonNull
  public final TextView confirmPasswordValidator;

  @NonNull
  public final LinearLayoutCompat emailLabelGroup;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextView emailValidator;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  @NonNull
  public final CheckBox legalAgreementCheck;

  @NonNull
  public final FlexboxLayout legalAgreementGroup;

  @NonNull
  public final LinearLayoutCompat passwordLabelGroup;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextView passwordValidator;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView serviceTermsLink;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView ste1Prompt;

  @NonNull
  public final ScrollView step1Panel;

  @NonNull
  public final TextView step2Description;

  @NonNull
  public final ScrollView step2Panel;

  @NonNull
  public final TextView step2Prompt;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null
   * and for class. The constructor therefore only stores them.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView, @NonNull Button activateButton,
      @NonNull TextInputLayout activateCodeLayout, @NonNull TextInputEditText activateCodeText,
      @NonNull LinearLayoutCompat activateLabelGroup,
      @NonNull LinearLayoutCompat confirmPasswordLabelGroup,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText confirmPasswordText,
      @NonNull TextView confirmPasswordValidator, @NonNull LinearLayoutCompat emailLabelGroup,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailText,
      @NonNull TextView emailValidator, @NonNull HeaderNavBarView headerNavBar,
      @NonNull CheckBox legalAgreementCheck, @NonNull FlexboxLayout legalAgreementGroup,
      @NonNull LinearLayoutCompat passwordLabelGroup, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordText, @NonNull TextView passwordValidator,
      @NonNull TextView privacyPolicyLink, @NonNull TextView serviceTermsLink,
      @NonNull Button signUpButton, @NonNull TextView ste1Prompt, @NonNull ScrollView step1Panel,
      @NonNull TextView step2Description, @NonNull ScrollView step2Panel,
      @NonNull TextView step2Prompt) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateCodeLayout = activateCodeLayout;
    this.activateCodeText = activateCodeText;
    this.activateLabelGroup = activateLabelGroup;
    this.confirmPasswordLabelGroup = confirmPasswordLabelGroup;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordText = confirmPasswordText;
    this.confirmPasswordValidator = confirmPasswordValidator;
    this.emailLabelGroup = emailLabelGroup;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.emailValidator = emailValidator;
    this.headerNavBar = headerNavBar;
    this.legalAgreementCheck = legalAgreementCheck;
    this.legalAgreementGroup = legalAgreementGroup;
    this.passwordLabelGroup = passwordLabelGroup;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.passwordValidator = passwordValidator;
    this.privacyPolicyLink = privacyPolicyLink;
    this.serviceTermsLink = serviceTermsLink;
    this.signUpButton = signUpButton;
    this.ste1Prompt = ste1Prompt;
    this.step1Panel = step1Panel;
    this.step2Description = step2Description;
    this.step2Panel = step2Panel;
    this.step2Prompt = step2Prompt;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. The cast in bind guarantees that the
   * root has this type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build layout
    // parameters for the root and never adds the view. A null parent produces no such parameters.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly. A
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding. rootView must be a FrameLayout, and its
   * descendants must include all 27 ids with the expected classes, or this method throws.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and is left unchanged on break, so after this labeled block it
    // holds the id that was not found. The return at the end of the block is its only normal exit.
    missingId: {
      id = R.id.activate_button;
      // Assigning the generic result to a Button inserts a cast. A view with this id but of
      // another class therefore throws ClassCastException here rather than yielding null.
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activate_code_layout;
      TextInputLayout activateCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateCodeLayout == null) {
        break missingId;
      }

      id = R.id.activate_code_text;
      TextInputEditText activateCodeText = ViewBindings.findChildViewById(rootView, id);
      if (activateCodeText == null) {
        break missingId;
      }

      id = R.id.activate_label_group;
      LinearLayoutCompat activateLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (activateLabelGroup == null) {
        break missingId;
      }

      id = R.id.confirm_password_label_group;
      LinearLayoutCompat confirmPasswordLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabelGroup == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_text;
      TextInputEditText confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordText == null) {
        break missingId;
      }

      id = R.id.confirm_password_validator;
      TextView confirmPasswordValidator = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordValidator == null) {
        break missingId;
      }

      id = R.id.email_label_group;
      LinearLayoutCompat emailLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelGroup == null) {
        break missingId;
      }

      // Lookups follow the ids in alphabetical order. If both email_text and step2_panel are
      // absent, the exception names email_text, and step2_panel is never searched for.
      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.email_validator;
      TextView emailValidator = ViewBindings.findChildViewById(rootView, id);
      if (emailValidator == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      // The same cast rule applies to the custom HeaderNavBarView, so header_nav_bar must be on
      // that class or a subclass.
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.legal_agreement_check;
      CheckBox legalAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (legalAgreementCheck == null) {
        break missingId;
      }

      id = R.id.legal_agreement_group;
      FlexboxLayout legalAgreementGroup = ViewBindings.findChildViewById(rootView, id);
      if (legalAgreementGroup == null) {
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

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.ste1_prompt;
      TextView ste1Prompt = ViewBindings.findChildViewById(rootView, id);
      if (ste1Prompt == null) {
        break missingId;
      }

      id = R.id.step1_panel;
      ScrollView step1Panel = ViewBindings.findChildViewById(rootView, id);
      if (step1Panel == null) {
        break missingId;
      }

      id = R.id.step2_description;
      TextView step2Description = ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step2_panel;
      ScrollView step2Panel = ViewBindings.findChildViewById(rootView, id);
      if (step2Panel == null) {
        break missingId;
      }

      id = R.id.step2_prompt;
      TextView step2Prompt = ViewBindings.findChildViewById(rootView, id);
      if (step2Prompt == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The FrameLayout cast is the only check on the
      // root's own type. It comes after the child lookups, so a root of another class passes every
      // lookup and then fails here with ClassCastException.
      return new FragmentSignUpBinding((FrameLayout) rootView, activateButton, activateCodeLayout,
          activateCodeText, activateLabelGroup, confirmPasswordLabelGroup, confirmPasswordLayout,
          confirmPasswordText, confirmPasswordValidator, emailLabelGroup, emailLayout, emailText,
          emailValidator, headerNavBar, legalAgreementCheck, legalAgreementGroup,
          passwordLabelGroup, passwordLayout, passwordText, passwordValidator, privacyPolicyLink,
          serviceTermsLink, signUpButton, ste1Prompt, step1Panel, step2Description, step2Panel,
          step2Prompt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending for example in
    // id/email_text, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops construction instead of leaving a required field null. Callers that must survive a
    // mismatched layout have to catch this around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
