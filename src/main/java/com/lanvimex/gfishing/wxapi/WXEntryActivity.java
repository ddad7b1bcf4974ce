/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity, adding no behavior.
 */
package com.lanvimex.gfishing.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
