package com.lanvimex.gfishing;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lanvimex.gfishing.http.LgfishingNetClient;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.account.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server replacement, started once on the setting's host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(System.getProperty("server.host", "127.0.0.1"));
        }
    }

    /** ButterKnife drops clicks until a task it posts runs; a test that ended first would leave them off. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Answers still on their way land in the test that asked for them, not in the next one. */
    @After
    public void awaitAnswers() {
        Dispatcher calls = ((OkHttpClient) LgfishingNetClient.instance().newRetrofit().callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the step with the server out of reach, as when the network drops, until done holds. */
    public static void offline(Runnable step, BooleanSupplier done) {
        String host = System.getProperty("server.host");
        System.setProperty("server.host", "127.0.0.254");
        try {
            step.run();
            waitUntil(done);
        } finally {
            System.setProperty("server.host", host);
        }
    }

    /** The screen asked for login with request 1111; returns that request. */
    public static ShadowActivity.IntentForResult askedLogin(Activity a) {
        ShadowActivity.IntentForResult toLogin = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(1111, toLogin.requestCode);
        return toLogin;
    }

    /** Logs in through the login screen, as a user does; the seed has 13800000000 / 123456. */
    public static LGApplication login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return (LGApplication) RuntimeEnvironment.getApplication();
    }
}
