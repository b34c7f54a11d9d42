/*
 * Keeps typed references to the activity_abnormal layout's LinearLayout root and its five required
 * child views, so callers reach them without repeated lookups. inflate builds the view tree and
 * hands its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * every id before it calls the private constructor, so an instance never holds a null view. The
 * first absent id ends binding with a NullPointerException that names it.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitletop;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityAbnormalBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull EditText inputPhone, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitletop, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.inputPhone = inputPhone;
    this.ivBack = ivBack;
    this.rlTitletop = rlTitletop;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the root itself comes back for bind, while
    // parent, if given, still supplies layout params. When attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters: when several views are absent, the earliest lookup here is the one
      // reported, so btn_action is named ahead of text_title.
      id = R.id.btn_action;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_titletop;
      RelativeLayout rlTitletop = rootView.findViewById(id);
      if (rlTitletop == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAbnormalBinding((LinearLayout) rootView, btnAction, inputPhone, ivBack,
          rlTitletop, textTitle);
    }
    // getResourceName renders the failing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
