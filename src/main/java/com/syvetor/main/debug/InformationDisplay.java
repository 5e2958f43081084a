/*
 * Collects install facts once, when the model is built, and turns each into a row through
 * infoItem, which SdkInformationDisplay reuses for its own rows; the values are snapshots and do
 * not update while the screen is open.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ChannelStore;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;

/** Debug screen: what this install is (package, version, channel, device id, server host, debug mode); a tap copies a value. */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    public static DebugModel createDebugModel(Activity activity) {
        String packageName = activity.getPackageName();
        // String.valueOf turns a missing channel into the text "null" instead of failing; the
        // Android row reads like "14 (34)", release then SDK level.
        return DebugModel.newDebugModel(activity, "App information")
                .appendItem(infoItem("Package", packageName))
                .appendItem(infoItem("Version", AppUtils2.getVersionName(activity, packageName)))
                .appendItem(infoItem("Channel", String.valueOf(ChannelStore.getChannel(activity))))
                .appendItem(infoItem("Device id", DeviceInfoCollector.getDeviceOaid(activity)))
                .appendItem(infoItem("Server host", AppPrefs.getInstance().getCacheValue()))
                .appendItem(infoItem("Debug", String.valueOf(DebugFlags.isDebug())))
                .appendItem(infoItem("Android", Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"));
    }

    /**
     * Same model as createDebugModel, under a second name.
     */
    public static DebugModel createModel(Activity activity) {
        return createDebugModel(activity);
    }

    /** A row "label: value"; a tap puts the value on the clipboard. */
    static DebugModelItem infoItem(String label, String value) {
        return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(label + ": " + value) {
            @Override
            public void onClick(Context context) {
                // The clip's label is the row label and its text the bare value, so a "Debug:
                // true" row copies just "true"; with no clipboard service nothing is copied.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, value));
                }
            }
        });
    }
}
