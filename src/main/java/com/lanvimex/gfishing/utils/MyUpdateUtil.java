/*
 * Asks the server whether a newer app build exists, shows an update dialog, downloads the APK with
 * FileDownloader into the public Downloads folder and starts its install. One shared instance
 * holds all the state. update stores the activity and sets isDialog when the update is forced.
 * startDownload2Dialog builds the progress dialog, and the download listener then fills that
 * dialog's views. The shared back-key listener reads fileDownloader and isDialog to decide whether
 * to exit. Calls must follow this order, because the progress helpers use views that only
 * showDownloadDialog assigns.
 */
package com.lanvimex.gfishing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Update;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.NetClient;
import com.lanvimex.library.retrofit.Resps2;

import java.io.File;
import java.util.Arrays;

/**
 * 功能: 更新管理<br/>
 */
public class MyUpdateUtil {

    /**
     * Set by update; the back-key listener uses it as the parent of its exit prompt.
     */
    private Activity activity;

    private MyUpdateUtil() {
    }

    /**
     * Holder class: the JVM initializes it, and with it the single instance, on the first call to
     * getInstace.
     */
    private static class MyUpdateUtilInner {
        private static MyUpdateUtil myUpdateUtil = new MyUpdateUtil();
    }

    public static MyUpdateUtil getInstace() {
        return MyUpdateUtilInner.myUpdateUtil;
    }

    /**
     * Sends platform "A" and this build's version code. linster fires only when the reply is
     * non-null, has a response and carries code "S"; in any other case onNext does nothing.
     */
    public void checkVersion(Context context, final CheckLinster linster) {
        HttpApiSerive.Api().checkUpdate("A", MyUpdateUtil.getVersionCode(context)).enqueue(new BaseCallBack<Resps2<Update>>() {
            @Override
            public void onNext(Resps2<Update> t) {
                if (null != t && null != t.response && "S".equals(t.code)) {
                    linster.haveUpdate(t.response);
                }
            }
        });
    }

    /**
     * Returns versionCode as a decimal string, or an empty string if the package lookup throws.
     */
    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断SDCard是否存在
     */
    public static boolean avaiableMedia() {
        // True only for MEDIA_MOUNTED; read-only and all other storage states give false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fixed target path in the public Downloads directory. It is used both as the download
     * destination and as the file handed to the installer.
     */
    public static String downloadSDCard() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/lgfishing.apk";
    }

    /**
     * True while the shown update is forced; the back key then exits the app, and a failed
     * download keeps its dialog open.
     */
    boolean isDialog = false;

