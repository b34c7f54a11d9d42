/*
 * Binds the activity_onkey_login layout, a RelativeLayout root with one required EditText,
 * tvResult. inflate builds the tree and passes the root to bind. bind returns a binding only when
 * tv_result is found, and otherwise throws a NullPointerException naming that id.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityOnkeyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an EditText; another widget under tv_result fails in bind with ClassCastException.
   */
  @NonNull
  public final EditText tvResult;

  private ActivityOnkeyLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText tvResult) {
    this.rootView = rootView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnkeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnkeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. addView attaches it only if asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_onkey_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnkeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_result;
      EditText tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityOnkeyLoginBinding((RelativeLayout) rootView, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
