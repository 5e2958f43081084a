/*
 * Turns the outcome of a position config request into a single ad id, which it hands to an
 * AdRequestCallback on the main thread. onConfigLoaded picks the first config item's id. An empty
 * config, or a call to onError, falls back to loadAd, which uses an id preset by setAdId if there
 * is one and otherwise reports the error. setLogTag and setAdId should be called before results
 * arrive, since both fields are read when logging and when the posted task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告请求任务
 */
public final class AdRequestTask implements AdRequestListener {

    private final AdRequestCallback callback;
    private final String logPrefix;

    private String adId;
    private String logTag;

    public AdRequestTask(String logPrefix, AdRequestCallback callback) {
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    /**
     * 通知回调结果
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    private void loadAd(int code, String msg) {
        if (callback == null) {
            // 未提供回调, 无需继续
            return;
        }
        // adId is read from the field when the posted task runs, not when it is posted, so a later
        // setAdId still takes effect.
        ThreadUtils3.postToMain(() -> {
            if (TextUtils.isEmpty(adId)) {
                // 广告ID为空, 需要回调错误
                callback.onError(code, msg);
            } else {
                callback.loadAdById(adId);
            }
        });
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        // A null config, a null item list or an empty list all count as no config and go to the
        // fallback with code -1.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            AppLog.error(logTag, logPrefix + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            loadAd(-1, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.debug(logTag, logPrefix + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        // Only the first item is used; any others are ignored.
        PositionConfigBean.PositionConfigItem item = config.getAdConfig().get(0);
        String adId = item.getAdId();
        if (callback != null) {
            ThreadUtils3.postToMain(() -> callback.loadAdById(adId));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        AppLog.error(logTag, logPrefix + errorMsg);
        // The failure is also forwarded to analytics with the prefix and message before the
        // fallback is tried.
        Analytics.getInstance(AppBootstrap2.getApplication()).forwardAdLog(
                3,
                logPrefix, "", "", errorMsg
        );
        loadAd(errorCode, errorMsg);
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * 广告请求回调
     */
    public abstract static class AdRequestCallback implements AdRequestListener {

        /**
         * 根据广告ID加载广告
         *
         * @param adId 广告ID
         */
        public abstract void loadAdById(String adId);

        /**
         * Final and empty, so subclasses get results only through loadAdById and onError, whose
         * default does nothing.
         */
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean config) {
        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }
    }
}
