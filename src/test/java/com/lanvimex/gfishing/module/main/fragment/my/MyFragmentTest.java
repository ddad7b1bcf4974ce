/*
 * Tests the "my" tab of MainActivity. Its header shows a login area or the member with an unread
 * count and a posting badge. Its menu entries lead to login while logged out and to their own
 * screens after login, and logout through SettingActivity resets the header. openMy() builds a
 * fresh MainActivity, taps menu_my and waits for the fragment tagged "4" to have a view; view(),
 * text(), click() and loggedIn() all read through that fragment, so openMy() comes first. click()
 * stores the intent it caused in started, so a test can answer it with receiveResult.
 */
package com.lanvimex.gfishing.module.main.fragment.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.JpushBean;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.impl.JpushDaoImpl;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.account.setting.SettingActivity;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.library.core.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTest {
    private MainActivity main;

    private void openMy() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_my).performClick();
        // The fragment is created and given its view after the tap, so both are waited for before
        // any lookup.
        waitUntil(() -> my() != null && my().getView() != null);
    }

    private Fragment my() {
        return main.getSupportFragmentManager().findFragmentByTag("4");
    }

    private View view(int id) {
        return my().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Intent started;

    private String click(int id) {
        view(id).performClick();
        // Runs queued main-looper work so the activity start caused by the tap is recorded before
        // it is read.
        shadowOf(getMainLooper()).idle();
        return name(started = shadowOf(main).getNextStartedActivity());
    }

    private static String name(Intent i) {
        // The greedy pattern removes everything up to the last dot, so "a.b.LoginActivity" becomes
        // "LoginActivity".
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private boolean loggedIn() {
        // Both layouts are checked, so a header showing both areas or neither does not count as
        // logged in.
        return view(R.id.login_top_layout).getVisibility() == View.VISIBLE
                && view(R.id.unlogin_top_layout).getVisibility() == View.GONE;
    }

    @Test
    public void headerShowsLoginAreaOrMemberWithBadges() {
        openMy();
        assertFalse(loggedIn());
        assertEquals(View.GONE, view(R.id.msg_num).getVisibility());
        assertEquals(View.GONE, view(R.id.is_put_post).getVisibility());
        LGApplication app = login("13800000000", "123456");
        JpushDaoImpl dao = DatabaseManager.getDatabaseDao(app, "JpushDaoImpl", JpushDaoImpl.class);
        // One message is marked examined and two are not, so the badge below must read "2": only
        // unexamined messages are counted.
        JpushBean read = new JpushBean();
        read.setExamine(true);
        dao.save(read);
        dao.save(new JpushBean());
        dao.save(new JpushBean());
        SPUtils.put(app, SPConfig.USER_PUT_POST, true);
        // The fragment is rebuilt after login so its header reflects the member, the messages and
        // the posting flag.
        openMy();
        assertTrue(loggedIn());
        assertEquals("钓鱼达人", text(R.id.login_tv_name));
        assertEquals("Lv" + app.getMember().getLevel(), text(R.id.login_tv_level));
        assertEquals("2", text(R.id.msg_num));
        assertEquals(View.VISIBLE, view(R.id.is_put_post).getVisibility());
    }

    @Test
    public void menuAsksLoginFirstThenOpensEachScreen() {
        openMy();
        // ids and screens are paired by index: ids[i] must open screens[i] once logged in.
        int[] ids = {R.id.layout_fish_release, R.id.layout_reply, R.id.layout_coupon, R.id.layout_score,
                R.id.layout_collect, R.id.layout_fankui, R.id.layout_certify};
        String[] screens = {"MyPublishActivity", "MyCommentActivity", "MyMessageActivity", "MyScoreActivity",
                "MyCollectActivity", "FeedbackActivity", "AboutUsActivity"};
        for (int id : ids) {
            assertEquals("LoginActivity", click(id));
        }
        // Settings opens without login, unlike the entries above.
        assertEquals("SettingActivity", click(R.id.iv_setting));
        assertEquals("RegisterActivity", click(R.id.unlogin_tv_register));
        assertEquals("reg", started.getStringExtra("label"));
        // An OK result from registration leads straight on to the login screen.
        shadowOf(main).receiveResult(started, RESULT_OK, null);
        assertEquals("LoginActivity", name(shadowOf(main).getNextStartedActivity()));
        assertEquals("LoginActivity", click(R.id.unlogin_tv_login));
        login("13800000000", "123456");
        // The member is logged in before the login screen's OK result is delivered, so the header
        // switches when the result arrives.
        shadowOf(main).receiveResult(started, RESULT_OK, null);
        assertTrue(loggedIn());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], click(ids[i]));
        }
    }

    @Test
    public void logoutClearsMemberAndHeader() {
        LGApplication app = login("13800000000", "123456");
        openMy();
        assertTrue(loggedIn());
        click(R.id.iv_setting);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        setting.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertNull(app.getMember());
        // The settings screen's own result code is handed to main, which is what makes the header
        // go back to the logged-out state.
        shadowOf(main).receiveResult(started, shadowOf(setting).getResultCode(), null);
        assertFalse(loggedIn());
    }
}
