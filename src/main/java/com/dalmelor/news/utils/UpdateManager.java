package com.dalmelor.news.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalmelor.news.R;

/**
 * The version update: a notice that the new version is downloading (not cancelable for a forced
 * update, isUpdate "1"), and the download itself.
 */
public class UpdateManager {

    private final Activity activity;
    private final AppDownloadManager downloadManager;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.downloadManager = new AppDownloadManager(activity);
    }

    public void showNoticeDialog(String versionUrl, String content, String isUpdate) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_downloading)
                .setMessage(content)
                .setCancelable(!"1".equals(isUpdate))
                .show();
        downloadManager.downloadApk(versionUrl, activity.getString(R.string.app_name), content);
    }
}
