/*
 * Wraps one ad component from the shared ad factory: loads it with an optional timeout and shows
 * it with an optional tip view or dialog. The component's callbacks pass through
 * AdListenerWrapper, which cancels the pending timeout on load, close or failure. After a timeout
 * has already reported failure, the wrapper drops the next close or failure once. The show methods
 * store a tip and a dialog config, and onAdReady displays each over the top activity once, then
 * clears it. When debug flags are on, some calls skip the component and send simulated callbacks
 * after a delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

/**
 * 广告loader封装
 */

public class AdLoader2   {

    /**
     * Holds only the timeout runnable, which each load, show and result callback clears with
     * removeCallbacksAndMessages(null); debug callbacks are delayed through MainThreadRunner
     * instead, so clearing this handler does not cancel them.
     */
    private Handler handler = new Handler();

    /**
     * Stays null after the single-argument constructor until setAdListener is called, which is why
     * the timeout and debug paths check it before use.
     */
    private AdListenerWrapper listener;

    /**
     * True once the timeout has reported failure; the wrapper uses it to drop one late close or
     * failure and then resets it.
     */
    private boolean timedOut = false;

    /**
     * One-shot dialog settings, shown and cleared on the next onAdReady.
     */
    private Dialog2.Config dialogConfig = null;

    /**
     * One-shot tip text, shown and cleared on the next onAdReady.
     */
    private String tip;

    private final AdComponent adComponent;

    public AdLoader2(AdRequestBuilder aParam) {
        // No listener is attached here; call setAdListener before loading to receive callbacks and
        // timeout failures.
        adComponent = ComponentManager.instance.get().getAdFactory().buildAdComponent(aParam);
    }

    /**
     * Builds and loads a separate component that no AdLoader2 keeps; a delay of 0 or less loads at
     * once on the calling thread, while 3000 loads after 3 s.
     */
    public static void preloadAdDelayed(AdRequestBuilder aParam, int delayedPreLoadTime) {
        if (delayedPreLoadTime > 0) {
            MainThreadRunner.runDelayed(() -> ComponentManager.instance.get().getAdFactory().buildAdComponent(aParam).load(), delayedPreLoadTime);
        } else {
            ComponentManager.instance.get().getAdFactory().buildAdComponent(aParam).load();
        }
    }

