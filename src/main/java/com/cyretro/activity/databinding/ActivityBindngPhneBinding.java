/*
 * Binds the activity_bindng_phne layout to typed references for its eight required child views
 * under a LinearLayout root: three Buttons, two EditTexts, an ImageView, a RelativeLayout and a
 * WebView. inflate creates the tree and delegates to bind, and bind can also take a root inflated
 * elsewhere. Every id is resolved in a fixed order before the private constructor runs. A failed
 * lookup therefore surfaces as a NullPointerException naming the first missing id, and no partial
 * binding is returned.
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

public final class ActivityBindngPhneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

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

  private ActivityBindngPhneBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull Button btnVerify, @NonNull EditText inputPhone, @NonNull EditText inputSmsCode,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitletop, @NonNull Button sendSmsCode,
      @NonNull WebView webHk) {
    this.rootView = rootView;
    this.btOk = btOk;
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
  public static ActivityBindngPhneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindngPhneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bindng_phne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindngPhneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so bt_ok is the id reported whenever it is missing, whatever else is also
      // absent.
      id = R.id.bt_ok;
      // The result is assigned to Button, so a view of another type under bt_ok throws
      // ClassCastException here rather than reaching the missing-view message.
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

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
      WebView webHk = rootView.findViewById(id);
      if (webHk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBindngPhneBinding((LinearLayout) rootView, btOk, btnVerify, inputPhone,
          inputSmsCode, ivBack, rlTitletop, sendSmsCode, webHk);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
