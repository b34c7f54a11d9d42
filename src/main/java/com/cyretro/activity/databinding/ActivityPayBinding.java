/*
 * Wraps the activity_pay layout in a holder of typed references to its LinearLayout root and eight
 * descendant views, so callers read fields instead of repeating lookups. Both inflate overloads
 * build the view tree and pass it to bind; bind can also be given a tree that already exists. bind
 * finds each view by id in a fixed order and either builds the holder or throws, naming the first
 * id it could not find.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPayOk;

  @NonNull
  public final ImageView ivBackPay;

  @NonNull
  public final LinearLayout llWayWeixin;

  @NonNull
  public final LinearLayout llWayZhifubao;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumberDingdan;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvZhifubao;

  /**
   * Private, so instances only come from bind, which has already null-checked every view passed
   * here.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull Button btPayOk,
      @NonNull ImageView ivBackPay, @NonNull LinearLayout llWayWeixin,
      @NonNull LinearLayout llWayZhifubao, @NonNull TextView tvMoney,
      @NonNull TextView tvNumberDingdan, @NonNull TextView tvWeixin, @NonNull TextView tvZhifubao) {
    this.rootView = rootView;
    this.btPayOk = btPayOk;
    this.ivBackPay = ivBackPay;
    this.llWayWeixin = llWayWeixin;
    this.llWayZhifubao = llWayZhifubao;
    this.tvMoney = tvMoney;
    this.tvNumberDingdan = tvNumberDingdan;
    this.tvWeixin = tvWeixin;
    this.tvZhifubao = tvZhifubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params taken from a parent, and the tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still size the root's
    // layout params from it, and attaching is done separately below. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the id that failed. For
      // example, if bt_pay_ok is found but iv_back_pay is not, the block exits with id equal to
      // R.id.iv_back_pay and the remaining views are never searched.
      id = R.id.bt_pay_ok;
      Button btPayOk = rootView.findViewById(id);
      if (btPayOk == null) {
        break missingId;
      }

      id = R.id.iv_back_pay;
      ImageView ivBackPay = rootView.findViewById(id);
      if (ivBackPay == null) {
        break missingId;
      }

      id = R.id.ll_way_weixin;
      LinearLayout llWayWeixin = rootView.findViewById(id);
      if (llWayWeixin == null) {
        break missingId;
      }

      id = R.id.ll_way_zhifubao;
      LinearLayout llWayZhifubao = rootView.findViewById(id);
      if (llWayZhifubao == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_number_dingdan;
      TextView tvNumberDingdan = rootView.findViewById(id);
      if (tvNumberDingdan == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.tv_zhifubao;
      TextView tvZhifubao = rootView.findViewById(id);
      if (tvZhifubao == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityPayBinding((LinearLayout) rootView, btPayOk, ivBackPay, llWayWeixin,
          llWayZhifubao, tvMoney, tvNumberDingdan, tvWeixin, tvZhifubao);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
