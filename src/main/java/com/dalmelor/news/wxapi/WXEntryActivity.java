/*
 * Both onCreate and onNewIntent pass the intent to the shared App.api, which calls onReq or
 * onResp; each of those then closes the screen. Only a send-message response with ERR_OK posts
 * EventUpdateShare(true), so a cancelled or failed share posts nothing.
 */
package com.dalmelor.news.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmelor.news.base.App;
import com.dalmelor.news.config.EventMessageObj;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback into the app (the SDK finds it by this name): a successful share is posted as
 * EventUpdateShare, then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when it cannot read the intent; the screen then closes at
        // once instead of staying open with nothing to show.
        if (!App.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback.
        setIntent(intent);
        if (!App.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMessageObj.EventUpdateShare(true));
        }
        finish();
    }
}
