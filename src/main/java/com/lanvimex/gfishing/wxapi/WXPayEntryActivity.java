/*
 * Receives WeChat SDK payment results and shows a toast for each outcome. On success it also posts
 * a ParamWechatPay with code "0" over RxBus. Setup matches the login entry: the IWXAPI is created
 * in onCreate and again in onInitLayoutAfter, which is reached from onInitLayoutBefore and hands
 * the launching intent to handleIntent. onNewIntent handles intents delivered later. Every
 * response finishes the activity.
 */
package com.lanvimex.gfishing.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanvimex.gfishing.bean.params.ParamWechatPay;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.utils.LogUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.base.BaseActivity;


public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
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
        onInitLayoutAfter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d(TAG, "" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d(TAG, "" + baseResp.errCode);
        // Responses of any other command type skip the toasts and the post, but the activity still
        // finishes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                TUtil.showShort(this,"支付成功");
                String sPayTAG = (String) SPUtils.get(this,SPConfig.PAY_TAG,"");
                ParamWechatPay wechatPay = new ParamWechatPay();
                // Subscribers only ever receive this success event; cancelled and failed payments
                // post nothing.
                wechatPay.setCode("0");
                RxBus.getDefault().post(wechatPay);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                TUtil.showShort(this,"未付款");
            } else {
                // Covers every non-success code except user cancel.
                TUtil.showShort(this,"支付失败");
            }
        }
        finish();
    }

    @Override
    protected void onInitLayoutAfter() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

}
