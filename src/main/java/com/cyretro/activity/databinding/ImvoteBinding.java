/*
 * Binds R.layout.imvote, keeping the LinearLayout root and the GSImplVoteView found under
 * impvoteview. inflate builds the tree and calls bind. bind can also take a tree inflated
 * elsewhere, as long as its root is a LinearLayout.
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
import com.gensee.view.GSImplVoteView;

public final class ImvoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GSImplVoteView impvoteview;

  private ImvoteBinding(@NonNull LinearLayout rootView, @NonNull GSImplVoteView impvoteview) {
    this.rootView = rootView;
    this.impvoteview = impvoteview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImvoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImvoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; addView below does any attaching.
    View root = inflater.inflate(R.layout.imvote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImvoteBinding bind(@NonNull View rootView) {
    // A missing view stops binding with a NullPointerException naming the id, so a layout that
    // drops or renames impvoteview fails here rather than at first use of the field.
    GSImplVoteView impvoteview = rootView.findViewById(R.id.impvoteview);
    if (impvoteview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.impvoteview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImvoteBinding((LinearLayout) rootView, impvoteview);
  }
}
