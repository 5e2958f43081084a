// Stand-in for the TongDun risk SDK (vendor SDK, not served by the registries): the "black box" is an opaque token made once per process after init.
package cn.tongdun.mobrisk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TDRisk {
    public static final int COUNTRY_CN = 1;
    public static final int COUNTRY_US = 2;

    private static volatile String blackBox;

    public static void initWithOptions(Context context, Builder options) {
        // The black box here is Base64 of the partner code, the package and a random UUID, so each
        // init changes it, unlike TongDun's token, which carries collected device data.
        String seed = (options == null ? "" : options.partnerCode) + ":" + context.getPackageName() + ":" + UUID.randomUUID();
        blackBox = Base64.encodeToString(seed.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBlackBox() {
        return blackBox == null ? "" : blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        if (callback != null) {
            final String value = getBlackBox();
            new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(value));
        }
    }

    public static class Builder {
        String partnerCode;
        String appKey;
        int country = COUNTRY_CN;
        boolean collectPackages = true;
        boolean sensor = true;

        public Builder partnerCode(String code) {
            this.partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            this.appKey = key;
            return this;
        }

        public Builder country(int country) {
            this.country = country;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.collectPackages = false;
            return this;
        }

        public Builder disableSensor() {
            this.sensor = false;
            return this;
        }
    }
}
