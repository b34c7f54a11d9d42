/*
 * Binds R.layout.imviedo, exposing its RelativeLayout root, a GSVideoView and seven control views
 * as final fields. bind resolves the eight ids in a fixed order inside a labeled block. It either
 * builds the binding with every view or throws on the first id it cannot find. The inflate
 * overloads only create the tree and hand it to bind.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.GSVideoView;

public final class ImviedoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GSVideoView imvideoview;

  @NonNull
  public final ImageView ivScreenMode;

  @NonNull
  public final ImageView ivVideoStop;

  @NonNull
  public final ImageView operationBg;

  @NonNull
  public final ImageView operationFull;

  @NonNull
  public final ImageView operationPercent;

  @NonNull
  public final FrameLayout operationVolumeBrightness;

  @NonNull
  public final RelativeLayout rlVideoControl;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ImviedoBinding(@NonNull RelativeLayout rootView, @NonNull GSVideoView imvideoview,
      @NonNull ImageView ivScreenMode, @NonNull ImageView ivVideoStop,
      @NonNull ImageView operationBg, @NonNull ImageView operationFull,
      @NonNull ImageView operationPercent, @NonNull FrameLayout operationVolumeBrightness,
      @NonNull RelativeLayout rlVideoControl) {
    this.rootView = rootView;
    this.imvideoview = imvideoview;
    this.ivScreenMode = ivScreenMode;
    this.ivVideoStop = ivVideoStop;
    this.operationBg = operationBg;
    this.operationFull = operationFull;
    this.operationPercent = operationPercent;
    this.operationVolumeBrightness = operationVolumeBrightness;
    this.rlVideoControl = rlVideoControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImviedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImviedoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated view, not the parent; when
    // attachToParent is true, addView attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.imviedo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImviedoBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is assigned just before each break, so it is
    // always set when control reaches the throw after the block.
    int id;
    // Lookups run in field order and stop at the first miss: if imvideoview exists but
    // iv_screen_mode does not, id becomes R.id.iv_screen_mode and the remaining six searches are
    // skipped.
    missingId: {
      GSVideoView imvideoview = rootView.findViewById(R.id.imvideoview);
      if (imvideoview == null) {
        id = R.id.imvideoview;
        break missingId;
      }
      ImageView ivScreenMode = rootView.findViewById(R.id.iv_screen_mode);
      if (ivScreenMode == null) {
        id = R.id.iv_screen_mode;
        break missingId;
      }
      ImageView ivVideoStop = rootView.findViewById(R.id.iv_Video_stop);
      if (ivVideoStop == null) {
        id = R.id.iv_Video_stop;
        break missingId;
      }
      ImageView operationBg = rootView.findViewById(R.id.operation_bg);
      if (operationBg == null) {
        id = R.id.operation_bg;
        break missingId;
      }
      ImageView operationFull = rootView.findViewById(R.id.operation_full);
      if (operationFull == null) {
        id = R.id.operation_full;
        break missingId;
      }
      ImageView operationPercent = rootView.findViewById(R.id.operation_percent);
      if (operationPercent == null) {
        id = R.id.operation_percent;
        break missingId;
      }
      FrameLayout operationVolumeBrightness = rootView.findViewById(R.id.operation_volume_brightness);
      if (operationVolumeBrightness == null) {
        id = R.id.operation_volume_brightness;
        break missingId;
      }
      RelativeLayout rlVideoControl = rootView.findViewById(R.id.rl_video_control);
      if (rlVideoControl == null) {
        id = R.id.rl_video_control;
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ImviedoBinding((RelativeLayout) rootView, imvideoview, ivScreenMode, ivVideoStop,
          operationBg, operationFull, operationPercent, operationVolumeBrightness, rlVideoControl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