    public void update(final MainActivity context) {
        this.activity = context;
        checkVersion(context, new CheckLinster() {
            @Override
            public void haveUpdate(final Update update) {
                // Reset first because the single shared instance may already have shown an earlier
                // update.
                isDialog = false;
                final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        startDownload2Dialog(context, update.getFileSize());
                    }
                });
                // The update is forced when the server sends "Y", or when minCode exceeds the
                // installed version code (e.g. minCode 12 with build 10). Only in the remaining
                // case does the dialog get the ignore button.
                if ("Y".equals(update.getIsmust())) {
                    isDialog = true;
                } else {
                    // Integer.parseInt throws NumberFormatException if getVersionCode returned an
                    // empty string.
                    if (update.getMinCode() <= Integer.parseInt(MyUpdateUtil.getVersionCode(context))) {
                        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                            }
                        });
                    } else {
                        isDialog = true;
                    }
                }

                // The dialog is not cancelable, so touching outside it does not close it; it
                // closes through its buttons, and the key listener decides about exiting.
                AlertDialog create = builder.setTitle("应用更新").setCancelable(false)
                        .setMessage("最新版本：" + update.getVersion() + "\n更新内容：\n" + update.getNote())
                        .create();
                create.setOnKeyListener(keylistener);
                create.show();
                // The message view exists only after show, so styling it has to come after
                // create.show().
                TextView message = create.findViewById(android.R.id.message);
                message.setTextSize(14);
                message.setTextColor(Color.parseColor("#333333"));
            }
        });
    }

    AlertDialog dialog;
    AlertDialog.Builder builder;
    TextView d_stat, d_size, d_sd, tv_progress;
    ProgressBar pb_upload;
    /**
     * The first back press (repeat count 0) returns false, and a non-cancelable dialog ignores
     * back on its own. Every other key event returns true and is consumed.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {//设置键的点击监听

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // Non-null once a download has started. Confirming the prompt pauses all tasks and
                // ends the process with System.exit(1); a forced update with no download yet exits
                // at once.
                if (null != fileDownloader) {
                    DialogUtil.getInstace().promptDialog(activity, "正在下载更新，是否退出？", new DialogUtil.CallBack() {
                        @Override
                        public void succ(String str) {
                            fileDownloader.pauseAll();
                            System.exit(1);
                        }

                        @Override
                        public void quit() {

                        }
                    }).show();
                } else if (isDialog) {
                    System.exit(1);
                }
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * Inflates the progress layout and keeps its views in fields. The builder is kept as well,
     * because downloadOk uses it again.
     */
    private void showDownloadDialog(Activity context) {
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View inflate = context.getLayoutInflater().inflate(R.layout.alert_update_content, null);
        d_stat = inflate.findViewById(R.id.d_stat);
        d_size = inflate.findViewById(R.id.d_size);
        d_sd = inflate.findViewById(R.id.d_sd);
        tv_progress = inflate.findViewById(R.id.tv_progress);
        pb_upload = inflate.findViewById(R.id.pb_upload);
        builder.setView(inflate);
        dialog = builder.setTitle("应用更新").setCancelable(false)
                .create();
        dialog.setOnKeyListener(keylistener);
        dialog.show();

    }

    FileDownloader fileDownloader;

    /**
     * Initializes FileDownloader with the context, shows the progress dialog, then starts a task
     * that always re-downloads to downloadSDCard(). Progress is measured against the
     * server-supplied fileSize, not against the totalBytes the library reports.
     */
    private void startDownload2Dialog(final MainActivity context, final long fileSize) {
        FileDownloader.setup(context);
        showDownloadDialog(context);

        fileDownloader = FileDownloader.getImpl();
        final BaseDownloadTask task = fileDownloader.create(NetClient.url("http://203.0.113.10:8881/file/downloadAndroid"))
                .setPath(downloadSDCard())
                .setForceReDownload(true)
                .setListener(new FileDownloadLargeFileListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        // Shows the starting state against fileSize once the connection is made.
                        startDownload(soFarBytes, fileSize);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        long largeFileTotalBytes = task.getLargeFileTotalBytes();
                        long smallFileTotalBytes = task.getSmallFileTotalBytes();
                        // Speed comes from task.getSpeed() and is displayed with a kb/s suffix.
                        dowmloadProgress(soFarBytes, fileSize, task.getSpeed());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloadOk(context, downloadSDCard(), fileSize);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The status text always changes. For an optional update the dialog closes
                        // and a toast reports the failure; a forced update leaves the dialog open,
                        // so only the back key can exit.
                        d_stat.setText("下载失败");
                        if (!isDialog) {
                            dialog.dismiss();
                            TUtil.showShort(context, "下载失败");
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
        task.start();

    }

    /**
     * The percentage is soFarBytes/totalBytes times 100, truncated by the int cast: 2,500,000 of
     * 10,000,000 bytes gives 0.25, so the bar shows 25 and the label "25%", while 9,999,999 of
     * 10,000,000 still shows 99.
     */
    private void dowmloadProgress(long soFarBytes, long totalBytes, int speed) {
        d_stat.setText("正在下载");
        d_size.setText(soFarBytes + "/" + totalBytes);
        pb_upload.setProgress((int) (100 * ((double) soFarBytes / (double) totalBytes)));
        tv_progress.setText((int) (100 * ((double) soFarBytes / (double) totalBytes)) + "%");
        d_sd.setText(speed + "kb/s");
    }

    /**
     * Same arithmetic as dowmloadProgress, but with the starting status and no speed. A totalBytes
     * of 0 makes the ratio NaN, which the cast turns into 0, or infinity, which it turns into
     * Integer.MAX_VALUE.
     */
    private void startDownload(long soFarBytes, long totalBytes) {
        d_stat.setText("开始下载");
        d_size.setText(soFarBytes + "/" + totalBytes);
        pb_upload.setProgress((int) (100 * ((double) soFarBytes / (double) totalBytes)));
        tv_progress.setText((int) (100 * ((double) soFarBytes / (double) totalBytes)) + "%");
    }

    /**
     * Shows the finished state using fileSize, hides and re-shows the dialog, then calls
     * installApk directly.
     */
    private void downloadOk(final MainActivity activity, final String url, long fileSize) {
        d_stat.setText("下载完成");
        d_size.setText(fileSize + "/" + fileSize);
        pb_upload.setProgress(100);
        tv_progress.setText("100%");
        dialog.hide();
        builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                installApk(activity, url);
            }
        });
        dialog.show();

        installApk(activity, url);
    }

    private void installApk(MainActivity activity, String url) {
        // Stops unless hasSameSignature passes, so the install goes ahead only for an archive with
        // this app's package name and signing certificates.
        if (!hasSameSignature(activity, url)) {
            return;
        }
        // 安装
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = null;
        // Below API 24 a plain file Uri is used, with FLAG_ACTIVITY_NEW_TASK. API 24 and 25 use a
        // content Uri from FileProvider with read and write grants, and its authority string must
        // match the provider's registered authority.
        if (Build.VERSION.SDK_INT < 23) {
            uri = Uri.fromFile(new File(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (Build.VERSION.SDK_INT >= 26) {

            // From API 26 the path is stored on MainActivity and the install-packages permission
            // is requested there; this method then returns without launching an installer itself.
            activity.setUpdateFileUrl(url);
            activity.checkPermissionNew(Manifest.permission.REQUEST_INSTALL_PACKAGES);
            return;

        } else {
            uri = FileProvider.getUriForFile(activity, "com.lanvimex.gfishing.fileProvider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Request code 1120 is the code the activity's result callback receives for this installer
        // launch.
        activity.startActivityForResult(intent, 1120);
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures or has another package
     * name. Otherwise Arrays.equals compares both Signature arrays element by element, in order.
     */
    private static boolean hasSameSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callback from checkVersion, invoked only for a reply coded "S" that has a non-null response.
     */
    public interface CheckLinster {
        void haveUpdate(Update update);
    }
}
