/*
 * Process-wide singleton that enqueues downloads with the system DownloadManager, opens each
 * finished file, and can launch a package once it is installed. downloadInBackground starts a
 * thread that calls enqueueDownload. That call maps the download id to the caller's file key and
 * adds the key to pendingFiles, and also to autoInstallFiles if requested. Two receivers
 * registered in the constructor consume these records: a completion removes the key from
 * pendingFiles, and the package receiver removes a matching name from autoInstallFiles. Once both
 * lists are empty, releaseIfIdle unregisters the receivers and clears the singleton, so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {
    /**
     * A folder name placed under the Downloads directory type, resolved inside the app's external
     * files directory.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile, so that with double-checked locking another thread never sees a partly built
     * instance.
     */
    private static volatile DownloadHelper2 instance;
    private DownloadManager downloadManager;
    private Context context;
    private List<String> pendingFiles;
    private List<String> autoInstallFiles;
    /**
     * A completion broadcast carries only the download id, so this map recovers the caller's key
     * from it.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver completeReceiver;

    private DownloadHelper2(Context context) {
        // The application context is kept, so the singleton and its receivers hold no
        // shorter-lived context.
        this.context = context.getApplicationContext();
        // Synchronized because the background enqueue thread and the receivers both touch these
        // lists.
        pendingFiles = Collections.synchronizedList(new ArrayList<>());
        autoInstallFiles = Collections.synchronizedList(new ArrayList<>());
        downloadIds = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context is only used on first creation; later calls ignore it until release clears the
     * instance.
     */
    public static DownloadHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) instance = new DownloadHelper2(context);
            }
        }
        return instance;
    }

    private void registerReceivers() {
        // Launches a package once it has been installed, if it was marked for auto-install
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // PushAutoTrackHelper is told of every broadcast, before the action is checked.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The data URI's scheme-specific part is compared with the keys in
                    // autoInstallFiles, so a launch happens only when a file key equals this name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (autoInstallFiles.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        autoInstallFiles.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);

        // Opens the downloaded file once the download manager reports completion
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra gives -1, which matches no download, so filePath stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    Cursor cursor = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String filePath = null;
                    try {
                        // downloadManager is only assigned in enqueueDownload; if it is still
                        // null, this throws and the catch leaves filePath null.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                    if (filePath != null) AppUtils3.openFile(filePath, DownloadHelper2.this.context);
                    // An id this helper never enqueued gives a null key, so the remove changes
                    // nothing, but release may still follow if both lists are empty.
                    String key = downloadIds.get(downloadId);
                    pendingFiles.remove(key);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(completeReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void enqueueDownload(String title, String url, String fileKey, boolean autoInstall) {
        if (downloadManager == null)
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The current time in milliseconds names an untitled file, and the suffix is appended
            // unless it is already present.
            String fileName = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            // A null directory throws here and ends in the catch below, which shows the failure
            // toast.
            File destFile = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (destFile.exists()) destFile.delete();
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            String desc = (title != null ? title : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            request.setDescription(desc);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // Keys are recorded only for a non-empty fileKey; downloads without one are never
            // tracked and never hold off release.
            long downloadId = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(fileKey)) {
                downloadIds.put(downloadId, fileKey);
                pendingFiles.add(fileKey);
                if (autoInstall) autoInstallFiles.add(fileKey);
            }
        } catch (Exception e) {
            // The catch runs on the worker thread, so the toast is posted to the main looper,
            // which Toast needs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeText(context,
                            title + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void downloadInBackground(String title, String url, String fileKey, boolean autoInstall) {
        // Each call starts a new thread, so the caller never waits on DownloadManager.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(title, url, fileKey, autoInstall);
            }
        }).start();
    }

    private void releaseIfIdle() {
        // Releases only when nothing is awaiting completion and nothing is awaiting install.
        if (pendingFiles.isEmpty() && autoInstallFiles.isEmpty()) release();
    }

    public static void release() {
        // Does nothing when no instance exists.
        if (instance != null) instance.clearState();
    }

    private void clearState() {
        // Both receivers are unregistered, and instance is nulled so that the next getInstance
        // registers them again.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(completeReceiver);
        pendingFiles.clear();
        autoInstallFiles.clear();
        downloadIds.clear();
        instance = null;
    }
}
