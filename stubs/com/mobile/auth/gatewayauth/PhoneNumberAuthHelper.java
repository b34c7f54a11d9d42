// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (carrier one-key sign-in SDK; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A one-key sign-in service without a carrier. The phone number of "this device" is a setting of the
 * stand-in: {@link #setDevicePhoneNumber(String)} (default "13800001111").
 *
 * <p>{@link #getLoginToken(Context, int)} answers through the current TokenResultListener, on the main
 * thread and never before it returns:
 * <ol>
 * <li>onTokenSuccess({"code":"600001","msg":"...","token":""}): the auth page was shown (the stand-in shows
 * no page; the code only says so);</li>
 * <li>then onTokenSuccess({"code":"600000","msg":"...","token":"onekey:&lt;phone&gt;"}).</li>
 * </ol>
 * The token format is {@code "onekey:" + phone number}, e.g. "onekey:13800001111"; the backend stand-in reads
 * the phone number back from it. With no phone number set (null or empty) the answer is instead
 * onTokenFailed({"code":"600008","msg":"...","token":""}).
 *
 * <p>The helper is one object per process, whatever context getInstance is given. Everything else keeps what
 * it is given and does nothing more.
 */
public class PhoneNumberAuthHelper {
    public static final String DEFAULT_DEVICE_PHONE_NUMBER = "13800001111";
    public static final String TOKEN_PREFIX = "onekey:";

    private static volatile String devicePhoneNumber = DEFAULT_DEVICE_PHONE_NUMBER;
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> authViews = new LinkedHashMap<>();
    private final Map<String, AuthRegisterViewConfig> privacyViews = new LinkedHashMap<>();
    private volatile TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;
    private ActivityResultListener activityResultListener;
    private boolean userControlAuthPageCancel;
    private boolean landscapeFullScreen;
    private boolean hideNavigationBar;
    private boolean expandCheckedScope;

    private PhoneNumberAuthHelper() {
    }

    /** Sets the phone number this device signs in with (null or empty: none). Default "13800001111". */
    public static void setDevicePhoneNumber(String phoneNumber) {
        devicePhoneNumber = phoneNumber;
    }

    /** The one helper of the process; its listener becomes the one given. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Test hook: the helper if one was made, leaving its listener as it is. */
    public static synchronized PhoneNumberAuthHelper peekInstance() {
        return instance;
    }

    /** Test hook: the auth page style last set (the page a real SDK would show). */
    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    /** Test hook: the view the app added to the auth page under this id, or null. */
    public synchronized AuthRegisterViewConfig getAuthRegisterView(String id) {
        return authViews.get(id);
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** True when a phone number is set for this device. */
    public boolean checkEnvAvailable() {
        String phone = devicePhoneNumber;
        return phone != null && !phone.isEmpty();
    }

    /**
     * timeoutMs is ignored here, unlike the SDK, which uses it as the time limit for getting the
     * token.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        final String phone = devicePhoneNumber;
        if (phone == null || phone.isEmpty()) {
            final String failed = new TokenRet("600008", "未检测到本机号码", null).toJsonString();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TokenResultListener l = listener;
                    if (l != null) {
                        l.onTokenFailed(failed);
                    }
                }
            });
            return;
        }
        final String shown = new TokenRet("600001", "唤起授权页成功", null).toJsonString();
        final String success = new TokenRet("600000", "获取token成功", TOKEN_PREFIX + phone).toJsonString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l != null) {
                    l.onTokenSuccess(shown);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TokenResultListener l2 = listener;
                        if (l2 != null) {
                            l2.onTokenSuccess(success);
                        }
                    }
                });
            }
        });
    }

    /**
     * The SDK hides the sign-in button's loading here; this stub shows none.
     */
    public void hideLoginLoading() {
    }

    /**
     * The SDK closes its auth page here; this stub shows no page.
     */
    public void quitLoginPage() {
    }

    /**
     * The SDK closes its privacy alert here; this stub shows none.
     */
    public void quitPrivacyPage() {
    }

    public void userControlAuthPageCancel() {
        this.userControlAuthPageCancel = true;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        this.landscapeFullScreen = keep;
    }

    public void keepAllPageHideNavigationBar() {
        this.hideNavigationBar = true;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        this.expandCheckedScope = expand;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public synchronized void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        authViews.put(id, config);
    }

    public synchronized void addPrivacyAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        privacyViews.put(id, config);
    }

    public synchronized void removeAuthRegisterViewConfig() {
        authViews.clear();
    }

    public synchronized void removePrivacyAuthRegisterViewConfig() {
        privacyViews.clear();
    }

    /** The stand-in keeps no XML registrations, so there is nothing to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    /** The stand-in keeps no XML registrations, so there is nothing to remove. */
    public void removePrivacyRegisterXmlConfig() {
    }
}
