/*
 * Binds the rel_tip_layout layout, which has no looked-up children: bind only checks the root for
 * null and casts it, so any RelativeLayout root is accepted.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class RelTipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both fields are filled from the one root.
   */
  @NonNull
  public final RelativeLayout rlTip;

  private RelTipLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTip) {
    this.rootView = rootView;
    this.rlTip = rlTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rel_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelTipLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RelativeLayout rlTip = (RelativeLayout) rootView;

    return new RelTipLayoutBinding((RelativeLayout) rootView, rlTip);
  }
}
