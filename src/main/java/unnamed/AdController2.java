/*
 * Wraps an ad component built through the shared component manager and routes its callbacks
 * through an inner forwarding listener to a caller-supplied listener. scheduleRetry starts a
 * timeout on the shared handler, and a load, close or error callback cancels it. If the timeout
 * fires first, it reports an error itself and sets pendingRetry, so the component's next close or
 * error is not delivered as well. In a debug build, show and scheduleRetry first compare a stored
 * value and, on a match, post synthetic callbacks instead of using the component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AdController2 {
    private final AdComponent component;
    private ForwardingListener listener;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the controller must be
     * created on a thread that has one.
     */
    private Handler handler = new Handler();
    // Set once the load timeout has reported an error; the next close/error callback is then swallowed.
    private boolean pendingRetry = false;

    /**
     * No listener is attached here, so the field stays null and stopComponent, showComponent and
     * retryLoad do nothing until setListener is called.
     */
    public AdController2(AdRequestBuilder request) {
        AdComponentFactory api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.buildAdComponent(request);
    }

    public AdController2(Context context, String placementId, ViewGroup container, AdListener listener) {
        AdRequestBuilder request = new AdRequestBuilder();
        request.setContext(context);
        request.setPlacementId(placementId);
        request.setContainer(container);

        AdComponentFactory api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.buildAdComponent(request);
        // Keeping the wrapper in a field lets the timer and debug paths call it directly, so their
        // calls pass through the same pendingRetry filtering as the component's own callbacks.
        this.listener = new ForwardingListener(component, listener);
        component.setListener(this.listener);
    }

    public AdController2(Context context, String placementId, AdListener listener) {
        AdRequestBuilder request = new AdRequestBuilder();
        request.setContext(context);
        request.setPlacementId(placementId);

        AdComponentFactory api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.buildAdComponent(request);
        this.listener = new ForwardingListener(component, listener);
        component.setListener(this.listener);
    }

    public AdController2(AdRequestBuilder request, AdListener listener) {
        AdComponentFactory api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.buildAdComponent(request);
        this.listener = new ForwardingListener(component, listener);
        component.setListener(this.listener);
    }

    /**
     * It is an inner, non-static class so each callback can reach the controller's handler and
     * pendingRetry. Each override calls super first and then the delegate, which must not be null.
     */
    public class ForwardingListener extends AdListener {
        private final AdComponent component;
        private final AdListener delegate;

        public ForwardingListener(AdComponent component, AdListener delegate) {
            this.component = component;
            this.delegate = delegate;
        }

        @Override
        public void onAdReady() {
            super.onAdReady();
            delegate.onAdReady();
        }

        @Override
        public void onAdComplete() {
            super.onAdComplete();
            delegate.onAdComplete();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Clearing every pending message cancels the retryLoad timer, so a close that arrives
            // before the timeout prevents the timeout error.
            handler.removeCallbacksAndMessages(null);
            // Example: after 5000 ms, retryLoad reports an error and sets the flag. When the
            // component later closes, this branch clears the flag and drops that close.
            if (pendingRetry) {
                pendingRetry = false;
                return;
            }
            delegate.onAdClosed();
        }

        @Override
        public void onAdPause() {
            super.onAdPause();
            delegate.onAdPause();
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            delegate.onAdShow();
        }

        @Override
        public void onError(String type) {
            super.onError(type);
            // This uses the same filtering as onAdClosed: after retryLoad has already reported a
            // timeout error, the component's next real error is dropped once.
            handler.removeCallbacksAndMessages(null);
            if (pendingRetry) {
                pendingRetry = false;
                return;
            }
            delegate.onError(type);
        }

        @Override
        public void onAdResume() {
            super.onAdResume();
            delegate.onAdResume();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            delegate.onAdDismissed();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A successful load only cancels the timer. It leaves pendingRetry as it is.
            handler.removeCallbacksAndMessages(null);
            delegate.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdDestroyed() {
            super.onAdDestroyed();
            delegate.onAdDestroyed();
        }

        @Override
        public void onAdError(ResponseBean response) {
            super.onAdError(response);
            delegate.onAdError(response);
        }
    }

    public void setListener(AdListener listener) {
        this.listener = new ForwardingListener(component, listener);
        // The new wrapper goes onto the component's request builder, not through
        // component.setListener as the constructors do.
        component.getRequestBuilder().setListener(this.listener);
    }

    public void loadIfConnected() {
        // Without stored privacy acceptance, the call does nothing.
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            component.load();
        }
    }

    public void show(Activity activity, String placementId) {
        // Cancelling pending messages first means a running timeout cannot report an error while
        // the ad is shown.
        handler.removeCallbacksAndMessages(null);

        if (DebugFlags.isDebug()) {
            if (MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})).
                    equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // On a match the component is not shown. After 1 ms the listener receives
                // onAdClicked and then onAdPause.
                MainThreadRunner.post(this::stopComponent, 1);
                return;
            }
        }

        component.show(activity);
    }

    public void showInActivity(Activity activity) {
        show(activity, null);
    }

    public void refreshComponent() {
        component.request();
    }

    public void releaseComponent() {
        component.pause();
    }

    public void resumeComponent() {
        component.resume();
    }

    public void destroyComponent() {
        component.destroy();
    }

    /**
     * Both calls go through the wrapper, so the delegate sees them as normal callbacks.
     */
    private void stopComponent() {
        if (null != listener) {
            listener.onAdClicked();
            listener.onAdPause();
        }
    }

    /**
     * The call passes through onAdClosed, which also clears the handler and honours pendingRetry.
     */
    private void showComponent() {
        if (null != listener) {
            listener.onAdClosed();
        }
    }

    /**
     * The flag is set only after the error is delivered. The timeout error therefore reaches the
     * delegate, and only the following close or error is swallowed.
     */
    private void retryLoad() {
        if (null != listener) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        pendingRetry = true;
    }

    public boolean isReady() {
        return component.isReady();
    }

    public AdState getComponentState() {
        return component.getState();
    }

    public AdRequestBuilder getRequest() {
        return component.getRequestBuilder();
    }

    public void scheduleDefaultRetry() {
        // This uses a five-second timeout.
        scheduleRetry(5000);
    }

    public void scheduleRetry(long delay) {
        handler.removeCallbacksAndMessages(null);
        if (DebugFlags.isDebug()) {
            if (MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})).
                    equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // In the matching debug case no load starts, and showComponent reports a close
                // after 2000 ms.
                MainThreadRunner.post(this::showComponent, 2000);
                return;
            }
        }
        component.load();
        // The reset comes before the timer is armed, so a flag left over from an earlier timeout
        // cannot swallow this load's callbacks.
        pendingRetry = false;
        // Example: with scheduleRetry(5000), if no load, close or error callback arrives within
        // 5000 ms, retryLoad reports an error.
        handler.postDelayed(this::retryLoad, delay);
    }

    /**
     * Each call builds a fresh component that is neither kept nor given a listener. A positive
     * delay posts the build and load through MainThreadRunner; a zero or negative delay runs them
     * at once on the calling thread.
     */
    public static void loadAfterDelay(AdRequestBuilder request, int delayMillis) {
        if (delayMillis > 0) {
            MainThreadRunner.post(() -> ComponentManager.ComponentManagerInstance.getInstance().getAccess().buildAdComponent(request).load(), delayMillis);
        } else {
            ComponentManager.ComponentManagerInstance.getInstance().getAccess().buildAdComponent(request).load();
        }
    }
}
