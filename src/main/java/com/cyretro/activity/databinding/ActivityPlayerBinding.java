/*
 * Wraps the activity_player layout in a holder of typed references to its LinearLayout root and 24
 * descendant views, among them two FrameLayouts, two ProgressBars and several text and image
 * views. The inflate overloads create the tree and pass it to bind, while bind alone can wrap a
 * tree already present. bind searches the ids in a fixed order and returns a fully populated
 * holder, or throws at the first id it cannot find. The references are final, so a holder always
 * points at the same tree it was built from.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, only cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout. bind casts whatever view has fragement_update to this class, so the layout
   * element must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout fragementUpdate;

  @NonNull
  public final FrameLayout fragementVideo;

  @NonNull
  public final ImageView ivBackPlay;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVote;

  @NonNull
  public final LinearLayout llPart1;

  @NonNull
  public final LinearLayout llPart2;

  /**
   * Kept separate from progressVideo. Each is resolved by its own id, progress and progress_video,
   * so the two never alias one another.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final RelativeLayout rlTitlePlayer;

  @NonNull
  public final LinearLayout top2Ly;

  @NonNull
  public final RelativeLayout top3Rl;

  @NonNull
  public final RelativeLayout top3RlVideo;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvTitlePlay;

  @NonNull
  public final TextView tvVote;

  /**
   * Receives the root and 24 views in declaration order. bind's constructor call must list them
   * identically, because several parameters share a type and a swapped pair would still compile.
   */
  private ActivityPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragementUpdate, @NonNull FrameLayout fragementVideo,
      @NonNull ImageView ivBackPlay, @NonNull ImageView ivDoc, @NonNull ImageView ivFloat,
      @NonNull ImageView ivQa, @NonNull ImageView ivReport, @NonNull ImageView ivShare,
      @NonNull ImageView ivVote, @NonNull LinearLayout llPart1, @NonNull LinearLayout llPart2,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressVideo,
      @NonNull RelativeLayout rlTitlePlayer, @NonNull LinearLayout top2Ly,
      @NonNull RelativeLayout top3Rl, @NonNull RelativeLayout top3RlVideo,
      @NonNull TextView tvBuy, @NonNull TextView tvDoc, @NonNull TextView tvFollow,
      @NonNull TextView tvGetCoupon, @NonNull TextView tvQa, @NonNull TextView tvTitlePlay,
      @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.fragementUpdate = fragementUpdate;
    this.fragementVideo = fragementVideo;
    this.ivBackPlay = ivBackPlay;
    this.ivDoc = ivDoc;
    this.ivFloat = ivFloat;
    this.ivQa = ivQa;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivVote = ivVote;
    this.llPart1 = llPart1;
    this.llPart2 = llPart2;
    this.progress = progress;
    this.progressVideo = progressVideo;
    this.rlTitlePlayer = rlTitlePlayer;
    this.top2Ly = top2Ly;
    this.top3Rl = top3Rl;
    this.top3RlVideo = top3RlVideo;
    this.tvBuy = tvBuy;
    this.tvDoc = tvDoc;
    this.tvFollow = tvFollow;
    this.tvGetCoupon = tvGetCoupon;
    this.tvQa = tvQa;
    this.tvTitlePlay = tvTitlePlay;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and the optional attach is done by addView afterwards.
    // That call throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every search, so on a break it names the view that was not found. For
      // example, if fragement_update exists but fragement_video does not, the block exits with
      // R.id.fragement_video.
      id = R.id.fragement_update;
      FrameLayout fragementUpdate = rootView.findViewById(id);
      if (fragementUpdate == null) {
        break missingId;
      }

      id = R.id.fragement_video;
      FrameLayout fragementVideo = rootView.findViewById(id);
      if (fragementVideo == null) {
        break missingId;
      }

      // R.id.iv_back_play is the same constant ActivityPlayBinding uses. The searches stay
      // independent because each one only covers its own rootView subtree.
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

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_vote;
      ImageView ivVote = rootView.findViewById(id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.ll_part1;
      LinearLayout llPart1 = rootView.findViewById(id);
      if (llPart1 == null) {
        break missingId;
      }

      id = R.id.ll_part2;
      LinearLayout llPart2 = rootView.findViewById(id);
      if (llPart2 == null) {
        break missingId;
      }

      id = R.id.progress;
      // The assignment casts to ProgressBar; an id bound to another widget class throws
      // ClassCastException rather than reaching the null check.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = rootView.findViewById(id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.rl_title_player;
      RelativeLayout rlTitlePlayer = rootView.findViewById(id);
      if (rlTitlePlayer == null) {
        break missingId;
      }

      id = R.id.top2_ly;
      LinearLayout top2Ly = rootView.findViewById(id);
      if (top2Ly == null) {
        break missingId;
      }

      id = R.id.top3_rl;
      RelativeLayout top3Rl = rootView.findViewById(id);
      if (top3Rl == null) {
        break missingId;
      }

      id = R.id.top3_rl_video;
      RelativeLayout top3RlVideo = rootView.findViewById(id);
      if (top3RlVideo == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = rootView.findViewById(id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = rootView.findViewById(id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_title_play;
      TextView tvTitlePlay = rootView.findViewById(id);
      if (tvTitlePlay == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      TextView tvVote = rootView.findViewById(id);
      if (tvVote == null) {
        break missingId;
      }

      // The cast requires activity_player's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityPlayerBinding((LinearLayout) rootView, fragementUpdate, fragementVideo,
          ivBackPlay, ivDoc, ivFloat, ivQa, ivReport, ivShare, ivVote, llPart1, llPart2, progress,
          progressVideo, rlTitlePlayer, top2Ly, top3Rl, top3RlVideo, tvBuy, tvDoc, tvFollow,
          tvGetCoupon, tvQa, tvTitlePlay, tvVote);
    }
    // Only runs after a break, with id still holding the missing view's id. getResourceName gives
    // its resource name, so the message identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
