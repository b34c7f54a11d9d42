/*
 * Binds the activity_private_areement layout, whose root must be a RelativeLayout, to typed
 * fields. Both inflate overloads end in bind, which does every lookup and the missing-view check.
 * Its one child, the view with ID view, is handed to DialogPromptBinding.bind, so the text views
 * inside it are reached through the view field rather than stored here.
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

public final class ActivityPrivateAreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogPromptBinding view;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityPrivateAreementBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogPromptBinding view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateAreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateAreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs, and
    // not the parent. Passing parent still gives that root layout params from the parent.
    View root = inflater.inflate(R.layout.activity_private_areement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateAreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View view;
      id = R.id.view;
      view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      // The nested bind runs its own checks. If a view inside the included layout is missing, its
      // exception names that inner ID rather than view.
      DialogPromptBinding viewBinding = DialogPromptBinding.bind(view);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityPrivateAreementBinding((RelativeLayout) rootView, viewBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
