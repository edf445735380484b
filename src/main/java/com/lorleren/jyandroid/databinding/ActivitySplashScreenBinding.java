/*
 * Wraps the activity_splash_screen layout, whose RelativeLayout root may or may not hold the two
 * logo ImageViews. inflate builds the view tree and passes its root to bind, which looks up both
 * images. bind never throws for a missing image and stores null in its place, so users of the
 * binding must null-check both fields.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final ImageView splashLogoImage;

  /**
   * Looked up by the separate ID splashLogoImage, not splash_logo_image, so it can be a different
   * view from splashLogoImage; it is also null when absent.
   */
  @Nullable
  public final ImageView splashLogoImage1;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @Nullable ImageView splashLogoImage, @Nullable ImageView splashLogoImage1) {
    this.rootView = rootView;
    this.splashLogoImage = splashLogoImage;
    this.splashLogoImage1 = splashLogoImage1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Both logo images are optional in this layout
    ImageView splashLogoImage = ViewBindings.findChildViewById(rootView, R.id.splash_logo_image);
    ImageView splashLogoImage1 = ViewBindings.findChildViewById(rootView, R.id.splashLogoImage);

    // Only the root cast can fail here, with ClassCastException if the layout root is not a
    // RelativeLayout.
    return new ActivitySplashScreenBinding((RelativeLayout) rootView, splashLogoImage,
        splashLogoImage1);
  }
}
