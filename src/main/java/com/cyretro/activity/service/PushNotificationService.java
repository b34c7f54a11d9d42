/*
 * Polls a server for user notifications while the stored login status is true, shows each item in
 * the status bar and posts the received ids back. onStartCommand enters the foreground, takes a
 * partial wake lock, builds the poll and response handlers, registers two receivers and queues the
 * first poll after one second. getData fetches, notificationHandler parses and notifies, and
 * postData acknowledges. The flag canGetNotificationData is shared by these steps so that only one
 * fetch is in flight. If the session has expired, loginGetDate logs in again with stored
 * credentials. onDestroy either exits the process after a logout broadcast or restarts the service
 * while logged in.
 */
package com.cyretro.activity.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyretro.activity.R;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.activity.WebViewActivity;
import com.cyretro.activity.bean.LoginBean;
import com.cyretro.activity.bean.NotificationBean;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

public class PushNotificationService extends Service {
	private PowerManager.WakeLock wakeLock;
	/**
	 * Each notification takes the next value as both its notification id and its PendingIntent
	 * request code, so the first is 311. Distinct ids keep items with the same text from replacing
	 * each other.
	 */
	private int notificationCounter = 310;
	private final int getNotificationMsg = 100;
	private final int hadGetNotificationMsg = 200;
	/**
	 * The what code for the self-scheduled five-minute poll. Only messages with this code count
	 * toward the forced re-fetch in pollHandler.
	 */
	private final int numberSendMFalg = 300;//是否需要主动发 到服务器
	private int numberSendM = 0;//是否需要主动发 到服务器
	private Handler pollHandler;
	private Handler notificationHandler;
	private String cookieStr;
	private TrackDaemonReceiver sOnBroadcastReciver;//监听屏幕开闭状态
	private PushNotificationBroadcastreceiver pushNotificationBroadcastreceiver;
	/**
	 * Any message restarts this service through the application context.
	 */
	private Handler checkHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(getApplicationContext(), PushNotificationService.class);
			getApplicationContext().startService(intent);
		}
	};
	private Timer checkTimer;
	private TimerTask checkTask;
	private static final int GRAY_SERVICE_ID = 3002;
	/**
     * 启动灰色保活service，提升进程优先级
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
			// Uses the same id 3002 that onStartCommand passes to startForeground. This helper
			// then removes its own foreground notification and stops itself.
			startForeground(GRAY_SERVICE_ID, new NotificationCompat.Builder(this, "1").build());
			stopForeground(true);
			stopSelf();

			return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }
	private IWXAPI wxApi;
	private static Timer timer;
	private static TimerTask timerTask;
	private boolean logoutFalg = false;//用户登出
	@Override
	public void onCreate() {
		Message message = Message.obtain();
		message.what = 1;
		// Starts the static 300 ms timer. pushService must be set here before any call to
		// loginGetDate, which reads its device id.
		openTask(getBaseContext());
		pushService = PushServiceFactory.getCloudPushService();
		super.onCreate();
	}
	@SuppressLint("HandlerLeak")
	private Handler tickHandler = new Handler(){
		private int tempnum = 0;
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				if(tempnum>10000){tempnum = 0;}
				tempnum++;
			}
		}
	};
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Before API 18 an empty Notification is passed directly; on later versions the helper
		// service is started and this service also enters the foreground with a channel "1"
		// notification.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {  
			startForeground(GRAY_SERVICE_ID, new Notification());  
        } else {  
        	startService(new Intent(this, GrayInnerService.class));  
        	startForeground(GRAY_SERVICE_ID, new NotificationCompat.Builder(this, "1").build());  
        }  
		getWakeLock();
		wxApi = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID);
		wxApi.registerApp(BaseConstant.WX_APP_ID);
		// The poll loop runs only while the stored login status is true, so a logged-out user
		// makes the loop stop rescheduling itself.
		pollHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
	    		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
				if(sharedPreferencesUtils.getLoginStatus()){
					numberSendM += 1;
					// This recovers a stuck flag when a reply never resets it. Trace: a fetch sets
					// numberSendM to 0, then scheduled polls raise it to 1, 2, 3 and 4. The
					// fourth, about 20 minutes later, exceeds 3 and forces a new fetch. The first
					// poll from onStartCommand has what 0, so it only increments the counter.
					if((canGetNotificationData == false)&&(msg.what == numberSendMFalg)&&numberSendM>3){//表示登陆状态 ，定时发请求到服务器
						canGetNotificationData = true;
					}
					if(canGetNotificationData){//服务器返回值后可以进行下一次数据获取
						numberSendM = 0;//每次从服务器获取数据时都清零，满足一定数据量后可以向服务器发消息
						canGetNotificationData = false;
						getData(BaseConstant.urlGetNotification, getNotificationMsg);
					}
					Message message = Message.obtain();
					message.what = numberSendMFalg;
					if(pollHandler!=null){
						// Clearing all queued messages before scheduling the next poll keeps a
						// single pending poll, even when polls are also posted from login,
						// receivers or repeated start commands.
						pollHandler.removeCallbacksAndMessages(null);
						pollHandler.sendMessageDelayed(message, 5*60*1000);
					}
				}
				return false;
			}
		});
		NotificationManager barmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Any reply for what 100 first re-enables fetching. A successful list with data
				// then disables it again until postData's callback, so no new fetch overlaps the
				// acknowledgement.
				if(msg.what == getNotificationMsg){
					canGetNotificationData = true;
					String jStr = (String) msg.obj;
					NotificationBean notificationBean = new Gson().fromJson(jStr, NotificationBean.class);
					if(notificationBean.getSuccess()){
						if(notificationBean.getStatus().equals("0")){
							String postJson = "[";
							List<NotificationBean.NotificationBeanData> data = notificationBean.getData();
							// A non-null but empty list still posts "[]" and waits for that reply.
							// A success whose status is neither "0" nor a list leaves fetching
							// enabled.
							if(data!=null){
								canGetNotificationData = false;//后台有消息，阻塞App直到消息全部接收
								int size = data.size();
								for(int i=0;i<size;i++){
									String text = data.get(i).getContent();//通知内容
									notificationCounter +=1;
									data.get(i).setNotificationCounter(notificationCounter);
									Notification notification = new NotificationCompat.Builder(getApplicationContext(), "1").build();
									notification.icon = R.mipmap.icon;
									notification.flags = Notification.FLAG_AUTO_CANCEL;
									notification.tickerText = text;
									notification.when = System.currentTimeMillis();
									notification.defaults = Notification.DEFAULT_ALL;
									Intent mainActvity = new Intent(getApplicationContext(), WebViewActivity.class);
									// A unique action per intent, taken from the current time,
									// keeps each PendingIntent distinct alongside its unique
									// request code.
									mainActvity.setAction(String.valueOf(System.currentTimeMillis()));
									mainActvity.putExtra("urlUserMsg", BaseConstant.H5UrlUserMsg);
									PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), data.get(i).getNotificationCounter(), mainActvity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); 
									notification.contentIntent = pendingIntent;
									barmanager.notify(data.get(i).getNotificationCounter(), notification);//通知栏-按顺序 看业务逻辑 执行-解决相同内容通知被合并问题
									// Builds one acknowledgement object per item with status "1",
									// and adds commas between objects only. Two items give
									// "[{...},{...}]".
									postJson += "{\"id\":\"" + data.get(i).getId() + "\"," + "\"appmsgId\":" + "\"" + data.get(i).getAppmsgId() + "\",\"userId\":\"" + data.get(i).getUserid() + "\"," + "\"status\":" +"\"" + "1" + "\",\"msgType\":\"" + data.get(i).getMsgType() + "\"" + "}";
									if(i<(size-1)){postJson+=",";}
								}
								postJson += "]";
								//处理完毕后传回至服务器
								postData(BaseConstant.urlHadGetNotificationPost, postJson);
							}
						}else if(notificationBean.getStatus().equals("1")){
							
						}
					}else{
						//用户未登陆状态或者登陆过期 ，去提示登陆
						if((notificationBean.getMessage()!=null)&&(!"".equals(notificationBean.getMessage()))){
							SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
							// Re-login is tried only when a login had been recorded. Username plus
							// password is preferred and clears the stored phone; phone plus
							// password is the fallback and clears the stored username. With
							// neither pair, the login screen opens.
							if(sharedPreferencesUtils.getLoginStatus()){//已经登陆过的情况下，重新登陆
								if((sharedPreferencesUtils.getUserName()!=null)&&(!sharedPreferencesUtils.getUserName().equals(""))&&(sharedPreferencesUtils.getPwd()!=null)&&(!sharedPreferencesUtils.getPwd().equals(""))){
									String loginUrl = BaseConstant.URLLOGINUSERNAME;
									sharedPreferencesUtils.setUserPhoneName("");
									loginGetDate(loginUrl);
								}else if((sharedPreferencesUtils.getUserPhoneName()!=null)&&(!sharedPreferencesUtils.getUserPhoneName().equals(""))&&(sharedPreferencesUtils.getPwd()!=null)&&(!sharedPreferencesUtils.getPwd().equals(""))){
									String loginUrl = BaseConstant.URLLOGINPHONE;
			       		 			sharedPreferencesUtils.setUserName("");
			       		 			loginGetDate(loginUrl);
								}
								else{
									Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
									// NEW_TASK is needed because the activity is started from a
									// service context with no task of its own.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							}
						}
					}
				}
				return false;
			}
		});
		// Start commands can repeat. Unregistering the receivers from the previous call avoids
		// leaving duplicate registrations before new ones are made.
		if(sOnBroadcastReciver!=null){unregisterReceiver(sOnBroadcastReciver);}
		if(pushNotificationBroadcastreceiver!=null){unregisterReceiver(pushNotificationBroadcastreceiver);}
		IntentFilter filter = new IntentFilter();
		sOnBroadcastReciver = new TrackDaemonReceiver();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(sOnBroadcastReciver, filter);
		
		pushNotificationBroadcastreceiver = new PushNotificationBroadcastreceiver();
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.cyretro.activity.service.PushNotificationService.broadcast");
		// Not exported, so only broadcasts from this app carrying this action reach the receiver.
		ContextCompat.registerReceiver(this, pushNotificationBroadcastreceiver, filter2, ContextCompat.RECEIVER_NOT_EXPORTED);
		Message message = Message.obtain();
		if(pollHandler!=null){
			pollHandler.sendMessageDelayed(message, 1000);
		}
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	/**
	 * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行  
	 */  
	private void getWakeLock() {
		// The null check keeps the lock from being acquired twice across repeated start commands;
		// onDestroy releases it and resets the field.
		if (wakeLock == null) {
			PowerManager mgr = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					PushNotificationService.class.getName());
			wakeLock.acquire();
		}
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public void onDestroy() {
		
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		if(pollHandler!=null){
			pollHandler.removeCallbacksAndMessages(null);
		}
		if(notificationHandler!=null){
			notificationHandler.removeCallbacksAndMessages(null);
		}
		if(pushNotificationBroadcastreceiver!=null){
			unregisterReceiver(pushNotificationBroadcastreceiver);
		}
		if(sOnBroadcastReciver!=null){
			unregisterReceiver(sOnBroadcastReciver);
		}
		// Set by the logout broadcast. The timer is stopped and System.exit ends the whole
		// process, so the code after this branch does not run.
		if(logoutFalg){//用户退出登陆-解决登陆不能用问题
			if(timer!=null){
				timer.cancel();
				timer = null;
			};
			if(timerTask!=null){
				timerTask.cancel();
				timerTask = null;
			}
			if(tickHandler!=null){
				tickHandler.removeCallbacks(null);
			}
			System.exit(0);
		}else{
			if(timer!=null){timer.cancel(); timer = null;}
			if(timerTask!=null){timerTask.cancel(); timerTask = null;}
			// While logged in, the wake lock is released, then the service is started again and a
			// "startservice" broadcast is sent. The method then returns before super.onDestroy.
			if(sharedPreferencesUtils.getLoginStatus()){
				if(wakeLock!=null){
					wakeLock.release();
					wakeLock = null;
				}
				Intent intent = new Intent();  
				intent.setClass(this, PushNotificationService.class);  
				startService(intent); 
				
				Intent intent2 = new Intent();  
				intent2.putExtra(BaseConstant.PUSH_BROADCAST_FALG, "startservice"); 
				intent2.setAction("com.cyretro.activity.service.PushNotificationService.broadcast");  
				sendBroadcast(intent2);
				return;
			}else{
				if(wakeLock!=null){
					wakeLock.release();
					wakeLock = null;
				}
			}
		}
		super.onDestroy();
		
	}
	/**
	 * 通过获取本地键值对象（Map形式），来结合字符串，设置访问服务器的cookie值
	 * @param myCookieStore
	 * @return
	 */
	private String getCookieStr(PersistentCookieStore myCookieStore){
		String cookieStr = null;
		Cookie cookie = null;
		if(myCookieStore!=null){
			List<Cookie> cookies = myCookieStore.getCookies();
			// Only the last cookie in the store is kept, and it is written as
			// "name=value;domain=domain" and saved. A null or empty store returns null and saves
			// nothing.
			for (Cookie ck : cookies) {
				//只获取最后一个cookie
				cookie = ck;
			}
		}
        if(cookie != null){
        	cookieStr = cookie.getName() + "=" + cookie.getValue() + ";domain=" + cookie.getDomain();
        	new SharedPreferencesUtils(getApplicationContext()).setUserCookieStr(cookieStr);
        }
        return cookieStr;
	}
	private boolean canGetNotificationData = true;//过一段时间后获取
	private void getData(String urlString, final int msgFalg){
		SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		cookieStr = sharedPreferencesUtils.getUserCookieStr();
		// Without a stored cookie nothing is sent and the flag stays false. The forced-retry rule
		// in pollHandler is then the only way to re-enable fetching, apart from other posts to the
		// flag.
		if(cookieStr!=null && !"".equals(cookieStr)){
			BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
			getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));//存入SharedPreferences
			BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
			BaseHttpUtils.get(urlString, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String jStr = new String(responseBody);
					// An empty body produces no message, so the flag stays false until a later
					// reset.
					if (!"".equals(jStr)) {
						Message message = Message.obtain();
						message.what = msgFalg;
						message.obj = jStr;
						notificationHandler.sendMessage(message);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// A failed request allows the next poll to fetch again.
					canGetNotificationData = true;//等待下一次发数据
				}
			});
		}
	}
	private void getData2(String urlString, final int msgFalg){
        try
        {
            new URL(urlString).openConnection();
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch(IOException ioe){		
            ioe.printStackTrace();
        }
	}
	/**
	 * 将已接收的通知回传给服务器
	 * @param urlString
	 * @param postJson
	 */
	private void postData(String urlString, String postJson){
		// Copies the stored cookie into the WebView CookieManager for this URL after clearing
		// session cookies. The form post itself goes through BaseHttpUtils.
		if(cookieStr!=null && !"".equals(cookieStr)){
			CookieSyncManager.createInstance(getApplicationContext());  
			CookieManager cookieManager = CookieManager.getInstance();  
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			cookieManager.setCookie(urlString, cookieStr);//注意这里的域名，可能与登陆页不同
			CookieSyncManager.getInstance().sync();  
			String postCookies = cookieManager.getCookie(urlString);
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("msgJson", postJson);
		BaseHttpUtils.post(urlString, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String jStr = new String(responseBody);
				// Both success and failure re-enable fetching, so a failed acknowledgement does
				// not block later polls.
				canGetNotificationData = true;//提供给服务器的信息已被服务器接收
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				canGetNotificationData = true;//提供给服务器的信息未被服务器接收
			}
		});
	}
	CloudPushService pushService;
	private void loginGetDate(String loginUrl){
		final SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
		BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
		BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
		RequestParams requestParams = new RequestParams();
		requestParams.put("username", sharedPreferencesUtils.getUserName());
		String phoneName = sharedPreferencesUtils.getUserPhoneName();
		// The mobile field is sent only when a phone name is stored. The username is always sent,
		// even if empty.
		if(phoneName!=null && !"".equals(phoneName)){
			requestParams.put("mobile", phoneName);
		}
		requestParams.put("password", sharedPreferencesUtils.getPwd());
		requestParams.put("source", "android");
		requestParams.put("mobileDeviceId", pushService.getDeviceId());
		BaseHttpUtils.post(loginUrl, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
				String jStr = new String(responseBody);
				Gson gson = new Gson();
				LoginBean loginBean = gson.fromJson(jStr, LoginBean.class);
				// Status "0" marks the user as logged in, saves the new cookie and queues a poll
				// in one second. Status "1" clears the stored account for the login way that was
				// not chosen.
				if(loginBean.status.equals("0")){
					sharedPreferencesUtils.setIsOrNoGoLoginState(true);//登陆成功，默认跳转会原页面
					BaseConstant.ISORNO_GO_LOGINSTATUS = true;
					BaseConstant.LOGINSTATUS = true;
					sharedPreferencesUtils.setLoginStatus(true);//让自启动服务开启接收通知
					getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
					Message message = Message.obtain();
					if(pollHandler!=null){
						pollHandler.sendMessageDelayed(message, 1000);
					}
				}else if(loginBean.status.equals("1")){
					//登陆失败 清除另一种登陆方式的账号
					if(BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME){
						sharedPreferencesUtils.setUserPhoneName("");
					}else if(BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE){
						sharedPreferencesUtils.setUserName("");
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
	private void openTask(final Context context){
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		if(timerTask!=null){
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				// Runs every 300 ms on the timer thread. It asks the system whether this service
				// is listed as running, then ticks tickHandler.
				isServiceRunning(context, "com.cyretro.activity.service.PushNotificationService");
				tickHandler.sendEmptyMessage(1);
			}
		};
		timer.schedule(timerTask, 0, 300);
	}
	public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = 
                (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicesList = 
                activityManager.getRunningServices(30);
        int sizeServiceList = servicesList.size();
        if(sizeServiceList<=0){return false;}
        for (int i = 0; i < servicesList.size(); i++) {
        	ActivityManager.RunningServiceInfo si=servicesList.get(i);
            if (si.service.getClassName().equals(className)==true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	private class PushNotificationBroadcastreceiver extends BroadcastReceiver { 
		
		@Override 
		public void onReceive(Context context, Intent intent) {
			String broadcastFalg = intent.getStringExtra(BaseConstant.PUSH_BROADCAST_FALG);
			// A payment-success broadcast queues a poll after one second.
			if((BaseConstant.PAY_SUCCEED_FALG).equals(broadcastFalg)){//更改情况
				Message message = Message.obtain();
				if(pollHandler!=null){
					pollHandler.sendMessageDelayed(message, 1000);
				}
			}
			if((BaseConstant.PUSH_BROADCAST_LOGOUT_FALG).equals(broadcastFalg)){//用户退出
				// Only sets the flag; the process exit happens in the next onDestroy.
				logoutFalg = true;
			}
			if(("startservice").equals(broadcastFalg)){
				Intent intent2 = new Intent();  
				intent2.setClass(context, PushNotificationService.class);  
				startService(intent2);  
			}
	    }
	}
	/**
	 * 常驻前台通知
	 */
	private void sendNotificationSave() {
        Intent cancel = new Intent(this, TrackDaemonReceiver.class);
        cancel.setAction("notification_clicked");
        cancel.putExtra("type", 10000);
        // Both pending intents use request code 0 but differ in action, so they stay separate.
        // Click and delete each go to TrackDaemonReceiver.
        PendingIntent pendingCancel = PendingIntent.getBroadcast(this, 0, cancel, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent close = new Intent(this, TrackDaemonReceiver.class);
        close.setAction("notification_cancelled");
        close.putExtra("type", 10000);
        PendingIntent pendingclose = PendingIntent.getBroadcast(this, 0, close, PendingIntent.FLAG_ONE_SHOT);
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle("融合视讯正在运行")
                .setContentText("正在监听推送消息...")
                .setContentIntent(pendingCancel)
                .setDeleteIntent(pendingclose);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // FLAG_INSISTENT makes the notification sound repeat until the notification is cancelled
        // or opened.
        notification.flags |= Notification.FLAG_INSISTENT;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 10000 differs from 3002, so this notification and the one from onStartCommand do not
        // replace each other.
        startForeground(10000, notification);
    }
}
