/*
 * Runs a screen for inviting friends. It loads share settings and a paged list of invite records
 * over HTTP, then lets the user show a QR code, share a link to WeChat Moments or a chat, or open
 * the SMS composer. initView finds the views and inflates the two popup layouts, initData prepares
 * the WeChat API and the list and starts both requests, and initOnclick attaches the listeners to
 * those views. The page request writes the share fields that the popups and share actions read
 * later. The list request appends each page into a list shared with the adapter.
 */
package com.cyretro.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretro.activity.R;
import com.cyretro.activity.adapter.InviteFriendsCaseInfoAdapter;
import com.cyretro.activity.bean.InviteFriendsCaseInfoBean_v1;
import com.cyretro.activity.bean.InvitePageInfoBean;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.DensityUtils;
import com.cyretro.activity.utils.Util;
import com.cyretro.activity.xlist.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;

/**
 * 邀请好友界面
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private ProgressBar pb_lodaing;
	
	private LinearLayout ll_content;
	
	private View rl_root;

	private ImageView iv_back;
	
	private ImageView iv_home;

	private Button bt_invite_friends;

	private Button bt_share;

	private ImageView iv_topimage;

	private XListView lv_invitefriends_case;

	private InviteFriendsCaseInfoAdapter inviteFriendsCaseInfoAdapter;

	private BitmapUtils bitmapUtils;

	private IWXAPI wxApi;
	
	/** 显示二维码窗口 */
	private View popViewQR;

	private PopupWindow popupWindowQR;

	private RelativeLayout rl_pop_qr_root;

	private ImageView iv_qr_image;
	
	/** 显示分享窗口 */
	private View popViewShare;

	private PopupWindow popupWindowShare;

	private ImageView iv_share_cricle;

	private ImageView iv_share_friend;

	private ImageView iv_send_message;

	/**
	 * Starts as the home page URL and is replaced by the invite URL once the page data arrives.
	 */
	private String wxShareUrl = BaseConstant.H5UrlHome;
	
	/**
	 * Stays null until the page data supplies a value; showQRPop does nothing while it is null or
	 * empty.
	 */
	private String qrCodeUrl;
	
	private String shareContent = "邀请活动";

	private String shareTitle = "邀请活动";
	
	private String sharImg;
	
	/**
	 * Empty until the page data supplies SMS text, so the composer may open with an empty body.
	 */
	private String shareSmsText = "";

	/**
	 * The adapter holds this same list, so items are only ever appended to it and shown through
	 * notifyDataSetChanged.
	 */
	private List<InviteFriendsCaseInfoBean_v1.TData.InviteFriendsItem> inviteFriendsList = new ArrayList<>();

	/**
	 * One-based page index that is sent with every list request.
	 */
	private int pageNum = 1;
	
	private TextView tv_no_list;

	@Override
	protected int setLayout() {
		return R.layout.activity_invitefriends;
	}

	@Override
	protected void initView() {
		pb_lodaing = findViewById(R.id.pb_lodaing);
		ll_content = findViewById(R.id.ll_content);
		rl_root = findViewById(R.id.rl_root);
		iv_back = findViewById(R.id.iv_back);
		iv_home = findViewById(R.id.iv_home);
		bt_invite_friends = findViewById(R.id.bt_invite_friends);
		bt_share = findViewById(R.id.bt_share);
		iv_topimage = findViewById(R.id.iv_topimage);
		lv_invitefriends_case = findViewById(R.id.lv_invitefriends_case);
		
		// Both popup layouts are inflated once here, and every popup created later reuses these
		// same views.
		popViewQR = LayoutInflater.from(this).inflate(R.layout.pop_qr_view, null);
		rl_pop_qr_root = popViewQR.findViewById(R.id.rl_pop_qr_root);
		iv_qr_image = popViewQR.findViewById(R.id.iv_qr_image);
		
		popViewShare = LayoutInflater.from(this).inflate(R.layout.pop_share_view, null);
		iv_share_cricle = popViewShare.findViewById(R.id.iv_share_cricle);
		iv_share_friend = popViewShare.findViewById(R.id.iv_share_friend);
		iv_send_message = popViewShare.findViewById(R.id.iv_send_message);
		
		tv_no_list = findViewById(R.id.tv_no_list);
	}

	@Override
	protected void initData() {
		bitmapUtils = new BitmapUtils(this);
		wxApi = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID, true);
		wxApi.registerApp(BaseConstant.WX_APP_ID);
		
		// Fling friction is multiplied by 1.2 and velocity by 0.6, so list flings travel a shorter
		// distance.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			lv_invitefriends_case.setFriction(ViewConfiguration.getScrollFriction() * 1.2f);  
			lv_invitefriends_case.setVelocityScale(0.6f);
		}
		// Pull-to-refresh is disabled, which is why onRefresh is empty; only load-more at the
		// bottom fetches data.
		lv_invitefriends_case.setPullRefreshEnable(false);
		lv_invitefriends_case.setPullLoadEnable(true);
		inviteFriendsCaseInfoAdapter = new InviteFriendsCaseInfoAdapter(this, inviteFriendsList);
		lv_invitefriends_case.setAdapter(inviteFriendsCaseInfoAdapter);
		
		// Both requests start before the spinner is shown. The content is revealed only by onLoad
		// when the list request answers, not by the page request.
		getInvitePageData();
		getInviteListData();
		showLoadingView();
	}
	
	/**
	 * 显示数据正在加载
	 */
	private void showLoadingView() {
		pb_lodaing.setVisibility(View.VISIBLE);
		ll_content.setVisibility(View.GONE);
	}
	
	/**
	 * 显示数据正在加载结束
	 */
	private void showContentView() {
		ll_content.setVisibility(View.VISIBLE);
		pb_lodaing.setVisibility(View.GONE);
	}

	@Override
	protected void initOnclick() {
		iv_back.setOnClickListener(this);
		iv_home.setOnClickListener(this);
		bt_invite_friends.setOnClickListener(this);
		bt_share.setOnClickListener(this);
		rl_pop_qr_root.setOnClickListener(this);
		iv_share_cricle.setOnClickListener(this);
		iv_share_friend.setOnClickListener(this);
		iv_send_message.setOnClickListener(this);
		lv_invitefriends_case.setXListViewListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Opens the home URL in WebViewActivity and closes this screen.
		case R.id.iv_home:
			Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("urlUserMsg", BaseConstant.H5UrlHome);
			startActivity(intent);
			finish();
			break;

		case R.id.bt_invite_friends:
			showQRPop();
			break;
		case R.id.bt_share:
			showSharePop();
			break;
			
		// Flag 0 makes shareWeiXin target the timeline. A null or empty invite URL falls back to
		// the home URL.
		case R.id.iv_share_cricle:
			if(wxShareUrl != null){
				if(!"".equals(wxShareUrl)){
					shareWeiXin(0, wxShareUrl, shareContent, shareTitle);
				}else{
					shareWeiXin(0, BaseConstant.H5UrlHome, shareContent, shareTitle);
				}
			}else{
				shareWeiXin(0, BaseConstant.H5UrlHome, shareContent, shareTitle);
			}
			break;	
		// Flag 1 makes shareWeiXin target a chat session, with the same URL fallback.
		case R.id.iv_share_friend:
			if(wxShareUrl != null){
				if(!"".equals(wxShareUrl)){
					shareWeiXin(1, wxShareUrl, shareContent, shareTitle);
				}else{
					shareWeiXin(1, BaseConstant.H5UrlHome, shareContent, shareTitle);
				}
			}else{
				shareWeiXin(1, BaseConstant.H5UrlHome, shareContent, shareTitle);
			}
			break;
			
		case R.id.iv_send_message:
			sendMessage();
			break;
			
		// The QR popup fills the screen, so a tap anywhere on its root closes it.
		case R.id.rl_pop_qr_root:
			if (popupWindowQR != null && popupWindowQR.isShowing()) {
				popupWindowQR.dismiss();
			}
			break;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the fetch, so the request asks for the next page. For
		// example, after page 1 this requests page 2.
		pageNum = pageNum + 1;
		getInviteListData();
	}
	
	/**
	 * 获取邀请页面的数据
	 */
	private void getInvitePageData(){
		// Reads the background image and share settings. A failed request leaves every default in
		// place.
		BaseHttpUtils.get(BaseConstant.url_invite_page_data, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				String data = new String(responseBody);
				InvitePageInfoBean invitePageInfoBean = new Gson().fromJson(data, InvitePageInfoBean.class);
				
				// Each field below is overwritten only when the response carries a non-null,
				// non-empty value, so missing values keep their defaults.
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getBgImg() != null && !"".equals(invitePageInfoBean.getData().getBgImg())){
					bitmapUtils.display(iv_topimage, invitePageInfoBean.getData().getBgImg());
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getShareErUrl() != null && !"".equals(invitePageInfoBean.getData().getShareErUrl())){
					qrCodeUrl = invitePageInfoBean.getData().getShareErUrl();
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getInivtUrl() != null && !"".equals(invitePageInfoBean.getData().getInivtUrl())){
					wxShareUrl = invitePageInfoBean.getData().getInivtUrl();
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getShareText() != null && !"".equals(invitePageInfoBean.getData().getShareText())){
					shareContent = invitePageInfoBean.getData().getShareText();
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getShareImg() != null && !"".equals(invitePageInfoBean.getData().getShareImg())){
					sharImg = invitePageInfoBean.getData().getShareImg();
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getShareTit() != null && !"".equals(invitePageInfoBean.getData().getShareTit())){
					shareTitle = invitePageInfoBean.getData().getShareTit();
				}
				
				if(invitePageInfoBean != null && invitePageInfoBean.getData() != null && invitePageInfoBean.getData().getSmsText() != null && !"".equals(invitePageInfoBean.getData().getSmsText())){
					shareSmsText = invitePageInfoBean.getData().getSmsText();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				
			}
		});
	}
	
	/**
	 * 获取邀请列表
	 */
	private void getInviteListData() {
		// The page number and a fixed page size of five are appended to the base URL. For example,
		// pageNum 3 gives base + "3&pageSize=5", so the base must end expecting a page value.
		BaseHttpUtils.get(BaseConstant.url_invite_list + pageNum + "&pageSize=5", new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String data = new String(responseBody);
				// Called before parsing, so the spinner and load-more footer stop on every
				// response, including empty ones and ones that cannot be parsed.
				onLoad();
				InviteFriendsCaseInfoBean_v1 caseInfoBean;
				try {
					caseInfoBean = new Gson().fromJson(data, InviteFriendsCaseInfoBean_v1.class);
				} catch (JsonSyntaxException e) {
					// A body that is not JSON counts as a failed request.
					onFailure(statusCode, headers, responseBody, e);
					return;
				}

				// A non-empty page is appended. The visibility of the list and of the empty label
				// changes only on page 1.
				if (caseInfoBean != null && caseInfoBean.getData() != null
						&& caseInfoBean.getData().getContent() != null && caseInfoBean.getData().getContent().size() > 0) {
					inviteFriendsList.addAll(caseInfoBean.getData().getContent());

					if(pageNum == 1){
						lv_invitefriends_case.setVisibility(View.VISIBLE);
						tv_no_list.setVisibility(View.GONE);
					}
					
					inviteFriendsCaseInfoAdapter.notifyDataSetChanged();
				} else {
					// An empty first page shows the no-data label; an empty later page only shows
					// a "no more data" toast.
					if(pageNum == 1){
						lv_invitefriends_case.setVisibility(View.GONE);
						tv_no_list.setVisibility(View.VISIBLE);
					}else{
						Toast.makeText(InviteFriendsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// On any failure the list is hidden and the empty label is shown, even if earlier
				// pages were already loaded.
				onLoad();
				lv_invitefriends_case.setVisibility(View.GONE);
				tv_no_list.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Stops the header and footer animations and swaps the spinner for the content area.
	 */
	private void onLoad() {
		lv_invitefriends_case.stopRefresh();
		lv_invitefriends_case.stopLoadMore();
		showContentView();
	}
	
	/**
	 * 显示二维码对话框
	 */
	private void showQRPop(){
		// The code is drawn at 200 dp square, converted to pixels. A new PopupWindow is created on
		// every call, wrapping the shared popViewQR.
		if (qrCodeUrl != null && !"".equals(qrCodeUrl)) {
			Bitmap bitmap = createQRImageBitmap(qrCodeUrl, DensityUtils.dp2px(this, 200), DensityUtils.dp2px(this, 200));
			if (bitmap != null) {
				iv_qr_image.setImageBitmap(bitmap);
			}
			popupWindowQR = new PopupWindow(popViewQR, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			// Setting a background drawable lets the popup react to outside touches and dismiss
			// itself.
			popupWindowQR.setBackgroundDrawable(new BitmapDrawable());
			popupWindowQR.setOutsideTouchable(true);
			popupWindowQR.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * 生成二维码
	 */
	private Bitmap createQRImageBitmap(String url, int width, int height) {
		try {
			// Returns null for a null or empty URL, so the caller keeps whatever image was shown
			// before.
			if(url == null || "".equals(url) || url.length() < 1){
				return null;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			// UTF-8 encoding lets non-ASCII characters in the URL be encoded. The matrix is
			// requested at the exact bitmap size, so it maps one to one onto pixels.
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
			// Pixels are stored row-major at index y * width + x. For example, with width 600 the
			// module at (10, 2) lands at 1210.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Set modules become opaque black and all others opaque white.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * 显示分享窗口
	 */
	private void showSharePop() {
		// Full width and as tall as its content, anchored to the bottom edge. A new window is
		// built on each call.
		popupWindowShare = new PopupWindow(popViewShare, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindowShare.setBackgroundDrawable(new BitmapDrawable());
		popupWindowShare.setOutsideTouchable(true);
		popupWindowShare.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 打开短信
	 */
	private void sendMessage() {
		// An smsto URI with no recipient opens the composer with only the body filled in.
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", shareSmsText);
		startActivity(intent);
	}
	
	/**
	 * 分享至微信
	 */
	private void shareWeiXin(int flag, String shareUrl, String shareContent, String shareTitle) {
		// The app icon is the source of the 40×40 thumbnail. The thumbnail is scaled before
		// bmp.recycle(), because recycling releases the source pixels.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
		WXImageObject imgObj = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
		bmp.recycle();

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		// The message is rebuilt around the webpage object, so only the thumbnail carries over
		// from the image setup above.
		msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = shareContent;
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true); // 设置缩略图

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, so each request gets its
		// own id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// A flag of 0 selects the timeline, and any other value selects a chat session.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}
}
