/*
 * Binds the pop_share_view layout, a RelativeLayout root holding three ImageViews, to typed
 * fields. The inflate overloads build the view tree and hand it to bind. bind can also be called
 * directly on a tree inflated elsewhere, and it is the one place that looks up children and
 * creates an instance.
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

public final class PopShareViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final ImageView ivShareCricle;

  @NonNull
  public final ImageView ivShareFriend;

  /**
   * Private, so bind is the only way to get an instance, and each field is already checked
   * non-null when it is stored.
   */
  private PopShareViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSendMessage, @NonNull ImageView ivShareCricle,
      @NonNull ImageView ivShareFriend) {
    this.rootView = rootView;
    this.ivSendMessage = ivSendMessage;
    this.ivShareCricle = ivShareCricle;
    this.ivShareFriend = ivShareFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater use the parent's layout params,
    // and the add is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShareViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the first missing view, in
    // the order shown, and the exception names that one.
    missingId: {
      id = R.id.iv_send_message;
      ImageView ivSendMessage = rootView.findViewById(id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_share_cricle;
      ImageView ivShareCricle = rootView.findViewById(id);
      if (ivShareCricle == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      ImageView ivShareFriend = rootView.findViewById(id);
      if (ivShareFriend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even after
      // all three lookups have succeeded.
      return new PopShareViewBinding((RelativeLayout) rootView, ivSendMessage, ivShareCricle,
          ivShareFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
