/*
 * Binds the vote_layout layout, a LinearLayout root holding two TextViews, an AutoScrollTextView,
 * a bottom LinearLayout, a close ImageView, a commit Button and a ListView. The inflate overloads
 * create the tree and pass it to bind. bind finds all seven children and only then builds an
 * instance, so a returned binding never has a null field.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.AutoScrollTextView;

public final class VoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView voteCountTv;

  @NonNull
  public final AutoScrollTextView voteQiangzhiTv;

  @NonNull
  public final LinearLayout voteReceiverBottomLy;

  @NonNull
  public final ImageView voteReceiverCloseIv;

  @NonNull
  public final Button voteReceiverCommitBtn;

  @NonNull
  public final ListView voteReceiverLv;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private VoteLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView selectTv,
      @NonNull TextView voteCountTv, @NonNull AutoScrollTextView voteQiangzhiTv,
      @NonNull LinearLayout voteReceiverBottomLy, @NonNull ImageView voteReceiverCloseIv,
      @NonNull Button voteReceiverCommitBtn, @NonNull ListView voteReceiverLv) {
    this.rootView = rootView;
    this.selectTv = selectTv;
    this.voteCountTv = voteCountTv;
    this.voteQiangzhiTv = voteQiangzhiTv;
    this.voteReceiverBottomLy = voteReceiverBottomLy;
    this.voteReceiverCloseIv = voteReceiverCloseIv;
    this.voteReceiverCommitBtn = voteReceiverCommitBtn;
    this.voteReceiverLv = voteReceiverLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // manual add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path after the block can name it.
    int id;
    // Each failed lookup breaks out of this block and skips the later ones. Checking runs from
    // select_tv through vote_receiver_lv in field order, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.vote_count_tv;
      TextView voteCountTv = rootView.findViewById(id);
      if (voteCountTv == null) {
        break missingId;
      }

      id = R.id.vote_qiangzhi_tv;
      AutoScrollTextView voteQiangzhiTv = rootView.findViewById(id);
      if (voteQiangzhiTv == null) {
        break missingId;
      }

      id = R.id.vote_receiver_bottom_ly;
      LinearLayout voteReceiverBottomLy = rootView.findViewById(id);
      if (voteReceiverBottomLy == null) {
        break missingId;
      }

      id = R.id.vote_receiver_close_iv;
      ImageView voteReceiverCloseIv = rootView.findViewById(id);
      if (voteReceiverCloseIv == null) {
        break missingId;
      }

      id = R.id.vote_receiver_commit_btn;
      Button voteReceiverCommitBtn = rootView.findViewById(id);
      if (voteReceiverCommitBtn == null) {
        break missingId;
      }

      id = R.id.vote_receiver_lv;
      ListView voteReceiverLv = rootView.findViewById(id);
      if (voteReceiverLv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and this happens only after
      // all seven lookups have succeeded.
      return new VoteLayoutBinding((LinearLayout) rootView, selectTv, voteCountTv, voteQiangzhiTv,
          voteReceiverBottomLy, voteReceiverCloseIv, voteReceiverCommitBtn, voteReceiverLv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // vote_receiver_lv is reported by that resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
