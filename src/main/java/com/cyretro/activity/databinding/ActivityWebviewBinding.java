/*
 * Binds the activity_webview layout: a RelativeLayout root holding a ProgressBar, pb_webview, and
 * a WebView, wv_webview. The inflate overloads inflate the layout and then call bind on the
 * resulting root. bind checks both IDs in turn and throws, naming the first one missing, instead
 * of returning a partial binding.
 */
package com.cyretro.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyretro.activity.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWebview;

  @NonNull
  public final WebView wvWebview;

  /**
   * Reached only from bind, with both views already found.
   */
  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbWebview,
      @NonNull WebView wvWebview) {
    this.rootView = rootView;
    this.pbWebview = pbWebview;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is the layout root that bind expects. Passing
    // parent only gives that root layout params.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up before the web view, so when both are missing the exception
    // reports pb_webview.
    missingId: {
      id = R.id.pb_webview;
      ProgressBar pbWebview = rootView.findViewById(id);
      if (pbWebview == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      WebView wvWebview = rootView.findViewById(id);
      if (wvWebview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, pbWebview, wvWebview);
    }
    // id holds the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
