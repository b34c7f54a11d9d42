/*
 * Runs a live-class player screen: it fetches room data from a URL passed in the intent, joins the
 * room with a Player, and shows document, Q&A and vote panels beside a video panel. initData
 * creates the Player and the four fragments before any network reply arrives. GetPlayerInfo then
 * fills the room fields and calls initInitParam, which joins; the join result arrives in onJoin
 * and is handed to mHandler, which enables the tabs. Once the join is started, checkIsLike loads
 * the follow, shop and coupon data and then calls getToken, and the follow button sends the
 * resulting token. A one-shot timed request records study points, and the player is released on
 * destroy or when picture-in-picture closes.
 */
package com.cyretro.activity.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyretro.activity.R;
import com.cyretro.activity.bean.AccPointsBean;
import com.cyretro.activity.bean.CrseInfo;
import com.cyretro.activity.bean.FollowBean;
import com.cyretro.activity.bean.PlayerInfoBean;
import com.cyretro.activity.fragment.DocFragment;
import com.cyretro.activity.fragment.QaFragment;
import com.cyretro.activity.fragment.ViedoFragment;
import com.cyretro.activity.fragment.VoteFragment;
import com.cyretro.activity.service.LogCatService;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.Util;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播播放页面：加入直播间，切换文档、问答、投票模块
 */
public class PlayerActivity extends BaseActivity implements OnPlayListener, View.OnClickListener {

	private final static String TAG = "PlayerDemoActivity";
	/**
	 * 初始化参数
	 */
	private InitParam initParam;
	/**
	 * 播放视频对象
	 */
	private Player mPlayer;
	/**
	 * Service type put into the join parameters; initData resets it to TRAINING, and
	 * onRestoreInstanceState may replace it from the saved PARAMS_TYPE.
	 */
	private ServiceType serviceType = ServiceType.TRAINING;
	/**
	 * Activity UI更新
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// After a join the three tabs become usable, both spinners go away and bJoinSuccess is
			// set, which makes back show a leave prompt and lets releasePlayer run.
			case HANDlER.SUCCESSJOIN:
				mTvDoc.setEnabled(true);
				mTvQa.setEnabled(true);
				mTvote.setEnabled(true);
				mProgressBar.setVisibility(View.GONE);
				mProgressBar_video.setVisibility(View.GONE);
				bJoinSuccess = true;
				if (mViedoFragment != null) {
					mViedoFragment.onJoin(bJoinSuccess);
				}
				break;
			// Sent by onLeave for result 2; opens the kicked-out dialog, whose confirm button
			// closes the page.
			case HANDlER.SUCCESSLEAVE:
				dialog();
				break;
			case HANDlER.RECONNECTING:
				showTip(true, "正在重连...");
				break;
			// showTip posts its work to the UI thread, so relTip is also made visible here
			// directly; either way the tip ends up shown.
			case HANDlER.CACHING:
				showTip(true, "正在缓冲...");
				relTip.setVisibility(View.VISIBLE);
				break;
			case HANDlER.CACHING_END:
				showTip(false, "");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * True from a successful join until releasePlayer; saved across recreation and read by
	 * onBackPressed and releasePlayer.
	 */
	private boolean bJoinSuccess = false;
	private RelativeLayout relTip;
	private TextView txtTip;

	private ImageView iv_share;
	private TextView tv_title_play;
	private ImageView iv_back_play;

