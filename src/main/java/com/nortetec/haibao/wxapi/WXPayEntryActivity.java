/*
 * Receives the pay result that the WeChat SDK delivers to this activity, posts it as a SystemEvent
 * on the default EventBus and closes at once without ever setting a content view. handleIntent
 * hands each incoming intent to onReq or onResp.
 */
package com.nortetec.haibao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.pay.model.PayConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: WeChat hands the pay result to this screen; errCode 0 is paid (SystemEvent 4003),
 * anything else failed or was cancelled (4004).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayConfig.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity is reused for a later
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the error code is read; every other field of the response is ignored.
        EventBus.getDefault().post(new SystemEvent(resp.errCode == 0 ? 4003 : 4004));
        finish();
    }
}
