/*
 * Binds the device_item layout: a ConstraintLayout root with a delete ImageView and two TextViews,
 * device_text and last_using_text, all required. inflate builds the row and passes its root to
 * bind, which finds the three children in a fixed order and wraps them with the root in an
 * immutable object. bind throws a NullPointerException naming the first missing child, so a
 * returned binding never holds a null view.
 */
package com.lorleren.jyandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorleren.jyandroid.R;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView lastUsingText;

  private DeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteImage,
      @NonNull TextView deviceText, @NonNull TextView lastUsingText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.deviceText = deviceText;
    this.lastUsingText = lastUsingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added by hand only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the failed view. For example, if
    // delete_image and device_text are found but last_using_text is not, the message names
    // last_using_text. The order is delete_image, device_text, last_using_text, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.device_text;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.last_using_text;
      TextView lastUsingText = ViewBindings.findChildViewById(rootView, id);
      if (lastUsingText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // row root is not a ConstraintLayout.
      return new DeviceItemBinding((ConstraintLayout) rootView, deleteImage, deviceText,
          lastUsingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
