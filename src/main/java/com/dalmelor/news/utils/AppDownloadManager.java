/*
 * Keeps one download at a time in downloadId. downloadApk must run first, because it enqueues the
 * download and registers the receiver that matches completion against that id. The receiver
 * unregisters itself when its download finishes. It then either opens the installer directly or
 * first sends the user to the unknown-sources setting, leaving a static listener behind for
 * MainActivity to call.
 */
package com.dalmelor.news.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.dalmelor.news.mvp.ui.MainActivity;

/**
 * Downloads the new version's apk through the system DownloadManager and opens the installer when
 * it is complete; on Android 8+ without the install permission it asks for it first and installs
 * when MainActivity hands the result to {@link MainActivity#sListener}.
 */
public class AppDownloadManager {

    public static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final int REQUEST_CODE_PERMISSION = 1;

    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        void permissionFail();
    }

    private final Activity activity;
    private final DownloadManager downloadManager;
    /**
     * Overwritten by each downloadApk call. A completion broadcast for an earlier id is then
     * ignored.
     */
    private long downloadId;

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void downloadApk(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        // The file goes under the app's external Downloads directory as update.apk, and the system
        // notification stays visible after completion.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13, registerReceiver takes an explicit export flag. EXPORTED lets the
        // download service's completion broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other downloads, or with no id at all (default -1), are ignored, and
            // the receiver stays registered.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // The receiver is removed on the first matching broadcast, so one download leads to at
            // most one install attempt.
            activity.unregisterReceiver(this);
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            // The URI is null when the download did not finish successfully, and then nothing is
            // installed.
            if (apk == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                // The listener is stored in a static field for MainActivity to call once the
                // settings result comes back. permissionFail does nothing, so a refusal leaves the
                // apk unopened.
                MainActivity.sListener = new AndroidOInstallPermissionListener() {
                    @Override
                    public void permissionSuccess() {
                        install(apk);
                    }

                    @Override
                    public void permissionFail() {
                    }
                };
                // This opens the unknown-sources setting for this package. The result is delivered
                // to the given activity's onActivityResult.
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE_PERMISSION);
            } else {
                install(apk);
            }
        }
    };

    private void install(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_TYPE);
        // The read grant lets the installer open the content URI. NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
