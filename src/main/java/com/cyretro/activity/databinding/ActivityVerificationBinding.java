/*
 * Binds the activity_verification layout to seven typed views: two Buttons, two EditTexts, an
 * ImageView, a RelativeLayout and a WebView. It also keeps the LinearLayout root. Callers either
 * inflate through one of the inflate overloads or hand an existing root to bind. bind looks up the
 * seven IDs in a fixed order and builds the binding only when all seven are present, so every
 * public field is non-null once an instance exists.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputSmsCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitletop;

  @NonNull
  public final Button sendSmsCode;

  @NonNull
  public final WebView webHk;

  /**
   * The parameter order matches the field order, and it is the order in which bind looks the views
   * up.
   */
  private ActivityVerificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerify,
      @NonNull EditText inputPhone, @NonNull EditText inputSmsCode, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitletop, @NonNull Button sendSmsCode, @NonNull WebView webHk) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.inputPhone = inputPhone;
    this.inputSmsCode = inputSmsCode;
    this.ivBack = ivBack;
    this.rlTitletop = rlTitletop;
    this.sendSmsCode = sendSmsCode;
    this.webHk = webHk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is what comes back because attachToRoot is false. parent only
    // supplies layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_verify, input_phone, input_sms_code, iv_back, rl_titletop,
    // send_sms_code, web_hk. Only the first missing one is reported: if both input_phone and
    // web_hk are absent, the message names input_phone.
    missingId: {
      id = R.id.btn_verify;
      Button btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_sms_code;
      EditText inputSmsCode = rootView.findViewById(id);
      if (inputSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_titletop;
      RelativeLayout rlTitletop = rootView.findViewById(id);
      if (rlTitletop == null) {
        break missingId;
      }

      id = R.id.send_sms_code;
      Button sendSmsCode = rootView.findViewById(id);
      if (sendSmsCode == null) {
        break missingId;
      }

      id = R.id.web_hk;
      // findViewById searches the whole tree under rootView, so web_hk may sit at any depth, not
      // only as a direct child.
      WebView webHk = rootView.findViewById(id);
      if (webHk == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. The root must be a LinearLayout
      // or the cast throws.
      return new ActivityVerificationBinding((LinearLayout) rootView, btnVerify, inputPhone,
          inputSmsCode, ivBack, rlTitletop, sendSmsCode, webHk);
    }
    // Reached only by a break. id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
