/*
 * Wraps the activity_play layout in a holder of typed references to its LinearLayout root and 33
 * descendant views. Two of those views, GSVideoView and GSDocViewGx, come from an imported view
 * library; the rest are platform widgets. Both inflate overloads create the tree and hand it to
 * bind, and bind also accepts a tree built elsewhere. bind resolves every id in one fixed pass and
 * stops at the first one missing, so a holder either has all 33 references set or is never
 * created. All fields are final and set once in the private constructor.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public final class ActivityPlayBinding implements ViewBinding {
  /**
   * The top of the tree that bind received. getRoot returns it as the view to install as content
   * or add to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView docLv;

  @NonNull
  public final ListView gsQaListView;

  /**
   * Declared as the imported GSVideoView. The layout element with this id must be that class or a
   * subclass, because bind's assignment casts the lookup result to this type.
   */
  @NonNull
  public final GSVideoView gsvideoview;

  @NonNull
  public final ImageView ivBackPlay;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView ivDoclist;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivReport;

  /**
   * Typed ImageButton, unlike the ImageView icons beside it. Changing the layout element to a
   * plain ImageView would make the cast in bind fail.
   */
  @NonNull
  public final ImageButton ivScreenMode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final LinearLayout llPart2;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final ImageView operationBg;

  @NonNull
  public final ImageView operationFull;

  @NonNull
  public final ImageView operationPercent;

  @NonNull
  public final FrameLayout operationVolumeBrightness;

  @NonNull
  public final TextView palyalltime;

  @NonNull
  public final LinearLayout palylist;

  @NonNull
  public final TextView palynowtime;

  @NonNull
  public final ImageButton pauseresumeplay;

  /**
   * Also an imported library type. The same cast rule applies, so the layout must declare
   * GSDocViewGx or a subclass under playGlDocView.
   */
  @NonNull
  public final GSDocViewGx playGlDocView;

  @NonNull
  public final RelativeLayout rlTitlePlay;

  @NonNull
  public final SeekBar seekbarplayviedo;

  @NonNull
  public final TextView speed;

  @NonNull
  public final LinearLayout top2Ly;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvDoclist;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryContent;

  @NonNull
  public final TextView tvTitlePlay;

  /**
   * Takes the root and then the 33 views in field order, and bind passes them in the same order.
   * Adding or removing a view means changing the field, this parameter, its assignment and the
   * call in bind together.
   */
  private ActivityPlayBinding(@NonNull LinearLayout rootView, @NonNull ListView docLv,
      @NonNull ListView gsQaListView, @NonNull GSVideoView gsvideoview,
      @NonNull ImageView ivBackPlay, @NonNull ImageView ivDoc, @NonNull ImageView ivDoclist,
      @NonNull ImageView ivFloat, @NonNull ImageView ivQa, @NonNull ImageView ivReport,
      @NonNull ImageButton ivScreenMode, @NonNull ImageView ivShare, @NonNull ImageView ivSummary,
      @NonNull LinearLayout llPart2, @NonNull LinearLayout llVideoControl,
      @NonNull ImageView operationBg, @NonNull ImageView operationFull,
      @NonNull ImageView operationPercent, @NonNull FrameLayout operationVolumeBrightness,
      @NonNull TextView palyalltime, @NonNull LinearLayout palylist, @NonNull TextView palynowtime,
      @NonNull ImageButton pauseresumeplay, @NonNull GSDocViewGx playGlDocView,
      @NonNull RelativeLayout rlTitlePlay, @NonNull SeekBar seekbarplayviedo,
      @NonNull TextView speed, @NonNull LinearLayout top2Ly, @NonNull TextView tvDoc,
      @NonNull TextView tvDoclist, @NonNull TextView tvQa, @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryContent, @NonNull TextView tvTitlePlay) {
    this.rootView = rootView;
    this.docLv = docLv;
    this.gsQaListView = gsQaListView;
    this.gsvideoview = gsvideoview;
    this.ivBackPlay = ivBackPlay;
    this.ivDoc = ivDoc;
    this.ivDoclist = ivDoclist;
    this.ivFloat = ivFloat;
    this.ivQa = ivQa;
    this.ivReport = ivReport;
    this.ivScreenMode = ivScreenMode;
    this.ivShare = ivShare;
    this.ivSummary = ivSummary;
    this.llPart2 = llPart2;
    this.llVideoControl = llVideoControl;
    this.operationBg = operationBg;
    this.operationFull = operationFull;
    this.operationPercent = operationPercent;
    this.operationVolumeBrightness = operationVolumeBrightness;
    this.palyalltime = palyalltime;
    this.palylist = palylist;
    this.palynowtime = palynowtime;
    this.pauseresumeplay = pauseresumeplay;
    this.playGlDocView = playGlDocView;
    this.rlTitlePlay = rlTitlePlay;
    this.seekbarplayviedo = seekbarplayviedo;
    this.speed = speed;
    this.top2Ly = top2Ly;
    this.tvDoc = tvDoc;
    this.tvDoclist = tvDoclist;
    this.tvQa = tvQa;
    this.tvSummary = tvSummary;
    this.tvSummaryContent = tvSummaryContent;
    this.tvTitlePlay = tvTitlePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root still needs to be installed
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false. Attaching happens
    // after inflation and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id before searching, so a break leaves id pointing at the view that
      // was absent. findViewById searches rootView itself and all its descendants.
      id = R.id.doc_lv;
      ListView docLv = rootView.findViewById(id);
      if (docLv == null) {
        break missingId;
      }

      id = R.id.gsQaListView;
      ListView gsQaListView = rootView.findViewById(id);
      if (gsQaListView == null) {
        break missingId;
      }

      id = R.id.gsvideoview;
      // The generic findViewById result is cast to GSVideoView at this assignment. If a view of
      // some other class carries this id, a ClassCastException is thrown here instead of the null
      // check breaking.
      GSVideoView gsvideoview = rootView.findViewById(id);
      if (gsvideoview == null) {
        break missingId;
      }

      id = R.id.iv_back_play;
      ImageView ivBackPlay = rootView.findViewById(id);
      if (ivBackPlay == null) {
        break missingId;
      }

      id = R.id.iv_doc;
      ImageView ivDoc = rootView.findViewById(id);
      if (ivDoc == null) {
        break missingId;
      }

      id = R.id.iv_doclist;
      ImageView ivDoclist = rootView.findViewById(id);
      if (ivDoclist == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = rootView.findViewById(id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = rootView.findViewById(id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_screen_mode;
      ImageButton ivScreenMode = rootView.findViewById(id);
      if (ivScreenMode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_summary;
      ImageView ivSummary = rootView.findViewById(id);
      if (ivSummary == null) {
        break missingId;
      }

      id = R.id.ll_part2;
      LinearLayout llPart2 = rootView.findViewById(id);
      if (llPart2 == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = rootView.findViewById(id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.operation_bg;
      ImageView operationBg = rootView.findViewById(id);
      if (operationBg == null) {
        break missingId;
      }

      id = R.id.operation_full;
      ImageView operationFull = rootView.findViewById(id);
      if (operationFull == null) {
        break missingId;
      }

      id = R.id.operation_percent;
      ImageView operationPercent = rootView.findViewById(id);
      if (operationPercent == null) {
        break missingId;
      }

      id = R.id.operation_volume_brightness;
      FrameLayout operationVolumeBrightness = rootView.findViewById(id);
      if (operationVolumeBrightness == null) {
        break missingId;
      }

      id = R.id.palyalltime;
      TextView palyalltime = rootView.findViewById(id);
      if (palyalltime == null) {
        break missingId;
      }

      id = R.id.palylist;
      LinearLayout palylist = rootView.findViewById(id);
      if (palylist == null) {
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

      id = R.id.playGlDocView;
      // A null check only catches an absent id; a wrong class under an existing id fails earlier,
      // at the assignment.
      GSDocViewGx playGlDocView = rootView.findViewById(id);
      if (playGlDocView == null) {
        break missingId;
      }

      id = R.id.rl_title_play;
      RelativeLayout rlTitlePlay = rootView.findViewById(id);
      if (rlTitlePlay == null) {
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

      id = R.id.top2_ly;
      LinearLayout top2Ly = rootView.findViewById(id);
      if (top2Ly == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_doclist;
      TextView tvDoclist = rootView.findViewById(id);
      if (tvDoclist == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = rootView.findViewById(id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_summary_content;
      TextView tvSummaryContent = rootView.findViewById(id);
      if (tvSummaryContent == null) {
        break missingId;
      }

      id = R.id.tv_title_play;
      TextView tvTitlePlay = rootView.findViewById(id);
      if (tvTitlePlay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the field type; a different
      // root class fails here with ClassCastException.
      return new ActivityPlayBinding((LinearLayout) rootView, docLv, gsQaListView, gsvideoview,
          ivBackPlay, ivDoc, ivDoclist, ivFloat, ivQa, ivReport, ivScreenMode, ivShare, ivSummary,
          llPart2, llVideoControl, operationBg, operationFull, operationPercent,
          operationVolumeBrightness, palyalltime, palylist, palynowtime, pauseresumeplay,
          playGlDocView, rlTitlePlay, seekbarplayviedo, speed, top2Ly, tvDoc, tvDoclist, tvQa,
          tvSummary, tvSummaryContent, tvTitlePlay);
    }
    // Only the first missing view in lookup order is reported. For example, a layout lacking both
    // speed and tv_qa breaks at speed, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
