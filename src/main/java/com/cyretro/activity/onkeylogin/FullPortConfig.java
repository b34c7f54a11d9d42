/*
 * Sets up the full-screen portrait one-key login page and its privacy alert through the shared
 * PhoneNumberAuthHelper. configAuthPage first installs a click listener that logs events, opens
 * AgreeMentActivity for protocol clicks, and on back events closes the login page and the host
 * activity. It then clears the custom views already registered on the helper, adds the view from
 * initSwitchView to the login page and the view from initCancelView to the privacy alert, and logs
 * activity results. Finally it measures the screen in dp through updateScreenSize and builds the
 * AuthUIConfig, deriving the alert's offset, width and button width from that size.
 */
package com.cyretro.activity.onkeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretro.activity.R;
import com.cyretro.activity.activity.AgreeMentActivity;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.DensityUtils;
import com.mobile.auth.gatewayauth.ActivityResultListener;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {
    /**
     * Log tag used by every log call in the click and activity-result listeners.
     */
    private final String TAG = "全屏竖屏样式";
    /**
     * These two names are given to the config as the app's two protocol titles and are also
     * compared with the name in protocol click events, so changing one here changes both the shown
     * text and that comparison.
     */
    private String UserAgreement = "《用户协议》";
    private String PrivacyAgreement = "《隐私协议》";
    /**
     * Set in configAuthPage to three quarters of the screen width in dp, then used for the alert
     * width and, halved, for the alert button width.
     */
    private int dialogWidth;

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    @Override
    public void configAuthPage() {
        /**
         * 设置授权页点击事件
         */

        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty payload leaves jsonObject null, while unparseable JSON falls back to an
                // empty object whose opt calls return "" or false.
                JSONObject jsonObject;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    } else {
                        jsonObject = null;
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Codes are matched as exact strings; a code with no case here is ignored.
                switch (code) {
                    case "700001": // 点击切换按钮

                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":

                        jsonObject.optBoolean("isChecked");
                        break;
                    case "700003":

                        // Logs the payload's isChecked value, which is false when the field is
                        // absent.
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004": // 点击协议富文本文字
                    // Both codes share this branch: the payload's url is forwarded to
                    // AgreeMentActivity, and its name is added as the title only when it equals
                    // neither UserAgreement nor PrivacyAgreement, so those two open with no title
                    // extra.
                    case "700009":

                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        Bundle bundle = new Bundle();
                        bundle.putString("url", jsonObject.optString("url"));
                        if (!jsonObject.optString("name").equals(UserAgreement) && !jsonObject.optString("name").equals(PrivacyAgreement)) {
                            bundle.putString("title", jsonObject.optString("name"));
                        }
                        Intent intent = new Intent(mActivity, AgreeMentActivity.class);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        break;
                    case "700000": // 点击授权页默认样式的返回按钮
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Closes the SDK login page and then finishes the host activity; the
                        // 700010 and 700011 branches below do the same.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700010":
                        //如果增加了自定义按钮，需要接入方在这里自己手动处理返回
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        //如果增加了自定义按钮，点击物理返回键后，接入方在这里自己手动处理返回

                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                }
            }
        });

        //移除XML注册
        mAuthHelper.removeAuthRegisterXmlConfig();
        // Drops every custom view and XML registration on the helper, for both the login page and
        // the privacy page, so only the two views added below are registered afterwards.
        mAuthHelper.removeAuthRegisterViewConfig();
        //隐私授权页Activity的XML元素的注册的移除
        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();
        // Registers the switch view, placed 400 dp from the top, under the key switch_msg;
        // clicking it closes the SDK login page and calls LoginProActivity.showContainerView.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(400))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitLoginPage();
                        LoginProActivity.showContainerView();
                    }
                })
                .build());

        // The cancel view is registered on the privacy alert under cancel_dialog; clicking it
        // calls only quitPrivacyPage, not quitLoginPage.
        mAuthHelper.addPrivacyAuthRegistViewConfig("cancel_dialog", new AuthRegisterViewConfig.Builder()
                .setView(initCancelView(0))
                .setRootViewId(2)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitPrivacyPage();
                    }
                })
                .build());

        // Activity results reported through the helper are only logged.
        mAuthHelper.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestcode, int resultcode, Intent intent) {

                Log.i(TAG, "requestcode=" + requestcode + ";resultcode=" + resultcode + ";data=" + intent);
            }
        });

        // On API 26 BEHIND makes updateScreenSize use the activity's requested orientation; on
        // every other version SENSOR_PORTRAIT forces ROTATION_180, so width and height keep their
        // measured values. This call must come before the lines below, which read mScreenHeightDp
        // and mScreenWidthDp.
        updateScreenSize(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        float screenHeight = mScreenHeightDp;
        // For a 360 x 780 dp screen, alertHeight is 390, the alert's Y offset is 780 - 390 = 390,
        // dialogWidth is 270 and the alert button width is 135.
        int alertHeight = (int) (screenHeight / 2);
        dialogWidth = (int) (3 * mScreenWidthDp / 4f);
        DensityUtils.getPhoneWidthPixels(mContext);
        DensityUtils.dp2px(mContext, 80);


        // Sets the navigation bar, logo, slogan, login button and protocol line styles for the
        // login page, and the privacy alert's size, colors and texts. The alert is set to show,
        // with no automatic login after agreeing, and its offset and widths come from the values
        // computed above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //------ 导航栏相关 ------
                .setNavText("一键登录")
                .setNavColor(Color.parseColor("#EC5E30"))
                .setNavTextSizeDp(18)
                .setStatusBarColor(Color.parseColor("#EC5E30"))
                .setWebViewStatusBarColor(Color.parseColor("#EC5E30"))
                .setWebNavTextSizeDp(20)
                .setWebHiddeProgress(true)

                //------ log 图标相关 ------
                .setLogoImgDrawable(mContext.getDrawable(R.drawable.a_on_key_login)) //log 图标
                .setLogoWidth(156) //log 图标宽度
                .setLogoHeight(40) //log 图标高度
                .setLogoOffsetY(90)

                //------ slogan 样式 ------
                .setSloganText("登录后获得向讲师提问特权")
                .setSloganTextSizeDp(10) //登录 Slogan 字体尺寸

                //------ 登录按钮样式 ------
                .setLogBtnBackgroundDrawable(mContext.getDrawable(R.drawable.bg_login_on_key)) //登录按钮背景


                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.parseColor("#FFFFFF")) //登录按钮文本颜色
                .setLogBtnTextSizeDp(18) //登录按钮文本尺寸
                .setCheckedImgDrawable(mContext.getDrawable(R.drawable.radio_checked)) //选择框勾选样式
                .setUncheckedImgDrawable(mContext.getDrawable(R.drawable.radio_checked_gray)) //选择框未勾选样式
                .setLightColor(true) //checkBox 勾选图标是否需要高亮

                .setNumFieldOffsetY(250)
                .setLogBtnOffsetY(330)  //登录按钮 Y 轴偏移量

                //------ 隐私条款栏样式 ------
                .setPrivacyBefore("点击一键登录表示您已阅读并同意")
                .setAppPrivacyOne(UserAgreement, BaseConstant.URLBASE + BaseConstant.protocol)
                .setAppPrivacyTwo(PrivacyAgreement, BaseConstant.URLBASE + BaseConstant.privacy)
                .setAppPrivacyColor(Color.parseColor("#B1B1B1"), Color.parseColor("#B1B1B1"))
                .setPrivacyOneColor(Color.parseColor("#EA4E1B"))
                .setPrivacyTwoColor(Color.parseColor("#EA4E1B"))
                .setPrivacyOperatorColor(Color.parseColor("#EA4E1B"))

                .setPrivacyOperatorIndex(3)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setSwitchAccHidden(true) //隐藏切换按钮

                .setLogBtnToastHidden(true)
                .setProtocolNameTypeface(Typeface.SANS_SERIF)
                .protocolNameUseUnderLine(true)
                .privacyAlertProtocolNameUseUnderLine(true)

                .setPrivacyAlertBefore("点击一键登录代表您已阅读并同意")
                .setPrivacyAlertEnd("等协议")

                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(false)
                .setPrivacyAlertAlignment(Gravity.CENTER) // 0x11 标准 (代表 Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.parseColor("#EC5E30"))
                .setPrivacyAlertOffsetY(mScreenHeightDp - alertHeight)
                .setPrivacyAlertMaskAlpha(0.1f)

                .setPrivacyAlertWidth(dialogWidth)
                .setPrivacyAlertHeight(200)
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                .setPrivacyAlertTitleTextSize(15)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.parseColor("#EC5E30"))
                .setPrivacyAlertContentBaseColor(Color.parseColor("#B1B1B1"))
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)   //0x11 标准 (代表 Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(30) //内容文本距离控件上方距离
                .setPrivacyAlertBtnGrivaty(new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT})
                .setPrivacyAlertTitleContent("欢迎使用融合视讯")
                .setPrivacyAlertTitleOffsetY(10)
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertCloseImagDrawable(mContext.getDrawable(R.mipmap.ic_cancle))
                .setPrivacyAlertBtnContent("同意")
                .setPrivacyAlertBtnHeigth(45)
                .setPrivacyAlertBtnWidth((int) (dialogWidth / 2f))
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertOneColor(Color.parseColor("#EA4E1B"))
                .setPrivacyAlertTwoColor(Color.parseColor("#EA4E1B"))
                .setPrivacyAlertOperatorColor(Color.parseColor("#EA4E1B"))
                .setPrivacyAlertBtnVerticalMargin(0)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setBottomNavColor(0)
                .setCheckBoxMarginTop(0)

                .create());

    }


    /**
     * The width is half of the screen width minus 80 dp, in pixels: 1080 px at density 3 gives
     * (1080 - 240) / 2 = 420. Height MATCH_PARENT fills the parent, and ALIGN_PARENT_LEFT aligns the
     * view to the parent's left edge.
     */
    protected View initCancelView(int i) {
        // Builds the view registered for the privacy alert under cancel_dialog in configAuthPage.
        TextView textView = new TextView(this.mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both terms are pixels and integer division drops any odd pixel: 1081 px at density 3
        // gives (1081 - 240) / 2 = 420.
        layoutParams.width = (DensityUtils.getPhoneWidthPixels(this.mContext) - DensityUtils.dp2px(this.mContext, 80.0f)) / 2;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textView.setText("不同意");
        textView.setTextColor(Color.parseColor("#EC5E30"));
        // Gravity.CENTER centers the text both horizontally and vertically.
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_cancel);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
