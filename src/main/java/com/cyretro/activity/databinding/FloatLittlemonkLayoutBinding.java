/*
 * Binds the float_littlemonk_layout layout, a FrameLayout root holding a GSVideoView and a set of
 * playback controls: two ImageButtons, a LinearLayout, a SeekBar and three TextViews. Callers
 * inflate the layout through either inflate overload or pass an existing root to bind. bind looks
 * up all eight IDs in a fixed order and returns a binding only when every one resolves. Otherwise
 * it throws, naming the first missing ID. Each public field is final and set once, so a binding
 * always refers to the views of one inflated tree.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.GSVideoView;

/**
 * The GSVideoView field ties this binding to the com.gensee.view package, which must be on the
 * classpath for the class to load.
 */
public final class FloatLittlemonkLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GSVideoView gsvideoviews;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final TextView palyalltime;

  @NonNull
  public final TextView palynowtime;

  @NonNull
  public final ImageButton pauseresumeplay;

  @NonNull
  public final SeekBar seekbarplayviedo;

  @NonNull
  public final TextView speed;

  /**
   * bind supplies the eight views in the same order as its lookups.
   */
  private FloatLittlemonkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GSVideoView gsvideoviews, @NonNull ImageButton ivClose,
      @NonNull LinearLayout llVideoControl, @NonNull TextView palyalltime,
      @NonNull TextView palynowtime, @NonNull ImageButton pauseresumeplay,
      @NonNull SeekBar seekbarplayviedo, @NonNull TextView speed) {
    this.rootView = rootView;
    this.gsvideoviews = gsvideoviews;
    this.ivClose = ivClose;
    this.llVideoControl = llVideoControl;
    this.palyalltime = palyalltime;
    this.palynowtime = palynowtime;
    this.pauseresumeplay = pauseresumeplay;
    this.seekbarplayviedo = seekbarplayviedo;
    this.speed = speed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatLittlemonkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLittlemonkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the FrameLayout root layout params from parent
    // and returns that root itself, which bind then casts.
    View root = inflater.inflate(R.layout.float_littlemonk_layout, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLittlemonkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is gsvideoviews, iv_close, ll_video_control, palyalltime, palynowtime,
    // pauseresumeplay, seekbarplayviedo, speed. Each one overwrites id first, so a break leaves id
    // at the failing lookup. For example, if only speed is absent, seven lookups succeed and the
    // exception names speed.
    missingId: {
      id = R.id.gsvideoviews;
      // findViewById is generic, so the result is typed as GSVideoView. A view with this ID but of
      // another class would throw ClassCastException here instead of breaking.
      GSVideoView gsvideoviews = rootView.findViewById(id);
      if (gsvideoviews == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = rootView.findViewById(id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.palyalltime;
      TextView palyalltime = rootView.findViewById(id);
      if (palyalltime == null) {
        break missingId;
      }

      id = R.id.palynowtime;
      TextView palynowtime = rootView.findViewById(id);
      if (palynowtime == null) {
        break missingId;
      }

      id = R.id.pauseresumeplay;
      ImageButton pauseresumeplay = rootView.findViewById(id);
      if (pauseresumeplay == null) {
        break missingId;
      }

      id = R.id.seekbarplayviedo;
      SeekBar seekbarplayviedo = rootView.findViewById(id);
      if (seekbarplayviedo == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws. The remaining arguments follow the
      // constructor's parameter order.
      return new FloatLittlemonkLayoutBinding((FrameLayout) rootView, gsvideoviews, ivClose,
          llVideoControl, palyalltime, palynowtime, pauseresumeplay, seekbarplayviedo, speed);
    }
    // Reached only through a break. The resource name of the missing ID is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
