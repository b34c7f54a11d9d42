/*
 * Binds R.layout.pop_layout, whose RelativeLayout root contains a ListView with id user_pop_list.
 * The binding holds no adapter or data, only the two view references, filled once by bind after
 * either inflate overload.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class PopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView userPopList;

  private PopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView userPopList) {
    this.rootView = rootView;
    this.userPopList = userPopList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; attachToParent true then adds the root via addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutBinding bind(@NonNull View rootView) {
    // A missing list throws NullPointerException with the id's name; a root that is not a
    // RelativeLayout throws ClassCastException at the constructor call.
    ListView userPopList = rootView.findViewById(R.id.user_pop_list);
    if (userPopList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.user_pop_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PopLayoutBinding((RelativeLayout) rootView, userPopList);
  }
}
