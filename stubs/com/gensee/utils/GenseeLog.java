// Stand-in for the GenSee SDK: its debug log, written to android.util.Log.
package com.gensee.utils;

import android.util.Log;

public final class GenseeLog {
    private GenseeLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
