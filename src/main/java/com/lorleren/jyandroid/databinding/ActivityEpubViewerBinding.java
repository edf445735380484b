/*
 * Collects typed references to the views of the activity_epub_viewer layout, so callers reach them
 * as fields instead of repeating ID lookups. Control enters through either inflate overload, which
 * inflates the layout resource and hands its root to bind, or goes straight into bind with a root
 * that is already inflated. bind resolves each required ID under that root in a fixed order. It
 * stops at the first ID that is absent and throws an exception naming it; otherwise it passes
 * every view to the private constructor. The resulting object holds only final references, so it
 * reflects the view tree as it stood when bind ran and never queries it again.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorleren.jyandroid.R;
import com.lorleren.jyandroid.customViews.CustomActionWebView;
import com.lorleren.jyandroid.customViews.HeaderNavBarView;
import com.lorleren.jyandroid.customViews.ImageZoomView;

/**
 * Implementing ViewBinding lets an instance go to code that only knows that interface and asks it
 * for getRoot(). Instances exist only through bind, because the constructor is private.
 */
public final class ActivityEpubViewerBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is the same object as
   * epubLayout, because bind casts the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final ConstraintLayout bottomInfoBarLayout;

  @NonNull
  public final TextView bottomInfoBarPrimary;

  @NonNull
  public final TextView bottomInfoBarSecondary;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView contentNavHostFragment;

  @NonNull
  public final BottomNavigationView contentNavigation;

  @NonNull
  public final FrameLayout epubImageViewer;

  @NonNull
  public final ImageView epubImageViewerClose;

  /**
   * Declared with the project's own view class. bind's lookup for this ID throws
   * ClassCastException if the layout puts a view of another class under it.
   */
  @NonNull
  public final ImageZoomView epubImageViewerImage;

  /**
   * Not found by ID: bind assigns the root itself here, so epubLayout == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout epubLayout;

  @NonNull
  public final LinearLayout infoBarSettingsLayout;

  @NonNull
  public final LinearLayout lowerChapterLayout;

  @NonNull
  public final ConstraintLayout lowerToolbar;

  @NonNull
  public final TextView noteContextText;

  @NonNull
  public final HeaderNavBarView noteEditHeaderNavBar;

  @NonNull
  public final ConstraintLayout noteEditLayout;

  @NonNull
  public final AppCompatEditText noteEditText;

  @NonNull
  public final TextView noteQuoteText;

  @NonNull
  public final SeekBar percentageSlider;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final ConstraintLayout readingSettingsDialogLayout;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final LinearLayout textDecreaseLayout;

  @NonNull
  public final LinearLayout textIncreaseLayout;

  @NonNull
  public final ConstraintLayout themeDialogLayout;

  @NonNull
  public final LinearLayout themeFontLayout;

  @NonNull
  public final TextView themeFontText;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final LinearLayout themeSelectorDark;

  @NonNull
  public final ImageView themeSelectorDarkCheckImage;

  @NonNull
  public final ImageView themeSelectorDarkImage;

  @NonNull
  public final LinearLayout themeSelectorGray;

  @NonNull
  public final ImageView themeSelectorGrayCheckImage;

  @NonNull
  public final ImageView themeSelectorGrayImage;

  @NonNull
  public final LinearLayout themeSelectorLight;

  @NonNull
  public final ImageView themeSelectorLightCheckImage;

  @NonNull
  public final ImageView themeSelectorLightImage;

  @NonNull
  public final LinearLayout themeSelectorYellowing;

  @NonNull
  public final ImageView themeSelectorYellowingCheckImage;

  @NonNull
  public final ImageView themeSelectorYellowingImage;

  @NonNull
  public final LinearLayout themeTextLayout;

  @NonNull
  public final LinearLayout themeThemeLayout;

  @NonNull
  public final SwitchCompat toggleBookInfo;

  @NonNull
  public final SwitchCompat toggleChapterInfo;

  @NonNull
  public final SwitchCompat toggleEpubReadingCompatibilityMode;

  @NonNull
  public final SwitchCompat toggleSwapInfoBar;

  @NonNull
  public final SwitchCompat toggleSwapPhysicalKeyPageTurnOrder;

  @NonNull
  public final ConstraintLayout topInfoBarLayout;

  @NonNull
  public final TextView topInfoBarPrimary;

  @NonNull
  public final TextView topInfoBarSecondary;

  @NonNull
  public final ConstraintLayout upperToolbar;

  /**
   * Last field that bind resolves. If only this view is absent, every earlier lookup has already
   * succeeded and the exception names web_view.
   */
  @NonNull
  public final CustomActionWebView webView;

  /**
   * Stores the views exactly as bind passes them, in the same order as the field declarations.
   * Because the constructor is private, no caller can build an instance with a null or mismatched
   * view. A new field therefore needs a matching parameter here and an argument in bind's call.
   */
  private ActivityEpubViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView bookmarkImage,
      @NonNull ConstraintLayout bottomInfoBarLayout, @NonNull TextView bottomInfoBarPrimary,
      @NonNull TextView bottomInfoBarSecondary, @NonNull TextView chapterText,
      @NonNull ImageView contentImage, @NonNull ConstraintLayout contentLayout,
      @NonNull FragmentContainerView contentNavHostFragment,
      @NonNull BottomNavigationView contentNavigation, @NonNull FrameLayout epubImageViewer,
      @NonNull ImageView epubImageViewerClose, @NonNull ImageZoomView epubImageViewerImage,
      @NonNull ConstraintLayout epubLayout, @NonNull LinearLayout infoBarSettingsLayout,
      @NonNull LinearLayout lowerChapterLayout, @NonNull ConstraintLayout lowerToolbar,
      @NonNull TextView noteContextText, @NonNull HeaderNavBarView noteEditHeaderNavBar,
      @NonNull ConstraintLayout noteEditLayout, @NonNull AppCompatEditText noteEditText,
      @NonNull TextView noteQuoteText, @NonNull SeekBar percentageSlider,
      @NonNull TextView percentageText, @NonNull ConstraintLayout readingSettingsDialogLayout,
      @NonNull ImageView settingsImage, @NonNull LinearLayout textDecreaseLayout,
      @NonNull LinearLayout textIncreaseLayout, @NonNull ConstraintLayout themeDialogLayout,
      @NonNull LinearLayout themeFontLayout, @NonNull TextView themeFontText,
      @NonNull ImageView themeImage, @NonNull LinearLayout themeSelectorDark,
      @NonNull ImageView themeSelectorDarkCheckImage, @NonNull ImageView themeSelectorDarkImage,
      @NonNull LinearLayout themeSelectorGray, @NonNull ImageView themeSelectorGrayCheckImage,
      @NonNull ImageView themeSelectorGrayImage, @NonNull LinearLayout themeSelectorLight,
      @NonNull ImageView themeSelectorLightCheckImage, @NonNull ImageView themeSelectorLightImage,
      @NonNull LinearLayout themeSelectorYellowing,
      @NonNull ImageView themeSelectorYellowingCheckImage,
      @NonNull ImageView themeSelectorYellowingImage, @NonNull LinearLayout themeTextLayout,
      @NonNull LinearLayout themeThemeLayout, @NonNull SwitchCompat toggleBookInfo,
      @NonNull SwitchCompat toggleChapterInfo,
      @NonNull SwitchCompat toggleEpubReadingCompatibilityMode,
      @NonNull SwitchCompat toggleSwapInfoBar,
      @NonNull SwitchCompat toggleSwapPhysicalKeyPageTurnOrder,
      @NonNull ConstraintLayout topInfoBarLayout, @NonNull TextView topInfoBarPrimary,
      @NonNull TextView topInfoBarSecondary, @NonNull ConstraintLayout upperToolbar,
      @NonNull CustomActionWebView webView) {
    // Plain assignments with no copying or checks. The binding shares the live view objects with
    // the inflated hierarchy, so changes made through a field show in that hierarchy.
    this.rootView = rootView;
    this.backImage = backImage;
    this.bookmarkImage = bookmarkImage;
    this.bottomInfoBarLayout = bottomInfoBarLayout;
    this.bottomInfoBarPrimary = bottomInfoBarPrimary;
    this.bottomInfoBarSecondary = bottomInfoBarSecondary;
    this.chapterText = chapterText;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentNavHostFragment = contentNavHostFragment;
    this.contentNavigation = contentNavigation;
    this.epubImageViewer = epubImageViewer;
    this.epubImageViewerClose = epubImageViewerClose;
    this.epubImageViewerImage = epubImageViewerImage;
    this.epubLayout = epubLayout;
    this.infoBarSettingsLayout = infoBarSettingsLayout;
    this.lowerChapterLayout = lowerChapterLayout;
    this.lowerToolbar = lowerToolbar;
    this.noteContextText = noteContextText;
    this.noteEditHeaderNavBar = noteEditHeaderNavBar;
    this.noteEditLayout = noteEditLayout;
    this.noteEditText = noteEditText;
    this.noteQuoteText = noteQuoteText;
    this.percentageSlider = percentageSlider;
    this.percentageText = percentageText;
    this.readingSettingsDialogLayout = readingSettingsDialogLayout;
    this.settingsImage = settingsImage;
    this.textDecreaseLayout = textDecreaseLayout;
    this.textIncreaseLayout = textIncreaseLayout;
    this.themeDialogLayout = themeDialogLayout;
    this.themeFontLayout = themeFontLayout;
    this.themeFontText = themeFontText;
    this.themeImage = themeImage;
    this.themeSelectorDark = themeSelectorDark;
    this.themeSelectorDarkCheckImage = themeSelectorDarkCheckImage;
    this.themeSelectorDarkImage = themeSelectorDarkImage;
    this.themeSelectorGray = themeSelectorGray;
    this.themeSelectorGrayCheckImage = themeSelectorGrayCheckImage;
    this.themeSelectorGrayImage = themeSelectorGrayImage;
    this.themeSelectorLight = themeSelectorLight;
    this.themeSelectorLightCheckImage = themeSelectorLightCheckImage;
    this.themeSelectorLightImage = themeSelectorLightImage;
    this.themeSelectorYellowing = themeSelectorYellowing;
    this.themeSelectorYellowingCheckImage = themeSelectorYellowingCheckImage;
    this.themeSelectorYellowingImage = themeSelectorYellowingImage;
    this.themeTextLayout = themeTextLayout;
    this.themeThemeLayout = themeThemeLayout;
    this.toggleBookInfo = toggleBookInfo;
    this.toggleChapterInfo = toggleChapterInfo;
    this.toggleEpubReadingCompatibilityMode = toggleEpubReadingCompatibilityMode;
    this.toggleSwapInfoBar = toggleSwapInfoBar;
    this.toggleSwapPhysicalKeyPageTurnOrder = toggleSwapPhysicalKeyPageTurnOrder;
    this.topInfoBarLayout = topInfoBarLayout;
    this.topInfoBarPrimary = topInfoBarPrimary;
    this.topInfoBarSecondary = topInfoBarSecondary;
    this.upperToolbar = upperToolbar;
    this.webView = webView;
  }

  /**
   * Returns the root stored at construction. The covariant ConstraintLayout return type lets
   * callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root gets no layout params from a parent and is
   * attached nowhere, so the caller must place it, for example with an activity's setContentView.
   */
  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false keeps the three-argument rule that attachToParent may be
    // true only when a parent is given.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, attaches if asked, then binds, in that order. When attachToParent is true and a view
   * is missing, the exception from bind is thrown after the root has already been added to the
   * parent.
   */
  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater so the root's layout attributes become params of that
    // parent's type. Attachment is always refused here and done below instead, so this call
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_epub_viewer, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way on a detached or an attached root. The lookups only search below
    // the root, so attaching first does not change what they find.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. That root must itself be a ConstraintLayout and
   * must contain every required ID beneath it, or this method throws.
   */
  @NonNull
  public static ActivityEpubViewerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the return at the
    // end of the block and falls through to the exception below, carrying whichever ID was last
    // assigned to id.
    missingId: {
      // id is always assigned before its lookup, never after. After a break it therefore still
      // holds the ID that was just missing; moving the assignment below findChildViewById would
      // report the wrong view.
      id = R.id.back_image;
      // findChildViewById searches below rootView for the ID and returns null when nothing
      // matches. The result is cast to the declared type, so a view of another class under this ID
      // raises ClassCastException rather than producing null.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only failure signal here. The lookups run in the order written, so
      // when several views are absent only the earliest one is reported. Example: if both
      // settings_image and web_view are missing, the block exits at settings_image and the message
      // names it.
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bookmark_image;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar_layout;
      ConstraintLayout bottomInfoBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar_primary;
      TextView bottomInfoBarPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarPrimary == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar_secondary;
      TextView bottomInfoBarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarSecondary == null) {
        break missingId;
      }

      id = R.id.chapter_text;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_nav_host_fragment;
      FragmentContainerView contentNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentNavHostFragment == null) {
        break missingId;
      }

      id = R.id.content_navigation;
      BottomNavigationView contentNavigation = ViewBindings.findChildViewById(rootView, id);
      if (contentNavigation == null) {
        break missingId;
      }

      id = R.id.epub_image_viewer;
      FrameLayout epubImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (epubImageViewer == null) {
        break missingId;
      }

      id = R.id.epub_image_viewer_close;
      ImageView epubImageViewerClose = ViewBindings.findChildViewById(rootView, id);
      if (epubImageViewerClose == null) {
        break missingId;
      }

      id = R.id.epub_image_viewer_image;
      ImageZoomView epubImageViewerImage = ViewBindings.findChildViewById(rootView, id);
      if (epubImageViewerImage == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. This cast, and the one in the
      // constructor call, throw ClassCastException if the root is some other view type. By that
      // point the thirteen lookups above have already run.
      ConstraintLayout epubLayout = (ConstraintLayout) rootView;

      // Each remaining step repeats the same pattern: assign id, look up, break on null. Adding a
      // view means adding one such step, with the id assignment kept first.
      id = R.id.info_bar_settings_layout;
      LinearLayout infoBarSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBarSettingsLayout == null) {
        break missingId;
      }

      id = R.id.lower_chapter_layout;
      LinearLayout lowerChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowerChapterLayout == null) {
        break missingId;
      }

      id = R.id.lower_toolbar;
      ConstraintLayout lowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lowerToolbar == null) {
        break missingId;
      }

      id = R.id.note_context_text;
      TextView noteContextText = ViewBindings.findChildViewById(rootView, id);
      if (noteContextText == null) {
        break missingId;
      }

      id = R.id.note_edit_header_nav_bar;
      HeaderNavBarView noteEditHeaderNavBar = ViewBindings.findChildViewById(rootView, id);
      if (noteEditHeaderNavBar == null) {
        break missingId;
      }

      id = R.id.note_edit_layout;
      ConstraintLayout noteEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteEditLayout == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      AppCompatEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.note_quote_text;
      TextView noteQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (noteQuoteText == null) {
        break missingId;
      }

      id = R.id.percentage_slider;
      SeekBar percentageSlider = ViewBindings.findChildViewById(rootView, id);
      if (percentageSlider == null) {
        break missingId;
      }

      id = R.id.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.reading_settings_dialog_layout;
      ConstraintLayout readingSettingsDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingSettingsDialogLayout == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.text_decrease_layout;
      LinearLayout textDecreaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (textDecreaseLayout == null) {
        break missingId;
      }

      id = R.id.text_increase_layout;
      LinearLayout textIncreaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (textIncreaseLayout == null) {
        break missingId;
      }

      // Containers and the views inside them are each resolved separately from the root, not
      // through one another. A child is still found if its container's ID changes, but every view
      // must carry its own ID.
      id = R.id.theme_dialog_layout;
      ConstraintLayout themeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogLayout == null) {
        break missingId;
      }

      id = R.id.theme_font_layout;
      LinearLayout themeFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeFontLayout == null) {
        break missingId;
      }

      id = R.id.theme_font_text;
      TextView themeFontText = ViewBindings.findChildViewById(rootView, id);
      if (themeFontText == null) {
        break missingId;
      }

      id = R.id.theme_image;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_dark;
      LinearLayout themeSelectorDark = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorDark == null) {
        break missingId;
      }

      id = R.id.theme_selector_dark_check_image;
      ImageView themeSelectorDarkCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorDarkCheckImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_dark_image;
      ImageView themeSelectorDarkImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorDarkImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_gray;
      LinearLayout themeSelectorGray = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorGray == null) {
        break missingId;
      }

      id = R.id.theme_selector_gray_check_image;
      ImageView themeSelectorGrayCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorGrayCheckImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_gray_image;
      ImageView themeSelectorGrayImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorGrayImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_light;
      LinearLayout themeSelectorLight = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorLight == null) {
        break missingId;
      }

      id = R.id.theme_selector_light_check_image;
      ImageView themeSelectorLightCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorLightCheckImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_light_image;
      ImageView themeSelectorLightImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorLightImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_yellowing;
      LinearLayout themeSelectorYellowing = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorYellowing == null) {
        break missingId;
      }

      id = R.id.theme_selector_yellowing_check_image;
      ImageView themeSelectorYellowingCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorYellowingCheckImage == null) {
        break missingId;
      }

      id = R.id.theme_selector_yellowing_image;
      ImageView themeSelectorYellowingImage = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorYellowingImage == null) {
        break missingId;
      }

      id = R.id.theme_text_layout;
      LinearLayout themeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeTextLayout == null) {
        break missingId;
      }

      id = R.id.theme_theme_layout;
      LinearLayout themeThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeThemeLayout == null) {
        break missingId;
      }

      // The five switches are looked up like any other view. bind only confirms that they exist
      // and reads no checked state from them.
      id = R.id.toggle_book_info;
      SwitchCompat toggleBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (toggleBookInfo == null) {
        break missingId;
      }

      id = R.id.toggle_chapter_info;
      SwitchCompat toggleChapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (toggleChapterInfo == null) {
        break missingId;
      }

      id = R.id.toggle_epub_reading_compatibility_mode;
      SwitchCompat toggleEpubReadingCompatibilityMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleEpubReadingCompatibilityMode == null) {
        break missingId;
      }

      id = R.id.toggle_swap_info_bar;
      SwitchCompat toggleSwapInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwapInfoBar == null) {
        break missingId;
      }

      id = R.id.toggle_swap_physical_key_page_turn_order;
      SwitchCompat toggleSwapPhysicalKeyPageTurnOrder = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwapPhysicalKeyPageTurnOrder == null) {
        break missingId;
      }

      id = R.id.top_info_bar_layout;
      ConstraintLayout topInfoBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoBarLayout == null) {
        break missingId;
      }

      id = R.id.top_info_bar_primary;
      TextView topInfoBarPrimary = ViewBindings.findChildViewById(rootView, id);
      if (topInfoBarPrimary == null) {
        break missingId;
      }

      id = R.id.top_info_bar_secondary;
      TextView topInfoBarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (topInfoBarSecondary == null) {
        break missingId;
      }

      id = R.id.upper_toolbar;
      ConstraintLayout upperToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upperToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomActionWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all fifty-five lookups succeed. The root is cast again for the rootView
      // parameter and also passed as epubLayout, so both fields refer to one object. Arguments
      // must stay in the constructor's parameter order: many share a type, so a swap would still
      // compile yet bind the wrong view.
      return new ActivityEpubViewerBinding((ConstraintLayout) rootView, backImage, bookmarkImage,
          bottomInfoBarLayout, bottomInfoBarPrimary, bottomInfoBarSecondary, chapterText,
          contentImage, contentLayout, contentNavHostFragment, contentNavigation, epubImageViewer,
          epubImageViewerClose, epubImageViewerImage, epubLayout, infoBarSettingsLayout,
          lowerChapterLayout, lowerToolbar, noteContextText, noteEditHeaderNavBar, noteEditLayout,
          noteEditText, noteQuoteText, percentageSlider, percentageText, readingSettingsDialogLayout,
          settingsImage, textDecreaseLayout, textIncreaseLayout, themeDialogLayout,
          themeFontLayout, themeFontText, themeImage, themeSelectorDark,
          themeSelectorDarkCheckImage, themeSelectorDarkImage, themeSelectorGray,
          themeSelectorGrayCheckImage, themeSelectorGrayImage, themeSelectorLight,
          themeSelectorLightCheckImage, themeSelectorLightImage, themeSelectorYellowing,
          themeSelectorYellowingCheckImage, themeSelectorYellowingImage, themeTextLayout,
          themeThemeLayout, toggleBookInfo, toggleChapterInfo, toggleEpubReadingCompatibilityMode,
          toggleSwapInfoBar, toggleSwapPhysicalKeyPageTurnOrder, topInfoBarLayout, topInfoBarPrimary,
          topInfoBarSecondary, upperToolbar, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID's layout name rather than a number. It throws Resources.NotFoundException for an ID
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so code that guards bind must catch
    // that type. The message joins the fixed prefix to the resource name; for example, a missing
    // web_view gives a name ending in id/web_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
