package com.cyretro.activity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyretro.activity.utils.SharedPreferencesUtils;

/**
 * Keep-alive receiver: screen on/off and GuardPushService's "startservice" broadcast restart the
 * notification polling service while the user is logged in and it is not running.
 */
public class TrackDaemonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The application context outlives this call, which the started service needs.
		Context appContext = context.getApplicationContext();
		// Reads the saved flag, not BaseConstant.LOGINSTATUS, because the receiver may run in a
		// freshly started process.
		if (new SharedPreferencesUtils(appContext).getLoginStatus()
				&& !PushNotificationService.isServiceRunning(appContext, PushNotificationService.class.getName())) {
			appContext.startService(new Intent(appContext, PushNotificationService.class));
		}
	}
}
