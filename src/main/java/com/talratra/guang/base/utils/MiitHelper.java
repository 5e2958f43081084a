/*
 * Asks the MSA SDK for the device OAID and reports the outcome through OaidCallback. onError
 * receives either a negative init code or -1, and onSuccess receives only a non-empty OAID.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID
 */
public class MiitHelper {

    /** SDK 初始化失败或未返回可用 OAID */
    public static final int ERROR_UNAVAILABLE = -1;

    private final OaidCallback callback;

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onError(int errorCode);
    }

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void requestOaid(Context context) {
        int code;
        try {
            // The lambda ignores the SDK's success flag and judges only the supplier's OAID.
            code = MdidSdkHelper.InitSdk(context, true, (boolean success, IdSupplier supplier) -> onSupport(supplier));
        } catch (Throwable e) {
            e.printStackTrace();
            // Catching Throwable also covers errors such as a missing SDK class, and turns them
            // into ERROR_UNAVAILABLE.
            code = ERROR_UNAVAILABLE;
        }
        // A code of 0 or more reports nothing here and leaves the result to the SDK's callback.
        if (code < 0 && callback != null) {
            callback.onError(code);
        }
    }

    private void onSupport(IdSupplier supplier) {
        if (callback == null) {
            return;
        }
        String oaid = supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            callback.onError(ERROR_UNAVAILABLE);
        } else {
            callback.onSuccess(oaid);
        }
    }
}