	private RelativeLayout rl_title_player;
	private RelativeLayout top3_rl, top3_rl_video;
	private FrameLayout fragement_update;
	private TextView mTvDoc;
	private ImageView mIvDoc;
	private TextView mTvQa;
	private ImageView mIvQa;
	private TextView mTvote;
	private ImageView mIvote;
	private ProgressBar mProgressBar, mProgressBar_video;
	private FragmentManager mFragmentManager;
	private DocFragment mDocFragment;
	private QaFragment mQaFragment;
	private ViedoFragment mViedoFragment;
	private VoteFragment mVoteFragment;
	private InputMethodManager manager;
	private SharedPreferences preferences;
	private TextView tvBuy;
	private TextView tvGetCoupon;
	private TextView tvFollow;
	private IWXAPI wxApi;
	/**
	 * Room fields copied from the player-info reply in GetPlayerInfo and read by initInitParam;
	 * all stay null until that reply arrives.
	 */
	private String domain, uid, nickName, k, roomNumber, clientToken;
	/**
	 * Course title, share text and share link also come from the player-info reply; shareWeiXin
	 * reads them at tap time, so a share before the reply carries null values.
	 */
	private String courseName, shareContent, shareUrl, urlPlayerInfo;
	private LinearLayout ll_part1;
	private LinearLayout ll_part2;
	private LinearLayout top2_ly;
	/**
	 * url comes from the intent and feeds the report link; lectId, goShopUrl, isFollow and
	 * coupindexId come from the course config in checkIsLike. isFollow holds "0" for not followed,
	 * and the label code treats any other value as followed.
	 */
	private String url, lectId, goShopUrl, isFollow, coupindexId;
	private String courseId;
	/**
	 * Token for the follow request; first set from getToken's raw reply, then replaced by each
	 * successful follow reply.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the join flag and whether sensor landscape was requested, so a recreated page can
		// restore full screen and the room type.
		outState.putBoolean("PARAMS_JOINSUCCESS", bJoinSuccess);
		outState.putBoolean("PARAMS_VIDEO_FULLSCREEN",
				(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
		// PARAMS_TYPE is written only after a join: ST_CASTLINE saves "WEBCAST", TRAINING saves
		// "TRAINING", and any other type writes nothing.
		if (bJoinSuccess) {
			if (serviceType == ServiceType.ST_CASTLINE) {
				outState.putString("PARAMS_TYPE", "WEBCAST");
			} else if (serviceType == ServiceType.TRAINING) {
				outState.putString("PARAMS_TYPE", "TRAINING");
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		boolean bJoin = savedInstanceState.getBoolean("PARAMS_JOINSUCCESS");
		boolean bFullScreen = savedInstanceState
				.getBoolean("PARAMS_VIDEO_FULLSCREEN");
		// Re-hides the title, tabs and lower panels for a page recreated in landscape.
		if (bFullScreen) {
			videoFullScreen();
		}

		if (bJoin) {
			// Maps the saved string back to a service type; a string that matches neither case
			// leaves serviceType as it was.
			String type = (String) savedInstanceState.get("PARAMS_TYPE");
			if (type.equals("WEBCAST")) {
				serviceType = ServiceType.ST_CASTLINE;
			} else if (type.equals("TRAINING")) {
				serviceType = ServiceType.ST_TRAINING;
			}
			// The room info is asked for again by initData, and GetPlayerInfo joins once it
			// arrives. Until then uid is null and there is nothing to join with.
			if (uid != null) {
				initInitParam();
			}
		}
	}

	@Override
	protected int setLayout() {
		// 不要休眠
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to run before the content view is set, so this must stay ahead
		// of any use of the returned layout id.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.activity_player;
	}

	@Override
	protected void initView() {
		// Views are looked up once here and kept in fields; the screen-mode methods and the click
		// handler assume all of these ids exist in activity_player.
		tv_title_play = findViewById(R.id.tv_title_play);
		ll_part1 = findViewById(R.id.ll_part1);
		ll_part2 = findViewById(R.id.ll_part2);
		rl_title_player = findViewById(R.id.rl_title_player);
		top2_ly = findViewById(R.id.top2_ly);
		top3_rl = findViewById(R.id.top3_rl);

		fragement_update = findViewById(R.id.fragement_update);
		relTip = findViewById(R.id.rl_tip);
		txtTip = findViewById(R.id.tv_tip);
		iv_back_play = findViewById(R.id.iv_back_play);
		iv_share = findViewById(R.id.iv_share);
		mTvDoc = findViewById(R.id.tv_doc);
		mTvQa = findViewById(R.id.tv_qa);
		mTvote = findViewById(R.id.tv_vote);
		mIvDoc = findViewById(R.id.iv_doc);
		mIvQa = findViewById(R.id.iv_qa);
		mIvote = findViewById(R.id.iv_vote);
		mProgressBar_video = findViewById(R.id.progress_video);
		mProgressBar = findViewById(R.id.progress);
		tvBuy = findViewById(R.id.tv_buy);
		tvGetCoupon = findViewById(R.id.tv_get_coupon);
		tvFollow = findViewById(R.id.tv_follow);
	}

	/**
	 * 第一次进入房间提示内容
	 */
	private void showPrompt() {
		// Shows the first-entry notice as a borderless dialog that closes from its cancel icon or
		// by itself after 2000 ms.
		final AlertDialog dialog = new AlertDialog.Builder(PlayerActivity.this)
				.create();
		View view = View.inflate(PlayerActivity.this, R.layout.dialog_player_prompt, null);
		// A transparent window background lets the inflated layout draw its own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setView(view);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		// The dialog builds its content during show, so these lookups must follow show.
		ImageView cancel = dialog.findViewById(R.id.cancel);
		TextView tv_content = dialog.findViewById(R.id.tv_content);
		SpannableString ss = new SpannableString(getResources().getString(R.string.player_prompt));
		// Bolds characters 0 to 4 of the prompt string; the string needs at least five characters
		// or setSpan throws.
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_content.setText(ss);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// One timer per prompt; the task closes the dialog if it is still open and then cancels
		// the timer so the timer thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				if (dialog.isShowing())
					dialog.dismiss();
				timer.cancel();
			}
		}, 2000);// 2000ms后执行TimeTask的run方法
	}

	@Override
	protected void initData() {
		preferences = getPreferences(MODE_PRIVATE);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The log service started here is stopped by stopLogService in onDestroy or when
		// picture-in-picture closes.
		startLogService();
		// The share API is registered with the app id once per page, before shareWeiXin can send
		// anything.
		wxApi = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID);
		wxApi.registerApp(BaseConstant.WX_APP_ID);

		Intent intent = getIntent();
		serviceType = ServiceType.TRAINING;
		urlPlayerInfo = intent.getStringExtra("urlPlayerInfo");
		url = intent.getStringExtra("url");
		courseId = intent.getStringExtra("courseId");
		Log.e("urlPlayerInfo", " ==  " + urlPlayerInfo);

		// mPlayer must exist before initModule, because each fragment takes it in its constructor;
		// initPlayer later joins the room with this same object.
		mPlayer = new Player();
		mFragmentManager = getSupportFragmentManager();

		// Fragments are added before the room data is fetched, so they are already in place when
		// the join completes.
		initModule();
		// Without urlPlayerInfo there is nothing to join, so the page shows an error toast and
		// closes.
		if (urlPlayerInfo != null) {
			GetPlayerInfo(urlPlayerInfo);
		} else {
			toastMsg("数据异常！请重试！");
			finish();
		}
	}

	// 开启日志服务
	private Intent serviceIntent;

	/**
	 * Keeps the intent so stopLogService stops the same service; the field stays null until this
	 * method runs.
	 */
	private void startLogService() {
		serviceIntent = new Intent(PlayerActivity.this, LogCatService.class);
		startService(serviceIntent);
	}

	private void initModule() {
		// Builds the start state in one transaction. Q&A and vote are added and then hidden, and
		// because mDocFragment is still null at the hide step, the document and video panels are
		// added visible. This matches the document tab that initOnclick marks as selected.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		processQaFragment(transaction);
		processVoteFragment(transaction);
		hideFragment(transaction);
		processDocFragment(transaction);
		processVideoFragment(transaction);
		transaction.commit();
	}

	/**
	 * Each process method adds its fragment on first use and shows it on later calls; callers run
	 * hideFragment first so only the chosen panel stays visible.
	 */
	private void processQaFragment(FragmentTransaction ft) {
		if (mQaFragment == null) {
			mQaFragment = new QaFragment(mPlayer);
			ft.add(R.id.fragement_update, mQaFragment);
		} else {
			ft.show(mQaFragment);
		}
	}

	private void processVoteFragment(FragmentTransaction ft) {

		if (mVoteFragment == null) {
			mVoteFragment = new VoteFragment(mPlayer);
			ft.add(R.id.fragement_update, mVoteFragment);
		} else {
			ft.show(mVoteFragment);
		}
	}

	/**
	 * Hides the three panels that share fragement_update; the video fragment lives in its own
	 * container and is never hidden here. Null fragments are skipped, which lets initModule call
	 * this before the document panel exists.
	 */
	public void hideFragment(FragmentTransaction ft) {
		if (mVoteFragment != null) {
			ft.hide(mVoteFragment);
		}
		if (mQaFragment != null) {
			ft.hide(mQaFragment);
		}
		if (mDocFragment != null) {
			ft.hide(mDocFragment);
		}
	}

	private void processDocFragment(FragmentTransaction ft) {
		if (mDocFragment == null) {
			mDocFragment = new DocFragment(mPlayer);
			ft.add(R.id.fragement_update, mDocFragment);
		} else {
			ft.show(mDocFragment);
		}
	}

	private void processVideoFragment(FragmentTransaction ft) {
		if (mViedoFragment == null) {
			mViedoFragment = new ViedoFragment(mPlayer);
			// The video panel goes into fragement_video rather than fragement_update, so tab
			// switches never touch it.
			ft.add(R.id.fragement_video, mViedoFragment);
		} else {
			ft.show(mViedoFragment);
		}

		// Runs on both paths, so every call asks the video view to be visible.
		if (mViedoFragment != null) {
			mViedoFragment.setVideoViewVisible(true);
		}
	}

	@Override
	protected void initOnclick() {
		// The document tab starts selected to match the panel that initModule leaves visible.
		mTvDoc.setSelected(true);
		mTvQa.setSelected(false);
		mTvote.setSelected(false);
		mIvDoc.setSelected(true);
		mIvQa.setSelected(false);
		mIvote.setSelected(false);
		mTvQa.setOnClickListener(this);
		mTvote.setOnClickListener(this);
		mTvDoc.setOnClickListener(this);
		iv_back_play.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		tvBuy.setOnClickListener(this);
		tvFollow.setOnClickListener(this);
		tvGetCoupon.setOnClickListener(this);
		// The report and floating-window icons are looked up only here, since nothing else uses
		// them.
		findViewById(R.id.iv_report).setOnClickListener(this);
		findViewById(R.id.iv_float).setOnClickListener(this);

	}

	public void getToken() {
		// Posts with no parameters and stores the whole reply body as the token; a failed request
		// leaves token unchanged.
		BaseHttpUtils.post(BaseConstant.getToken, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseText = new String(responseBody);
				log(responseText);
				token = responseText;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	public void FollowLect( String _token, String lectId, String _isFollow) {
		// Builds the query by plain concatenation of the three values. On success the local follow
		// state and label flip and the reply's token replaces the stored one; a reply with success
		// false, or a failed request, changes nothing.
		BaseHttpUtils.get(BaseConstant.FollowLect + "/?_token=" + _token + "&lectId=" + lectId + "&isFollow=" + _isFollow,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String responseText = new String(responseBody);
						log(responseText);
						Gson gson = new Gson();
						FollowBean followBean = gson.fromJson(responseText, FollowBean.class);
						if (followBean.success) {
							token = followBean.token;
							// The flip reads the state from before the tap: "0" becomes "1" with
							// the followed label, and any other value becomes "0".
							if (isFollow.equals("0")) {
								isFollow = "1";
								tvFollow.setText("已\n关\n注");
								tvFollow.setBackgroundColor(Color.parseColor("#FAB2A5"));
							} else {
								isFollow = "0";
								tvFollow.setText("关\n注");
								tvFollow.setBackgroundColor(Color.parseColor("#f55030"));
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction;
		switch (v.getId()) {
		case R.id.tv_doc:
			// Hides any open soft keyboard before switching, but only when some view holds focus
			// and has a window token.
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			mTvDoc.setSelected(true);
			mTvQa.setSelected(false);
			mTvote.setSelected(false);
			mIvDoc.setSelected(true);
			mIvQa.setSelected(false);
			mIvote.setSelected(false);
			// Hides all three panels, then shows or adds the document panel, in a single commit.
			transaction = mFragmentManager.beginTransaction();
			hideFragment(transaction);
			processDocFragment(transaction);
			transaction.commit();
			break;
		// Same steps as the document tab, for the Q&A panel.
		case R.id.tv_qa:
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			mTvDoc.setSelected(false);
			mTvQa.setSelected(true);
			mTvote.setSelected(false);
			mIvDoc.setSelected(false);
			mIvQa.setSelected(true);
			mIvote.setSelected(false);
			transaction = mFragmentManager.beginTransaction();
			hideFragment(transaction);
			processQaFragment(transaction);
			transaction.commit();
			break;
		// Same steps again, for the vote panel.
		case R.id.tv_vote:
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			mTvDoc.setSelected(false);
			mTvQa.setSelected(false);
			mTvote.setSelected(true);
			mIvDoc.setSelected(false);
			mIvQa.setSelected(false);
			mIvote.setSelected(true);
			transaction = mFragmentManager.beginTransaction();
			hideFragment(transaction);
			processVoteFragment(transaction);
			transaction.commit();
			break;
		case R.id.iv_back_play:
			// Goes through onBackPressed, so a user who has joined gets the leave prompt.
			onBackPressed();
			break;
		case R.id.iv_share:
			// Flag 0 selects the timeline scene of the share API.
			shareWeiXin(0);
			break;
		case R.id.tv_follow:
			// The opposite of the current state is sent. The label changes only when the server
			// reports success. Until the course config has loaded the state is unknown, and the
			// tap does nothing.
			if (isFollow == null) {
				break;
			}
			if (isFollow.equals("0")) {
				FollowLect( token, lectId, "1");
			} else {
				FollowLect( token, lectId, "0");
			}
			break;
		case R.id.tv_buy:
			// Opens the shop link from the course config; before the config loads, goShopUrl is
			// null and is passed on as null.
			Intent buyIntent = new Intent(this.getApplicationContext(),
					PersonalWebViewActivity.class);
			buyIntent.putExtra("buyurl", goShopUrl);
			startActivity(buyIntent);
			break;
		case R.id.tv_get_coupon:
			// Before checkIsLike fills goticketUrl the check fails, so a tap only shows the
			// no-coupon toast.
			if (!("".equals(goticketUrl)) && goticketUrl != null) {
				Intent couponIntent = new Intent(this.getApplicationContext(),
						PersonalWebViewActivity.class);
				couponIntent.putExtra("buyurl", goticketUrl);
				startActivity(couponIntent);
			} else {
				Toast.makeText(this,"没有优惠券",Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.iv_float:
			// Needs both the device feature and API 24 or later; on a device without the feature
			// the tap does nothing.
			if (getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					enterPictureInPictureMode();
				} else {
					Toast.makeText(this,"当前设备不支持悬浮窗口播放",Toast.LENGTH_SHORT).show();
				}
			}
			break;
			case R.id.iv_report:
				// The intent's url is percent-encoded as one query value, so for example "a b&c"
				// becomes "a+b%26c" and the report page receives it whole. If encoding throws, the
				// link is built with an empty url value.
				String encode = "";
				try {
				 encode = URLEncoder.encode(url,"utf-8");
				 Log.d(TAG, "onClick: ---"+encode);
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Intent reportIntent = new Intent(this.getApplicationContext(),
						PersonalWebViewActivity.class);
				reportIntent.putExtra("buyurl", BaseConstant.reportUrl+"?url="+encode);
				startActivity(reportIntent);
				break;
			}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation drives the screen mode: landscape hides everything except the video, and any
		// other orientation restores the normal layout.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoFullScreen();
		} else {
			videoNormalScreen();
		}
	}

	private void videoNormalScreen() {

		// Reverse of videoFullScreen: the same five views are shown again and the fullscreen and
		// no-limits window flags are cleared.
		top2_ly.setVisibility(View.VISIBLE);
		top3_rl.setVisibility(View.VISIBLE);
		rl_title_player.setVisibility(View.VISIBLE);
		fragement_update.setVisibility(View.VISIBLE);
		ll_part2.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams param = getWindow().getAttributes();
		// Clears only FLAG_FULLSCREEN in the current attributes and keeps the other window flags,
		// such as keep-screen-on.
		param.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(param);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	protected void dialog() {
		// Shown when the room reports a kick; confirming closes the page, and touches outside the
		// dialog do not close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你已经被踢出");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				PlayerActivity.this.finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 后台运行
	 */
	@SuppressWarnings("unused")
	public void exit() {
		// Brings the home screen to the front without finishing this page.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	private void showTip(final boolean bShow, final String sTip) {
		// Posts to the UI thread so any caller can use it. Showing keeps the bar and only swaps
		// the text; hiding ignores sTip.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (bShow) {
					if (relTip.getVisibility() != View.VISIBLE) {
						relTip.setVisibility(View.VISIBLE);
					}
					txtTip.setText(sTip);
				} else {
					relTip.setVisibility(View.GONE);
				}
			}
		});
	}

	private void videoFullScreen() {
		// Hides the title bar, tab row, lower panels and the panel container so only the video
		// area stays. It then makes the window fullscreen and lets it lay out past the screen
		// limits.
		top2_ly.setVisibility(View.GONE);
		top3_rl.setVisibility(View.GONE);
		rl_title_player.setVisibility(View.GONE);
		fragement_update.setVisibility(View.GONE);
		ll_part2.setVisibility(View.GONE);
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(param);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * 进房间后初始化gsInitParam
	 */
	public void initInitParam() {
		// Needs GetPlayerInfo's fields to be filled first. uid must be a decimal string, since
		// Long.valueOf throws NumberFormatException on null or any other text.
		tv_title_play.setText(courseName);
		initParam = new InitParam();
		initParam.setDomain(domain);
		initParam.setNumber(roomNumber);
		initParam.setNickName(nickName);
		initParam.setJoinPwd(clientToken);
		initParam.setServiceType(serviceType);
		initParam.setK(k);
		initParam.setUserId(Long.valueOf(uid));
		// The joining tip stays up until onJoin or onErr hides it.
		showTip(true, "正在玩命加入...");

		initPlayer(initParam);
	}

	/**
	 * 
	 * 初始化播放参数
	 * 
	 * @param p
	 */
	public void initPlayer(InitParam p) {
		// join returns at once, and the outcome comes back through onJoin or onErr on this
		// listener. The course config is requested straight after, without waiting for the join.
		mPlayer.join(getApplicationContext(), p, this);
		checkIsLike(courseId);
	}

	/**
	 * 播放器加入结果
	 * 
	 * @param result
	 */
	@Override
	public void onJoin(int result) {

		// Every result hides the joining tip and toasts one message, and only code 6 counts as
		// success and posts SUCCESSJOIN. For example, 11 gives the not-started toast, and 9 gives
		// the fallback text with 9 appended.
		String sTipMsg = null;
		switch (result) {
		case 7:
			sTipMsg = "正在加入";
			break;
		case 8:
			sTipMsg = "连接失败";
			break;
		case 10:
			sTipMsg = "连接服务器失败";
			break;
		case 11:
			sTipMsg = "直播还未开始";
			break;
		case 12:
			sTipMsg = "人数已满";
			break;
		case 6:
			mHandler.sendEmptyMessage((HANDlER.SUCCESSJOIN));
			sTipMsg = "加入成功";
			break;
		default:
			sTipMsg = "加入返回错误" + result;
			break;
		}
		showTip(false, "");
		toastMsg(sTipMsg);
	}

	@Override
	public void onGetUserInfo(UserInfo[] arg0) {

	}

	/**
	 * Message codes for mHandler only; they are local to this page and separate from the numbers
	 * the player passes to onJoin or onLeave.
	 */
	interface HANDlER {
		int USERINCREASE = 1;
		int USERDECREASE = 2;
		int USERUPDATE = 3;
		int SUCCESSJOIN = 4;
		int SUCCESSLEAVE = 5;
		int CACHING = 6;
		int CACHING_END = 7;
		int RECONNECTING = 8;
	}

	@Override
	public void onUserJoin(UserInfo playerInfo) {
		// Passes the user to the handler, which has no case for these codes, so nothing visible
		// changes.
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, playerInfo));
	}

	@Override
	public void onUserLeave(UserInfo userInfo) {
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, userInfo));
	}

	@Override
	public void onUserUpdate(UserInfo playerInfo) {
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, playerInfo));
	}

	/**
	 * 播放器文档切换通知
	 */
	@Override
	public void onDocSwitch(int pageId, String pageUrl) {
	}

	/**
	 * 文档视图大小
	 */
	@Override
	public void onPageSize(int pageId, int width, int height) {
	}

	/**
	 * 播放器主题更新
	 */
	@Override
	public void onSubject(String subject) {
		GenseeLog.d(TAG, "onSubject subject = " + subject);
	}

	/**
	 * 在线人数
	 */
	@Override
	public void onRosterTotal(int total) {
		GenseeLog.d(TAG, "onRosterTotal total = " + total);
	}

	/**
	 * 视频重连中
	 */
	@Override
	public void onReconnecting() {
		GenseeLog.d(TAG, "onReconnecting");

		// The reconnect tip stays up until a join result, an error or the end of caching hides it.
		mHandler.sendEmptyMessage(HANDlER.RECONNECTING);
	}

	/**
	 * 播放器离开<br>
	 * 包含主动离开和被动离开<br>
	 * 其中被动离开的原因主要包含如下几种<br>
	 * 网络中断<br>
	 * 自己被踢出<br>
	 * 后台错误断开
	 */
	@Override
	public void onLeave(int result) {

		// Unknown results leave sTipMsg null, so no dialog or toast appears, but the player is
		// still released. A known result opens a dialog that closes the page on confirm, and
		// result 2 also sends SUCCESSLEAVE, which opens the kicked-out dialog as well.
		String sTipMsg = null;
		switch (result) {
		case 4:
			sTipMsg = "直播已经停止";
			break;
		case 1:
			sTipMsg = "您已经退出直播间";
			break;
		case 2:
			mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
			sTipMsg = "您已被踢出直播间";
			break;
		case 3:
			sTipMsg = "连接超时，您已经退出直播间";
			break;
		case 5:
			sTipMsg = "您已退出直播间，请检查网络、直播间等状态";
			break;
		default:
			break;
		}

		if (sTipMsg != null) {
			showErrorMsg(sTipMsg);
		}

		// Release happens for every leave result, whether or not a message was chosen.
		if (mPlayer != null) {
			mPlayer.release(getApplicationContext());
		}
		toastMsg(sTipMsg);
	}

	/**
	 * 播放器直播焦点通知，非直播模块焦点可见模块如下<br>
	 * 文档(DOCFOCUS)<br>
	 * 问答(QAFOCUS)
	 */
	@Override
	public void onModuleFocus(int type) {
	}

	/**
	 * 直播私有信息内容
	 */
	@Override
	public void onLiveText(String liveText, String name) {
	}

	/**
	 * 直播信息
	 */
	@Override
	public void onLiveInfo(LiveInfo livInfo) {
	}

	@Override
	public void onInvite(int inviteType, boolean status) {
	}

	/**
	 * 回放正常开始播放
	 */
	@Override
	public void onVideoBegin() {
		GenseeLog.d(TAG, "onVideoBegin");
	}

	/**
	 * 回放播放停止
	 */
	@Override
	public void onVideoEnd() {
		GenseeLog.d(TAG, "onVideoEnd");
		toastMsg("视频已停止");
	}

	/**
	 * 播放器出错信息<br>
	 * 包含点播加入<br>
	 * 加入和播放异常断开导致的错误
	 */
	@Override
	public void onErr(int errCode) {
		// The fallback case always sets a message, so every error hides the tip and shows a toast;
		// for example, -104 names the network, and 42 gives the errCode text.
		String sTipMsg = null;
		switch (errCode) {
		case -108:
			sTipMsg = "第三方认证失败";
			break;
		case -103:
			sTipMsg = "站点不可用，请联系客服或相关人员";
			break;
		case -107:
			sTipMsg = "initparam参数不全";
			break;
		case 0:
			sTipMsg = "编号不存在";
			break;
		case 4:
			sTipMsg = "口令错误";
			break;
		case 5:
			sTipMsg = "站点登录帐号或登录密码错误";
			break;
		case -104:
			sTipMsg = "网络不可用，请检查网络连接正常后再试";
			break;
		case -106:
			sTipMsg = "service  错误，请确认是webcast还是training";
			break;
		case -101:
			sTipMsg = "请求超时，稍后重试";
			break;
		case -100:
			sTipMsg = "域名domain不正确";
			break;
		default:
			sTipMsg = "错误：errCode = " + errCode;
			break;
		}

		showTip(false, "");
		if (sTipMsg != null) {
			toastMsg(sTipMsg);
		}
	}

	/**
	 * 判断是否正在加载视频，
	 */
	@Override
	public void onCaching(boolean bCaching) {
		GenseeLog.d(TAG, "onCaching isCaching = " + bCaching);

		// The handler shows or hides the buffering tip, while the toast reports the same change.
		mHandler.sendEmptyMessage(bCaching ? HANDlER.CACHING : HANDlER.CACHING_END);
		toastMsg(bCaching ? "正在缓冲" : "缓冲完成");
	}

	/**
	 * 直播上课、下课状态通知
	 */
	@Override
	public void onPublish(boolean status) {
		toastMsg(status ? "直播（上课）中" : "直播暂停（下课）");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// 可能在直播间
		if (bJoinSuccess) {
			// 直播间弹窗提示是否离开
			dialogLeave();
		} else {
			// 完全没有进入过直播间
			super.onBackPressed();
		}
	}

	/**
	 * 在直播间时弹窗提示是否离开
	 */
	public void dialogLeave() {
		// Confirm finishes the page, and onDestroy then leaves and releases the room; cancel only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定离开");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 取消无动作
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	// 服务器返回的课程信息 有领券链接

	private String goticketUrl = "";

	/**
	 * Called from initPlayer with the intent's courseId. Only a reply with success and data
	 * changes anything: it stores the lecturer and link fields, shows the coupon button only for a
	 * non-empty goticketUrl, sets the follow label and then fetches the token. A failed request or
	 * an unsuccessful reply leaves the buttons as laid out.
	 */
	private void checkIsLike(String courseId) {
		BaseHttpUtils.get(BaseConstant.appGetCrseConf + "?courseId=" + courseId,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String Json = new String(responseBody);
						log(Json);
						Gson gson = new Gson();
						CrseInfo crseInfo = gson.fromJson(Json, CrseInfo.class);
						if (crseInfo.success && crseInfo.data != null) {
							lectId = crseInfo.data.lectId;
							goShopUrl = crseInfo.data.goShopUrl;
							isFollow = crseInfo.data.isFollow;
							coupindexId = crseInfo.data.coupindexId;

							goticketUrl = crseInfo.data.goticketUrl;
							if (!("".equals(goticketUrl)) && goticketUrl != null) {
								tvGetCoupon.setVisibility(View.VISIBLE);
							} else {
								tvGetCoupon.setVisibility(View.GONE);
							}
							// A successful reply must carry isFollow, because equals is called on
							// it; "0" gives the not-followed label.
							if (isFollow.equals("0")) {
								tvFollow.setText("关\n注");
								tvFollow.setBackgroundColor(Color.parseColor("#f55030"));
							} else {
								tvFollow.setText("已\n关\n注");
								tvFollow.setBackgroundColor(Color.parseColor("#FAB2A5"));
							}
							// The token is requested only after a successful config reply, and
							// until it answers, a follow tap sends whatever token currently holds.
							getToken();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					}
				});
	}

	/**
	 * Loads the room data and checks the reply twice. The raw JSON check closes the page when data
	 * or its uid is missing or empty. The PlayerInfoBean check closes it when success is false or
	 * data is null. A parse error in the raw check is only printed, and the Gson step still runs.
	 */
	private void GetPlayerInfo(final String urlString) {
		BaseHttpUtils.get(urlString, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String playVideoInfoJson = new String(responseBody);
				Gson gson = new Gson();
				Log.d("-----String", "playVideoInfoJson: " + playVideoInfoJson);
				Log.d("-----urlString", "playVideoInfoJson: " + urlString);
				try {
					JSONObject jsonObject = new JSONObject(playVideoInfoJson);
					JSONObject data = jsonObject.optJSONObject("data");
					if (data == null || data.optString("uid") == null || TextUtils.isEmpty(data.optString("uid"))) {
						toastMsg("请求数据失败，请重试！");
						finish();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("clockInTime ", "  ===  " + playVideoInfoJson);
				PlayerInfoBean playerInfoBean = gson.fromJson(playVideoInfoJson, PlayerInfoBean.class);
				if (playerInfoBean.success) {
					if (playerInfoBean.data != null) {
						// 第一次进入直播间弹窗提示
						showPrompt();
						// The fields are copied before initInitParam, which reads them.
						domain = playerInfoBean.data.domain;
						uid = playerInfoBean.data.uid;
						nickName = playerInfoBean.data.nickname;
						k = playerInfoBean.data.k;
						roomNumber = playerInfoBean.data.roomNumber;
						courseName = playerInfoBean.data.courseName;
						clientToken = playerInfoBean.data.clientToken;
						shareContent = playerInfoBean.data.shareContent;
						shareUrl = playerInfoBean.data.shareUrl;
						// clockInTime is in seconds: 90, for example, schedules accPointsRecord
						// 90000 ms later, and zero or less schedules nothing.
						clockInTime = playerInfoBean.data.clockInTime;
						// clockInTime秒后记录学习积分
						if (clockInTime > 0) {
							if (handler != null)
								handler.postDelayed(runnable, clockInTime * 1000);
						}
						// 进房间后初始化gsInitParam
						initInitParam();
					} else {
						toastMsg("请求数据失败，请重试！");
						finish();
					}
				} else {
					toastMsg("请求数据失败，请重试！");
					finish();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				toastMsg("请求数据失败，请重试！");
				finish();
			}
		});
	}

	/**
	 * Seconds to wait before the points record, taken from the player-info reply.
	 */
	private long clockInTime;
	/**
	 * Created with the activity on the main thread, so runnable runs there; onDestroy removes any
	 * pending run.
	 */
	Handler handler = new Handler();
	/**
	 * Calls accPointsRecord once and does not post itself again.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// handler自带方法实现定时器
			accPointsRecord();
		}
	};

	public void accPointsRecord() {
		// Sends the course id with two fixed type values; the reply decides whether the page stays
		// open.
		RequestParams params = new RequestParams();
		params.put("pointsType", "10");
		params.put("sourceType", "30");
		params.put("crseId", courseId);
		BaseHttpUtils.post(BaseConstant.accPointsRecord, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String accPointsRecord = new String(responseBody);
				Gson gson = new Gson();
				JSONObject data = null;
				try {
					// success false toasts the server message and keeps the page open. success
					// true with no data, or with no userId in data, cancels any pending run,
					// toasts and closes the page. For example, {"success":false,"message":"m"}
					// shows m and returns.
					JSONObject jsonObject = new JSONObject(accPointsRecord);
					data = jsonObject.optJSONObject("data");
					boolean success = jsonObject.optBoolean("success");
					if (!success) {
						String message = jsonObject.optString("message");
						toastMsg(message);
						return;
					}else {
						if (data == null || TextUtils.isEmpty(data.optString("userId"))) {
							if (handler!=null) {
								handler.removeCallbacks(runnable);
							}
							toastMsg("请求数据失败，请重试！");
							finish();
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// After the raw checks pass, or after parsing threw, the Gson result is checked
				// again, and only success with non-null data keeps the page open.
				AccPointsBean accPointsBean = gson.fromJson(accPointsRecord, AccPointsBean.class);
				if (accPointsBean.success) {
					if (accPointsBean.data != null) {

					}else {
						if (handler!=null) {
							handler.removeCallbacks(runnable);
						}
						toastMsg("请求数据失败，请重试！");
						finish();
					}
				} else {
					if (handler!=null) {
						handler.removeCallbacks(runnable);
					}
					toastMsg("请求数据失败，请重试！");
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}
	private void toastMsg(final String msg) {
		// A null message is dropped, so callers may pass one unchecked; otherwise the toast is
		// posted to the UI thread.
		if (null != msg) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void showErrorMsg(final String sMsg) {
		// Posted to the UI thread so any caller can use it; confirming closes the page, and
		// touches outside the dialog do not.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PlayerActivity.this);
				builder.setTitle("提示");
				builder.setMessage(sMsg);
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								PlayerActivity.this.finish();
							}
						});
				AlertDialog mAlertDialog = builder.create();
				mAlertDialog.setCanceledOnTouchOutside(false);
				mAlertDialog.show();
			}
		});
	}

	private void shareWeiXin(int flag) {
		// Builds a webpage share from the course's share link, title and text, with a 40 by 40
		// copy of the app icon as thumbnail.
		Bitmap pictureBmp = BitmapFactory.decodeResource(getResources(),
				R.mipmap.icon);
		WXImageObject imgObj = new WXImageObject(pictureBmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Bitmap thumbBmp = Bitmap.createScaledBitmap(pictureBmp, 40, 40, true);
		// The full-size icon is recycled only after the scaled copy exists, since
		// createScaledBitmap reads from it.
		pictureBmp.recycle();

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareUrl;
		WXMediaMessage webpageMsg = new WXMediaMessage(webPage);
		webpageMsg.title = courseName;
		webpageMsg.description = shareContent;
		webpageMsg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = webpageMsg;
		// Flag 0 picks the timeline scene, and any other value picks a chat session.
		req.scene = (flag == 0) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		wxApi.sendReq(req);
	}

	private void stopLogService() {
		// Null until startLogService runs, so a destroy before that point skips the stop.
		if (serviceIntent!=null) {
			stopService(serviceIntent);
		}
	}


	private void releasePlayer() {
		// Leaves and releases only after a join, then clears the flag, so when onStop and then
		// onDestroy both call this, the work happens once.
		if (mPlayer != null && bJoinSuccess) {
			mPlayer.leave();
			mPlayer.release(this);
			bJoinSuccess = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops logging, releases the player and drops any pending points run before the base
		// class tears the page down.
		stopLogService();
		releasePlayer();
		if (handler != null){
			handler.removeCallbacks(runnable);
		}
		super.onDestroy();
	}


	/**
	 * These remaining player callbacks are left empty, so the page does not react to them.
	 */
	@Override
	public void onVideoSize(int width, int height, boolean portrait) {

	}

	@Override
	public void onIdcList(List<PingEntity> idcList) {

	}

	@Override
	public void onDoubleTeacherStatusChange(int i) {

	}

	@Override
	public void onAudioLevel(int i) {

	}

	@Override
	public void onCameraNotify(int i) {

	}

	@Override
	public void onLottery(int i, String s) {

	}

	@Override
	public void onMicNotify(int i) {

	}

	@Override
	public void onRollcall(int i) {

	}

	@Override
	public void onThirdVote(String s) {

	}

	@Override
	public void onFileShare(int i, String s, String s1) {

	}

	@Override
	public void onFileShareDl(int i, String s, String s1) {

	}

	@Override
	public void onPublicMsg(BroadCastMsg broadCastMsg) {

	}

	@Override
	public void onRedBagTip(RewardResult rewardResult) {

	}

	@Override
	public void onHongbaoEnable(boolean b) {

	}

	@Override
	public void onRewordEnable(boolean b, boolean b1) {

	}

	@Override
	public void onGotoPay(PayInfo payInfo) {

	}

	@Override
	public void onScreenStatus(boolean b) {

	}

	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		// Only logs the change; the layout is not switched for the small window.
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);
		Log.d(TAG, "onPictureInPictureModeChanged: "+isInPictureInPictureMode);

	}

	@Override
	public void onVideoDataNotify() {

	}
	@Override
	protected void onStop() {
		super.onStop();
		// isInPictureInPictureMode needs API 24. A stop while still in picture-in-picture stops
		// logging, releases the player and finishes the page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Log.d(TAG, "onStop: "+isInPictureInPictureMode());
			if (isInPictureInPictureMode()) {
				stopLogService();
				releasePlayer();
				finish();
			}
		}
	}
}
