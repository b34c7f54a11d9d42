/*
 * Hosts a WebView for the user's personal pages and turns links with a special scheme into native
 * screens. onResume and onActivityResult pick a target URL from intent extras or a payment result
 * and load it through initDate and webViewLoadUrl. If a saved cookie string exists, webViewLoadUrl
 * copies it into the WebView's cookies; otherwise loginGetDate logs in with stored credentials
 * first. MyWebViewClient matches scheme, authority and path against BaseConstant values and routes
 * them to login, playback, payment, logout or invite flows, some of which fetch JSON first. Page
 * file uploads go through MyWebChromeClient, takePhoto and onActivityResult, using static callback
 * fields that hold one pending request.
 */
package com.cyretro.activity.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyretro.activity.R;
import com.cyretro.activity.base.ActivityCollector;
import com.cyretro.activity.bean.LoginBean;
import com.cyretro.activity.bean.PayAliInfoDataBean;
import com.cyretro.activity.bean.RePlayVideoInfoBean;
import com.cyretro.activity.service.PushNotificationService;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.NetWorkUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks so that a storage or camera grant for request code 1
 * re-runs takePhoto, and a permanent denial shows the settings dialog.
 */
public class PersonalWebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

	private WebView wv;
	private ProgressBar wvloadingPg;
	private MyWebViewClient myWebViewClient;
	/**
	 * Current target page. It is set from intent extras in onResume or from a payment result, and
	 * onPageFinished reads it for its one-time reload.
	 */
	private String urlWebView;
	/**
	 * Last URL passed to shouldOverrideUrlLoading that was not the login link. After a successful
	 * loginGetDate that page is loaded; while it is still empty, the server's redirect is used
	 * instead.
	 */
	private String urlLoginAfterTo="";
	/**
	 * Cleared after the first onPageFinished reload of urlWebView. A buyurl extra clears it up
	 * front, so a purchase page is not loaded a second time.
	 */
	private boolean getNewLoginStatus = true;
	private String urlUserMsg;
	private String urlBuy;
	/**
	 * Set whenever a new target arrives and cleared when it is loaded. Because it starts true, the
	 * first onResume always loads something: urlWebView, or URLBASE3 if there is none.
	 */
	private boolean isOrNoJumpWebView = true;
	/**
	 * Assigned only in the logout route, where the "playBack" preferences are wiped.
	 */
	private SharedPreferences playBackSp;
	private SharedPreferences.Editor playBackeditor;

	//WebView选择文件的回调，高版本和低版本使用的api不一样，所以分别使用不同的回调
	private static ValueCallback<Uri> mUploadMessage;
	/**
	 * Static, so a pending chooser callback is shared across instances. Each callback is set by
	 * MyWebChromeClient and set back to null after onReceiveValue, so one upload is pending at a
	 * time.
	 */
	private static ValueCallback<Uri[]> mUploadCallbackAboveL;

	//选择图片的请求码
	private int PHOTO_REQUEST = 1111;
	/**
	 * "1" when the buyurl extra came with isFinish. A later replay or audition link then finishes
	 * this activity instead of playing, and the value resets to "0".
	 */
	private String isFinish="0";
	private Uri imageUri;

	@Override
	protected int setLayout() {
		// Window features must be requested before content is added, which is why this happens
		// while the layout is being chosen.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		return R.layout.activity_webview;
	}

	@Override
	protected void initView() {
		wv = findViewById(R.id.wv_webview);
		wvloadingPg=findViewById(R.id.pb_webview);
	}




	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		// Scripts, zoom, DOM storage, saved passwords and file and content access are enabled for
		// the hosted pages.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);// 可以缩放
		wv.getSettings().setBuiltInZoomControls(true);// 启用内置缩放装置
		wv.setScrollbarFadingEnabled(true); //滚动条渐隐
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);//支持javascript
		webSettings.setAllowFileAccess(true);//设置可以访问文件
		wv.getSettings().setDomStorageEnabled(true);
		wv.getSettings().setSavePassword(true);//保存密码
		wv.getSettings().setLoadsImagesAutomatically(true); //加载图片
		webSettings.setAllowContentAccess(true); // 允许访问content资源
		// Even with file access on, pages loaded from file URLs may not read other file URLs or
		// other origins.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		myWebViewClient = new MyWebViewClient();
		wv.setWebViewClient(myWebViewClient);
		wv.setWebChromeClient(new MyWebChromeClient());
		// Returning true marks every long press as handled, so the WebView shows no text selection
		// or context menu.
		wv.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}

	/**
	 * Null or empty URLs are ignored. Any other URL goes through webViewLoadUrl, which may log in
	 * before loading.
	 */
	private void initDate(String urlWebView) {
		if (urlWebView != null && !"".equals(urlWebView)) {
			Uri.parse(urlWebView).getPath();
			webViewLoadUrl(urlWebView);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent.getStringExtra("urlUserMsg") != null && !"".equals(intent.getStringExtra("urlUserMsg"))) {
			urlUserMsg = intent.getStringExtra("urlUserMsg");
			isOrNoJumpWebView = true;
		}
		if (intent.getStringExtra("buyurl") != null && !"".equals(intent.getStringExtra("buyurl"))) {
			urlBuy = intent.getStringExtra("buyurl");
			isOrNoJumpWebView = true;
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent().getStringExtra("url") != null && !"".equals(getIntent().getStringExtra("url"))) {
			urlWebView = getIntent().getStringExtra("url");
			// Extras are removed once read so that returning to the activity does not load the
			// same target again.
			getIntent().removeExtra("url");
			isOrNoJumpWebView = true;
		}
		if (getIntent().getStringExtra("urlUserMsg") != null && !"".equals(getIntent().getStringExtra("urlUserMsg"))) {
			urlUserMsg = getIntent().getStringExtra("urlUserMsg");
			getIntent().removeExtra("urlUserMsg");
			isOrNoJumpWebView = true;
		}
		if (urlUserMsg != null && !"".equals(urlUserMsg)) {
			urlWebView = urlUserMsg;
			urlUserMsg = null;
		}
		if (getIntent().getStringExtra("buyurl") != null && !"".equals(getIntent().getStringExtra("buyurl"))) {
			urlBuy = getIntent().getStringExtra("buyurl");
			isFinish = getIntent().getStringExtra("isFinish");
			getIntent().removeExtra("buyurl");
			isOrNoJumpWebView = true;
		}
		// A purchase target also disables the reload in onPageFinished.
		if (urlBuy != null && !"".equals(urlBuy)) {
			urlWebView = urlBuy;
			getNewLoginStatus = false;
			urlBuy = null;
		}
		if (isOrNoJumpWebView) {
			isOrNoJumpWebView = false;
			if (urlWebView != null) {
				// History is cleared before the new target loads, so Back from it finishes the
				// activity instead of returning to older pages.
				wv.clearHistory();//清除访问记录，重新加载新的作用
				initDate(urlWebView);
			} else {
				initDate(BaseConstant.URLBASE3);
			}
		}
		log(123456);
	}

	/**
	 * Clears urlWebView first so that onPageFinished won't reload it, then loads the page without
	 * injecting a cookie.
	 */
	private void webViewLoadUrlSpecial(String urlWebView) {
		this.urlWebView = null;
		wv.loadUrl(urlWebView);
	}

	/**
	 * With no saved cookie string, the passed url is not loaded here. loginGetDate runs instead,
	 * and the page that loads afterwards comes from urlLoginAfterTo or the server's redirect.
	 */
	private void webViewLoadUrl(final String url) {
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		String userCookieStr = sharedPreferencesUtils.getUserCookieStr();
		if (userCookieStr == null) {
			loginGetDate(BaseConstant.URLLOGINUSERNAME, urlLoginAfterTo);
		} else {
			// The cookie is set for this exact url and synced before loadUrl, so the first request
			// already carries the session.
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(url, userCookieStr);
			CookieSyncManager.getInstance().sync();
			wv.loadUrl(url);
		}
	}

	/**
	 * Fetches replay details and, if the response has success and data, starts PlayActivity with
	 * those fields plus the replay id and the original link. Parse errors, unsuccessful responses
	 * and HTTP failures end silently.
	 */
	private void GetRePlayInfo(final String url, String urlRePlayInfo, final String id) {
		BaseHttpUtils.get(urlRePlayInfo, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String responseText = new String(bytes);
				log(responseText);
				Gson gson = new Gson();
				RePlayVideoInfoBean rePlayVideoInfoBean;
				try {
					rePlayVideoInfoBean = gson.fromJson(responseText, RePlayVideoInfoBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return;
				}
				if (rePlayVideoInfoBean.success) {
					if (rePlayVideoInfoBean.data == null) {
						return;
					}
					RePlayVideoInfoBean.Data datas = rePlayVideoInfoBean.data;
					// ActivityCollector.removePlayView is called before the new PlayActivity is
					// started.
					ActivityCollector.removePlayView();
					Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					intent.putExtra("serviceType", datas.serviceType);
					intent.putExtra("domain", datas.domain);
					intent.putExtra("uid", datas.uid);
					intent.putExtra("nickname", datas.nickname);
					intent.putExtra("k", datas.k);
					intent.putExtra("coursewareNumber", datas.coursewareNumber);
					intent.putExtra("courseName", datas.courseName);
					intent.putExtra("lectDetails", datas.lectDetails);
					intent.putExtra("shareContent", datas.shareContent);
					intent.putExtra("shareUrl", datas.shareUrl);
					intent.putExtra("id", id);
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

			}
		});
	}

	/**
	 * The urlLoginAfterTo parameter shadows the field of the same name, so callers decide where to
	 * go after login. Without a network connection only a toast is shown and nothing is sent.
	 */
	private void loginGetDate(String loginRequestURL, final String urlLoginAfterTo) {
		if (!NetWorkUtils.isConnected(this)) {
			Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		final SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		// The user is marked logged out before the request, so a failed login leaves that state
		// stored.
		sharedPreferencesUtils.setLoginStatus(false);
		// The persistent cookie store is emptied and set on the shared client, so after login it
		// holds only the cookies from this login response.
		BaseHttpUtils.getCookie(getApplicationContext()).clear();
		BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
		BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
		RequestParams params = new RequestParams();
		params.put("username", sharedPreferencesUtils.getUserName());
		params.put("password", sharedPreferencesUtils.getPwd());
		params.put("source", "android");
		params.put("mobileDeviceId", pushService.getDeviceId());
		//post提交登录
		BaseHttpUtils.post(loginRequestURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				SharedPreferencesUtils sharedPreferencesUtils1 = new SharedPreferencesUtils(getApplicationContext());
				String responseText = new String(bytes);
				Gson gson = new Gson();
				LoginBean loginBean = gson.fromJson(responseText, LoginBean.class);
				// Status "0" means success. The login flags are stored, and getCookieStr saves the
				// session cookie that webViewLoadUrl later injects.
				if (loginBean.status.equals("0")) {
					sharedPreferencesUtils1.setIsOrNoGoLoginState(true);
					BaseConstant.ISORNO_GO_LOGINSTATUS = true;
					BaseConstant.LOGINSTATUS = true;
					sharedPreferencesUtils1.setLoginStatus(BaseConstant.LOGINSTATUS);
					BaseConstant.myCookieStore = BaseHttpUtils.getCookie(PersonalWebViewActivity.this);
					getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));

					if (urlLoginAfterTo != null && !"".equals(urlLoginAfterTo)) {
						// "getLoginStatus" is a marker value that asks only for a login refresh,
						// with no page load afterwards.
						if ("getLoginStatus".equals(urlLoginAfterTo)) {
							return;
						}
						initDate(urlLoginAfterTo);
					} else if (loginBean.redirect != null && !"".equals(loginBean.redirect)) {
						initDate(loginBean.redirect);
					}
				} else if (loginBean.status.equals("1")) {
					if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
						sharedPreferencesUtils1.setUserPhoneName("");
						Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
						startActivity(intent);
					} else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
						sharedPreferencesUtils1.setUserName("");
						Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
						startActivity(intent);
					}
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				// Any HTTP failure sends the user to the login screen.
				Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
				startActivity(intent);
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * Works like GetRePlayInfo, but builds its request from the audition parameters and adds no id
	 * extra.
	 */
	private void GetAuditionPlayInfo(final String url, String urlAuditionPlayInfo) {
		BaseHttpUtils.get(urlAuditionPlayInfo, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String responseText = new String(bytes);
				log(responseText);
				Gson gson = new Gson();
				RePlayVideoInfoBean rePlayVideoInfoBean = gson.fromJson(responseText, RePlayVideoInfoBean.class);
				if (rePlayVideoInfoBean.success) {
					if (rePlayVideoInfoBean.data == null) {
						return;
					}
					RePlayVideoInfoBean.Data datas = rePlayVideoInfoBean.data;
					ActivityCollector.removePlayView();
					Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
					intent.putExtra("serviceType", datas.serviceType);
					intent.putExtra("domain", datas.domain);
					intent.putExtra("uid", datas.uid);
					intent.putExtra("nickname", datas.nickname);
					intent.putExtra("k", datas.k);
					intent.putExtra("coursewareNumber", datas.coursewareNumber);
					intent.putExtra("courseName", datas.courseName);
					intent.putExtra("lectDetails", datas.lectDetails);
					intent.putExtra("shareContent", datas.shareContent);
					intent.putExtra("shareUrl", datas.shareUrl);
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

			}
		});
	}

	/**
	 * Only a response with success, status "0" and non-null data opens PayActivity. It is started
	 * with request code 1, so its RESULT_OK comes back to the first branch of onActivityResult.
	 */
	private void findPayInfo(String urlFindPayInfo) {
		BaseHttpUtils.get(urlFindPayInfo, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String responseText = new String(bytes);
				Gson gson = new Gson();
				PayAliInfoDataBean payAliInfoDataBean = gson.fromJson(responseText, PayAliInfoDataBean.class);
				if (payAliInfoDataBean.success) {
					if (payAliInfoDataBean.status.equals("0")) {
						PayAliInfoDataBean.Data payAliInfoDatas = payAliInfoDataBean.data;
						if (payAliInfoDatas != null) {
							Intent intent = new Intent(getApplicationContext(),PayActivity.class);
							intent.putExtra("userId", payAliInfoDatas.userId);
							intent.putExtra("odrid", payAliInfoDatas.id);
							intent.putExtra("odrNo", payAliInfoDatas.odrNo);
							intent.putExtra("payAmount", payAliInfoDatas.payAmount);
							startActivityForResult(intent, 1);
						}
					} else if (payAliInfoDataBean.status.equals("44")) {

					}
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

			}
		});
	}

	/**
	 * The loop leaves sessionCookie set to the last cookie in the store. For example, [a=1,
	 * JSESSIONID=abc on x.com] gives "JSESSIONID=abc;domain=x.com". The string is saved to
	 * preferences and returned only when a cookie exists; otherwise the result is null and
	 * preferences are left alone.
	 */
	private String getCookieStr(PersistentCookieStore myCookieStore) {
		Cookie sessionCookie = null;
		String cookieStr = null;
		if (myCookieStore != null) {
			List<Cookie> cookies = myCookieStore.getCookies();
			for (Cookie cookie : cookies) {
				sessionCookie = cookie;
			}
		}
		if (sessionCookie != null) {
			cookieStr = sessionCookie.getName() + "=" + sessionCookie.getValue() + ";domain=" + sessionCookie.getDomain();
			new SharedPreferencesUtils(getApplicationContext()).setUserCookieStr(cookieStr);
		}
		return cookieStr;
	}

	/**
	 * Posts to the UI thread, so it can be called from HTTP callbacks or WebView threads. A null
	 * message is ignored.
	 */
	private void toastMsg(final String msg) {
		if (msg != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void initOnclick() {

	}

	private void logoutStopPushService() {
		Intent intent = new Intent(this, PushNotificationService.class);
		stopService(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		// Back first walks the WebView history. With no history, the activity finishes and the key
		// still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();// 返回前一个页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !wv.canGoBack()) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String urlOrderSuccessPay = "";
			if (data.getStringExtra("orderId") != null && !"".equals(data.getStringExtra("orderId"))) {
				urlOrderSuccessPay = BaseConstant.odrSuccessURL + data.getStringExtra("orderId");
				getIntent().removeExtra("orderId");
				isOrNoJumpWebView = true;
			}
			// Without an orderId, urlWebView is left unchanged, and the load below depends on
			// whether the flag was already set.
			if (!"".equals(urlOrderSuccessPay)) {
				urlWebView = urlOrderSuccessPay;
			}
			if (isOrNoJumpWebView) {
				isOrNoJumpWebView = false;
				if (urlWebView != null) {
					wv.clearHistory();//清除访问记录，重新加载新的作用
					initDate(urlWebView);
				} else {
					initDate(BaseConstant.URLBASE3);
				}
			}
		}else if(requestCode==PHOTO_REQUEST){
			// If no page is waiting for a file, the picker result is dropped.
			if(mUploadMessage==null&&mUploadCallbackAboveL==null){
				return;
			}
			// A cancelled pick or missing data becomes null, which the older callback receives as
			// "no file".
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			// The newer Uri[] callback is answered first, through onActivityResultAboveL.
			if(mUploadCallbackAboveL!=null){
				onActivityResultAboveL(requestCode, resultCode, data);
			}else if(mUploadMessage!=null){
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}else {
			wv.reload();
		}
	}

	/*获取手机存储和拍照权限*/
	public static final String[] PERMS_WRITE = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,//先获取读写权限
			Manifest.permission.CAMERA};

	//选择图片文件
	private void takePhoto(){
		// Opens a chooser for any openable image content, not the camera. If permissions are
		// missing, they are requested with code 1, and onPermissionsGranted calls this method
		// again.
		if(EasyPermissions.hasPermissions(this, PERMS_WRITE)) {
			Intent intentHead = new Intent(Intent.ACTION_GET_CONTENT);
			intentHead.addCategory(Intent.CATEGORY_OPENABLE);
			intentHead.setType("image/*");
			// The picked content returns to onActivityResult under PHOTO_REQUEST.
			startActivityForResult(Intent.createChooser(intentHead, "File Browser"), PHOTO_REQUEST);
		}else {
			String trip="使用该功能需要申请访问文件权限，是否前往授权？";
			// Permission request code 1 is separate from activity request code 1, because the two
			// arrive through different callbacks.
			EasyPermissions.requestPermissions(this, trip, 1, PERMS_WRITE);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		if(requestCode==1){
			takePhoto();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to EasyPermissions, which then calls onPermissionsGranted or
		// onPermissionsDenied on this activity.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions,grantResults, this);
	}
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (requestCode == 1) {
			// The settings dialog appears only when at least one permission was denied
			// permanently.
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this)
						.setTitle("权限已被禁用")
						.setRationale("如果不打开权限则无法使用上传功能，请至设置中打开权限")
						.build()
						.show();
			}
		}
	}

	//加载进度与网页选择文件
	public class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden, and onPageStarted shows it again for the next page.
			if (newProgress == 100) {
				//加载完毕
				wvloadingPg.setVisibility(View.GONE);
			} else {
				//加载中
				wvloadingPg.setProgress(newProgress);
			}
		}
		// 旧版WebView的选择文件回调
		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			// The openFileChooser overloads carry no @Override because the public WebChromeClient
			// API doesn't declare them; older WebView versions call them by signature. Each one
			// stores the single-Uri callback and starts the picker.
			mUploadMessage = valueCallback;
			takePhoto();
		}
		public void openFileChooser(ValueCallback valueCallback, String acceptType) {
			mUploadMessage = valueCallback;
			takePhoto();
		}
		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
			mUploadMessage = valueCallback;
			takePhoto();
		}
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
			// Returning true tells the WebView that this callback will be answered later, which
			// onActivityResultAboveL does.
			mUploadCallbackAboveL = filePathCallback;
			takePhoto();
			return true;
		}
	}

	
	/**
	 * The callback is always answered and then cleared, so the page can open the chooser again. A
	 * non-OK result gives null, and an OK result without an intent gives imageUri.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
			return;
		}

		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent == null) {
				results = new Uri[]{imageUri};
			} else {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// Every clip item is collected. However, a non-null data string then replaces them
				// with that single Uri, so a result carrying both gives one entry.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		} else {
			results = null;
		}
		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
	}

	/**
	 * The decor views are removed and form data and history cleared before destroy() is called on
	 * the WebView, and super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		wv.clearFormData();//清除自动完成填充的表单数据
		wv.clearHistory();//清除访问记录
		wv.destroy();
		super.onDestroy();
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String scheme = Uri.parse(url).getScheme();
			String authority = Uri.parse(url).getAuthority();
			String path = Uri.parse(url).getPath();
			List<String> pathSegments = Uri.parse(url).getPathSegments();
			if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriLogin)) {
				view.stopLoading();//加载停止
				BaseConstant.LOGINSTATUS = false;
				SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
				sharedPreferencesUtils.setLoginStatus(BaseConstant.LOGINSTATUS);
				if (sharedPreferencesUtils.getUserName() != null && !sharedPreferencesUtils.getUserName().equals("") && sharedPreferencesUtils.getPwd() != null && !sharedPreferencesUtils.getPwd().equals("")) {
					String loginRequestURL = BaseConstant.URLLOGINUSERNAME;
					sharedPreferencesUtils.setUserPhoneName("");
					loginGetDate(loginRequestURL, urlLoginAfterTo);
				} else {
					if (sharedPreferencesUtils.getUserPhoneName() != null && !sharedPreferencesUtils.getUserPhoneName().equals("") && sharedPreferencesUtils.getPwd() != null && !sharedPreferencesUtils.getPwd().equals("")) {
						// A stored phone name and password are blanked before the login screen
						// opens, so they aren't reused.
						sharedPreferencesUtils.setUserPhoneName("");
						sharedPreferencesUtils.setPwd("");
						Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
						startActivity(intent);
					}
				}
				return true;
			} else {
				// Every non-login link is remembered, so an auto-login triggered later returns to
				// the last such link.
				urlLoginAfterTo = url;
			}
			// fmodrId and courseId are read before the route is known because different branches
			// below use them.
			String fmodrId = Uri.parse(url).getQueryParameter("fmodrId");
			String courseId = Uri.parse(url).getQueryParameter("courseId");
			if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathVidoLan)) {
				view.stopLoading();//加载停止
				if (courseId == null || courseId.equals("")) {
					toastMsg("课程id有问题，请重新访问");
					return true;
				}
				// For example, courseId=42 gives urlPlayVideo + "courseId=42", which
				// PlayerActivity receives along with the id and the link.
				String urlPlayerInfo = BaseConstant.urlPlayVideo + "courseId=" + courseId;
				ActivityCollector.removePlayView();
				Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
				intent.putExtra("urlPlayerInfo", urlPlayerInfo);
				intent.putExtra("courseId", courseId);
				intent.putExtra("url", url);
				startActivity(intent);
				return true;
			} else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathReplayVidoLan)) {
				String id = Uri.parse(url).getQueryParameter("id");
				String viewType = Uri.parse(url).getQueryParameter("viewType");
				view.stopLoading();//加载停止
				// Purchase flows opened with isFinish=1 close this screen on a replay or audition
				// link instead of starting playback.
				if("1".equals(isFinish)){
					isFinish="0";
					finish();
					return true;
				}
				if (id != null && !"".equals(id) && viewType != null && !"".equals(viewType)) {
					// For example, id=7 and viewType=2 give urlRePlayVideo + "id=7&viewType=2".
					String urlRePlayInfo = BaseConstant.urlRePlayVideo + "id=" + id + "&viewType=" + viewType;
					GetRePlayInfo(url, urlRePlayInfo, id);
				} else {
					toastMsg("重播课程地址有问题，请重新访问");
				}
				return true;
			} else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathAuditionVidoLan)) {
				String auditionPath = Uri.parse(url).getQueryParameter("auditionPath");
				String viewType = Uri.parse(url).getQueryParameter("viewType");
				String lectId = Uri.parse(url).getQueryParameter("lectId");
				view.stopLoading();//加载停止
				if("1".equals(isFinish)){
					isFinish="0";
					finish();
					return true;
				}
				// Only auditionPath and viewType must be non-empty; lectId is appended as it is.
				if (auditionPath != null && !auditionPath.equals("") && viewType != null && !viewType.equals("")) {
					String urlAuditionPlayInfo = BaseConstant.urlAuditionPlayVideo + "auditionPath=" + auditionPath + "&viewType=" + viewType + "&lectId=" + lectId;
					GetAuditionPlayInfo(url, urlAuditionPlayInfo);
				} else {
					toastMsg("试听课程地址有问题，请重新访问");
				}
				return true;
			} else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathPayLan)) {
				view.stopLoading();//加载停止
				// A missing fmodrId shows a toast. Otherwise the order lookup runs and may open
				// PayActivity.
				if (fmodrId == null) {
					toastMsg("没有获取订单号！");
				} else {
					String urlFindAliPayInfo = BaseConstant.urlFindAliPayInfo + "odrId=" + fmodrId;
					findPayInfo(urlFindAliPayInfo);
				}
				return true;
			} else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriLogOut)) {
				// Logout clears the HTTP cookie store, the login flag, the saved cookie string and
				// the WebView session cookies. It then broadcasts the logout flag to the push
				// service, wipes the stored credentials and playback preferences, and stops the
				// push service before opening the login screen.
				view.stopLoading();//加载停止
				SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
				playBackSp = getSharedPreferences("playBack", MODE_MULTI_PROCESS);
				playBackeditor = playBackSp.edit();
				BaseHttpUtils.getCookie(getApplicationContext()).clear();
				BaseConstant.LOGINSTATUS = false;
				sharedPreferencesUtils.setLoginStatus(BaseConstant.LOGINSTATUS);
				sharedPreferencesUtils.setUserCookieStr("");
				CookieSyncManager.createInstance(getApplicationContext());
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				cookieManager.removeSessionCookie();
				CookieSyncManager.getInstance().sync();
				Intent logoutBroadcast = new Intent();
				logoutBroadcast.putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PUSH_BROADCAST_LOGOUT_FALG);
				logoutBroadcast.setAction("com.cyretro.activity.service.PushNotificationService.broadcast");
				sendBroadcast(logoutBroadcast);
				sharedPreferencesUtils.setUserName("");
				sharedPreferencesUtils.setUserPhoneName("");
				sharedPreferencesUtils.setPwd("");
				playBackeditor.clear().apply();
				BaseConstant.ISORNO_GO_LOGINSTATUS = false;
				logoutStopPushService();
				//退出登录后跳转至登录界面
				Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
				startActivity(intent);
				finish();
				return true;
			} else if (BaseConstant.uriSchemeVidoLan.equals(scheme) && BaseConstant.uriAuthorityVidoLan3.equals(authority) && BaseConstant.uriInviteFriendLan.equals(path)) {
				//邀请好友注册页面
				Intent intent = new Intent(getApplicationContext(),InviteFriendsActivity.class);
				startActivity(intent);
				return true;
			} else {
				return false;//返回false，则用当前wv打开url
			}
		}

		//开始加载时
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			log("started");
			// The progress bar is shown on every page start, and onProgressChanged or
			// onPageFinished hides it.
			wvloadingPg.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		//加载结束时
		@Override
		public void onPageFinished(WebView view, String url) {
			log("finished");
			// The first page that finishes while getNewLoginStatus is true and urlWebView is set
			// triggers one more load of urlWebView. The flag is cleared first, so that load does
			// not trigger another.
			if (getNewLoginStatus && urlWebView != null && !"".equals(urlWebView)) {
				getNewLoginStatus = false;
				view.loadUrl(urlWebView);
			}
			CookieManager cookieManager = CookieManager.getInstance();
			String cookieStr = cookieManager.getCookie(url);
			wvloadingPg.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}
	}
}
