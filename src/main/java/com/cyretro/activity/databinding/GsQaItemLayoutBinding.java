/*
 * Binds the gs_qa_item_layout layout: a LinearLayout root with two RelativeLayout groups,
 * relAnswer and relQuestion, and eight TextViews. Four of the TextViews have a txtA prefix and
 * four have a txtQ prefix. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up all ten IDs in a fixed order and builds the binding only if none is missing.
 * Otherwise it throws, naming the first ID it could not find, so no instance ever holds a null
 * view.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class GsQaItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relAnswer;

  @NonNull
  public final RelativeLayout relQuestion;

  @NonNull
  public final TextView txtAContent;

  @NonNull
  public final TextView txtATag;

  @NonNull
  public final TextView txtAUser;

  /**
   * The field keeps the layout's ID spelling txtAime, unlike its counterpart txtQTime.
   */
  @NonNull
  public final TextView txtAime;

  @NonNull
  public final TextView txtQContent;

  @NonNull
  public final TextView txtQTag;

  @NonNull
  public final TextView txtQTime;

  @NonNull
  public final TextView txtQUser;

  /**
   * The ten view parameters arrive from bind in lookup order: both RelativeLayouts first, then the
   * txtA views, then the txtQ views.
   */
  private GsQaItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relAnswer, @NonNull RelativeLayout relQuestion,
      @NonNull TextView txtAContent, @NonNull TextView txtATag, @NonNull TextView txtAUser,
      @NonNull TextView txtAime, @NonNull TextView txtQContent, @NonNull TextView txtQTag,
      @NonNull TextView txtQTime, @NonNull TextView txtQUser) {
    this.rootView = rootView;
    this.relAnswer = relAnswer;
    this.relQuestion = relQuestion;
    this.txtAContent = txtAContent;
    this.txtATag = txtATag;
    this.txtAUser = txtAUser;
    this.txtAime = txtAime;
    this.txtQContent = txtQContent;
    this.txtQTag = txtQTag;
    this.txtQTime = txtQTime;
    this.txtQUser = txtQUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GsQaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GsQaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item's own root comes back because attachToRoot is false. That root is passed to bind
    // and, only if requested, added to parent.
    View root = inflater.inflate(R.layout.gs_qa_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GsQaItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run from relAnswer to txtQUser. id is reassigned before each one, so a break
    // leaves it holding the failing ID. For example, if txtQTag alone is missing, seven lookups
    // succeed and the message names txtQTag.
    missingId: {
      id = R.id.relAnswer;
      // findViewById searches the whole tree under rootView. The TextViews may therefore sit
      // inside relAnswer or relQuestion and still be found from the root.
      RelativeLayout relAnswer = rootView.findViewById(id);
      if (relAnswer == null) {
        break missingId;
      }

      id = R.id.relQuestion;
      RelativeLayout relQuestion = rootView.findViewById(id);
      if (relQuestion == null) {
        break missingId;
      }

      id = R.id.txtAContent;
      TextView txtAContent = rootView.findViewById(id);
      if (txtAContent == null) {
        break missingId;
      }

      id = R.id.txtATag;
      TextView txtATag = rootView.findViewById(id);
      if (txtATag == null) {
        break missingId;
      }

      id = R.id.txtAUser;
      TextView txtAUser = rootView.findViewById(id);
      if (txtAUser == null) {
        break missingId;
      }

      id = R.id.txtAime;
      TextView txtAime = rootView.findViewById(id);
      if (txtAime == null) {
        break missingId;
      }

      id = R.id.txtQContent;
      TextView txtQContent = rootView.findViewById(id);
      if (txtQContent == null) {
        break missingId;
      }

      id = R.id.txtQTag;
      TextView txtQTag = rootView.findViewById(id);
      if (txtQTag == null) {
        break missingId;
      }

      id = R.id.txtQTime;
      TextView txtQTime = rootView.findViewById(id);
      if (txtQTime == null) {
        break missingId;
      }

      id = R.id.txtQUser;
      TextView txtQUser = rootView.findViewById(id);
      if (txtQUser == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new GsQaItemLayoutBinding((LinearLayout) rootView, relAnswer, relQuestion, txtAContent,
          txtATag, txtAUser, txtAime, txtQContent, txtQTag, txtQTime, txtQUser);
    }
    // Turning id into its resource name makes the exception identify which of the ten views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
