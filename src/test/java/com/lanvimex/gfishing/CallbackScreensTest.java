/*
 * Checks the screens that the WeChat and Weibo SDKs call back into. Each one must be declared, and
 * the Weibo request action must resolve to WBShareActivity. The WeChat pay and login screens must
 * post to RxBus only on success and show a toast otherwise. Other tests load a page in
 * WeboActivity and check the score screen for a logged-in member.
 */
package com.lanvimex.gfishing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.ParamWechatLogin;
import com.lanvimex.gfishing.bean.params.ParamWechatPay;
import com.lanvimex.gfishing.module.my.score.MyScorelActivity;
import com.lanvimex.gfishing.wbshare.WeboActivity;
import com.lanvimex.gfishing.wxapi.RxBus;
import com.lanvimex.gfishing.wxapi.WXEntry2Activity;
import com.lanvimex.gfishing.wxapi.WXEntryActivity;
import com.lanvimex.gfishing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallbackScreensTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list of
     * RxBus events.
     */
    private final List<Object> posted = new ArrayList<>();

    @Test
    public void eachCallbackScreenIsDeclaredAndTheSdkScreensClose() throws Exception {
        for (Class<?> c : new Class<?>[]{WXEntryActivity.class, WXPayEntryActivity.class, WXEntry2Activity.class,
                WBShareActivity.class, WeboActivity.class, MyScorelActivity.class}) {
            // getActivityInfo throws for an undeclared activity, which fails the test; the
            // returned info is not used.
            app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0);
        }
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app.getPackageName());
        // The SDK's request action, limited to this package, must reach WBShareActivity.
        assertEquals(WBShareActivity.class.getName(), app.getPackageManager().resolveActivity(weibo, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void wechatPayPassesOnOnlySuccess() {
        RxBus.getDefault().subscribe(posted::add);
        // A new PayResp has errCode 0, the success code, so the first run is a payment that went
        // through.
        PayResp paid = new PayResp();
        assertTrue(fromWechat(WXPayEntryActivity.class, paid).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof ParamWechatPay);
        posted.clear();
        // The same response is reused with the cancel code to show that a failure posts nothing
        // and shows the other toast.
        paid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        fromWechat(WXPayEntryActivity.class, paid);
        assertEquals("未付款", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void wechatLoginPassesOnTheCodeOrShowsTheRefusal() {
        RxBus.getDefault().subscribe(posted::add);
        SendAuth.Resp auth = new SendAuth.Resp();
        // With errCode 0 the login counts as granted, and the screen must post a ParamWechatLogin.
        auth.code = "wx-code";
        assertTrue(fromWechat(WXEntry2Activity.class, auth).isFinishing());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof ParamWechatLogin);
        posted.clear();
        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        fromWechat(WXEntry2Activity.class, auth);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void weiboPageLoadsInItsWebView() {
        // The URL must reach the WebView unchanged, which is checked through its last loaded URL.
        String url = "http://" + System.getProperty("server.host") + ":9999/protocolById?idStr=4";
        WeboActivity webo = Robolectric.buildActivity(WeboActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) webo.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void olderScoreScreenShowsTheMembersCreditAndItsEntries() {
        Member member = login("13800000000", "123456").getMember();
        MyScorelActivity score = Robolectric.buildActivity(MyScorelActivity.class).setup().get();
        // Gives the screen two seconds of looper time for its posted startup work before the wait
        // on the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = score.findViewById(R.id.recyclerView);
        // More than one item is needed, because the assertion below reads position 1.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand before findViewHolderForAdapterPosition.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("积分数 " + member.getTotalScore(), ((TextView) score.findViewById(R.id.score_num)).getText().toString());
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_score_title)).length() > 0);
    }

    /** Sends the response the way WeChat does (its SDK's channel), then starts the screen it reaches. */
    private Activity fromWechat(Class<? extends Activity> screen, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts the target screen through the app. Robolectric records that intent instead
        // of launching it, so the next line builds the activity from it.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
