/*
 * Binds the views of the fragment_home layout to typed, final fields so callers can reach them
 * without repeated lookups. Callers either use one of the two inflate overloads, which both end in
 * bind, or hand an already inflated root straight to bind. bind resolves twenty-one child ids in a
 * fixed order and builds the instance only when every one is found. Otherwise it throws, naming
 * the first absent id. Each field is assigned once in the private constructor, and the object
 * holds no other state.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

/**
 * Implements ViewBinding so generic code can obtain the layout root through getRoot. Because every
 * public field is final and set once, a binding keeps pointing at the same views for its whole
 * life.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and exposed only through getRoot. bind casts it to
   * FrameLayout, so if the layout's top element is not a FrameLayout, bind fails with a
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView homeScrollView;

  @NonNull
  public final RecyclerView myLibraryBooks;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View myLibraryBooksDivider;

  @NonNull
  public final ConstraintLayout myLibraryBooksTitle;

  @NonNull
  public final TextView myLibraryCountLabel;

  @NonNull
  public final ImageView myLibraryMoreIcon;

  @NonNull
  public final LinearLayout recentBookLayout;

  @NonNull
  public final TextView recentBookTitleText;

  @NonNull
  public final LinearLayout recentProgressIndicator;

  @NonNull
  public final ConstraintLayout recentProgressLayout;

  @NonNull
  public final TextView recentProgressText;

  @NonNull
  public final LinearLayout recentReadButton;

  @NonNull
  public final TextView recommendBookIntro;

  @NonNull
  public final LinearLayout recommendBookLayout;

  @NonNull
  public final TextView recommendBookTitleText;

  @NonNull
  public final ImageView recommendCoverImage;

  @NonNull
  public final FrameLayout recommendCoverShadow;

  @NonNull
  public final LinearLayout recommendMoreButton;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final LinearLayout searchPanelLayout;

  @NonNull
  public final RecyclerView specialListView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ScrollView homeScrollView,
      @NonNull RecyclerView myLibraryBooks, @NonNull View myLibraryBooksDivider,
      @NonNull ConstraintLayout myLibraryBooksTitle, @NonNull TextView myLibraryCountLabel,
      @NonNull ImageView myLibraryMoreIcon, @NonNull LinearLayout recentBookLayout,
      @NonNull TextView recentBookTitleText, @NonNull LinearLayout recentProgressIndicator,
      @NonNull ConstraintLayout recentProgressLayout, @NonNull TextView recentProgressText,
      @NonNull LinearLayout recentReadButton, @NonNull TextView recommendBookIntro,
      @NonNull LinearLayout recommendBookLayout, @NonNull TextView recommendBookTitleText,
      @NonNull ImageView recommendCoverImage, @NonNull FrameLayout recommendCoverShadow,
      @NonNull LinearLayout recommendMoreButton, @NonNull LinearLayout searchBar,
      @NonNull LinearLayout searchPanelLayout, @NonNull RecyclerView specialListView) {
    this.rootView = rootView;
    this.homeScrollView = homeScrollView;
    this.myLibraryBooks = myLibraryBooks;
    this.myLibraryBooksDivider = myLibraryBooksDivider;
    this.myLibraryBooksTitle = myLibraryBooksTitle;
    this.myLibraryCountLabel = myLibraryCountLabel;
    this.myLibraryMoreIcon = myLibraryMoreIcon;
    this.recentBookLayout = recentBookLayout;
    this.recentBookTitleText = recentBookTitleText;
    this.recentProgressIndicator = recentProgressIndicator;
    this.recentProgressLayout = recentProgressLayout;
    this.recentProgressText = recentProgressText;
    this.recentReadButton = recentReadButton;
    this.recommendBookIntro = recommendBookIntro;
    this.recommendBookLayout = recommendBookLayout;
    this.recommendBookTitleText = recommendBookTitleText;
    this.recommendCoverImage = recommendCoverImage;
    this.recommendCoverShadow = recommendCoverShadow;
    this.recommendMoreButton = recommendMoreButton;
    this.searchBar = searchBar;
    this.searchPanelLayout = searchPanelLayout;
    this.specialListView = specialListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still readable
    // after a break.
    int id;
    // Any break jumps past the return to the error path. Reaching the return therefore means all
    // twenty-one lookups returned views.
    missingId: {
      id = R.id.home_scroll_view;
      // Returns null when no view under rootView has this id. The result is assigned to the
      // declared type, so a view of an unrelated class under this id fails with a
      // ClassCastException instead of breaking out.
      ScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.my_library_books;
      RecyclerView myLibraryBooks = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryBooks == null) {
        break missingId;
      }

      id = R.id.my_library_books_divider;
      View myLibraryBooksDivider = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryBooksDivider == null) {
        break missingId;
      }

      id = R.id.my_library_books_title;
      ConstraintLayout myLibraryBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryBooksTitle == null) {
        break missingId;
      }

      id = R.id.my_library_count_label;
      TextView myLibraryCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryCountLabel == null) {
        break missingId;
      }

      id = R.id.my_library_more_icon;
      ImageView myLibraryMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryMoreIcon == null) {
        break missingId;
      }

      id = R.id.recent_book_layout;
      LinearLayout recentBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentBookLayout == null) {
        break missingId;
      }

      id = R.id.recent_book_title_text;
      TextView recentBookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recentBookTitleText == null) {
        break missingId;
      }

      id = R.id.recent_progress_indicator;
      LinearLayout recentProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressIndicator == null) {
        break missingId;
      }

      id = R.id.recent_progress_layout;
      ConstraintLayout recentProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressLayout == null) {
        break missingId;
      }

      id = R.id.recent_progress_text;
      TextView recentProgressText = ViewBindings.findChildViewById(rootView, id);
      if (recentProgressText == null) {
        break missingId;
      }

      id = R.id.recent_read_button;
      LinearLayout recentReadButton = ViewBindings.findChildViewById(rootView, id);
      if (recentReadButton == null) {
        break missingId;
      }

      id = R.id.recommend_book_intro;
      TextView recommendBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookIntro == null) {
        break missingId;
      }

      id = R.id.recommend_book_layout;
      LinearLayout recommendBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookLayout == null) {
        break missingId;
      }

      id = R.id.recommend_book_title_text;
      TextView recommendBookTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookTitleText == null) {
        break missingId;
      }

      id = R.id.recommend_cover_image;
      ImageView recommendCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverImage == null) {
        break missingId;
      }

      id = R.id.recommend_cover_shadow;
      FrameLayout recommendCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverShadow == null) {
        break missingId;
      }

      id = R.id.recommend_more_button;
      LinearLayout recommendMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendMoreButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_panel_layout;
      LinearLayout searchPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPanelLayout == null) {
        break missingId;
      }

      id = R.id.special_list_view;
      RecyclerView specialListView = ViewBindings.findChildViewById(rootView, id);
      if (specialListView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two values of the same
      // type, such as the several LinearLayouts, would compile but bind the wrong views to the
      // fields.
      return new FragmentHomeBinding((FrameLayout) rootView, homeScrollView, myLibraryBooks,
          myLibraryBooksDivider, myLibraryBooksTitle, myLibraryCountLabel, myLibraryMoreIcon,
          recentBookLayout, recentBookTitleText, recentProgressIndicator, recentProgressLayout,
          recentProgressText, recentReadButton, recommendBookIntro, recommendBookLayout,
          recommendBookTitleText, recommendCoverImage, recommendCoverShadow, recommendMoreButton,
          searchBar, searchPanelLayout, specialListView);
    }
    // Example: if recent_progress_text is absent, the checks through recent_progress_layout pass,
    // then id is set to R.id.recent_progress_text and its lookup returns null. The message then
    // ends with a resource name like com.lorleren.jyandroid:id/recent_progress_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly bound object. Only the first missing id in lookup order
    // is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
