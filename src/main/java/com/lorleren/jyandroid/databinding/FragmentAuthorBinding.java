/*
 * Holds references to the author layout's views: a name text and photo, three ConstraintLayout
 * sections, two RecyclerViews, nine intro TextViews, a header bar and a section bar, all under a
 * FrameLayout root. Either inflate overload hands the new root to bind. bind checks eighteen child
 * ids in a fixed order and only then calls the private constructor, so every public field is
 * non-null once an instance exists. If any id is absent, bind throws a NullPointerException naming
 * the first missing one, and the order of the checks decides which name appears when several are
 * gone.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;
import com.lorleren.jyandroid.customViews.SectionBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAuthorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view given to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout authorIntroLayout;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final CircleImageView authorPhotoImage;

  @NonNull
  public final ConstraintLayout authorProfileLayout;

  /**
   * bind only locates this list and sets no adapter on it; setting one is left to whoever holds
   * the binding. The same applies to authorTimelineView.
   */
  @NonNull
  public final RecyclerView authorProfileView;

  @NonNull
  public final ConstraintLayout authorTimelineLayout;

  @NonNull
  public final RecyclerView authorTimelineView;

  @NonNull
  public final HeaderNavBarView headerNavBar;

  /**
   * introP1Text to introP9Text are nine separate fields, one for each id from intro_p1_text to
   * intro_p9_text. Adding another paragraph to the layout means adding a field, a constructor
   * parameter and a lookup here.
   */
  @NonNull
  public final TextView introP1Text;

  @NonNull
  public final TextView introP2Text;

  @NonNull
  public final TextView introP3Text;

  @NonNull
  public final TextView introP4Text;

  @NonNull
  public final TextView introP5Text;

  @NonNull
  public final TextView introP6Text;

  @NonNull
  public final TextView introP7Text;

  @NonNull
  public final TextView introP8Text;

  @NonNull
  public final TextView introP9Text;

  @NonNull
  public final SectionBarView sectionBar;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly. The
   * compiler will not notice two intro TextViews swapped, or authorProfileLayout swapped with
   * authorTimelineLayout.
   */
  private FragmentAuthorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout authorIntroLayout, @NonNull TextView authorNameText,
      @NonNull CircleImageView authorPhotoImage, @NonNull ConstraintLayout authorProfileLayout,
      @NonNull RecyclerView authorProfileView, @NonNull ConstraintLayout authorTimelineLayout,
      @NonNull RecyclerView authorTimelineView, @NonNull HeaderNavBarView headerNavBar,
      @NonNull TextView introP1Text, @NonNull TextView introP2Text, @NonNull TextView introP3Text,
      @NonNull TextView introP4Text, @NonNull TextView introP5Text, @NonNull TextView introP6Text,
      @NonNull TextView introP7Text, @NonNull TextView introP8Text, @NonNull TextView introP9Text,
      @NonNull SectionBarView sectionBar) {
    this.rootView = rootView;
    this.authorIntroLayout = authorIntroLayout;
    this.authorNameText = authorNameText;
    this.authorPhotoImage = authorPhotoImage;
    this.authorProfileLayout = authorProfileLayout;
    this.authorProfileView = authorProfileView;
    this.authorTimelineLayout = authorTimelineLayout;
    this.authorTimelineView = authorTimelineView;
    this.headerNavBar = headerNavBar;
    this.introP1Text = introP1Text;
    this.introP2Text = introP2Text;
    this.introP3Text = introP3Text;
    this.introP4Text = introP4Text;
    this.introP5Text = introP5Text;
    this.introP6Text = introP6Text;
    this.introP7Text = introP7Text;
    this.introP8Text = introP8Text;
    this.introP9Text = introP9Text;
    this.sectionBar = sectionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout params.
    // Attaching happens in a separate step so that bind always receives the layout's own root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before the lookup, so a break out of this block leaves id holding
    // the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.author_intro_layout;
      ConstraintLayout authorIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorIntroLayout == null) {
        break missingId;
      }

      id = R.id.author_name_text;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.author_photo_image;
      CircleImageView authorPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (authorPhotoImage == null) {
        break missingId;
      }

      id = R.id.author_profile_layout;
      ConstraintLayout authorProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorProfileLayout == null) {
        break missingId;
      }

      id = R.id.author_profile_view;
      RecyclerView authorProfileView = ViewBindings.findChildViewById(rootView, id);
      if (authorProfileView == null) {
        break missingId;
      }

      id = R.id.author_timeline_layout;
      ConstraintLayout authorTimelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorTimelineLayout == null) {
        break missingId;
      }

      id = R.id.author_timeline_view;
      RecyclerView authorTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (authorTimelineView == null) {
        break missingId;
      }

      // header_nav_bar is an id the account and bookmark layouts also use; the search covers only
      // views beneath this rootView, so it finds this layout's bar.
      id = R.id.header_nav_bar;
      HeaderNavBarView headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      // The nine intro lookups run in numeric order. If intro_p4_text and intro_p7_text were both
      // missing, the break at intro_p4_text would happen first and only that name would appear in
      // the exception.
      id = R.id.intro_p1_text;
      TextView introP1Text = ViewBindings.findChildViewById(rootView, id);
      if (introP1Text == null) {
        break missingId;
      }

      id = R.id.intro_p2_text;
      TextView introP2Text = ViewBindings.findChildViewById(rootView, id);
      if (introP2Text == null) {
        break missingId;
      }

      id = R.id.intro_p3_text;
      TextView introP3Text = ViewBindings.findChildViewById(rootView, id);
      if (introP3Text == null) {
        break missingId;
      }

      id = R.id.intro_p4_text;
      TextView introP4Text = ViewBindings.findChildViewById(rootView, id);
      if (introP4Text == null) {
        break missingId;
      }

      id = R.id.intro_p5_text;
      TextView introP5Text = ViewBindings.findChildViewById(rootView, id);
      if (introP5Text == null) {
        break missingId;
      }

      id = R.id.intro_p6_text;
      TextView introP6Text = ViewBindings.findChildViewById(rootView, id);
      if (introP6Text == null) {
        break missingId;
      }

      id = R.id.intro_p7_text;
      TextView introP7Text = ViewBindings.findChildViewById(rootView, id);
      if (introP7Text == null) {
        break missingId;
      }

      id = R.id.intro_p8_text;
      TextView introP8Text = ViewBindings.findChildViewById(rootView, id);
      if (introP8Text == null) {
        break missingId;
      }

      id = R.id.intro_p9_text;
      TextView introP9Text = ViewBindings.findChildViewById(rootView, id);
      if (introP9Text == null) {
        break missingId;
      }

      id = R.id.section_bar;
      SectionBarView sectionBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the FrameLayout cast throws
      // ClassCastException if the layout's top view is of another type.
      return new FragmentAuthorBinding((FrameLayout) rootView, authorIntroLayout, authorNameText,
          authorPhotoImage, authorProfileLayout, authorProfileView, authorTimelineLayout,
          authorTimelineView, headerNavBar, introP1Text, introP2Text, introP3Text, introP4Text,
          introP5Text, introP6Text, introP7Text, introP8Text, introP9Text, sectionBar);
    }
    // The resource name, for example the full name of author_timeline_view, is appended to a fixed
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
