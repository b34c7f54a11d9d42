package com.cyretro.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

/**
 * Captures this app's logcat output into files/logcat.txt while the live player is open.
 * A failure to start logcat is ignored; the log is only a debugging aid.
 */
public class LogCatService extends Service {

	private Process logcatProcess;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start keeps the running process instead of starting a second logcat.
		if (logcatProcess == null) {
			File logFile = new File(getFilesDir(), "logcat.txt");
			try {
				// -r 1024 rotates the file at 1024 KB and -n 1 keeps one rotated copy, so the log
				// takes at most about 2 MB.
				logcatProcess = Runtime.getRuntime().exec(new String[] {
						"logcat", "-f", logFile.getAbsolutePath(), "-r", "1024", "-n", "1" });
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// After killing the process, the system does not restart this service.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (logcatProcess != null) {
			// Ends the child process, so logcat stops writing once the service stops.
			logcatProcess.destroy();
			logcatProcess = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
