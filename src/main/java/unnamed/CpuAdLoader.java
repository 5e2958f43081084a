/*
 * Loads paged content through the Baidu NativeCPUManager and hands it to a ContentListener2. The
 * constructor checks the factory and source id and builds the manager with an adapter. The adapter
 * wraps each returned IBasicCPUData in a BaiduContentItem and reports errors. loadNextPage
 * requests the next page and posts a one-shot retry on the main looper. Any adapter callback
 * cancels that retry. If the constructor returned early, cpuManager stays null and loadNextPage
 * only logs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CpuAdLoader {
    /**
     * Created on the main looper. It holds the retry posted by loadNextPage, and both load
     * callbacks clear every pending message on it.
     */
    private Handler handler;
    private NativeCPUManager cpuManager;
    /**
     * Starts at 0, so the first loadNextPage requests page 1. It is decremented after an error.
     */
    private int currentPage = 0;
    private int slotId;
    /**
     * The same value is set as the SDK request timeout. The retry fires 1000 ms later, so 5000
     * gives a 6000 ms delay.
     */
    private int timeoutMillis;
    /**
     * Cleared after the first non-empty result, so the analytics report below is sent at most once
     * per loader.
     */
    private boolean initializing;

    public CpuAdLoader(Context context, final ContentAdRequestFactory requestFactory, final ContentListener2 listener) {
        // In this case handler and cpuManager stay null and slotId is still 0 when logged.
        if (requestFactory == null) {
            LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        slotId = requestFactory.getChannelId();
        String sourceId = requestFactory.getSourceId();
        timeoutMillis = requestFactory.getCityCode();
        // With no source id, no manager is created, so later loadNextPage calls do nothing but
        // log.
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onLoadedContentError(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            LogUtil.printError(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        initializing = true;
        CpuAdListenerAdapter adListenerAdapter = new CpuAdListenerAdapter() {

            @Override
            public void onAdError(String message, int errorCode) {
                // Drops the pending retry so a failed response does not trigger another request.
                handler.removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
                LogUtil.printError(
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}) + errorCode
                                + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message
                );
                if (listener != null) {
                    // An empty message, or one without the marker text, is passed through.
                    // Otherwise a fixed replacement text is sent.
                    if (TextUtils.isEmpty(message) || !message.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                        listener.onLoadedContentError(message);
                    } else {
                        listener.onLoadedContentError(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
                // Steps the page back so the next loadNextPage asks for the failed page again. If
                // page 3 fails, currentPage becomes 2 and the next call requests 3.
                decrementPage();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                handler.removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
                // An empty result does not decrement the page or clear initializing.
                if (ads == null || ads.isEmpty()) {
                    if (listener != null) {
                        listener.onLoadedContentError(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                List<ContentInfo> contentInfos = new ArrayList<>();
                for (IBasicCPUData ad : ads) {
                    BaiduContentItem item = new BaiduContentItem(ad);
                    item.setContentConfig(requestFactory.getContentConfig());
                    contentInfos.add(item);
                }
                if (isInitializing()) {
                    AnalyticsReporter2.createReport(StringDecoder.decrypt(new byte[]{}, new byte[]{})).withContent(requestFactory.getContentConfig()).send();
                    setInitializing(false);
                }
                if (listener != null) {
                    listener.onLoadedContent(String.valueOf(getSlotId()), contentInfos);
                }
            }

            @Override
            public void onExitLp() {

            }


            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> param, NativeCPUManager.DataPostBackListener dataPostBackListener) {

            }


        };
        cpuManager = new NativeCPUManager(context, sourceId, adListenerAdapter);
        cpuManager.setPageSize(requestFactory.getScene());
        cpuManager.setRequestTimeoutMillis(requestFactory.getCityCode());
        cpuManager.setRequestParameter(requestFactory.buildAdRequest());
        initializing = true;
    }

    /**
     * 加载下一页内容
     */
    public void loadNextPage() {
        if (cpuManager == null) {
            LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
            return;
        }
        cpuManager.loadAd(++currentPage, slotId, true);
        // If no callback arrives in time, retryLoad repeats the same page once. Each call posts
        // its own retry.
        handler.postDelayed(() -> retryLoad(), timeoutMillis + 1000);
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + slotId);
        // Uses currentPage without incrementing it and schedules no further retry.
        cpuManager.loadAd(currentPage, slotId, true);
    }

    private boolean isInitializing() {
        return initializing;
    }

    private void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    private int getSlotId() {
        return slotId;
    }

    private int decrementPage() {
        return currentPage--;
    }
}
