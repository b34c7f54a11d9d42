/*
 * Binds R.layout.ly_vote_receive_item: a LinearLayout root with an inner LinearLayout under
 * vote_receive_answe_item_ly and two TextViews. bind checks the three ids in order and returns the
 * binding or throws for the first missing one. The inflate overloads create the tree first and
 * then call bind.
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

public final class LyVoteReceiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container separate from the root; the binding only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final LinearLayout voteReceiveAnsweItemLy;

  @NonNull
  public final TextView voteReceiveAnswerQuestionTotal;

  @NonNull
  public final TextView voteReceiveQuestionName;

  private LyVoteReceiveItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout voteReceiveAnsweItemLy,
      @NonNull TextView voteReceiveAnswerQuestionTotal, @NonNull TextView voteReceiveQuestionName) {
    this.rootView = rootView;
    this.voteReceiveAnsweItemLy = voteReceiveAnsweItemLy;
    this.voteReceiveAnswerQuestionTotal = voteReceiveAnswerQuestionTotal;
    this.voteReceiveQuestionName = voteReceiveQuestionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyVoteReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyVoteReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ly_vote_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyVoteReceiveItemBinding bind(@NonNull View rootView) {
    // Receives the first missing id before each break, so the throw after the block always has
    // one.
    int id;
    missingId: {
      // If this container is missing, the two TextView lookups never run and the message names
      // only vote_receive_answe_item_ly.
      LinearLayout voteReceiveAnsweItemLy = rootView.findViewById(R.id.vote_receive_answe_item_ly);
      if (voteReceiveAnsweItemLy == null) {
        id = R.id.vote_receive_answe_item_ly;
        break missingId;
      }
      TextView voteReceiveAnswerQuestionTotal = rootView.findViewById(R.id.vote_receive_answer_question_total);
      if (voteReceiveAnswerQuestionTotal == null) {
        id = R.id.vote_receive_answer_question_total;
        break missingId;
      }
      TextView voteReceiveQuestionName = rootView.findViewById(R.id.vote_receive_question_name);
      if (voteReceiveQuestionName == null) {
        id = R.id.vote_receive_question_name;
        break missingId;
      }
      // All three lookups succeeded; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new LyVoteReceiveItemBinding((LinearLayout) rootView, voteReceiveAnsweItemLy,
          voteReceiveAnswerQuestionTotal, voteReceiveQuestionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
