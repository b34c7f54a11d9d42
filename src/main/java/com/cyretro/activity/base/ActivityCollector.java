/*
 * Keeps one process-wide list of open activities so that screens can be closed in bulk, either all
 * of them or only the two player screens. Every method is synchronized on the class.
 */
package com.cyretro.activity.base;

import android.app.Activity;

import com.cyretro.activity.activity.PlayActivity;
import com.cyretro.activity.activity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Open activities, added in BaseActivity.onCreate and removed in onDestroy.
 */
public class ActivityCollector {

    /**
     * Holds strong references until removeActivity runs for each entry.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // The contains check keeps at most one entry per activity instance.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static synchronized void finishAll() {
        // The loop walks a copy, so removals made while it runs cannot disturb it. Activities
        // already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭播放页面 (PlayActivity and PlayerActivity)
     */
    public static synchronized void removePlayView() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only PlayActivity and PlayerActivity instances are closed; other screens stay open.
            if ((activity instanceof PlayActivity || activity instanceof PlayerActivity)
                    && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
