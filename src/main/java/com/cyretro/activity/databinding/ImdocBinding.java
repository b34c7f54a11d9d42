/*
 * Wraps the R.layout.imdoc view tree so callers get its LinearLayout root and the GSDocViewGx
 * found under imGlDocView as typed fields. Both inflate overloads end in bind, which looks the
 * child up once and stores both references, so later reads need no further searching.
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
import com.gensee.view.GSDocViewGx;

public final class ImdocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GSDocViewGx imGlDocView;

  private ImdocBinding(@NonNull LinearLayout rootView, @NonNull GSDocViewGx imGlDocView) {
    this.rootView = rootView;
    this.imGlDocView = imGlDocView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImdocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImdocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching happens through
    // addView, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.imdoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImdocBinding bind(@NonNull View rootView) {
    // A missing child throws with the id's resource name; a root that is not a LinearLayout fails
    // the cast below with ClassCastException.
    GSDocViewGx imGlDocView = rootView.findViewById(R.id.imGlDocView);
    if (imGlDocView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imGlDocView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImdocBinding((LinearLayout) rootView, imGlDocView);
  }
}
