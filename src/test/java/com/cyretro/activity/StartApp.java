package com.cyretro.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app under Robolectric, its host, as Android would. App is the Application (from the manifest),
 * the manifest's launcher activity is launched, with the backend stand-in running on this machine; the screen the
 * app shows is written to target/screens/start.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets the Robolectric runner set up Android even when this
        // starts from main.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppDriver.backend();
        App app = (App) RuntimeEnvironment.getApplication();
        // The launcher activity is the one the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Activity screen = AppDriver.launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        // a screen that hands on at once (as the launcher does on a fresh install) is followed to the one it opens
        while (screen.isFinishing()) {
            // null means the finishing screen started nothing, and that screen is the one that
            // gets saved.
            Activity next = AppDriver.follow(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        // The path is relative to the working directory.
        File png = new File("target/screens/start.png");
        AppDriver.savePng(screen, png);
        System.out.println("Screen: " + screen.getClass().getName() + " (" + png.getPath() + ")");
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
