/*
 * Robolectric tests for the prize list and the address form used to claim a prize. One user's
 * first prize is already redeemed and can't be claimed. Another user's first prize is still
 * pending: tapping it opens CrtAddressActivity for result with request code 1121. The form's
 * result is then fed back to the prize screen, which calls the server and marks the row redeemed.
 * click, rows and text are static helpers shared from ScoreRankActivityTest.
 */
package com.lanvimex.gfishing.module.my.prize;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.my.address.CrtAddressActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.click;
import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.rows;
import static com.lanvimex.gfishing.module.score.ScoreRankActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyPrizeActivityTest extends AppTest {

    @Test
    public void showsMyPrizesWithStateOpensRulesAndRefusesARedeemedOne() {
        login("13800000000", "123456");
        MyPrizeActivity a = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        View row = rows(a, 0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第1期  饵料礼包", text(row, R.id.periods));
        assertEquals("已兑换", text(row, R.id.btn_expiry));
        // A redeemed prize's button starts no activity.
        row.findViewById(R.id.btn_expiry).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.header_right).performClick();
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreRuleActivity.class.getName(), rule.getComponent().getClassName());
        // The rules button opens ScoreRuleActivity with id "7", the page ScoreRuleActivityTest
        // expects to show the redemption notes.
        assertEquals("7", rule.getStringExtra("id"));
        // Delivers a form result straight to the screen for a prize that is already redeemed, so
        // the server refuses and its message is shown as a toast.
        a.onActivityResult(1121, Activity.RESULT_OK, new Intent().putExtra("id", "40001").putExtra("winnerId", "W2"));
        waitUntil(() -> "该奖品已兑换".equals(ShadowToast.getTextOfLatestToast()));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        offline(() -> {
            refresh.autoRefresh();
            // The first idle starts the refresh; the second lets its two-second delay pass so the
            // failed request runs.
            shadowOf(a.getMainLooper()).idle();
            shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }, () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh must still end the refresh state.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void redeemsAPrizeWithANewAddress() {
        login("13900000000", "654321");
        MyPrizeActivity a = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        View btn = rows(a, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_expiry);
        assertEquals("待兑换", ((TextView) btn).getText().toString());
        btn.performClick();
        // The pending prize opens the address form for result, passing its winnerId along.
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1121, open.requestCode);
        assertEquals("W1", open.intent.getStringExtra("winnerId"));

        // The form is built from the very intent the prize screen sent, so its winnerId reaches
        // the form.
        CrtAddressActivity form = Robolectric.buildActivity(CrtAddressActivity.class, open.intent).setup().get();
        // Each refused call checks the next missing field in the order the form validates them:
        // name, phone, area, address.
        refused(form, "请输入收货人姓名");
        ((EditText) form.findViewById(R.id.name)).setText("王五");
        refused(form, "请输入收货人手机号");
        ((EditText) form.findViewById(R.id.mpbile)).setText("13900000000");
        ((TextView) form.findViewById(R.id.area)).setText("四川省");
        // Typing into area is not enough; the region must come from the picker.
        refused(form, "请选择区域");
        click(form.findViewById(R.id.area));
        // The picker opens three dialogs in turn; each click chooses in the current one and opens
        // the next.
        for (int pick : new int[]{1, 0, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        }
        assertEquals("四川省,成都市,锦江区", text(form.findViewById(R.id.area_rl), R.id.area));
        refused(form, "请输入详细地址");
        ((EditText) form.findViewById(R.id.address)).setText("春熙路 2 号");
        TextView tag = form.findViewById(R.id.tag_1);
        click(tag);
        // A tapped tag is highlighted in the app's primary red.
        assertEquals(form.getResources().getColor(R.color.app_primary_red), tag.getCurrentTextColor());
        click(form.findViewById(R.id.btn_ok));
        waitUntil(form::isFinishing);
        ShadowActivity sf = shadowOf(form);
        // The form returns RESULT_OK with the same winnerId it received.
        assertEquals(Activity.RESULT_OK, sf.getResultCode());
        assertEquals("W1", sf.getResultIntent().getStringExtra("winnerId"));

        // Hands the form's result back under the original request, which triggers the redemption
        // call.
        shadowOf(a).receiveResult(open.intent, sf.getResultCode(), sf.getResultIntent());
        waitUntil(() -> "兑奖成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is redrawn as redeemed after the server confirms.
        waitUntil(() -> "已兑换".equals(text(rows(a, 0).findViewHolderForAdapterPosition(0).itemView, R.id.btn_expiry)));
    }

    private static void refused(CrtAddressActivity form, String message) {
        // A refused submit shows the message as a toast and leaves the form open.
        click(form.findViewById(R.id.btn_ok));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
