/*
 * Declares only the three constants, with no fields or behaviour of their own.
 */
package com.syvetor.basis.crashreport;

/** How a crash report reaches its sender: silently, after a notification the user answers, or after a short toast. */
public enum ReportingInteractionMode {
    SILENT,
    NOTIFICATION,
    TOAST
}
