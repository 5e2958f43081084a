/*
 * The returned installer only captures the APK's absolute path. AppUtils3.openFile runs later,
 * each time the installer is called with an activity.
 */
package com.syvetor.basis.net.download.update;

import java.io.File;

import unnamed.AppUtils3;
import unnamed.DownloadManager2;

/** Makes the installer of a downloaded APK: it opens the file with the system's installer. */
public class NotificationInstallCreator {

    public DownloadManager2.Installer create(File apk) {
        return activity -> AppUtils3.openFile(apk.getAbsolutePath(), activity);
    }
}
