/*
 * Binds the activity_risk_wraning layout, whose root is a LinearLayout, to two fields: the iv_back
 * image and the rl_titletop container. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each ID and either returns a binding holding non-null views or throws
 * naming the ID it could not find.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityRiskWraningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitletop;

  /**
   * Every argument has already been checked as non-null by bind, which is the only caller.
   */
  private ActivityRiskWraningBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitletop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitletop = rlTitletop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskWraningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskWraningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, so the returned View is the layout root. Attaching
    // happens in the next step, and only if it was asked for.
    View root = inflater.inflate(R.layout.activity_risk_wraning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskWraningBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and the block is left, id still
    // holds the ID that failed. For example, if iv_back is found but rl_titletop is not, the
    // message names rl_titletop.
    missingId: {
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

      // Reached only when both lookups succeed. The root cast fails if the layout's root is not a
      // LinearLayout.
      return new ActivityRiskWraningBinding((LinearLayout) rootView, ivBack, rlTitletop);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