    public void loadAdIfAllowed() {
        // Without privacy acceptance nothing loads and no callback is sent.
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            adComponent.load();
        }
    }

    public AdState getAdInfo() {
        return adComponent.getState();
    }

    public void loadAdWithTimeout(long timeOutMiss) {
        // Only the newest timeout may fire, so earlier pending ones are dropped first.
        handler.removeCallbacksAndMessages(null);
        // In debug mode, when a stored value equals a fixed string, the real load is skipped and
        // notifyReady runs after 2000 ms.
        if (DebugFlags.isEnabled() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.runDelayed(() -> {
                notifyReady();
            }, 2000);
            return;
        }
        // A second debug switch simulates a failure after 2000 ms instead.
        if(DebugFlags.isEnabled() && DramaDebug.isSwitchEnabled()) {
            MainThreadRunner.runDelayed(() -> {
                notifyFailed();
            }, 2000);
            return;
        }
        adComponent.reset();
        adComponent.load();
        // A new load starts without a pending swallow left by an earlier timeout.
        timedOut = false;
        // If no load, close or failure callback clears the handler within timeOutMiss ms,
        // onTimeout reports failure.
        handler.postDelayed(() -> onTimeout(), timeOutMiss);
    }

    public void loadAdDefaultTimeout() {
        // Default timeout of 5000 ms.
        loadAdWithTimeout(5000);
    }

    /**
     * Only a dialog with the tip as its content is queued for onAdReady; the tip field is
     * untouched, so no tip view appears. The debug path fakes ready and shown after 1 ms.
     */
    public void showDialogAd(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugFlags.isEnabled() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.runDelayed(() -> {
                showWithTipDelayed();
            }, 1);
            return;
        }
        dialogConfig = new Dialog2.Config();
        dialogConfig.content = tip;
        dialogConfig.duration = -1L;
        adComponent.show(activity);
    }

    /**
     * Queues both the tip view and the caller's dialog config, so onAdReady shows both.
     */
    public void showDialogAdWithConfig(Activity activity, String tip, Dialog2.Config config) {
        handler.removeCallbacksAndMessages(null);
        if (DebugFlags.isEnabled() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.runDelayed(() -> {
                showWithConfig();
            }, 1);
            return;
        }
        this.tip = tip;
        this.dialogConfig = config;
        adComponent.show(activity);
    }

    /**
     * The failure is reported before the flag is set, so the wrapper passes this failure on and
     * drops only the next late result.
     */
    private void onTimeout(){
        if(listener != null){
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    public void showAd(Activity activity) {
        // A null tip means onAdReady shows no tip view.
        showAdWithTip(activity, null);
    }

    public void showAdWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugFlags.isEnabled() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.runDelayed(() -> {
                showWithTipDelayedAlt();
            }, 1);
            return;
        }
        this.tip = tip;
        adComponent.show(activity);
    }

    public boolean isAdReady() {
        return adComponent.isReady();
    }

    public void requestAd() {
        adComponent.request();
    }

    public AdRequestBuilder getAdParam() {
        return adComponent.getRequestBuilder();
    }

    public void pauseAd() {
        adComponent.pause();
    }

    public void resumeAd() {
        adComponent.resume();
    }

    public void destroyAd() {
        adComponent.destroy();
    }

    public void setAdListener(AdListener aListenerAdapter) {
        // Replaces any earlier wrapper and registers it on the request builder, whereas the
        // constructors register it on the component.
        listener = new AdListenerWrapper(adComponent, aListenerAdapter);
        adComponent.getRequestBuilder().setListener(listener);
    }

    /**
     * Builds a request from the context and position id and attaches the wrapped listener at once.
     */
    public AdLoader2(Context context, String positionID, AdListener adListenerAdapter) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setPositionId(positionID);
        adComponent = ComponentManager.instance.get().getAdFactory().buildAdComponent(builder);
        listener = new AdListenerWrapper(adComponent, adListenerAdapter);
        adComponent.setListener(listener);
    }

    public AdLoader2(AdRequestBuilder aParam, AdListener adListenerAdapter) {
        adComponent = ComponentManager.instance.get().getAdFactory().buildAdComponent(aParam);
        listener = new AdListenerWrapper(adComponent, adListenerAdapter);
        adComponent.setListener(listener);
    }

    /**
     * Same as above, and also passes the container for banner ads.
     */
    public AdLoader2(Context context, String positionID, ViewGroup bannerContainer, AdListener adListenerAdapter) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setPositionId(positionID);
        builder.setBannerContainer(bannerContainer);
        adComponent = ComponentManager.instance.get().getAdFactory().buildAdComponent(builder);
        listener = new AdListenerWrapper(adComponent, adListenerAdapter);
        adComponent.setListener(listener);
    }

    /**
     * Debug load path: sends a close through the wrapper.
     */
    private void notifyReady(){
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void notifyFailed(){
        if(listener != null){
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug show paths: ready runs the wrapper's counting and pending tip and dialog logic before
     * shown is sent.
     */
    private void showWithTipDelayed(){
        if(listener != null){
            listener.onAdReady();
            listener.onAdShown();
        }
    }

    private void showWithTipDelayedAlt(){
        if(listener != null){
            listener.onAdReady();
            listener.onAdShown();
        }
    }

    private void showWithConfig(){
        if(listener != null){
            listener.onAdReady();
            listener.onAdShown();
        }
    }

    /**
     * Inner class that reads and writes the outer handler, timedOut, tip and dialogConfig; each
     * callback calls super and then forwards to the wrapped listener.
     */
    public class AdListenerWrapper extends AdListener {
        private final AdComponent adHolder;
        /**
         * Used without a null check in every callback, so it must not be null.
         */
        private final AdListener wrappedListener;

        public AdListenerWrapper(AdComponent adHolder, AdListener aListenerAdapter) {
            this.adHolder = adHolder;
            this.wrappedListener = aListenerAdapter;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A load result cancels the timeout but leaves timedOut unchanged.
            handler.removeCallbacksAndMessages(null);
            wrappedListener.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            wrappedListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            handler.removeCallbacksAndMessages(null);
            // With a 5000 ms timeout, a close that arrives at 6000 ms is dropped here, and later
            // closes pass through.
            if(timedOut){
                timedOut = false;
                return;
            }
            wrappedListener.onAdClosed();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            wrappedListener.onAdShown();
        }

        @Override
        public void onAdComplete() {
            super.onAdComplete();
            wrappedListener.onAdComplete();
        }

        @Override
        public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            handler.removeCallbacksAndMessages(null);
            // A failure that arrives after the timeout has already reported one is dropped once,
            // so the caller sees a single failure.
            if(timedOut){
                timedOut = false;
                return;
            }
            wrappedListener.onAdFailed(msg);
        }

        @Override
        public void onAdSkip() {
            super.onAdSkip();
            wrappedListener.onAdSkip();
        }

        @Override
        public void onAdCancel() {
            super.onAdCancel();
            wrappedListener.onAdCancel();
        }

        @Override
        public void onReward() {
            super.onReward();
            wrappedListener.onReward();
        }

        @Override
        public void onVideoFinished() {
            super.onVideoFinished();
            wrappedListener.onVideoFinished();
        }

        @Override
        public void onAdPause() {
            super.onAdPause();
            wrappedListener.onAdPause();
        }

        @Override
        public void onAdReady() {
            super.onAdReady();
            if (adHolder.getRequestBuilder() != null && adHolder.getRequestBuilder().getPositionId() != null) {
                // Counts each ready event per position id in MmkvPrefs.
                MmkvPrefs.instance.incrementCountFor(adHolder.getRequestBuilder().getPositionId());
            }

            if(!TextUtils.isEmpty(tip)){
                Activity currentActivity = ActivityUtils.getTopActivity();
                if(currentActivity != null){
                    AdTipView adTip = new AdTipView(currentActivity);
                    adTip.setTip(getAdParam().getPositionId(), tip, null);
                    adTip.show(getAdParam().getPositionId());
                }
                // Cleared even when there is no top activity, so a stale tip never shows on a
                // later ad.
                tip = null;
            }

            if(dialogConfig != null){
                Activity currentActivity = ActivityUtils.getTopActivity();
                if(currentActivity != null){
                    Dialog2 dialog2 = new Dialog2(currentActivity);
                    dialog2.show(dialogConfig);
                }
                // Cleared even when there is no top activity, so the dialog is tried at most once.
                dialogConfig = null;
            }

            // The caller hears of readiness only after the tip and dialog are up.
            wrappedListener.onAdReady();
        }

        @Override
        public void onAdResume() {
            super.onAdResume();
            wrappedListener.onAdResume();
        }

        @Override
        public void onAdError(ResponseBean errorInfo) {
            super.onAdError(errorInfo);
            wrappedListener.onAdError(errorInfo);
        }
    }
}
