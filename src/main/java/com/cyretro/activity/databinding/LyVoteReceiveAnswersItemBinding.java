/*
 * Binds R.layout.ly_vote_receive_answers_item, a LinearLayout root with nine required children.
 * They are two VoteProgressBars, a RadioButton, a CheckBox, two TextViews, an ImageView, an
 * EditText and an inner LinearLayout. bind resolves the nine ids in a fixed order and constructs
 * the binding only when every one is found; otherwise it throws for the first absent id. A hidden
 * view is still found, but a layout variant that removes any of these views makes bind throw.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.gensee.view.VoteProgressBar;

public final class LyVoteReceiveAnswersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The multi and single progress bars have separate ids, and bind requires both to be present in
   * the layout.
   */
  @NonNull
  public final VoteProgressBar voteProgressBarMulti;

  @NonNull
  public final VoteProgressBar voteProgressBarSingle;

  @NonNull
  public final RadioButton voteReceiveAnsweRb;

  @NonNull
  public final CheckBox voteReceiveAnswerCb;

  @NonNull
  public final TextView voteReceiveAnswerCountTv;

  @NonNull
  public final ImageView voteReceiveAnswerIv;

  @NonNull
  public final TextView voteReceiveAnswerTv;

  @NonNull
  public final EditText voteReceiveWdItemEdt;

  @NonNull
  public final LinearLayout voteReceiverChoiceLy;

  /**
   * Takes the root plus nine children in the same order bind finds them; private, so only bind
   * creates instances.
   */
  private LyVoteReceiveAnswersItemBinding(@NonNull LinearLayout rootView,
      @NonNull VoteProgressBar voteProgressBarMulti,
      @NonNull VoteProgressBar voteProgressBarSingle, @NonNull RadioButton voteReceiveAnsweRb,
      @NonNull CheckBox voteReceiveAnswerCb, @NonNull TextView voteReceiveAnswerCountTv,
      @NonNull ImageView voteReceiveAnswerIv, @NonNull TextView voteReceiveAnswerTv,
      @NonNull EditText voteReceiveWdItemEdt, @NonNull LinearLayout voteReceiverChoiceLy) {
    this.rootView = rootView;
    this.voteProgressBarMulti = voteProgressBarMulti;
    this.voteProgressBarSingle = voteProgressBarSingle;
    this.voteReceiveAnsweRb = voteReceiveAnsweRb;
    this.voteReceiveAnswerCb = voteReceiveAnswerCb;
    this.voteReceiveAnswerCountTv = voteReceiveAnswerCountTv;
    this.voteReceiveAnswerIv = voteReceiveAnswerIv;
    this.voteReceiveAnswerTv = voteReceiveAnswerTv;
    this.voteReceiveWdItemEdt = voteReceiveWdItemEdt;
    this.voteReceiverChoiceLy = voteReceiverChoiceLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyVoteReceiveAnswersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyVoteReceiveAnswersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only supplies layout params, and attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ly_vote_receive_answers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyVoteReceiveAnswersItemBinding bind(@NonNull View rootView) {
    // Receives the id of the first child not found; every break assigns it first, so it is set
    // whenever the throw runs.
    int id;
    missingId: {
      // Search order follows field order. For example, a row missing both vote_receive_answer_cb
      // and vote_receiver_choice_ly reports vote_receive_answer_cb, because the CheckBox lookup is
      // fourth and the LinearLayout ninth.
      VoteProgressBar voteProgressBarMulti = rootView.findViewById(R.id.vote_progress_bar_multi);
      if (voteProgressBarMulti == null) {
        id = R.id.vote_progress_bar_multi;
        break missingId;
      }
      VoteProgressBar voteProgressBarSingle = rootView.findViewById(R.id.vote_progress_bar_single);
      if (voteProgressBarSingle == null) {
        id = R.id.vote_progress_bar_single;
        break missingId;
      }
      RadioButton voteReceiveAnsweRb = rootView.findViewById(R.id.vote_receive_answe_rb);
      if (voteReceiveAnsweRb == null) {
        id = R.id.vote_receive_answe_rb;
        break missingId;
      }
      CheckBox voteReceiveAnswerCb = rootView.findViewById(R.id.vote_receive_answer_cb);
      if (voteReceiveAnswerCb == null) {
        id = R.id.vote_receive_answer_cb;
        break missingId;
      }
      TextView voteReceiveAnswerCountTv = rootView.findViewById(R.id.vote_receive_answer_count_tv);
      if (voteReceiveAnswerCountTv == null) {
        id = R.id.vote_receive_answer_count_tv;
        break missingId;
      }
      ImageView voteReceiveAnswerIv = rootView.findViewById(R.id.vote_receive_answer_iv);
      if (voteReceiveAnswerIv == null) {
        id = R.id.vote_receive_answer_iv;
        break missingId;
      }
      TextView voteReceiveAnswerTv = rootView.findViewById(R.id.vote_receive_answer_tv);
      if (voteReceiveAnswerTv == null) {
        id = R.id.vote_receive_answer_tv;
        break missingId;
      }
      // The assignment casts the found view, so a view of another type under this id throws
      // ClassCastException here instead of reaching the null check.
      EditText voteReceiveWdItemEdt = rootView.findViewById(R.id.vote_receive_wd_item_edt);
      if (voteReceiveWdItemEdt == null) {
        id = R.id.vote_receive_wd_item_edt;
        break missingId;
      }
      // This inner LinearLayout is a child separate from the root, which is cast on its own below.
      LinearLayout voteReceiverChoiceLy = rootView.findViewById(R.id.vote_receiver_choice_ly);
      if (voteReceiverChoiceLy == null) {
        id = R.id.vote_receiver_choice_ly;
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LyVoteReceiveAnswersItemBinding((LinearLayout) rootView, voteProgressBarMulti,
          voteProgressBarSingle, voteReceiveAnsweRb, voteReceiveAnswerCb, voteReceiveAnswerCountTv,
          voteReceiveAnswerIv, voteReceiveAnswerTv, voteReceiveWdItemEdt, voteReceiverChoiceLy);
    }
    // getResourceName turns the recorded numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
