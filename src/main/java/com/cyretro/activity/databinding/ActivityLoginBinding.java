/*
 * Binds the activity_login layout to typed references for twenty required views under a
 * LinearLayout root: five EditTexts, two CheckBoxes, a WebView, an ImageView, three nested
 * LinearLayouts and eight TextViews. inflate creates the tree and hands its root to bind, which
 * can also be used on a root inflated elsewhere. bind resolves each id in a fixed order and calls
 * the private constructor only when all are found, so a binding never carries a null view. The
 * first missing id is reported in a NullPointerException.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout. It is separate from container, which is
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under this id, Button included;
   * btLoginOnkey is declared the same way.
   */
  @NonNull
  public final TextView btLoginLogin;

  @NonNull
  public final TextView btLoginOnkey;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbHintPassword;

  /**
   * Found through findViewById, which also checks the root itself, so this is the root only if the
   * root carries the container id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginTel;

  @NonNull
  public final EditText etLoginUserid;

  @NonNull
  public final EditText etLoginVerify;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout llAccountLogin;

  @NonNull
  public final LinearLayout llSmsLogin;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvLoginVersion;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final WebView webview;

  /**
   * Private; bind is the only caller, and it runs only after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btLoginLogin,
      @NonNull TextView btLoginOnkey, @NonNull CheckBox cbAgree, @NonNull CheckBox cbHintPassword,
      @NonNull LinearLayout container, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginPassword, @NonNull EditText etLoginTel,
      @NonNull EditText etLoginUserid, @NonNull EditText etLoginVerify,
      @NonNull ImageView ivVerify, @NonNull LinearLayout llAccountLogin,
      @NonNull LinearLayout llSmsLogin, @NonNull TextView tvAccountLogin,
      @NonNull TextView tvAgree, @NonNull TextView tvGetCode, @NonNull TextView tvLoginForget,
      @NonNull TextView tvLoginVersion, @NonNull TextView tvSmsLogin, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btLoginLogin = btLoginLogin;
    this.btLoginOnkey = btLoginOnkey;
    this.cbAgree = cbAgree;
    this.cbHintPassword = cbHintPassword;
    this.container = container;
    this.etLoginCode = etLoginCode;
    this.etLoginPassword = etLoginPassword;
    this.etLoginTel = etLoginTel;
    this.etLoginUserid = etLoginUserid;
    this.etLoginVerify = etLoginVerify;
    this.ivVerify = ivVerify;
    this.llAccountLogin = llAccountLogin;
    this.llSmsLogin = llSmsLogin;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgree = tvAgree;
    this.tvGetCode = tvGetCode;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginVersion = tvLoginVersion;
    this.tvSmsLogin = tvSmsLogin;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root lacks parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the root itself for bind while still letting
    // parent shape its layout params. addView below attaches it only when asked, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order: with both bt_login_login and webview absent, the exception
      // names bt_login_login.
      id = R.id.bt_login_login;
      TextView btLoginLogin = rootView.findViewById(id);
      if (btLoginLogin == null) {
        break missingId;
      }

      id = R.id.bt_login_onkey;
      TextView btLoginOnkey = rootView.findViewById(id);
      if (btLoginOnkey == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      // Assigned to CheckBox, so a different widget under cb_agree throws ClassCastException
      // instead of producing the missing-view message.
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_hint_password;
      CheckBox cbHintPassword = rootView.findViewById(id);
      if (cbHintPassword == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      EditText etLoginCode = rootView.findViewById(id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_tel;
      EditText etLoginTel = rootView.findViewById(id);
      if (etLoginTel == null) {
        break missingId;
      }

      id = R.id.et_login_userid;
      EditText etLoginUserid = rootView.findViewById(id);
      if (etLoginUserid == null) {
        break missingId;
      }

      id = R.id.et_login_verify;
      EditText etLoginVerify = rootView.findViewById(id);
      if (etLoginVerify == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = rootView.findViewById(id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.ll_account_login;
      LinearLayout llAccountLogin = rootView.findViewById(id);
      if (llAccountLogin == null) {
        break missingId;
      }

      id = R.id.ll_sms_login;
      LinearLayout llSmsLogin = rootView.findViewById(id);
      if (llSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = rootView.findViewById(id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLoginForget = rootView.findViewById(id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_version;
      TextView tvLoginVersion = rootView.findViewById(id);
      if (tvLoginVersion == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView tvSmsLogin = rootView.findViewById(id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout; this runs only after all
      // twenty lookups succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, btLoginLogin, btLoginOnkey, cbAgree,
          cbHintPassword, container, etLoginCode, etLoginPassword, etLoginTel, etLoginUserid,
          etLoginVerify, ivVerify, llAccountLogin, llSmsLogin, tvAccountLogin, tvAgree, tvGetCode,
          tvLoginForget, tvLoginVersion, tvSmsLogin, webview);
    }
    // id is the missing view's id, because each lookup sets it just before the null check that
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
