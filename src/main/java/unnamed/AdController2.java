package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AdController2 {
    private final AdComponent component;
    private ForwardingListener listener;
    private Handler handler = new Handler();
    // Set once the load timeout has reported an error; the next close/error callback is then swallowed.
    private boolean pendingRetry = false;

    public AdController2(AdRequestBuilder request) {
        AdApi api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.createComponent(request);
    }

    public AdController2(Context context, String placementId, ViewGroup container, AdListener listener) {
        AdRequestBuilder request = new AdRequestBuilder();
        request.setContext(context);
        request.setPlacementId(placementId);
        request.setContainer(container);

        AdApi api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.createComponent(request);
        this.listener = new ForwardingListener(component, listener);
        component.attachListener(this.listener);
    }

    public AdController2(Context context, String placementId, AdListener listener) {
        AdRequestBuilder request = new AdRequestBuilder();
        request.setContext(context);
        request.setPlacementId(placementId);

        AdApi api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.createComponent(request);
        this.listener = new ForwardingListener(component, listener);
        component.attachListener(this.listener);
    }

    public AdController2(AdRequestBuilder request, AdListener listener) {
        AdApi api = ComponentManager.ComponentManagerInstance.getInstance().getAccess();
        component = api.createComponent(request);
        this.listener = new ForwardingListener(component, listener);
        component.attachListener(this.listener);
    }

    public class ForwardingListener extends AdListener {
        private final AdComponent component;
        private final AdListener delegate;

        public ForwardingListener(AdComponent component, AdListener delegate) {
            this.component = component;
            this.delegate = delegate;
        }

        @Override
        public void onStart() {
            super.onStart();
            delegate.onStart();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            delegate.onComplete();
        }

        @Override
        public void onAdClose() {
            super.onAdClose();
            handler.removeCallbacksAndMessages(null);
            if (pendingRetry) {
                pendingRetry = false;
                return;
            }
            delegate.onAdClose();
        }

        @Override
        public void onPause() {
            super.onPause();
            delegate.onPause();
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            delegate.onAdShow();
        }

        @Override
        public void onError(String type) {
            super.onError(type);
            handler.removeCallbacksAndMessages(null);
            if (pendingRetry) {
                pendingRetry = false;
                return;
            }
            delegate.onError(type);
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            delegate.onRefresh();
        }

        @Override
        public void onHide() {
            super.onHide();
            delegate.onHide();
        }

        @Override
        public void onLoad() {
            super.onLoad();
            delegate.onLoad();
        }

        @Override
        public void onClick() {
            super.onClick();
            delegate.onClick();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            delegate.onDestroy();
        }

        @Override
        public void onAttach(ResponseBean response) {
            super.onAttach(response);
            delegate.onAttach(response);
        }
    }

    public void setListener(AdListener listener) {
        this.listener = new ForwardingListener(component, listener);
        component.getRequest().setListener(this.listener);
    }

    public void loadIfConnected() {
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            component.loadNow();
        }
    }

    public void show(Activity activity, String placementId) {
        handler.removeCallbacksAndMessages(null);

        if (DebugFlags.isDebug()) {
            if (MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})).
                    equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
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
        component.refresh();
    }

    public void releaseComponent() {
        component.release();
    }

    public void resumeComponent() {
        component.resume();
    }

    public void destroyComponent() {
        component.destroy();
    }

    private void stopComponent() {
        if (null != listener) {
            listener.onClick();
            listener.onPause();
        }
    }

    private void showComponent() {
        if (null != listener) {
            listener.onAdClose();
        }
    }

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
        return component.getRequest();
    }

    public void scheduleDefaultRetry() {
        scheduleRetry(5000);
    }

    public void scheduleRetry(long delay) {
        handler.removeCallbacksAndMessages(null);
        if (DebugFlags.isDebug()) {
            if (MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})).
                    equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                MainThreadRunner.post(this::showComponent, 2000);
                return;
            }
        }
        component.load();
        pendingRetry = false;
        handler.postDelayed(this::retryLoad, delay);
    }

    public static void loadAfterDelay(AdRequestBuilder request, int delayMillis) {
        if (delayMillis > 0) {
            MainThreadRunner.post(() -> ComponentManager.ComponentManagerInstance.getInstance().getAccess().createComponent(request).loadNow(), delayMillis);
        } else {
            ComponentManager.ComponentManagerInstance.getInstance().getAccess().createComponent(request).loadNow();
        }
    }
}
