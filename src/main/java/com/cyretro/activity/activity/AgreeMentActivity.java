/*
 * Shows a web page whose address arrives in the "url" intent extra, inside a WebView. initView
 * binds the views and, only when a "title" extra is present, reveals a title bar whose back button
 * closes the screen. initData then configures the WebView, loads the page and installs the
 * clients. The screen closes itself when the page navigates to exactly URLBASE3 followed by "/".
 */
package com.cyretro.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;

public class AgreeMentActivity extends BaseActivity {

    private WebView wv;
    private ProgressBar pbWebview;

    @Override
    protected int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        wv = findViewById(R.id.wv_webview);
        pbWebview = findViewById(R.id.pb_webview);
        // Without a "title" extra the title bar keeps its layout visibility and its back button
        // gets no listener.
        if (getIntent().getStringExtra("title") != null) {
            findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(getIntent().getStringExtra("title"));
            findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initOnclick() {

    }

    /**
     * Relies on initView having already bound wv and pbWebview.
     */
    @Override
    protected void initData() {
        //添加缩放控制
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.setScrollbarFadingEnabled(true);
        WebSettings webSettings = wv.getSettings();

        // 设置与Js交互的权限,开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        // 不允许访问本地文件数据
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 保存密码
        webSettings.setSavePassword(true);

        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // The progress bar is hidden before loading and nothing in this class shows it again.
        pbWebview.setVisibility(View.GONE);
        wv.loadUrl(getIntent().getStringExtra("url"));
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new CustomWebChromeClient());
    }

    /**
     * Only delegates to the superclass, so the page title never replaces the text in the title
     * bar.
     */
    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is an exact string comparison: URLBASE3 + "/" closes the screen, but
            // URLBASE3 without the slash or with a query string does not.
            if (url.equals(BaseConstant.URLBASE3 + "/")) {
                finish();
            }
            // The superclass result is returned even after finish, so the WebView still handles
            // the navigation itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 结束加载页面
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            // Turns JavaScript on again after every finished page load.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, s);
        }

    }
}
