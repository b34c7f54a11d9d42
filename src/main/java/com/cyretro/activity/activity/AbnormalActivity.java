/*
 * Screen that only inflates activity_abnormal through the base class's layout hook; its view,
 * click and data hooks are empty.
 */
package com.cyretro.activity.activity;

import com.cyretro.activity.R;

public class AbnormalActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_abnormal;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initOnclick() {

    }

    @Override
    protected void initData() {
    }

}
