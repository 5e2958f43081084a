/*
 * Configured through its setters and then handed to DownloadService.startTask, whose single worker
 * thread calls run. run asks the file locator for the target, streams the URL into it with
 * HttpURLConnection, optionally checks the file, records it, and reports each stage to a listener
 * from the notification factory. Every listener call goes through post, so it runs on the main
 * thread in the order the worker posted it. getInstaller reads the recorded file, so it installs
 * only after a run has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download's set-up: where its file goes, who shows its progress, how its file is checked and installed.
 * {@link DownloadService#startTask} runs it.
 */
public class DownloadManager2 {
    /**
     * One Handler on the main looper, shared by all instances, delivers every listener event.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaseFileProvider fileLocator;
    private BaseNotificationFactory notificationFactory;
    private NotificationInstallCreator installCreator;
    private CheckTask check;
    /**
     * Volatile, because run writes it on the worker thread and getInstaller reads it on another
     * thread.
     */
    private volatile File file;

    /** Installs a downloaded file. */
    public interface Installer {
        void install(Activity activity);
    }

    public static DownloadManager2 create() {
        return new DownloadManager2();
    }

    public void setFileLocator(BaseFileProvider fileLocator) {
        this.fileLocator = fileLocator;
    }

    /**
     * The factory must not be null here, because it is given a back-reference at once.
     */
    public void setNotificationFactory(BaseNotificationFactory notificationFactory) {
        this.notificationFactory = notificationFactory;
        // A factory shared by two managers keeps pointing at the last manager that set it.
        notificationFactory.downloadController = this;
    }

    public void setInstallCreator(NotificationInstallCreator installCreator) {
        this.installCreator = installCreator;
    }

    public void setCheck(CheckTask check) {
        this.check = check;
    }

    /** The installer of the downloaded file; installs nothing before the file is there or without an install creator. */
    public Installer getInstaller() {
        File downloaded = file;
        // Returns an installer that does nothing rather than null, so a caller can always call
        // install.
        if (installCreator == null || downloaded == null) {
            return activity -> { };
        }
        return installCreator.create(downloaded);
    }

    /** Downloads the key's url into the locator's file on the calling thread; the listener hears it on the main thread. */
    void run(CacheKey key) {
        // A listener exists only when a factory is set and an activity is on top. Otherwise the
        // download runs with no one told.
        Activity activity = ActivityUtils.getTopActivity();
        DownloadListener listener = notificationFactory == null || activity == null ? null : notificationFactory.createNotifier(key, activity);
        try {
            // Everything from here on is inside the try, so even a missing locator, which throws
            // NullPointerException, ends as onFailure.
            File target = fileLocator.getFile(key);
            post(listener, l -> l.onStart());
            // Blocks until the body is fully written, and an IOException skips straight to the
            // catch.
            download(key.getUrl(), target, listener);
            if (check != null) {
                check.setFile(target);
                // Any throw from the check lands in the catch, so the file is not recorded and the
                // listener hears a failure.
                if (!check.shouldSkip()) {
                    check.verifyFileExists();
                }
            }
            // Set only after the download and the check both pass, so a failed run leaves the
            // previous file in place.
            file = target;
            post(listener, l -> l.onSuccess(target));
        } catch (Throwable t) {
            // Catching Throwable keeps the single worker thread alive for the next queued download
            // and reports errors as well as exceptions.
            post(listener, l -> l.onFailure(t));
        }
    }

    private void download(String url, File target, DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and 30 s per read. A timeout throws SocketTimeoutException, which is
            // an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Only 2xx is accepted, e.g. 404 throws "HTTP 404 for <url>" before anything is
            // written.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // -1 when the server sends no Content-Length, which sends progress down the
            // unknown-size branch below.
            long total = connection.getContentLengthLong();
            // try-with-resources closes both streams even when a read fails. FileOutputStream
            // truncates any existing file first.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // With a known size this is a 0–100 percent: of 1,000,000 bytes, 8,192 gives 0
                    // and 16,384 gives 1. With an unknown size, done >> 16 steps up once every
                    // 65,536 bytes.
                    long percent = total > 0 ? done * 100 / total : done >> 16;
                    // Progress is posted only when the value changes, so a known size yields at
                    // most 101 events rather than one per 8 KiB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copies the count into an effectively final local, because the lambda
                        // captures it for later on the main thread.
                        long downloaded = done;
                        post(listener, l -> l.onDownloadProgress(downloaded, total));
                    }
                }
            }
        } finally {
            // Releases the connection on success and failure alike.
            connection.disconnect();
        }
    }

    /**
     * One deferred listener call, which lets post wrap any event in the same null check and
     * main-thread hop.
     */
    private interface Event {
        void tell(DownloadListener listener);
    }

    private static void post(DownloadListener listener, Event event) {
        if (listener != null) {
            // A null listener drops the event. Otherwise the events queue on the main looper in
            // the order they were posted.
            MAIN.post(() -> event.tell(listener));
        }
    }
}
