package com.syvetor.basis.crashreport;

/** How a crash report reaches its sender: silently, or after a notification the user answers. */
public enum ReportingInteractionMode {
    SILENT,
    NOTIFICATION
}
