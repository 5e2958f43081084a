/*
 * Holds the Type enum, which records whether the GDT app dialog offered an install, offered an
 * open, or was not shown.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/** What the GDT "open or install the app" dialog was about. */
public class GdtApkType {
    public enum Type {
        /** An app waiting to be installed. */
        INSTALL,
        /** An installed app waiting to be opened. */
        OPEN,
        /** No app to offer: the dialog was not shown. */
        NO_APP
    }
}
