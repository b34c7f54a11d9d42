/*
 * Binds R.layout.pop_list_item, whose LinearLayout root is itself exposed as lyUserDoTitle
 * alongside the TextView tv_user_do_title. bind takes lyUserDoTitle directly from the root instead
 * of searching for it, and only the TextView is looked up.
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

public final class PopListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout lyUserDoTitle;

  @NonNull
  public final TextView tvUserDoTitle;

  private PopListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyUserDoTitle,
      @NonNull TextView tvUserDoTitle) {
    this.rootView = rootView;
    this.lyUserDoTitle = lyUserDoTitle;
    this.tvUserDoTitle = tvUserDoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListItemBinding bind(@NonNull View rootView) {
    // The cast runs before the TextView lookup, so a wrong root type throws ClassCastException
    // even when tv_user_do_title exists.
    LinearLayout lyUserDoTitle = (LinearLayout) rootView;

    // The only search in bind; a missing TextView throws NullPointerException carrying its
    // resource name.
    TextView tvUserDoTitle = rootView.findViewById(R.id.tv_user_do_title);
    if (tvUserDoTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_user_do_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopListItemBinding((LinearLayout) rootView, lyUserDoTitle, tvUserDoTitle);
  }
}
