/*
 * Binds the dialog_player_prompt layout: a LinearLayout root with an ImageView, cancel, and a
 * TextView, tv_content. The inflate overloads inflate the layout and call bind. bind finds both
 * IDs and throws, naming the first absent one, rather than build a binding with a null field.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class DialogPlayerPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here cancel is an ImageView, while DialogPromptBinding looks up the same R.id.cancel as a
   * TextView. The type is set per layout, not by the ID.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView tvContent;

  private DialogPlayerPromptBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. The optional addView
    // then attaches it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_player_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerPromptBinding bind(@NonNull View rootView) {
    int id;
    // cancel is looked up before tv_content, so if both are absent the message names cancel.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new DialogPlayerPromptBinding((LinearLayout) rootView, cancel, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
