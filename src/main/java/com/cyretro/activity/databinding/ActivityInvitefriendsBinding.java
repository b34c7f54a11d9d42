/*
 * Binds the activity_invitefriends layout to sixteen public view fields under a RelativeLayout
 * root, among them a list of the project's XListView type and two plain View fields. inflate
 * builds the tree and passes its root to bind. bind looks up each required id in a fixed order and
 * constructs the binding only after all lookups succeed; otherwise it throws a
 * NullPointerException naming the first missing id. rlRoot is not looked up like the other fields:
 * bind stores the root itself there, so rlRoot and getRoot() return the same object.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;
import com.cyretro.activity.xlist.XListView;

public final class ActivityInvitefriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btInviteFriends;

  @NonNull
  public final Button btShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivTopimage;

  /**
   * Typed as plain View, so bind accepts any widget under this id; lineListviewDown works the same
   * way.
   */
  @NonNull
  public final View lineListviewAbove;

  @NonNull
  public final View lineListviewDown;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInviteList;

  /**
   * bind assigns the lookup to a RelativeLayout, so a view of another type under ll_part throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPart;

  /**
   * Must be an XListView; any other view under lv_invitefriends_case fails the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final XListView lvInvitefriendsCase;

  @NonNull
  public final ProgressBar pbLodaing;

  /**
   * An alias of the root rather than a looked-up child; see bind.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitletop;

  @NonNull
  public final TextView tvInviteBuyCase;

  @NonNull
  public final TextView tvNoList;

  private ActivityInvitefriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btInviteFriends, @NonNull Button btShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull ImageView ivTopimage, @NonNull View lineListviewAbove,
      @NonNull View lineListviewDown, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llInviteList, @NonNull RelativeLayout llPart,
      @NonNull XListView lvInvitefriendsCase, @NonNull ProgressBar pbLodaing,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitletop,
      @NonNull TextView tvInviteBuyCase, @NonNull TextView tvNoList) {
    this.rootView = rootView;
    this.btInviteFriends = btInviteFriends;
    this.btShare = btShare;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivTopimage = ivTopimage;
    this.lineListviewAbove = lineListviewAbove;
    this.lineListviewDown = lineListviewDown;
    this.llContent = llContent;
    this.llInviteList = llInviteList;
    this.llPart = llPart;
    this.lvInvitefriendsCase = lvInvitefriendsCase;
    this.pbLodaing = pbLodaing;
    this.rlRoot = rlRoot;
    this.rlTitletop = rlTitletop;
    this.tvInviteBuyCase = tvInviteBuyCase;
    this.tvNoList = tvNoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitefriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitefriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned for bind. When attachToParent is
    // true, addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_invitefriends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitefriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order: with bt_share and tv_no_list both absent, the message
      // names bt_share.
      id = R.id.bt_invite_friends;
      Button btInviteFriends = rootView.findViewById(id);
      if (btInviteFriends == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_topimage;
      ImageView ivTopimage = rootView.findViewById(id);
      if (ivTopimage == null) {
        break missingId;
      }

      id = R.id.line_listview_above;
      View lineListviewAbove = rootView.findViewById(id);
      if (lineListviewAbove == null) {
        break missingId;
      }

      id = R.id.line_listview_down;
      View lineListviewDown = rootView.findViewById(id);
      if (lineListviewDown == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_invite_list;
      LinearLayout llInviteList = rootView.findViewById(id);
      if (llInviteList == null) {
        break missingId;
      }

      id = R.id.ll_part;
      RelativeLayout llPart = rootView.findViewById(id);
      if (llPart == null) {
        break missingId;
      }

      id = R.id.lv_invitefriends_case;
      XListView lvInvitefriendsCase = rootView.findViewById(id);
      if (lvInvitefriendsCase == null) {
        break missingId;
      }

      id = R.id.pb_lodaing;
      ProgressBar pbLodaing = rootView.findViewById(id);
      if (pbLodaing == null) {
        break missingId;
      }

      // There is no lookup and no break here: the root fills rlRoot directly, so id still holds
      // pb_lodaing until the next assignment. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_titletop;
      RelativeLayout rlTitletop = rootView.findViewById(id);
      if (rlTitletop == null) {
        break missingId;
      }

      id = R.id.tv_invite_buy_case;
      TextView tvInviteBuyCase = rootView.findViewById(id);
      if (tvInviteBuyCase == null) {
        break missingId;
      }

      id = R.id.tv_no_list;
      TextView tvNoList = rootView.findViewById(id);
      if (tvNoList == null) {
        break missingId;
      }

      // This cast repeats the one made for rlRoot, which already succeeded, so it cannot fail;
      // rootView and rlRoot end up as the same reference.
      return new ActivityInvitefriendsBinding((RelativeLayout) rootView, btInviteFriends, btShare,
          ivBack, ivHome, ivTopimage, lineListviewAbove, lineListviewDown, llContent, llInviteList,
          llPart, lvInvitefriendsCase, pbLodaing, rlRoot, rlTitletop, tvInviteBuyCase, tvNoList);
    }
    // Reached only through a break, so id is the missing view's id, which is turned into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
