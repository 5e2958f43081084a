/*
 * Runs a rank-ordered waterfall of ad loaders. A load round on a worker thread picks a rank range,
 * starts the loaders in it through their channels, and arms a timeout for each one on a
 * main-thread Handler. A loader handed to enqueue (on timeout or through enqueueLoader) posts a
 * load message. Until a dispatch has happened, that message asks loadWithRetry for another round;
 * once dispatchNext finds a successful loader in the first live rank group, it sets started and
 * later load messages go to the controller's finish path instead. The loading flag lets only one
 * round run at a time, and a request that arrives with a channel during a round sets pendingRetry,
 * so the round reposts itself when it ends. setLoaderItems must supply the list before
 * startLoading, because every round method iterates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager for pending ad loads with timeout and retry logic
 * <p>
 * Starts loaders by priority level, schedules their load timeouts
 * and queues another load round while one is running.
 */
public class PendingLoadManager implements CacheManager2 {
    /**
     * Handler message codes: MSG_LOAD follows an enqueued loader, MSG_FAIL_LOAD asks for another
     * load round, and MSG_TIMEOUT fires when a started loader's time limit passes.
     */
    private static final int MSG_LOAD = 2;
    private static final int MSG_FAIL_LOAD = 3;
    private static final int MSG_TIMEOUT = 4;
    /**
     * Marks "no priority"; it is passed as lastPriority for rounds that no particular loader
     * triggered.
     */
    private static final int NO_INDEX = -1;
    private String logTag;
    private String placementId;
    private String debugTag;
    /**
     * The items in the order that pickNextPriority, selectLoader, dispatchNext and
     * hasHigherPriority walk, so "first", "earlier" and "last" in those methods refer to this
     * order. setLoaderItems sets it and destroy nulls it.
     */
    public List<AdItem> loaderItems;
    /**
     * Bound to the main looper, so every message below is handled on the main thread, even when
     * the worker round posts it.
     */
    public final Handler handler;
    /**
     * Unique keys of loaders already passed to enqueue. A second enqueue with the same key is
     * ignored until reset or destroy clears the set.
     */
    public final Set<String> loadedKeys;
    private final AdChainLoader controller;
    /**
     * True while a round is queued or running. loadWithRetry sets it with compareAndSet(false,
     * true), and every exit path of onLoadFailed clears it.
     */
    private final AtomicBoolean loading;
    /**
     * Set by start or when dispatchNext finds a ready item. Once it is true, rounds stop and load
     * messages resume the controller instead. Nothing in this class clears it again.
     */
    private final AtomicBoolean started;
    /**
     * Records that a round with a channel was requested while another round was running; the
     * running round consumes the flag when it finishes.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);
    /**
     * Resolves the Channel that admits or releases a given loader, used through getChannelFor.
     */
    private final AdProviderSelector selector;
    /**
     * Only appears in dispatchNext's log message.
     */
    private String channelName;

