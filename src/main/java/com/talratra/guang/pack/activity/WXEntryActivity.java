/*
 * Receives WeChat callbacks. The intent is passed to the WeChat API, which calls onReq or onResp,
 * and responses go to AliPayService together with the tempFrom source. The page finishes after
 * either callback.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AliPayService;
import unnamed.AppBootstrap2;
import unnamed.ModuleManager;

/**
 * 微信回调页：把登录 / 支付结果交给发起请求的来源（tempFrom）的监听器，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 发起本次微信请求的来源 */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppBootstrap2.getHostConfig().getWxAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused, so the new intent replaces the old one before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // tempFrom is read only here, so the sender must set it before making the request.
        ModuleManager.get(AliPayService.class).onWxResp(tempFrom, resp);
        finish();
    }
}
