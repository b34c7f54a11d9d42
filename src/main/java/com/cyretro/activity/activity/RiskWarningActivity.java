package com.cyretro.activity.activity;

import com.cyretro.activity.R;

/**
 * Risk warning shown after login when the account has too many abnormal logins. It only shows
 * its fixed layout; the back button closes it.
 */
public class RiskWarningActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_risk_wraning;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initOnclick() {
        // iv_back must exist in this layout; otherwise findViewById returns null and onCreate
        // throws.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
    }

}
