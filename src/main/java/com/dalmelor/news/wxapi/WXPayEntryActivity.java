/*
 * Handles WeChat's pay result by reopening the membership screen for any pay response, whatever
 * its errCode, and then closing itself. Other response types only close the screen.
 */
package com.dalmelor.news.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmelor.news.base.App;
import com.dalmelor.news.mvp.ui.MemberActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat pay callback: whatever WeChat reports, the membership screen asks the server for the
 * order states again.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // CLEAR_TOP together with SINGLE_TOP reuses a MemberActivity already in the task,
            // handing it this intent through onNewIntent instead of stacking a second copy. The
            // membership test drives exactly that path with newIntent.
            startActivity(new Intent(this, MemberActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
