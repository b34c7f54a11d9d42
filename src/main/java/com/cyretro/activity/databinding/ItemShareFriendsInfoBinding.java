/*
 * Binds R.layout.item_share_friends_info, a LinearLayout root holding four TextViews with ids
 * tv_order_no, tv_order_time, tv_phone_number and tv_user_name. bind looks them up in that order
 * and builds the binding only when all four exist. The inflate overloads create the tree and
 * delegate to bind.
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

public final class ItemShareFriendsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvUserName;

  private ItemShareFriendsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFriendsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFriendsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: the parent only contributes layout params, and with attachToParent
    // true it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_share_friends_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFriendsInfoBinding bind(@NonNull View rootView) {
    // Set to the id of the first missing TextView just before breaking out of the labeled block;
    // the throw after the block reads it.
    int id;
    missingId: {
      // Order only affects the error: if both tv_order_time and tv_user_name are missing, the
      // message names tv_order_time because the search stops there.
      TextView tvOrderNo = rootView.findViewById(R.id.tv_order_no);
      if (tvOrderNo == null) {
        id = R.id.tv_order_no;
        break missingId;
      }
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        id = R.id.tv_order_time;
        break missingId;
      }
      TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
      if (tvPhoneNumber == null) {
        id = R.id.tv_phone_number;
        break missingId;
      }
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        id = R.id.tv_user_name;
        break missingId;
      }
      // All four lookups succeeded; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new ItemShareFriendsInfoBinding((LinearLayout) rootView, tvOrderNo, tvOrderTime,
          tvPhoneNumber, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
