/*
 * Downloads an APK through the system DownloadManager and opens the package installer on it when
 * done, tracking every download by its URL. Per-URL maps hold the download id, the destination
 * path, the context used and a completion receiver. startDownload either enqueues a new download
 * or acts on the status of the existing one, and each completion broadcast makes checkDownloads
 * re-examine all tracked ids. A failed download has its id set to null, so the next startDownload
 * for that URL enqueues it again.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ApkDownloader {
    public DownloadManager downloadManager;
    /**
     * A key mapped to null means a failed download that will be enqueued anew; a missing key means
     * one never started.
     */
    public HashMap<String, Long> downloadIds = new HashMap<String, Long>();
    public HashMap<String, String> filePaths = new HashMap<String, String>();
    public HashMap<String, Context> contexts = new HashMap<String, Context>();
    public HashMap<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();
    public static ApkDownloader instance;

    /**
     * Created on the first call and shared afterwards.
     */
    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    public void startDownload(Context context, String url, String filePath) {

        // Covers a new URL or one whose last attempt failed; the context is stored first because
        // enqueueDownload reads it back from the map.
        if (downloadIds.get(url) == null) {
            contexts.put(url, context);
            enqueueDownload(url, filePath);
        } else {
            long id = downloadIds.get(url);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            // If the manager no longer knows this id, the cursor is empty and nothing happens.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                switch (status) {
                    // A download still in progress is left alone, so repeated calls do not enqueue
                    // duplicates.
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        installApk(url);
                        cursor.close();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        cursor.close();
                        if (contexts.get(url) != null) {
                            contexts.get(url).unregisterReceiver(receivers.get(url));
                        }
                        // Clearing the id makes the recursive call below take the new-download
                        // branch with the current context.
                        downloadIds.put(url, null);
                        startDownload(context, url, filePath);
                        break;
                }
            }
            cursor.close();
        }
    }

    public final void makeExecutable(String apkPath) {
        String[] command = {"chmod", "755", apkPath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void enqueueDownload(String url, String filePath) {
        if (contexts.get(url) == null) return;

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // filePath is resolved against the app's external Downloads directory, and that absolute
        // path is kept for installApk.
        File apkFile = new File(contexts.get(url).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filePath);
        request.setDestinationUri(Uri.fromFile(apkFile));

        filePaths.put(url, apkFile.getAbsolutePath());

        if (downloadManager == null) {
            downloadManager = (DownloadManager) contexts.get(url).getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            Toast toast = Toast.makeText(contexts.get(url), "正在下载安装包...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            downloadIds.put(url, downloadManager.enqueue(request));
        }

        // Each enqueue registers its own receiver, but any completion broadcast makes it check
        // every tracked download.
        receivers.put(url, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkDownloads();
            }
        });
        contexts.get(url).registerReceiver(receivers.get(url), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public final void checkDownloads() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Only values of existing keys are replaced in downloadIds, so writing to it while
        // iterating keySet is allowed.
        for (String key : downloadIds.keySet()) {
            if (downloadIds.get(key) != null) {
                query.setFilterById(downloadIds.get(key));
                Cursor cursor = downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_RUNNING:
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Only the first check after it finishes installs it; the id stays
                            // so that startDownload installs it again rather than downloading.
                            if (receivers.get(key) != null) {
                                installApk(key);
                                contexts.get(key).unregisterReceiver(receivers.remove(key));
                            }
                            cursor.close();
                            break;
                        case DownloadManager.STATUS_FAILED:
                            cursor.close();
                            if (contexts.get(key) != null) {
                                contexts.get(key).unregisterReceiver(receivers.get(key));
                            }
                            // The receiver is unregistered but its entry is kept, and the null id
                            // makes the next startDownload for this URL enqueue again.
                            downloadIds.put(key, null);
                            break;
                    }
                }
                cursor.close();
            }
        }
    }

    public final void installApk(String url) {
        if (contexts.get(url) == null || TextUtils.isEmpty(filePaths.get(url))) return;
        String apkPath = filePaths.get(url);

        // Runs chmod 755 as a separate process without waiting for it to finish.
        makeExecutable(apkPath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri downloadedApk;
            File apkFile = new File(apkPath);
            // The authority must match a FileProvider declared for this package whose paths cover
            // the external files directory.
            downloadedApk = FileProvider.getUriForFile(contexts.get(url), contexts.get(url).getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(downloadedApk, "application/vnd.android.package-archive");
        } else {
            Uri downloadedApk = Uri.fromFile(new File(apkPath));
            intent.setDataAndType(downloadedApk, "application/vnd.android.package-archive");
        }

        contexts.get(url).startActivity(intent);
    }
}
