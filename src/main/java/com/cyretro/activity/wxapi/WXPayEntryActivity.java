/*
 * Receives WeChat Pay results. Both onCreate and onNewIntent pass an intent to the WeChat API,
 * which calls onResp with the outcome. onResp always calls finish(). When errCode is 0, it also
 * broadcasts the BaseConstant.WxPaySuccess action so that receivers elsewhere in the app can react
 * to a completed payment.
 */
package com.cyretro.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyretro.activity.storage.BaseConstant;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    	}

	@Override
	public void onReq(BaseReq req) {	
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		// finish() only schedules closing, so the broadcast below still runs. The extra finish()
		// calls repeat the request and are harmless.
		switch (resp.errCode) {
		case 0:
			Intent intent = new Intent();
			// 设置Action
			intent.setAction(BaseConstant.WxPaySuccess);
			// 发送自定义广播
			sendBroadcast(intent);
			finish();
			break;
		case -2:
			finish();
			break;
		case -4:
			finish();
			break;
		default:
			break;
		}
		
	}
	 @Override
    protected void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         setIntent(intent);
         api.handleIntent(intent, this);
         finish();
    }

}
