/*
 * Binds the chat_view_header_layout layout, a LinearLayout root holding one TextView,
 * looktaking_tv. The inflate overloads inflate the layout and then defer to bind. bind either
 * returns a binding with that TextView set or throws naming the missing ID.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ChatViewHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView looktakingTv;

  /**
   * Instances come only from bind, so looktakingTv is never null.
   */
  private ChatViewHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView looktakingTv) {
    this.rootView = rootView;
    this.looktakingTv = looktakingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned, and parent still gives it
    // layout params. addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.chat_view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out through the break is a missing looktaking_tv, so the
    // exception always names that ID.
    missingId: {
      id = R.id.looktaking_tv;
      TextView looktakingTv = rootView.findViewById(id);
      if (looktakingTv == null) {
        break missingId;
      }

      // The cast throws if the layout's root is not a LinearLayout.
      return new ChatViewHeaderLayoutBinding((LinearLayout) rootView, looktakingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
