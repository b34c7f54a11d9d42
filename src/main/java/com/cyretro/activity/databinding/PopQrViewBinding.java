/*
 * Binds R.layout.pop_qr_view: a RelativeLayout root that also serves as rlPopQrRoot, plus an
 * ImageView under iv_qr_image. bind looks up the ImageView first, then reuses the root for the
 * second field.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class PopQrViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrImage;

  /**
   * The same instance as rootView, so getRoot() and rlPopQrRoot always return one object.
   */
  @NonNull
  public final RelativeLayout rlPopQrRoot;

  private PopQrViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrImage,
      @NonNull RelativeLayout rlPopQrRoot) {
    this.rootView = rootView;
    this.ivQrImage = ivQrImage;
    this.rlPopQrRoot = rlPopQrRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_qr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrViewBinding bind(@NonNull View rootView) {
    // The lookup comes before any cast, so a missing iv_qr_image is reported even when the root
    // has the wrong type.
    ImageView ivQrImage = rootView.findViewById(R.id.iv_qr_image);
    if (ivQrImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_qr_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No search is needed; the cast throws ClassCastException if the inflated root is not a
    // RelativeLayout.
    RelativeLayout rlPopQrRoot = (RelativeLayout) rootView;

    return new PopQrViewBinding((RelativeLayout) rootView, ivQrImage, rlPopQrRoot);
  }
}
