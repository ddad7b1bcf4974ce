/*
 * Drives the account screens end to end under Robolectric: phone and third-party login,
 * registration and password recovery by SMS code, profile settings, password change, and what
 * happens when the network drops. Small helpers start an activity, type into views by id, click
 * them and read their text back. loginMessage, askCode and submit wrap whole flows so the tests
 * can chain them. All tests read the application's current Member through member(), so a login
 * made in one step is what later assertions see. newUser registers a random new phone and logs it
 * in before a test changes that account.
 */
package com.lanvimex.gfishing.module.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.account.reg.RegisterActivity;
import com.lanvimex.gfishing.module.account.setting.SettingActivity;
import com.lanvimex.gfishing.module.account.updatepwd.UpdatePwdActivity;
import com.lanvimex.gfishing.module.my.score.rule.ScoreRuleActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class AccountTest extends AppTest {

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() runs the activity through create, start and resume, so its layout is inflated
        // and findViewById works on the returned instance.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(Activity a, int id) {
        // The cast to TextView also reads EditText contents; an id missing from the layout makes
        // findViewById return null and this line throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        // performClick runs the view's click listener on the calling thread.
        a.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static Member member() {
        // The member stays null until a login stores one; phoneLoginChecksInputAndRemembersPhone
        // relies on that after a refused login.
        return ((LGApplication) RuntimeEnvironment.getApplication()).getMember();
    }

    // only a login tells the caller and closes the screen; a refused one stays there to retry
    private static String loginMessage(String phone, String pwd) {
        LoginActivity l = start(LoginActivity.class, null);
        type(l, R.id.et_user, phone);
        type(l, R.id.et_pwd, pwd);
        click(l, R.id.btn_login);
        // Polls because the outcome depends on a server answer; an empty login_text means no
        // answer has come yet.
        waitUntil(() -> text(l, R.id.login_text).length() > 0);
        // Success is judged by the status text, not by the toast. The two assertions below then
        // require finishing and RESULT_OK to agree with it in both directions.
        boolean in = "登录成功".equals(text(l, R.id.login_text));
        assertEquals(in, l.isFinishing());
        assertEquals(in, shadowOf(l).getResultCode() == RESULT_OK);
        return getTextOfLatestToast();
    }

    // the register screen, opened by the caller's intent, asks for the SMS code
    private static ActivityController<RegisterActivity> askCode(Intent intent, String phone, String pwd) {
        // The controller is kept, not just the activity, so that submit can destroy the screen
        // once registration is done.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        type(c.get(), R.id.et_user_name, phone);
        type(c.get(), R.id.et_user_pwd, pwd);
        click(c.get(), R.id.tv_get_valid_num);
        // tv_show_code turning visible shows that the code request was accepted;
        // networkDropLeavesTheAccountAsItWas instead expects tv_get_valid_num to stay visible.
        waitUntil(() -> c.get().findViewById(R.id.tv_show_code).getVisibility() == View.VISIBLE);
        return c;
    }

    // types the code the SMS brought
    private static void submit(ActivityController<RegisterActivity> c, String phone) {
        type(c.get(), R.id.et_valid_num, server.smsCode(phone));
        click(c.get(), R.id.btn_next);
        // The screen finishes itself after a correct code; destroy then takes it through onDestroy
        // before the caller moves on.
        waitUntil(c.get()::isFinishing);
        c.destroy();
    }

    // picks a picture for the avatar; the step left is handing back the crop of it
    private static Runnable pickAndCrop(SettingActivity s, byte[] jpg) throws Exception {
        // The permissions are granted before the tap, so the next started activity is the picker
        // and no permission request comes in between.
        shadowOf(s.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(s, R.id.header_rl);
        File picked = new File(s.getCacheDir(), "me.jpg");
        Files.write(picked.toPath(), jpg);
        // Answers the picker's intent as if the user had chosen picked; the app then starts the
        // UCrop activity, whose output URI is read next.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        Intent crop = shadowOf(s).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // No crop activity really runs, so the crop result is written to the output URI here. The
        // returned Runnable only delivers the result, so a caller can run it online or inside
        // offline().
        Files.write(new File(out.getPath()).toPath(), jpg);
        return () -> shadowOf(s).receiveResult(crop, RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    // a refused call answers at once; half a second covers it
    private static BooleanSupplier halfASecond() {
        // The deadline is fixed when halfASecond is called, not when the supplier is first polled,
        // so it is built right at the offline() call.
        long end = System.currentTimeMillis() + 500;
        return () -> System.currentTimeMillis() > end;
    }

    private static String newPhone() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998. The
        // number always has 11 digits and starts with 137; for example, 0 gives 13710000000.
        // Random numbers make repeated runs unlikely to reuse a registered phone.
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    private static String newUser() {
        String phone = newPhone();
        // Registers with label reg and password 123456 and then logs in, so each caller starts
        // from a new, logged-in account whose password it knows.
        submit(askCode(new Intent().putExtra("label", "reg"), phone, "123456"), phone);
        login(phone, "123456");
        return phone;
    }

    @Test
    public void phoneLoginChecksInputAndRemembersPhone() {
        LoginActivity a = start(LoginActivity.class, null);
        // Each row holds a phone, a password and the expected toast: a refused phone number, an
        // empty password, and passwords of 5 and 19 characters on either side of the 6 to 18
        // bounds.
        String[][] refused = {{"12800000000", "123456", "请填写正确的手机号"}, {"13800000000", "", "请填写密码"},
                {"13800000000", "12345", "密码长度不能小于6位"}, {"13800000000", "1234567890123456789", "密码长度不能大于18位"}};
        for (String[] r : refused) {
            type(a, R.id.et_user, r[0]);
            type(a, R.id.et_pwd, r[1]);
            click(a, R.id.btn_login);
            assertEquals(r[2], getTextOfLatestToast());
        }
        // A wrong password must leave member() null; the right one then stores member 10001, with
        // phone login as its method.
        assertEquals("手机号或密码错误", loginMessage("13800000000", "654321"));
        assertNull(member());
        assertEquals("登录成功", loginMessage("13800000000", "123456"));
        assertEquals("10001", member().getLoginId());
        assertEquals("手机号登录", member().getLoginMethod());
        // A new login screen that comes up with the phone already filled in shows that the last
        // phone was remembered.
        assertEquals("13800000000", text(start(LoginActivity.class, null), R.id.et_user));
    }

    @Test
    public void thirdPartyLoginThroughUmeng() {
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.ic_qq);
        // Before the umeng.* properties are set, QQ authorization fails and the screen stays open.
        assertEquals("授权失败", getTextOfLatestToast());
        assertFalse(a.isFinishing());
        int[] ids = {R.id.ic_weixin, R.id.ic_qq, R.id.ic_weibo};
        String[] ways = {"微信登录", "QQ登录", "微博登录"};
        String[] profile = {"uid", "umeng-test", "name", "钓客", "gender", "女"};
        // Sets the profile the assertions expect back for each of the three providers: nickname
        // 钓客, and gender 女, which member() reports as isSex() false.
        for (int i = 0; i < profile.length; i += 2) System.setProperty("umeng." + profile[i], profile[i + 1]);
        try {
            for (int i = 0; i < ids.length; i++) {
                LoginActivity l = start(LoginActivity.class, null);
                click(l, ids[i]);
                waitUntil(l::isFinishing);
                assertEquals(ways[i], member().getLoginMethod());
                assertEquals("钓客", member().getNickname());
                assertFalse(member().isSex());
            }
        } finally {
            // Cleared in finally so that a failing assertion cannot leave the profile set for
            // later tests in the same JVM.
            for (int i = 0; i < profile.length; i += 2) System.clearProperty("umeng." + profile[i]);
        }
    }

    @Test
    public void registerAndFindPasswordWithSmsCode() {
        String phone = newPhone();
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.btn_register);
        Intent reg = shadowOf(a).getNextStartedActivity();
        // Registers password abc123; the wrong code x is refused first, then submit types the real
        // code on the same screen.
        ActivityController<RegisterActivity> c = askCode(reg, phone, "abc123");
        type(c.get(), R.id.et_valid_num, "x");
        click(c.get(), R.id.btn_next);
        assertEquals("验证码不正确", getTextOfLatestToast());
        submit(c, phone);
        // Feeds the register result back to the login screen, which then shows the new phone in
        // et_user.
        shadowOf(a).receiveResult(reg, RESULT_OK, null);
        assertEquals(phone, text(a, R.id.et_user));
        assertEquals("登录成功", loginMessage(phone, "abc123"));
        click(a, R.id.tv_forget);
        Intent find = shadowOf(a).getNextStartedActivity();
        assertEquals("find", find.getStringExtra("label"));
        // The forget link opens the same RegisterActivity with label find; the password typed
        // there replaces abc123, which is why abc123 is refused below.
        submit(askCode(find, phone, "xyz789"), phone);
        assertEquals("手机号或密码错误", loginMessage(phone, "abc123"));
        assertEquals("登录成功", loginMessage(phone, "xyz789"));
    }

    @Test
    public void agreementPageOpens() {
        RegisterActivity r = start(RegisterActivity.class, new Intent().putExtra("label", "reg"));
        click(r, R.id.tv_protocol_link);
        // The protocol link's intent is started as a ScoreRuleActivity, whose header must switch
        // to the agreement title once its content loads.
        ScoreRuleActivity rule = start(ScoreRuleActivity.class, shadowOf(r).getNextStartedActivity());
        waitUntil(() -> "用户协议".equals(text(rule, R.id.header_title)));
    }

    @Test
    public void settingsShowAndChangeProfile() throws Exception {
        String phone = newUser();
        SettingActivity s = start(SettingActivity.class, null);
        assertEquals(member().getNickname(), text(s, R.id.nick_iv));
        // A new phone user shows male as the sex and phone login as the login method.
        assertEquals("男", text(s, R.id.sex_iv));
        assertEquals("手机号登录", text(s, R.id.txz_iv));
        click(s, R.id.nick_rl);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.cs_et)).setText("新昵称");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "新昵称".equals(text(s, R.id.nick_iv)));
        // Choosing list position 1 in the sex dialog must turn the shown sex to 女.
        click(s, R.id.sex_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitUntil(() -> "女".equals(text(s, R.id.sex_iv)));

        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        pickAndCrop(s, jpg).run();
        // Portrait stays null until the upload finishes, so a non-null value marks its end.
        waitUntil(() -> member().getPortrait() != null);

        // The checks below come after a new login, so they look at the member that login returned
        // rather than the screen's local edits.
        login(phone, "123456");
        assertEquals("新昵称", member().getNickname());
        assertFalse(member().isSex());
        // The portrait value is used as an object key under sample-bucket on server.host; the
        // stored object must equal the bytes the crop handed back.
        try (InputStream in = new URL("http://" + System.getProperty("server.host") + "/sample-bucket/"
                + member().getPortrait()).openStream()) {
            assertArrayEquals(jpg, okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        String phone = newUser();
        SettingActivity s = start(SettingActivity.class, null);
        click(s, R.id.sec_rl);
        UpdatePwdActivity u = start(UpdatePwdActivity.class, shadowOf(s).getNextStartedActivity());
        // Each row is current password, new password, repeated new password and expected toast.
        // Row 3 changes 123456 to abc999, so row 4, still using 123456, is refused, and row 5
        // moves on to abc888.
        String[][] steps = {{"111111", "abc999", "abc999", "当前密码不正确"}, {"123456", "abc999", "abc998", "两次密码不一致"},
                {"123456", "abc999", "abc999", "信息更新成功"}, {"123456", "abc888", "abc888", "当前密码不正确"},
                {"abc999", "abc888", "abc888", "信息更新成功"}};
        for (String[] st : steps) {
            type(u, R.id.this_pwd, st[0]);
            type(u, R.id.new_pwd, st[1]);
            type(u, R.id.re_pwd, st[2]);
            click(u, R.id.btn_ok);
            // Waits rather than asserting at once, because some of these answers come from the
            // server.
            waitUntil(() -> st[3].equals(getTextOfLatestToast()));
        }
        assertEquals("手机号或密码错误", loginMessage(phone, "abc999"));
        assertEquals("登录成功", loginMessage(phone, "abc888"));
    }

    @Test
    public void networkDropLeavesTheAccountAsItWas() throws Exception {
        String phone = newUser();
        ActivityController<RegisterActivity> r = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("label", "reg")).setup();
        type(r.get(), R.id.et_user_name, newPhone());
        type(r.get(), R.id.et_user_pwd, "123456");
        // With the network cut, asking for a code must leave the get-code button visible.
        offline(() -> click(r.get(), R.id.tv_get_valid_num), halfASecond());
        assertEquals(View.VISIBLE, r.get().findViewById(R.id.tv_get_valid_num).getVisibility());

        SettingActivity s = start(SettingActivity.class, null);
        click(s, R.id.nick_rl);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.cs_et)).setText("新昵称");
        offline(() -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(), halfASecond());
        // The nickname dialog was confirmed while offline, so the member keeps its old nickname.
        assertNotEquals("新昵称", member().getNickname());
        // the picture cannot reach the storage: the old avatar stays
        offline(pickAndCrop(s, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}),
                () -> "头像上传失败".equals(getTextOfLatestToast()));
        // newUser made the account without a portrait, and the failed upload leaves it that way.
        assertNull(member().getPortrait());

        // Started with no intent, unlike changePasswordThenOnlyTheNewOneLogsIn, which used the
        // intent from the settings screen.
        UpdatePwdActivity u = start(UpdatePwdActivity.class, null);
        type(u, R.id.this_pwd, "123456");
        type(u, R.id.new_pwd, "abc999");
        type(u, R.id.re_pwd, "abc999");
        offline(() -> click(u, R.id.btn_ok), halfASecond());
        // The offline change was never saved, so the original password still logs in.
        assertEquals("登录成功", loginMessage(phone, "123456"));
    }
}
