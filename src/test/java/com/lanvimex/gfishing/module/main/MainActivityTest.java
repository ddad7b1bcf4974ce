/*
 * Checks the main screen under Robolectric: switching bottom tabs, the publish button, what the
 * back button does, and the update check that runs at startup. Tabs are fragments found by tag in
 * the support fragment manager; these tests use tag 0 for home, 1 for the store tab and 4 for the
 * my tab, and shown() and shownList() read that state. The update tests set up the package
 * manager, external storage and the download service before MainActivity starts, because the
 * update dialog comes up during startup and updateDialog() then waits for it.
 */
package com.lanvimex.gfishing.module.main;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.main.fragment.home.listbase.HomeListBaseFragment;
import com.lanvimex.gfishing.module.main.putpost.PutPostActivity;
import com.lanvimex.gfishing.utils.MyUpdateUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity, "0"));
        activity.findViewById(R.id.menu_store).performClick();
        waitUntil(() -> shown(activity, "1"));
        assertTrue(activity.findViewById(R.id.menu_store).isSelected());
        activity.findViewById(R.id.menu_my).performClick();
        // Choosing the my tab must also hide the store fragment, so both conditions are waited for
        // together.
        waitUntil(() -> shown(activity, "4") && !shown(activity, "1"));
    }

    @Test
    public void plusOpensThePublishScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu_add).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PutPostActivity.class.getName(), next.getComponent().getClassName());
        // Starts the publish screen from the captured intent to check that it opens with its title
        // visible.
        assertTrue(Robolectric.buildActivity(PutPostActivity.class, next).setup().get().findViewById(R.id.title_tv).isShown());
    }

    @Test
    public void backGoesToTheShownListFirstThenTwoPressesLeave() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a visible home list that is not already refreshing, so that the refresh
        // started below is the one back has to stop.
        waitUntil(() -> shownList(activity) != null);
        HomeListBaseFragment list = shownList(activity);
        list.refreshLayout.autoRefresh(); // pulled down: a refresh is under way
        // The first back only cancels the refresh, so no toast may appear.
        activity.onBackPressed();
        assertFalse(list.refreshLayout.isRefreshing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The second back only shows the press-again toast and keeps the activity open; the third
        // back finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateAtStartDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's service runs in its own process on a device; here it is bound in-process.
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Routes bindService for that component to the in-process service's binder, so the
        // download library connects without a second process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // As on a device, the public Download folder lies in external storage (FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Robolectric reads no APK signature: the package manager is told the file is this app, signed alike.
        PackageInfo own = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Any signature value works as long as the installed package and the archive share it;
        // registering it for the download path makes the file look like this app's own package.
        own.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(MyUpdateUtil.downloadSDCard(), own);
        // an earlier update's package is still there
        Files.createDirectories(Paths.get(MyUpdateUtil.downloadSDCard()).getParent());
        // The leftover file holds different bytes, so the final byte comparison proves the
        // download replaced it.
        Files.write(Paths.get(MyUpdateUtil.downloadSDCard()), "1.0.0".getBytes());

        // a download that fails says so and lets the app go on
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog first = updateDialog();
        // Confirming with the network cut must end in the download-failed toast; each poll
        // advances the main looper so that posted messages run.
        offline(() -> first.getButton(BUTTON_POSITIVE).performClick(), () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return "下载失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // The dialog must be closed after the failure; reset clears the recorded dialogs so that
        // updateDialog finds the one from the next start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog ask = updateDialog();
        // The message lists version 1.1.0 and its notes; the cancel button is visible here, unlike
        // in the test that sets versionCode to 0.
        assertTrue(text(ask, android.R.id.message).contains("最新版本：1.1.0\n更新内容：\n修复已知问题"));
        assertEquals(View.VISIBLE, ask.getButton(BUTTON_NEGATIVE).getVisibility());
        // Cleared so that the only activity started after the confirm is the installer, which is
        // checked at the end.
        shadowOf(activity).clearNextStartedActivities();
        ask.getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // FileDownloader's messages come a little delayed
            return "下载完成".equals(text(progress, R.id.d_stat));
        });
        assertEquals("100%", text(progress, R.id.tv_progress));
        // The downloaded file must match update-1.1.0.apk under stubs/server/data byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/update-1.1.0.apk")),
                Files.readAllBytes(Paths.get(MyUpdateUtil.downloadSDCard())));
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent reaches the Download folder in external storage through the app's
        // FileProvider, and carries the APK MIME type.
        assertEquals("content://com.lanvimex.gfishing.fileProvider/external/Download/lgfishing.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one activity may be started after the confirm.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateBelowTheMinimumVersionCannotBeIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version code to 0 puts it below the minimum, so the update dialog
        // hides its cancel button.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.GONE, updateDialog().getButton(BUTTON_NEGATIVE).getVisibility());
    }

    private static AlertDialog updateDialog() {
        // Polls, because the dialog appears only after the update check answers.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static HomeListBaseFragment shownList(MainActivity activity) {
        // The home fragment (tag 0) holds the lists as child fragments. The first child that is
        // visible, marked visible to the user and not refreshing is returned; if none matches, the
        // result is null.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager().getFragments()) {
            if (f instanceof HomeListBaseFragment && f.isVisible() && f.getUserVisibleHint()
                    && !((HomeListBaseFragment) f).refreshLayout.isRefreshing()) {
                return (HomeListBaseFragment) f;
            }
        }
        return null;
    }

    private static boolean shown(MainActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Counts as shown only when added, not hidden and with a view; hide() alone leaves isAdded
        // true, hence the separate hidden check.
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null;
    }
}
