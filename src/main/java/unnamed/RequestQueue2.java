/*
 * Lets many ad load controllers that share a request key reuse one load instead of each loading on
 * its own. The first controller to call enqueue for a key is the leader: it is listed with its
 * loading flag set, gets a listener and starts its load, and later controllers with the same key
 * are listed behind it and wait. When the leader finishes, the listener takes the leader out,
 * hands its succeeded loader to every waiter or passes the failure on to their listeners, and
 * drops the key. failRequests runs the same failure path from outside, and canLoad tells whether a
 * controller still has a loaded or loading result that has not been shown. One shared instance
 * comes from the nested holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestQueue2 {

    /**
     * Maps each request key to its waiting requests; the concurrent map and copy-on-write lists
     * let listener callbacks walk a list while other threads add to it. A key stays until its
     * result or a failure has been handed out.
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Returns the live map itself, so removing a key through it changes the queue's state.
     */
    public static Map<String, CopyOnWriteArrayList<PendingRequest>> getPendingRequests(RequestQueue2 queue) {
        long startTime = System.currentTimeMillis();
        Map<String, CopyOnWriteArrayList<PendingRequest>> requests = queue.pendingRequests;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requests;
    }

    // Drops the controller's own entry and returns the requests still waiting on its key.
    private List<PendingRequest> detachRequests(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        String key = adLoadController.getRequestKey();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null return means there is nothing to hand out, either because the key is gone (for
        // example after failRequests cleared it) or because its list is empty.
        if (!pendingRequests.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        CopyOnWriteArrayList<PendingRequest> list = pendingRequests.get(key);
        if (list == null || list.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Removal goes through equals, which compares controllers, so a fresh wrapper for the same
        // controller finds the listed one: from [A, B, C] detaching A leaves and returns the live
        // list [B, C].
        PendingRequest pendingRequest = new PendingRequest();
        PendingRequest.setRequest(pendingRequest, adLoadController);
        list.remove(pendingRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Static entry point the anonymous listener in enqueue uses to detach the leader and get its
     * waiters.
     */
    public static List<PendingRequest> removeRequests(RequestQueue2 queue, AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        List<PendingRequest> list = queue.detachRequests(adLoadController);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Pairs a controller with a flag that marks the request whose load the others wait on. equals
     * and hashCode go only through the controller, so the controller must be set before either is
     * called, and two wrappers for the same controller are equal whatever their flags.
     */
    public static class PendingRequest {
        private AdLoadController request;

        /**
         * Created only inside RequestQueue2, which can reach the private constructor.
         */
        private PendingRequest() {
        }

        /**
         * Returns the controller just stored, not the one it replaced.
         */
        public static AdLoadController setRequest(PendingRequest pendingRequest, AdLoadController adLoadController) {
            long startTime = System.currentTimeMillis();
            pendingRequest.request = adLoadController;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoadController;
        }

        /**
         * Set to true only for the leader, just before its load starts.
         */
        private boolean loading;

        public static boolean setLoading(PendingRequest pendingRequest, boolean loading) {
            long startTime = System.currentTimeMillis();
            pendingRequest.loading = loading;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loading;
        }

        public static boolean isLoading(PendingRequest pendingRequest) {
            long startTime = System.currentTimeMillis();
            boolean loading = pendingRequest.loading;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loading;
        }

        public static AdLoadController getRequest(PendingRequest pendingRequest) {
            long startTime = System.currentTimeMillis();
            AdLoadController request = pendingRequest.request;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        @Override
        public boolean equals(Object obj) {
            long startTime = System.currentTimeMillis();
            if (this == obj) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(obj instanceof PendingRequest)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            PendingRequest other = (PendingRequest) obj;
            boolean equals = this.request.equals(other.request);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equals;
        }

        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int hashCode = this.request.hashCode();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashCode;
        }
    }

    public static RequestQueue2 getInstance() {
        long startTime = System.currentTimeMillis();
        RequestQueue2 instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The instance is built once, when this holder class is first initialized through getInstance,
     * so every caller shares the same queue.
     */
    public static class SingletonHolder {
        private static final RequestQueue2 INSTANCE = new RequestQueue2();

        private SingletonHolder() {
        }

        public static RequestQueue2 getInstance() {
            long startTime = System.currentTimeMillis();
            RequestQueue2 instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Fails every request waiting behind this controller's key with a fixed reason and then drops
     * the key; a null controller or a null key does nothing.
     */
    public void failRequests(AdLoadController adLoadController) {
        String key;
        long startTime = System.currentTimeMillis();
        if (adLoadController == null) {
            key = null;
        } else {
            key = adLoadController.getRequestKey();
        }
        if (key != null) {
            List<PendingRequest> waiting = detachRequests(adLoadController);
            if (waiting != null) {
                for (PendingRequest pendingRequest : waiting) {
                    PendingRequest.getRequest(pendingRequest).getAdListener().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Runs even when there were no waiters, so a later enqueue for this key starts a new
            // load.
            pendingRequests.remove(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false only when the controller already holds a succeeded loader that has not been
     * shown and is either loaded or still loading; with no key, no loader or a shown one it
     * returns true.
     */
    public boolean canLoad(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        if ((adLoadController != null ? adLoadController.getRequestKey() : null) == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdLoader adLoader = adLoadController.getSucceedLoader();
        if (adLoader != null && !adLoader.isShown()) {
            if (adLoader.isLoaded()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (adLoader.isLoading()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // The first request for a key starts loading and returns false; later ones wait behind it and return true.
    public boolean enqueue(String key, final AdLoadController adLoadController) {
        CopyOnWriteArrayList<PendingRequest> queue;
        long startTime = System.currentTimeMillis();
        // A null or empty key returns false without listing the controller or starting a load.
        if (TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (pendingRequests.containsKey(key)) {
            CopyOnWriteArrayList<PendingRequest> existing = pendingRequests.get(key);
            // If the key is removed between the check and the get, a fresh list is used that is
            // not put in the map, so this request is not recorded under the key.
            queue = existing == null ? new CopyOnWriteArrayList<>() : existing;
        } else {
            queue = new CopyOnWriteArrayList<>();
            pendingRequests.put(key, queue);
        }
        PendingRequest pendingRequest = new PendingRequest();
        PendingRequest.setRequest(pendingRequest, adLoadController);

        // A non-empty list means a load for this key is already under way or listed.
        if (!queue.isEmpty()) {
            if (queue.contains(pendingRequest)) {
                PendingRequest queued = queue.get(queue.indexOf(pendingRequest));
                // The same instance is already listed, which is the case when a load re-enters
                // through its own listed entry, so false lets it go on loading.
                if (PendingRequest.getRequest(queued) == adLoadController) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // An equal but different controller whose listed entry is the leader also gets
                // false; an equal entry that is not loading falls through and a second entry is
                // added.
                if (PendingRequest.isLoading(queued)) {
                    AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            // The request now waits for the leader, and true tells the caller not to load on its
            // own.
            queue.add(pendingRequest);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // An empty list makes this controller the leader for the key.
        PendingRequest.setLoading(pendingRequest, true);
        // The listener keeps the leader controller so that either outcome can find the leader's
        // key and waiters.
        adLoadController.addListener(new RequestListener(adLoadController) {
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                // A null return means the key was already cleared or its list is empty, so there
                // is no one to notify.
                List<PendingRequest> waiting = RequestQueue2.removeRequests(RequestQueue2.this, controller);
                if (waiting == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569210L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                for (PendingRequest pendingRequest : waiting) {
                    PendingRequest.getRequest(pendingRequest).getAdListener().onAdFailed(reason);
                }
                // Dropping the key after notifying lets the next enqueue for it start a new load.
                RequestQueue2.getPendingRequests(RequestQueue2.this).remove(controller.getRequestKey());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                List<PendingRequest> waiting = RequestQueue2.removeRequests(RequestQueue2.this, controller);
                if (waiting == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569210L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A load reported as done but with no succeeded loader is turned into a failure;
                // for the list [L, B], the first detach leaves [B], onAdFailed detaches L again
                // with no change, fails B and drops the key.
                AdLoader adLoader = controller.getSucceedLoader();
                if (adLoader == null) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The loader is marked shared, then its share count goes up once per waiter,
                    // so two waiters add two.
                    adLoader.markShared();
                    for (PendingRequest pendingRequest : waiting) {
                        adLoader.addShareCount();
                        PendingRequest.getRequest(pendingRequest).useSharedLoader(adLoader);
                    }
                    RequestQueue2.getPendingRequests(RequestQueue2.this).remove(controller.getRequestKey());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // listed before loading, so the load's own pass through enqueue finds this request and goes on
        queue.add(pendingRequest);
        // Started only after the listener and the list entry are in place.
        adLoadController.startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The leader returns false because it does the loading itself.
        return false;
    }

    /**
     * Base listener that only stores the controller; enqueue subclasses it to forward the leader's
     * outcome.
     */
    public static class RequestListener implements AdListener2 {
        public final AdLoadController controller;

        public RequestListener(AdLoadController controller) {
            this.controller = controller;
        }
    }
}
