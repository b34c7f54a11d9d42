package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void setUp() {
        AppDriver.backend();
    }

    @Test
    public void freshInstallShowsConsentAndAgreeingOpensLogin() {
        Activity login = AppDriver.launch(LoginProActivity.class, new Intent());
        Activity consent = AppDriver.follow(login);
        assertEquals(PrivateAgreementActivity.class, consent.getClass());

        consent.findViewById(R.id.view).findViewById(R.id.tv_vip).performClick();

        assertTrue(consent.isFinishing());
        assertEquals("1", new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getFirstLogin());
        assertEquals(LoginProActivity.class, AppDriver.follow(consent).getClass());
    }
}
