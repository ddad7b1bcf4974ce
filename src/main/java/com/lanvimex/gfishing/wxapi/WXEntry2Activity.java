/*
 * Receives WeChat SDK callbacks for login authorization. On success it forwards the returned code
 * over RxBus as a ParamWechatLogin, then closes. An IWXAPI is created in onCreate and again in
 * onInitLayoutAfter, which is reached through onInitLayoutBefore and passes the launching intent
 * to handleIntent. Intents delivered later arrive at onNewIntent and are handled the same way.
 * Whatever the result, onResp finishes the activity.
 */
package com.lanvimex.gfishing.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvimex.gfishing.bean.params.ParamWechatLogin;
import com.lanvimex.gfishing.utils.LogUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.base.BaseActivity;


public class WXEntry2Activity extends BaseActivity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;
    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    }

    @Override
    protected void onInitLayoutBefore() {
        // The launching intent is processed from this base-class hook by delegating straight to
        // onInitLayoutAfter.
        onInitLayoutAfter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d(TAG, "" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Any error code other than the three listed matches no case, so it shows no toast but the
        // activity still finishes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                TUtil.showShort(this,"授权失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                TUtil.showShort(this,"授权失败");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the successful response answers a SendAuth request; any other
                // response type would throw ClassCastException here.
                String code  = ((SendAuth.Resp) baseResp).code;
                ParamWechatLogin paramWechatLogin = new ParamWechatLogin();
                paramWechatLogin.setCode(code);
                RxBus.getDefault().post(paramWechatLogin);
                break;
        }
        // Runs after every outcome, so the activity closes as soon as the callback has been
        // handled.
        finish();
    }

    @Override
    protected void onInitLayoutAfter() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

}
