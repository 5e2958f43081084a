/*
 * Reads both ids again on every call and caches nothing. Neither method ever returns null: a
 * missing id becomes an empty string.
 */
package com.syvetor.basis.componentprovider.device;

import android.annotation.SuppressLint;
import android.provider.Settings;

import unnamed.AppUtils3;
import unnamed.DeviceInfoUtils;

/** The device ids as the system gives them. */
public class DeviceService implements IDeviceService {

    @SuppressLint("HardwareIds")
    @Override
    public String getPrimaryId() {
        // Reads through the application context from AppUtils3; the HardwareIds lint warning for
        // reading ANDROID_ID is suppressed above.
        String id = Settings.Secure.getString(AppUtils3.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers can compare or append the result without a null check, but an empty string means
        // the system gave no id.
        return id == null ? "" : id;
    }

    @Override
    public String getSecondaryId() {
        String id = DeviceInfoUtils.getDeviceId(AppUtils3.getAppContext());
        return id == null ? "" : id;
    }
}
