/*
 * Binds R.layout.imqa: the public impqaview field holds its GSImplQaView and getRoot returns the
 * LinearLayout root. Inflating and binding are separate steps, so a view tree inflated elsewhere
 * can be passed straight to bind.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.GSImplQaView;

public final class ImqaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GSImplQaView impqaview;

  private ImqaBinding(@NonNull LinearLayout rootView, @NonNull GSImplQaView impqaview) {
    this.rootView = rootView;
    this.impqaview = impqaview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImqaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImqaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.imqa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImqaBinding bind(@NonNull View rootView) {
    // The lookup runs once; the field is final and never refreshed, and a missing id ends in a
    // NullPointerException naming it rather than a null field.
    GSImplQaView impqaview = rootView.findViewById(R.id.impqaview);
    if (impqaview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.impqaview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImqaBinding((LinearLayout) rootView, impqaview);
  }
}
