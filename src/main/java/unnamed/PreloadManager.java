/*
 * Deduplicates ad preloads per controller tag, running every doPreload on one single-thread
 * executor so that its check-then-put steps never interleave. The first started controller for a
 * tag becomes the owner and gets FALSE; later started ones get TRUE. Controllers that are not
 * started join the owner's queue and get TRUE. When the owner loads or fails, each queued
 * controller is cancelled and the tag is cleared. A controller that is not started, arriving with
 * no owner, puts its tag in loadingKeys until its own load ends.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    /**
     * Maps a tag to a map from the owning request's key to the keys queued behind it; doPreload
     * adds a key only while that inner map is empty, so each holds at most one owner.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> pendingLoaders = new ConcurrentHashMap<>();
    /**
     * Tags whose unowned, not-started load is still running; a started request for such a tag is
     * answered TRUE at once.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns the queue of the first owner key found, which is the only one, or null when the tag
     * is null or has no owner.
     */
    private List<RequestKey> findQueuedRequests(AdController controller) {
        String tag = controller.getTag();
        if (tag == null) {
            return null;
        }
        if (pendingLoaders.containsKey(tag)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> loaders = pendingLoaders.get(tag);
            if (loaders != null && !loaders.isEmpty()) {
                for (RequestKey key : loaders.keySet()) {
                    CopyOnWriteArrayList<RequestKey> queue = loaders.get(key);
                    if (queue != null) {
                        return queue;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static accessors that the anonymous listeners below use to reach this instance's state.
     */
    public static ConcurrentHashMap getPendingLoaders(PreloadManager manager) {
        return manager.pendingLoaders;
    }

    public static PreloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CopyOnWriteArrayList getLoadingKeys(PreloadManager manager) {
        return manager.loadingKeys;
    }

    public static List getQueuedRequests(PreloadManager manager, AdController controller) {
        return manager.findQueuedRequests(controller);
    }

    private void doPreload(AdController controller, ResultCallback3 callback) {
        String tag = controller.getTag();
        // A null or empty tag is answered FALSE without recording anything.
        if (TextUtils.isEmpty(tag)) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        RequestKey requestKey = new RequestKey();
        RequestKey.setRequest(requestKey, controller);
        if (controller.isStarted()) {
            // A not-started load for the same tag is already running.
            if (loadingKeys.contains(tag)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logTag = controller.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(Boolean.TRUE);
                return;
            }
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> loaders;
            if (pendingLoaders.containsKey(tag)) {
                loaders = pendingLoaders.get(tag);
                if (loaders == null) {
                    loaders = new ConcurrentHashMap<>();
                }
            } else {
                loaders = new ConcurrentHashMap<>();
                pendingLoaders.put(tag, loaders);
            }
            // Another started request already owns this tag.
            if (!loaders.isEmpty()) {
                callback.onResult(Boolean.TRUE);
                return;
            }
            // This request becomes the owner, with an empty queue for later arrivals.
            loaders.put(requestKey, new CopyOnWriteArrayList<>());
            RequestKey.getRequest(requestKey).addListener(new PreloadListener(controller) {
                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String failLog = controller.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> queuedList = getQueuedRequests(PreloadManager.this, controller);
                    if (queuedList == null) {
                        return;
                    }
                    for (RequestKey key : queuedList) {
                        RequestKey.getRequest(key).cancel();
                    }
                    getPendingLoaders(PreloadManager.this).remove(controller.getTag());
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String failLog = controller.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestKey> queuedList = getQueuedRequests(PreloadManager.this, controller);
                    if (queuedList == null) {
                        return;
                    }
                    for (RequestKey key : queuedList) {
                        RequestKey.getRequest(key).cancel();
                    }
                    getPendingLoaders(PreloadManager.this).remove(controller.getTag());
                }
            });
            callback.onResult(Boolean.FALSE);
            return;
        }
        // A not-started request joins the existing owner's queue; the loop returns on the first
        // key it sees.
        if (pendingLoaders.containsKey(tag)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> loaders = pendingLoaders.get(tag);
            if (loaders != null && !loaders.isEmpty()) {
                for (RequestKey existingKey : loaders.keySet()) {
                    CopyOnWriteArrayList<RequestKey> queue = loaders.get(existingKey);
                    if (queue == null) {
                        queue = new CopyOnWriteArrayList<>();
                        loaders.put(existingKey, queue);
                    }
                    queue.add(requestKey);
                    callback.onResult(Boolean.TRUE);
                    return;
                }
            }
        }
        // No owner exists, so the tag stays in loadingKeys until this controller's load either
        // succeeds or fails.
        RequestKey.getRequest(requestKey).addListener(new PreloadListener(controller) {
            @Override
            public void onAdFailed(String error) {
                getLoadingKeys(PreloadManager.this).remove(tag);
            }

            @Override
            public void onAdLoaded() {
                getLoadingKeys(PreloadManager.this).remove(tag);
            }
        });
        loadingKeys.add(tag);
        callback.onResult(Boolean.FALSE);
    }

    /**
     * Returns at once; the callback runs later on the executor thread.
     */
    public void preload(AdController controller, ResultCallback3<Boolean> callback) {
        executor.execute(() -> {
            doPreload(controller, callback);
        });
    }

    /**
     * Equality and hashing delegate to the wrapped controller, so two keys for the same controller
     * are equal; the request must be set before the key is hashed or compared.
     */
    public static class RequestKey {
        private AdController request;

        private RequestKey() {}

        public static AdController setRequest(RequestKey key, AdController request) { key.request = request; return request; }

        public static AdController getRequest(RequestKey key) { return key.request; }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RequestKey)) {
                return false;
            }
            RequestKey other = (RequestKey) obj;
            return this.request.equals(other.request);
        }

        @Override
        public int hashCode() {
            return this.request.hashCode();
        }
    }

    public static class PreloadListener extends TimingAdListener {
        public final AdController controller;

        public PreloadListener(AdController controller) {
            this.controller = controller;
        }
    }

    /**
     * The single instance is created once, when this holder class is first initialized.
     */
    public static class InstanceHolder {
        private static final PreloadManager instance = new PreloadManager();

        private InstanceHolder() { }

        public static PreloadManager getInstance() {
            return instance;
        }
    }
}