    /**
     * Keeps the controller whose chain, timeout, placement and release state the manager reads.
     * The handler built here interprets the three message codes.
     */
    public PendingLoadManager(AdChainLoader controller) {
        this.controller = controller;
        loading = new AtomicBoolean(false);
        started = new AtomicBoolean(false);
        loadedKeys = new HashSet<>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTimeMillis = System.currentTimeMillis();
                int what = msg.what;
                // A load message comes from enqueue: arg1 tells bidding from normal, arg2 carries
                // the loader's weight and obj carries its position id.
                if (what == MSG_LOAD) {
                    boolean bidding = (msg.arg1 == PendingLoadManager.TYPE_BIDDING);
                    // The weight is forwarded as the priority only for bidding loads. Normal loads
                    // forward NO_INDEX, and further on the value only shapes log text.
                    int priority = bidding ? msg.arg2 : NO_INDEX;
                    String channel = (String) msg.obj;
                    // Once a loader has been dispatched, an enqueued loader runs the controller's
                    // finish path instead of starting a new round.
                    if (getStarted(PendingLoadManager.this).get()) {
                        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + (bidding ? StringDecoder.decode(new byte[]{-56, -105, -98, -48, -68, -75, -42, -72, -95, -56, -68, -86}, new byte[]{}) : StringDecoder.decode(new byte[]{-56, -105, -98, -48, -68, -75, -43, -108, -128, -59, -126, -112}, new byte[]{}));
                        AppLog.info(getLogTag(PendingLoadManager.this), getPlacementId(PendingLoadManager.this) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resumeController();
                    } else {
                        // Otherwise another round is requested: arg1 carries the priority and obj
                        // the channel, which is exactly what the MSG_FAIL_LOAD branch reads back.
                        obtainMessage(PendingLoadManager.MSG_FAIL_LOAD, priority, 0, channel).sendToTarget();
                    }
                } else if (what == MSG_FAIL_LOAD) {
                    Object obj = msg.obj;
                    String channel = (obj == null) ? null : (String) obj;
                    int lastPriority = msg.arg1;
                    // A released controller gets no further rounds; the message is simply dropped.
                    if (!controller.released) {
                        PendingLoadManager.this.loadWithRetry(channel, lastPriority);
                    }
                } else if (what == MSG_TIMEOUT) {
                    // The timeout message posted by scheduleLoad carries the loader itself, which
                    // is what lets cancelScheduled remove it by identity.
                    AdLoader loader = (AdLoader) msg.obj;
                    loadFromHandler(PendingLoadManager.this, loader);
                }
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569171L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        selector = new AdProviderSelector();
    }

    /**
     * Get started state
     *
     * @param manager Manager instance
     * @return Started atomic boolean
     */
    public static AtomicBoolean getStarted(PendingLoadManager manager) {
        long startTimeMillis = System.currentTimeMillis();
        AtomicBoolean started = manager.started;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * The arg1 values of MSG_LOAD, telling normal loads from bidding loads.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BIDDING = 2;

    /**
     * Schedule load with timeout
     *
     * @param loader Ad loader
     */
    private void scheduleLoad(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        Handler handler = getHandler();
        // Arms the per-loader timeout. If cancelLoader has not removed it within
        // controller.timeoutMillis, the handler runs doLoad for this loader. The loader instance
        // is the message token, so removal matches only this exact object.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, loader), controller.timeoutMillis);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the priority of the first item whose loader loaded successfully
     * and is not consumed yet, or -1 if there is none.
     */
    private int pickNextPriority() {
        long startTimeMillis = System.currentTimeMillis();

        for (AdItem item : loaderItems) {
            AdLoader loader = item.loader;
            // Consumed loaders are skipped. For example, items ranked 1 (failed), 2 (succeeded)
            // and 3 (succeeded) give 2. A success at rank 0 would return 0, which computeRange
            // treats like -1 because it tests lastPriority > 0.
            if (loader.loadFinished && loader.succeeded && !loader.isConsumed()) {
                String logMsg = this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.rank + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.debug(this.logTag, logMsg);
                int priority = item.rank;
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569171L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return priority;
            }
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * Called when a scheduled loader did not finish loading in time.
     *
     * @param loader The timed out loader
     */
    private void doLoad(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        String logMsg = placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.warn(logTag, logMsg);
        // The loader is flagged as timed out before it is enqueued and before dispatchNext scans
        // the items.
        loader.markTimeout();
        // Enqueued as a normal, non-bidding loader, it posts MSG_LOAD, unless its key was already
        // enqueued earlier.
        enqueue(loader, false);
        // Tries to dispatch a ready item at once. Because this runs on the main thread before the
        // posted MSG_LOAD is handled, a successful dispatch sets started first, so that message
        // resumes the controller instead of requesting a round.
        dispatchNext(loader);
        String logMsg2 = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.debug(logTag, logMsg2);
        // The controller hears about the loader last, after enqueue and dispatchNext have updated
        // the state.
        controller.onLoaderStart(loader);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * wrapper for {@link #doLoad(AdLoader)}.
     */
    public static void loadFromHandler(PendingLoadManager manager, AdLoader loader) {
        // The static entry point used by the handler's MSG_TIMEOUT branch.
        long startTimeMillis = System.currentTimeMillis();
        manager.doLoad(loader);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * cancel scheduled task.
     *
     * @param loader the loader to cancel
     */
    private void cancelScheduled(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        // Removes only the MSG_TIMEOUT messages whose obj is this loader, so other loaders'
        // timeouts stay armed.
        getHandler().removeMessages(MSG_TIMEOUT, loader);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs one load round on a worker thread and posts a queued round afterwards.
     */
    private void onLoadFailed(String channel, int lastPriority) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // Once a loader has been dispatched, no range is started; the round ends at once and
            // releases the loading flag.
            if (started.get()) {
                if (AppLog.isEnabled()) {
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((lastPriority > 0) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(logTag, placementId + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                loading.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569172L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Null means selectLoader found nothing left to start, for example when every item has
            // been started and has finished.
            int[] range = computeRange();
            if (range == null) {
                loading.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569172L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Starts the loaders in the range from this worker thread; their timeouts are posted
            // to the main-thread handler.
            notifyRange(range[0], range[1]);
            AppLog.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable t) {
            loading.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569172L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw t;
        }
        // Loading is cleared before pendingRetry is checked. A request arriving after this point
        // therefore wins compareAndSet and starts its own round instead of being lost.
        loading.compareAndSet(true, false);
        // A queued request is replayed at most once, as MSG_FAIL_LOAD with NO_INDEX and no
        // channel, which goes back through loadWithRetry on the main thread. If a dispatch
        // happened in the meantime, the replay is skipped.
        if (pendingRetry.compareAndSet(true, false)) {
            if (started.get()) {
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569172L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.obtainMessage(MSG_FAIL_LOAD, NO_INDEX, 0, null).sendToTarget();
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whether logging is enabled.
     */
    private boolean isDebugEnabled() {
        long startTimeMillis = System.currentTimeMillis();
        boolean isEnabled = AppLog.isEnabled();
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Get log tag for this manager
     *
     * @param manager Manager instance
     * @return Log tag
     */
    public static String getLogTag(PendingLoadManager manager) {
        long startTimeMillis = System.currentTimeMillis();
        String logTag = manager.logTag;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    private Handler getHandler() {
        long startTimeMillis = System.currentTimeMillis();
        Handler handler = this.handler;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Get placement id
     *
     * @param manager Manager instance
     * @return Placement id
     */
    public static String getPlacementId(PendingLoadManager manager) {
        long startTimeMillis = System.currentTimeMillis();
        String placementId = manager.placementId;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    @Override
    public void setChannelName(String channelName) {
        long startTimeMillis = System.currentTimeMillis();
        this.channelName = channelName;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the loader as queued, hands it to its channel and posts a load message.
     * A loader that is already queued is ignored.
     *
     * @param loader      The loader to be put
     * @param isBidLoader Whether this is a bid loader or normal loader
     */
    public void enqueue(AdLoader loader, boolean isBidLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Deduplicates by unique key, so a loader that reaches enqueue twice posts only one
        // MSG_LOAD.
        if (isLoaded(loader)) {
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            loadedKeys.add(loader.getUniqueKey());
            Channel channel = getChannelFor(loader);
            // Takes the loader out of the channel that notifyRange added it to, passing the
            // bidding flag along.
            channel.remove(loader, isBidLoader);
            // The message is posted rather than handled inline, so the MSG_LOAD branch runs on the
            // main thread after the caller returns.
            handler.obtainMessage(MSG_LOAD, isBidLoader ? TYPE_BIDDING : TYPE_NORMAL, loader.weight, loader.getPositionId()).sendToTarget();
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long startTimeMillis = System.currentTimeMillis();
        // Drops every pending load, retry and timeout message. Because loaderItems becomes null,
        // the round methods need setLoaderItems again before they can run.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        this.loaderItems = null;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadProgress(AdLoader loader, int progress) {
        long startTimeMillis = System.currentTimeMillis();
        boolean finished = loader.loadFinished;
        // Only logs the event with the placement id; no state changes.
        String logMsg = placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.debug(logTag, logMsg);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String describeLoader(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        // The text is a prefix for consumed loaders followed by one of five state texts: finished
        // and succeeded, finished and failed, finished otherwise, still loading, or not loading.
        String were = loader.isConsumed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        String withSuccess = loader.loadFinished ? (loader.succeeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (loader.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))) : (loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fullDescription = were + withSuccess;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullDescription;
    }

    /**
     * Starts the not yet started loaders whose priority lies in [start, end]
     *
     * @param start     start priority
     * @param end       end priority
     */
    public void notifyRange(int start, int end) {
        long startTimeMillis = System.currentTimeMillis();
        for (AdItem item : loaderItems) {
            int priority = item.rank;
            // Both bounds are inclusive. For example, range [2, 5] considers items ranked 2, 3, 4
            // and 5, and a range with start greater than end considers none.
            if (priority >= start && priority <= end) {
                // Items that are already started are only logged, so a range that overlaps an
                // earlier round never starts a loader twice.
                if (item.started.get()) {
                    if (AppLog.isEnabled()) {
                        String loaderDesc = describeLoader(item.loader);
                        AppLog.debug(
                                debugTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.rank + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loaderDesc + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                } else {
                    Channel channel = getChannelFor(item.loader);
                    // The channel may refuse the loader. The item then stays unstarted with no
                    // timeout armed, and a later round can pick it again through selectLoader.
                    if (channel.add(item.loader)) {
                        // The level increment, the started flag and the timeout happen only for
                        // admitted loaders, in this order.
                        controller.getPlacement().incrementLevel(controller.adUnitId);
                        item.started.set(true);
                        scheduleLoad(item.loader);
                        AppLog.info(
                                logTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.rank + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    } else {
                        AppLog.debug(
                                logTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.rank + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a load round. channel is the position id of the loader that triggered the request
     * (null from startLoading and from replayed retries), and lastPriority only shapes the log
     * text.
     */
    public void loadWithRetry(String channel, int lastPriority) {
        long startTimeMillis = System.currentTimeMillis();
        // Only one round may be queued or running at a time; whoever wins compareAndSet hands
        // onLoadFailed to ThreadUtils3.executeTask.
        if (loading.compareAndSet(false, true)) {
            if (AppLog.isEnabled() && !TextUtils.isEmpty(channel)) {
                String tag = (lastPriority > 0) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPriority + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            }
            ThreadUtils3.executeTask(() -> onLoadFailed(channel, lastPriority));
        } else if (!TextUtils.isEmpty(channel)) {
            if (AppLog.isEnabled()) {
                String tag = (lastPriority > 0) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPriority + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            }
            // While a round is running, only requests with a non-empty channel are remembered, and
            // several of them collapse into a single replay. A null-channel request such as
            // startLoading is dropped.
            pendingRetry.set(true);
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setIds(String logTag, String placementId, String debugTag) {
        long startTimeMillis = System.currentTimeMillis();
        this.placementId = placementId;
        this.debugTag = debugTag;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isStarted() {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = started.get();
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569172L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void start() {
        long startTimeMillis = System.currentTimeMillis();
        // Setting started without a dispatch also makes MSG_LOAD resume the controller and stops
        // further rounds.
        started.set(true);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset() {
        long startTimeMillis = System.currentTimeMillis();
        // Forgets the enqueued keys and cancels pending messages, but leaves started, loading,
        // pendingRetry and loaderItems unchanged.
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first item that is unstarted or still loading. The level check applies only to
     * finished items: with level > 0, reaching a finished item ranked above level ends the scan
     * with null, while level -1 or 0 disables the cut. For example, level 2 with finished items
     * ranked 1, 2 and 3 gives null, whereas level 2 with items ranked 1 (finished) and 2 (loading)
     * gives the rank-2 item.
     */
    public AdItem selectLoader(int level) {
        long startTimeMillis = System.currentTimeMillis();
        for (AdItem item : loaderItems) {
            if (!item.started.get()) {
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569171L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return item;
            }
            if (!item.loader.loadFinished) {
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                if (elapsed > 1712717569171L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return item;
            }
            if (level > 0 && item.rank > level) {
                AppLog.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Computes the priority range to load next.
     *
     * @return [start priority, end priority], both inclusive, or null if nothing is left to load
     */
    @WorkerThread
    public int[] computeRange() {
        long startTimeMillis = System.currentTimeMillis();
        int[] range = new int[2];
        // The rank of the earliest unconsumed success, or -1. It becomes selectLoader's level and,
        // when positive, the upper bound of the range.
        int lastPriority = pickNextPriority();
        AdItem item = selectLoader(lastPriority);
        if (item == null) {
            if (AppLog.isEnabled()) {
                int level;
                // Only for the log message: when there is no success, the last item's rank is
                // reported instead.
                if (lastPriority == -1) {
                    level = loaderItems.get(loaderItems.size() - 1).rank;
                } else {
                    level = lastPriority;
                }
                String tag = (lastPriority > 0) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = placementId + tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.warn(logTag, logMsg);
            }
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // With a success at a rank above 0, the range runs from the first pending item up to that
        // rank. For example, a pending item at rank 1 and a success at rank 3 give [1, 3], so
        // items ranked beyond the success are not started.
        if (lastPriority > 0) {
            range[0] = item.rank;
            // The end of range is the priority of the successfully loaded item
            range[1] = lastPriority;
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return range;
        }

        int startPriority = item.rank;
        // Without a success, the range spans shiftLevel ranks past the start, with 3 as the
        // default when no config is cached. For example, start 2 with shift 3 gives end 5, or
        // gives 4 if the last item's rank is 4.
        AdConfig8 blacklistConfig = AdConfigCache.loadSourceShows();
        int shiftLevel = blacklistConfig != null ? blacklistConfig.shiftLevel : 3;
        // endPriority is capped at the priority of the last item
        int endPriority = Math.min(loaderItems.get(loaderItems.size() - 1).rank, startPriority + shiftLevel);
        if (AppLog.isEnabled()) {
            String loaderId = item.loader.getPositionId();
            String loaderDesc = item.loader.getSourceType();
            String logMsg = this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + shiftLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + endPriority + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.debug(logTag, logMsg);
        }
        range[0] = startPriority;
        range[1] = endPriority;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return range;
    }

    public boolean isLoaded(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        // True once the loader's unique key has gone through enqueue since the last reset or
        // destroy.
        boolean result = loadedKeys.contains(loader.getUniqueKey());
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setLoaderItems(List<AdItem> loaderItems) {
        long startTimeMillis = System.currentTimeMillis();
        // Keeps the caller's list reference, which the round methods read each time they run.
        this.loaderItems = loaderItems;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoading() {
        long startTimeMillis = System.currentTimeMillis();
        // Starts the first round with no channel, so if a round is already running this request is
        // not queued.
        loadWithRetry(null, NO_INDEX);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean dispatchNext(AdLoader adLoader) {
        AdItem readyItem;
        long startTimeMillis = System.currentTimeMillis();
        String desc = (adLoader != null) ? adLoader.getPositionId() : "";
        if (isDebugEnabled()) {
            AppLog.debug(
                    debugTag,
                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + desc
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        if (loaderItems == null || loaderItems.size() == 0 || started.get()) {
            if (isDebugEnabled()) {
                AppLog.debug(
                        debugTag,
                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + desc
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Looks for a successfully loaded item within the first priority level
        Iterator<AdItem> it = loaderItems.iterator();
        // prevRank and foundFirst track the rank group. Failed items are skipped without fixing
        // it, the first unstarted or still-loading item fixes it, and the scan stops at the first
        // item of a different rank.
        int prevRank = 0;
        boolean foundFirst = false;
        while (true) {
            if (!it.hasNext()) {
                readyItem = null;
                break;
            }
            AdItem item = it.next();
            int rank = item.rank;
            if (foundFirst) {
                if (isDebugEnabled()) {
                    AppLog.debug(
                            debugTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + prevRank
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
                // For example, items ranked 1 (failed), 2 (loading) and 2 (succeeded) dispatch the
                // rank-2 success, while items ranked 1 (loading) and 2 (succeeded) give null
                // because rank 1 is still open.
                if (prevRank != rank) {
                    if (isDebugEnabled()) {
                        AppLog.debug(
                                debugTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + prevRank
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                    readyItem = null;
                    break;
                }
            }
            AtomicBoolean loaderStatus = item.started;
            if (loaderStatus.get()) {
                AdLoader itemLoader = item.loader;
                if (itemLoader.loadFinished) {
                    // A success is taken as soon as it is reached, whether or not the group has
                    // been fixed yet.
                    if (itemLoader.succeeded) {
                        if (isDebugEnabled()) {
                            String loaderDesc = describeLoader(item.loader);
                            AppLog.debug(
                                    debugTag,
                                    placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + item.loader.getPositionId()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + rank
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + loaderDesc
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                        readyItem = item;
                        break;
                    }
                    if (isDebugEnabled()) {
                        String loaderDesc = describeLoader(item.loader);
                        AppLog.debug(
                                debugTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + item.loader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + rank
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loaderDesc
                        );
                    }
                    // A finished, unsuccessful item leaves foundFirst unset, so the group can
                    // still move on to the next rank.
                    prevRank = rank;
                    continue;
                }
                if (isDebugEnabled()) {
                    AppLog.debug(
                            debugTag,
                            placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + item.loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + rank
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
            } else if (isDebugEnabled()) {
                AppLog.debug(
                        debugTag,
                        placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + item.loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + rank
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            // Unstarted and still-loading items fix the group's rank, and every later item must
            // share it for the scan to continue.
            prevRank = rank;
            foundFirst = true;
        }
        if (readyItem != null) {
            AdLoader nextLoader = readyItem.loader;
            // Setting started here stops later rounds and sends subsequent MSG_LOAD messages to
            // resumeController.
            started.set(true);
            AppLog.debug(
                    logTag,
                    placementId + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // Walks the controller's loader chain from its head. The successor is read before
            // detachLoader, so unlinking the current loader does not cut the walk short. Loaders
            // that are still loading stay attached.
            for (AdLoader loader = controller.headLoader; loader != null; ) {
                AdLoader following = loader.getNext();
                if (!loader.isLoading()) {
                    controller.detachLoader(loader, true);
                    if (isDebugEnabled()) {
                        AppLog.debug(
                                debugTag,
                                placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.weight
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                }
                loader = following;
            }
        }
        boolean result = readyItem != null;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void enqueueLoader(AdLoader loader, boolean isBid) {
        long startTimeMillis = System.currentTimeMillis();
        // The interface entry point, which shares enqueue's deduplication by unique key.
        enqueue(loader, isBid);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasHigherPriority(AdLoader loader1, AdLoader loader2) {
        long startTimeMillis = System.currentTimeMillis();
        // A higher weight wins outright; for example, weights 5 and 3 give true when loader1 has
        // weight 5.
        if (loader1.weight != loader2.weight) {
            boolean result = loader1.weight > loader2.weight;
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            if (elapsed > 1712717569171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // On equal weight, the 1-based list positions decide, and the loader found later in
        // loaderItems counts as higher: loader1 at position 3 and loader2 at position 1 give true.
        // A loader missing from the list keeps position 0, so it never counts as higher than one
        // that is present, and the loop stops once both positions are known.
        int order = 0;
        int index1 = 0;
        int index2 = 0;
        for (AdItem adItem : loaderItems) {
            order++;
            AdLoader adLoader = adItem.loader;
            if (adLoader == loader1) {
                index1 = order;
            } else if (adLoader == loader2) {
                index2 = order;
            }
            if (index1 > 0 && index2 > 0) {
                break;
            }
        }
        boolean result = index1 > index2;
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resumeController() {
        long startTimeMillis = System.currentTimeMillis();
        // The controller's finish path runs only while its chain is valid; otherwise the load
        // message has no effect.
        if (controller.isChainValid()) {
            AppLog.debug(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller.onFinish();
        }
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cancelLoader(AdLoader loader, boolean isBidLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Removes the loader's pending timeout so that doLoad does not fire for it afterwards,
        // then tries to dispatch right away.
        cancelScheduled(loader);
        dispatchNext(loader);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Channel getChannelFor(AdLoader loader) {
        long startTimeMillis = System.currentTimeMillis();
        // enqueue and notifyRange both resolve a loader's channel through here.
        Channel channel = selector.getProvider(loader);
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 1712717569171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }
}
