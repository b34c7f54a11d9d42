/*
 * Schedules a repeating timer task that broadcasts a "startservice" request with the
 * TrackDaemonReceiver action, and checks whether a service class is running. onStartCommand calls
 * openTask on each start command. openTask replaces any earlier static timer and task with a new
 * pair firing every 300 ms. Each tick also posts message 1 to tickHandler, which only bumps a
 * private counter. GrayInnerService is a separate helper that enters and leaves the foreground in
 * one command and then stops.
 */
package com.cyretro.activity.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.cyretro.activity.storage.BaseConstant;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuardPushService extends Service {
	/**
	 * Notification id for GrayInnerService's foreground start; it is distinct from the 3002 used
	 * by PushNotificationService.
	 */
	private static final int GRAY_SERVICE_ID = 3001;
	/**
	 * Static, so one timer and task are shared across instances; openTask cancels the previous
	 * pair before creating new ones, so at most one schedule runs.
	 */
	private static Timer timer;
	private static TimerTask timerTask;
	public static class GrayInnerService extends Service {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			startForeground(GRAY_SERVICE_ID, new NotificationCompat.Builder(this, "1").build());
			// stopForeground(true) removes the notification that the previous line posted, and
			// stopSelf ends the helper, so it lives for only this one command.
			stopForeground(true);
			stopSelf();

			return super.onStartCommand(intent, flags, startId);
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		openTask(getBaseContext());
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void openTask(final Context context){
		if(timer!=null){
			timer.cancel();
			timer = null;
		};
		timer = new Timer();
		if(timerTask!=null){
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				Intent intent = new Intent();  
				intent.putExtra(BaseConstant.PUSH_BROADCAST_FALG, "startservice"); 
				intent.setAction("android.intent.action.TrackDaemonReceiver");  
				sendBroadcast(intent); 
				tickHandler.sendEmptyMessage(1);
			}
		};
		// The first run has zero delay and later runs come every 300 ms, so the broadcast goes out
		// about three times a second while the process lives.
		timer.schedule(timerTask, 0, 300);
	}
	@SuppressLint("HandlerLeak")
	private Handler tickHandler = new Handler(){
		private int tempnum = 0;
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// The counter runs from 1 to 10001 and then wraps: once it exceeds 10000 it resets
				// to 0 and the increment makes it 1.
				if(tempnum>10000){tempnum = 0;}
				tempnum++;
			}
		}
	};
	public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = 
                (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so a matching class outside that list is
        // reported as not running; an empty list returns false at once.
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

}
