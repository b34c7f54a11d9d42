/*
 * Pass-through screen that, as soon as it is created, forwards to LoginProActivity with a fixed
 * course page address in the openUrl extra and then closes itself.
 */
package com.cyretro.activity.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyretro.activity.activity.LoginProActivity;

public class IntentLogin extends AppCompatActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Intent i = new Intent(IntentLogin.this, LoginProActivity.class);
            i.putExtra("openUrl","https://m.course-app.example/crse/imgtext/enterCrseImgtext?courseId=4bf45ba4-dd71-4946-8e0e-603877150395");
            // NEW_TASK starts the login activity in its own task, and finish() removes this screen
            // so it never stays on the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }

    }
