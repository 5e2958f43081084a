/*
 * Runs one link of a chain of ad loaders: it starts every loader in its `headLoader` list, reacts
 * as each one reports back, and either delivers a result or passes control to `nextChain`.
 * `onStart` fires the requests and may arm a main-thread timeout that runs `performLoad`.
 * `processLoader` (reached from `onLoaderStart` and `onLoaded`) decides per loader whether to
 * deliver it now, only remember it in `lastLoader`, or fall back through `handleTimeout`. A result
 * goes to parent observers as an `AdRequestState` when any are attached, otherwise to the listener
 * on the main thread and to the placement. The flags `reporting`, `filled` and `fetched`, together
 * with `requestParams` slot and count, carry the state between these calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdChainLoader extends AdBaseScheduler {

    /**
     * Holds the loader chosen for reporting (`bestLoader`) and the one after it (`nextLoader`);
     * `selectBestLoader` and `onStart` fill it, and `getPriceSelection` may return a later chain's
     * instance instead.
     */
    public final AdPriceSelection priceSelection = new AdPriceSelection();
    /**
     * Bound to the main looper, so the delayed `performLoad` posted by `scheduleLoad` runs on the
     * main thread; `removeCallbacksAndMessages(null)` on it cancels only this chain's pending
     * timeout.
     */
    public final Handler handler;
    /**
     * Created lazily by `addObserver`; it stays null until the first observer is added, which is
     * why every use goes through `hasObservers`.
     */
    public AdObservable observable;
    /**
     * Set in `onStart` to the eCPM of the last loader in the `headLoader` list; `onRelease`
     * forwards it to observers only when it is 0 or more.
     */
    public double lastPrice;
    public volatile boolean stopped;
    /**
     * The remembered candidate loader: set when a loader is delivered, or kept as a fallback when
     * delivery is not allowed, then used by `handleTimeout` and as `priceSelection.nextLoader`.
     */
    public AdLoader lastLoader;
    /**
     * Becomes true once this chain has delivered a result or handed off at the end of the chain;
     * after that, further bidding loaders are only recorded, not delivered.
     */
    public boolean fetched;

    public AdChainLoader(Profile param) {
        super(param);
        // Any `Handler` that posts to the main looper would do here; the point is that the timeout
        // callback and later cancellations all go through this one instance.
        handler = new Handler(Looper.getMainLooper());
        lastPrice = -1; // -1 表示还没有出价
        stopped = false;
    }

    /**
     * Runs on the main thread, posted by `notifyLoaded`. It logs details of the current top loader
     * to the placement and then tells the listener an ad is ready.
     */
    private void notifySuccess() {
        long startTime=System.currentTimeMillis();
        if(placement != null) {
            AdLoader loader = getTopLoader();
            if(loader != null) {
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getAdSource().getAdName());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})+ priority);
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getRank());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})+ placement.getLogPrefix());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId());
            }
        }
        // 广告加载成功
        String adid = "";
        // The top loader is looked up again after the placement block, so `adid` stays an empty
        // string when there is no top loader and the log line is still written.
        AdLoader loader = getTopLoader();
        if(loader != null) {
            adid = loader.getPositionId();
        }
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ adid + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        // The field is read once into a local, so the null check and the call see the same
        // listener even if the field changes on another thread.
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted to the main thread by `startLoad` when a top loader exists. Unlike `notifySuccess`,
     * it logs only the given loader's position id and writes nothing to the placement log.
     */
    private void notifyLoaderLoaded(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        // 广告加载成功
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides in `onStart` whether the timeout is skipped. It is true only when a slot is set and
     * is not above this chain's priority; for example, slot 3 with priority 5 gives true, while
     * slot 0 or slot 7 gives false and arms the timeout.
     */
    private boolean withinPriorityLimit() {
        long startTime=System.currentTimeMillis();
        boolean result = requestParams.getSlot() > 0 && requestParams.getSlot() <= priority;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Posted to the main thread by `startLoad` when no top loader is available at the end of the
     * chain; it logs to the placement when present and reports failure to the listener.
     */
    private void notifyFailed() {
        long startTime=System.currentTimeMillis();
        if (placement != null) {
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        // 广告加载失败
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout body scheduled by `scheduleLoad`. It stops waiting for the chain's loaders and fills
     * from a fresh loader, a queued loader, or any strategy's leftovers, then moves on when not
     * filled or below the request target.
     */
    private void performLoad() {
        long startTime=System.currentTimeMillis();
        // From here on, `processLoader` routes bidding loaders to `appendAndRecord`, and
        // `onLoaded`/`onLoaderStart` return right after processing, because the timeout has
        // already taken over delivery.
        reporting = true;
        filled = false;
        // 排队中的加载器若属于同一广告位则优先使用
        AdLoader loader = createLoader(channel, 0);
        // A loader polled from the placement's queue replaces the freshly created one only when
        // its code id equals this chain's `adUnitId`; otherwise the created loader, possibly null,
        // is kept.
        AdLoader next = placement.pollLoader();
        if (next != null) {
            if (next.getCodeId().equals(adUnitId)) {
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                loader = next;
            }
        }
        if (loader != null) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(), sorted);
            appendLoader(loader);
            filled = true;
            notifyLoaded(loader);
            AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFinish();
        } else {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            // The strategy scan runs only on the last chain. A middle chain with no loader does
            // nothing here and relies on the `onRelease` below to start the next chain.
            if (nextChain == null) {
                // 依次检查各策略中已有的加载器
                AdBaseScheduler lastStrategy = getPlacement().getFirstStrategy();
                // Walks the placement's strategies from the first one via `getNext`; the first
                // non-empty list that yields a best loader wins and the loop stops.
                while (lastStrategy != null) {
                    if (lastStrategy.loaderList.size() > 0) {
                        AdLoader loader2 = pickBestLoader(lastStrategy.loaderList);
                        if (loader2 != null) {
                            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader2.getPositionId(), sorted);
                            appendLoader(loader2);
                            filled = true;
                            // This chain's own list is cleared only once a leftover loader from
                            // some strategy has been taken; it is cleared before `notifyLoaded` is
                            // called.
                            loaderList.clear();
                            notifyLoaded(loader2);
                            break;
                        }
                    }
                    lastStrategy = lastStrategy.getNext();
                }
                AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onFinish();
            }
        }
        // With weight 3 and count 1, the chain is filled but still below target, so `onRelease`
        // runs and starts the next chain or `startLoad`; with count 3, a filled chain stops here.
        if (!filled || requestParams.getCount() < weight) {
            onRelease();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when a slot has been set and differs from this chain's priority; `processLoader` then
     * appends the loader without calling `notifyLoaded`.
     */
    public boolean isPriorityChanged() {
        long startTime=System.currentTimeMillis();
        boolean result = requestParams.getSlot() > 0 && requestParams.getSlot() != priority;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Core callback logic, shared by `onLoaderStart` and `onLoaded`. Non-bidding loaders go to
     * `handleTimeout` unless `reporting` is set. Bidding loaders are delivered now, kept as
     * `lastLoader`, or handed to `appendAndRecord` once the timeout has fired.
     */
    public void processLoader(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        // When the chain is valid, nothing is delivered here; an unconsumed bidding loader is only
        // detached and recorded, and the channel is finished if no parent is observing.
        if (isChainValid()) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            if (!loader.isBiddingAd()) {
                // 非竞价类型不处理
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if(!loader.isConsumed()){
                detachLoader(loader, false);
                recordLoader(channel, loader);
                if (placement != null && !hasObservers()) {
                    placement.onChannelFinished(channel);
                }
            }
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 竞价逻辑处理
        selectBestLoader();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        debugLog.append(loader.getPositionId());
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        debugLog.append(loader.getRank());
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader.isBiddingAd()) {
            loaderList.add(loader);
            // Every bidding result raises the request count that `checkLoadLimit` and
            // `performLoad` compare with `weight`.
            requestParams.increment();
            if (reporting) {
                appendAndRecord(loader);
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Three outcomes follow. With a changed slot, the loader is appended without
            // `notifyLoaded`. With an earlier delivery or an unreachable loader, it is only
            // remembered. Otherwise it is delivered now and the slot is set to this priority.
            if (isPriorityChanged()) {
                AppLog.info(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ weight
                        + StringDecoder.decode(new byte[]{}, new byte[]{})+ requestParams.getCount()
                );
                // Cancels the pending `performLoad` so the timeout cannot deliver a second result
                // after this one.
                handler.removeCallbacksAndMessages(null);
                filled = true;
                detachLoader(loader, false);
                recordLoader(channel, loader);
                appendLoader(loader);
                lastLoader = loader;
                if (placement != null && !hasObservers()) {
                    placement.onChannelFinished(channel);
                }
            } else if (fetched || !isReachable(loader)) {
                if (lastLoader == null || isBetterLoader(lastLoader, loader)) {
                    lastLoader = loader;
                }
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(),
                        sorted
                );
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loader, false);
                recordLoader(channel, loader);
            } else {
                // 取消超时并使用当前结果
                handler.removeCallbacksAndMessages(null);
                filled = true;
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loader, false);
                recordLoader(channel, loader);
                appendLoader(loader);
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(),
                        sorted
                );
                lastLoader = loader;
                notifyLoaded(loader);
                // Setting `fetched` and the slot here makes later bidding loaders fall into the
                // remember-only branch, because the slot now equals this priority, so
                // `isPriorityChanged` is false.
                fetched = true;
                requestParams.setSlot(priority);
            }
            // Runs after every bidding branch and may call `onRelease` to start the next chain
            // when the request count is still below `weight`.
            checkLoadLimit(loader);
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(),
                sorted
        );
        AppLog.info(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ weight + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})+ requestParams.getCount()
        );
        // Once the timeout has fired, a non-bidding result is only logged; `performLoad` already
        // handled delivery.
        if(reporting) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A non-bidding result triggers the fallback check: deliver a remembered `lastLoader`, or
        // release the head and move on when the chain is exhausted.
        handleTimeout(loader);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void recordTiming() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used at the end of the chain (from `onRelease`). With observers, it only notifies them.
     * Otherwise it fills from any available loader, posts success or failure to the main thread,
     * and finishes the channel.
     */
    public void startLoad() {
        long startTime=System.currentTimeMillis();
        if (hasObservers()) {
            AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(state);
        } else {
            // `filled` is only raised here, never cleared, so a false result from `tryFillLoader`
            // keeps whatever value was already set.
            if (tryFillLoader(null)) {
                filled = true;
            }
            final AdLoader loader = getTopLoader();
            if (loader != null) {
                bidding = true;
                filled = true;
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                final AdChainLoader cl = this;
                // The loader is captured in a final local, so the posted task reports the loader
                // seen now even if the top loader changes before the task runs.
                ThreadUtils3.postToMain(() -> cl.notifyLoaderLoaded(loader));
            } else {
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                final AdChainLoader cl = this;
                ThreadUtils3.postToMain(cl::notifyFailed);
            }
            if (placement != null) {
                placement.onChannelFinished(channel);
            }
        }
        recordTiming();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Treated like a load result: the loader goes through `processLoader`, and then the chain
     * decides whether it is finished.
     */
    @Override
    public void onLoaderStart(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                sorted
        );
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLogTag()).
                append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getRank()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processLoader(loader);
        // After the timeout, `performLoad` has already called `onFinish`, so it is not repeated
        // here.
        if (reporting) {
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no `headLoader` left, only a parent observer is notified and `onFinish` is skipped;
        // with loaders still present, `onFinish` decides whether the placement loads again.
        if (headLoader == null) {
            if (hasObservers()) {
                AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                observable.notifyObservers(state);
            }
        } else {
            onFinish();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this chain's ready loader first, otherwise recurses down `nextChain`; it returns
     * null only when no chain from here to the end has one.
     */
    @Override
    public AdLoader findLoader(boolean fill) {
        long startTime=System.currentTimeMillis();
        AdLoader loader = findAvailableLoader(fill);
        if (loader != null) {
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (nextChain != null) {
            AdLoader loader2 = nextChain.findLoader(fill);
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Hands control onward. Observers may first get the last price, then the next chain's
     * `onStart` runs; at the end of the chain, `startLoad` delivers or fails and `fetched` is set.
     */
    @Override
    public void onRelease() {
        long startTime=System.currentTimeMillis();
        // `lastPrice` keeps its initial -1 when `onStart` never walked a loader, so no price is
        // sent in that case.
        if (hasObservers() && lastPrice >= 0) {
            AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
            state.priceWeight = lastPrice;
            observable.notifyObservers(state);
        }
        if (nextChain != null) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            // The debug buffer is emptied before the next chain starts, so its entries start fresh
            // for that chain.
            debugLog.setLength(0);
            nextChain.onStart();
        } else {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            startLoad();
            // Set after `startLoad` returns, so `startLoad` and anything it calls synchronously
            // still see the previous value.
            fetched = true;
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the deepest chain that has a best loader. For chains A→B→C where only B has one, A's
     * call returns B's selection; when none has one, A's own selection is returned.
     */
    public AdPriceSelection getPriceSelection() {
        long startTime=System.currentTimeMillis();
        if (nextChain != null && nextChain instanceof AdChainLoader) {
            // 后面的链已有选择结果时优先使用
            AdPriceSelection selection = ((AdChainLoader) nextChain).getPriceSelection();
            if (selection.bestLoader != null) {
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return selection;
            }
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceSelection;
    }

    /**
     * True only when an observable exists and holds at least one observer; many branches pick
     * between observer notification and direct listener or placement calls on this result.
     */
    public boolean hasObservers() {
        long startTime=System.currentTimeMillis();
        boolean result = observable != null && observable.countObservers() > 0;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从已加载的加载器中选出上报用的加载器及其后继
     */
    public void selectBestLoader() {
        // `bestLoader` is not reset, so a value set by an earlier call stays unless a loader in
        // this walk replaces it.
        long startTime=System.currentTimeMillis();
        AdLoader loader = headLoader;
        while (loader != null) {
            // The walk covers only the leading run of succeeded loaders; the first failed one ends
            // it, even if later ones succeeded.
            if (!loader.succeeded) {
                break;
            }
            if (priceSelection.bestLoader != null) {
                // After the first succeeded loader is taken, a later one replaces it only if the
                // current best is not a bidding ad and the new one is not cached. For example, a
                // non-bidding best followed by a fresh loader swaps; a bidding best is kept.
                if (!priceSelection.bestLoader.isBiddingAd() && !loader.isCached()) {
                    priceSelection.bestLoader = loader;
                }
            } else {
                priceSelection.bestLoader = loader;
            }
            loader = loader.getNext();
        }

        if (priceSelection.bestLoader != null) {
            // The next loader is chosen in order of preference: `lastLoader`, then the best
            // loader's successor, then the next chain's head; if none exists, it keeps its
            // previous value.
            if (lastLoader != null) {
                priceSelection.nextLoader = lastLoader;
            } else {
                AdLoader next = priceSelection.bestLoader.getNext();
                if (next != null) {
                    priceSelection.nextLoader = next;
                } else {
                    if(null !=nextChain){
                        if(nextChain.headLoader!=null) {
                            priceSelection.nextLoader = nextChain.headLoader;
                        }
                    }
                }
            }
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a chain, also called by the previous chain's `onRelease`. It requests every
     * loader in order and then arms the timeout unless the slot allows skipping it.
     */
    @Override
    public void onStart() {
        long startTime=System.currentTimeMillis();
        // Clears results from any earlier run so `loaderList` counts only this start's loaders.
        loaderList.clear();
        // A valid chain fires no requests and passes straight to `onRelease`.
        if (isChainValid()) {
            onRelease();
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 发起请求
        AdLoader next;
        for (AdLoader loader = headLoader; loader != null; loader = next) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sorted
            );
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader.load();
            getPlacement().incrementLevel(adUnitId);
            // `next` is read after `load()`, so the successor is taken as it stands once this
            // loader has started.
            next = loader.getNext();
            if (next == null) {
                // Only the final loader's eCPM is kept; with loaders priced 8, 5 and 2,
                // `lastPrice` ends at 2.
                lastPrice = loader.getEcpm();
            }
        }

        // With slot 0 (unset), `withinPriorityLimit` is false, so the timeout is scheduled.
        if (!withinPriorityLimit()) {
            scheduleLoad();
        } else {
            AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reset to the head on each start; `selectBestLoader` overwrites it once results arrive.
        priceSelection.nextLoader = headLoader;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetState() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞标链独立通知完成结束
     */
    @Override
    public void onFinish() {
        long startTime=System.currentTimeMillis();
        // With observers, only the parent is told; the placement is asked to load again only when
        // nobody observes this chain.
        if (hasObservers()) {
            // 通知上级数据已就绪
            AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(state);
        } else {
            // When the chain is exhausted, only the last chain triggers `loadAd`; middle chains
            // leave that to the chain after them.
            if (isExhausted()) {
                if (nextChain == null) {
                    // 已经是在最后一个了
                    getPlacement().loadAd(adUnitId);
                }
            } else {
                // With auto-load and nothing filled, only the last chain reloads, and the method
                // returns so the checks below are skipped.
                if (autoLoad && !filled) {
                    if (nextChain == null) {
                        // 已经是在最后一个了
                        getPlacement().loadAd(adUnitId);
                    }
                    long elapsed=System.currentTimeMillis()-startTime;
                    if(elapsed>1712717569145L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // After the timeout, a chain holding a top loader always reloads; without one,
                // only the last chain does, and a middle chain falls through to the `autoLoad`
                // check.
                if (reporting) {
                    if (getTopLoader() != null) {
                        getPlacement().loadAd(adUnitId);
                        long elapsed=System.currentTimeMillis()-startTime;
                        if(elapsed>1712717569145L){
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        if (nextChain == null) {
                            // 已经是在最后一个了
                            getPlacement().loadAd(adUnitId);
                            long elapsed=System.currentTimeMillis()-startTime;
                            if(elapsed>1712717569145L){
                                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                }
                // Each path above calls `loadAd` at most once, and returns right after it.
                if (autoLoad) {
                    getPlacement().loadAd(adUnitId);
                    long elapsed=System.currentTimeMillis()-startTime;
                    if(elapsed>1712717569145L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Arms the timeout. `processLoader`, `handleTimeout` and `markReleased` cancel it with
     * `removeCallbacksAndMessages(null)`; if none of them runs first, `performLoad` fires after
     * `timeoutMillis`.
     */
    public void scheduleLoad() {
        long startTime=System.currentTimeMillis();
        handler.postDelayed(() -> performLoad(), timeoutMillis);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the live buffer itself, so callers see later appends and a `setLength(0)` in
     * `onRelease`.
     */
    public StringBuffer getLogBuffer() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugLog;
    }

    public void checkLoadLimit(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        // 检查请求次数是否达到上限
        if (requestParams.getCount() < weight && autoLoad) {
            AppLog.warn(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ requestParams.getCount() +
                    StringDecoder.decode(new byte[]{}, new byte[]{})+ weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onRelease();
        } else if (autoLoad && weight > 1 && requestParams.getCount() >= weight) {
            AppLog.warn(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ requestParams.getCount() +
                    StringDecoder.decode(new byte[]{}, new byte[]{})+ weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (autoLoad && weight <= 1) {
            AppLog.info(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The timeout-era path for a bidding loader: it is detached, recorded, added and stored in
     * `loaderList`, and `expired` is raised. `ensureRequested` runs whether or not a loader was
     * given.
     */
    public void appendAndRecord(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        if (loader != null) {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(),
                    sorted
            );
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader, false);
            recordLoader(channel, loader);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addLoader(loader);
            expired = true;
            loaderList.add(loader);
            if (placement != null && !hasObservers()) {
                placement.onChannelFinished(channel);
            }
        } else {
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        }
        ensureRequested();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Creates the observable on the first call, so `hasObservers` turns true only after at least
     * one observer is registered.
     */
    @Override
    public void addObserver(Observer observer) {
        long startTime=System.currentTimeMillis();
        if (observable == null) {
            observable = new AdObservable();
        }
        observable.addObserver(observer);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader findAvailableLoader(boolean autoload) {
        long startTime=System.currentTimeMillis();
        // Unless `filled` is set, this returns null without looking at the loaders.
        if (filled) {
            if (headLoader != null) {
                // With a head present, the head decides which loader in its list is ready and may
                // return null.
                AdLoader loader = headLoader.findReadyLoader();
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            // Without auto-fill and with no head, nothing is taken from elsewhere.
            if (!autoload) {
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // 允许自动填充时先取一个加载器填入
            AdLoader loader = getFirstLoader(false);
            if (loader != null) {
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId(), sorted);
                filled = true;
                appendLoader(loader);
                // Recurses so the newly appended loader is looked up the same way as an existing
                // one.
                AdLoader loader2 = findAvailableLoader(autoload);
                long elapsed=System.currentTimeMillis()-startTime;
                if(elapsed>1712717569145L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader2;
            }
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Fallback after a non-bidding result. It delivers a remembered reachable `lastLoader` if
     * nothing has been fetched yet; otherwise, when the chain is exhausted with nothing
     * remembered, it releases the head and moves on.
     */
    public void handleTimeout(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        // This mirrors the deliver-now branch of `processLoader`, using the remembered loader
        // instead of the current one, and then returns without calling `ensureRequested`.
        if (lastLoader != null && !fetched && isReachable(lastLoader)) {
            handler.removeCallbacksAndMessages(null);
            filled = true;
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ lastLoader.getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})+ lastLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ lastLoader.getPositionId(),
                    sorted
            );
            appendLoader(lastLoader);
            notifyLoaded(lastLoader);
            fetched = true;
            requestParams.setSlot(priority);
            checkLoadLimit(loader);
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With a remembered loader, or loaders still pending, this is skipped, so the chain keeps
        // waiting for the timeout or more results.
        if (isExhausted() && lastLoader == null) {
            handler.removeCallbacksAndMessages(null);
            filled = false;
            resetState();
            releaseHead(true);
            // After the timeout, `performLoad` has already called `onRelease`, so it is not called
            // a second time here.
            if (!reporting) {
                AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                onRelease();
            }
        }
        ensureRequested();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same flow as `onLoaderStart`, but its log records the loader's eCPM.
     */
    @Override
    public void onLoaded(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getSourceName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})+ loader.getEcpm(),
                sorted
        );
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLogTag()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getRank()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processLoader(loader);
        if (reporting) {
            long elapsed=System.currentTimeMillis()-startTime;
            if(elapsed>1712717569145L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (headLoader == null) {
            if (hasObservers()) {
                AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                observable.notifyObservers(state);
            }
        } else {
            onFinish();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 原加载器的排序值是否大于新加载器
     */
    public boolean isBetterLoader(AdLoader lastLoader, AdLoader newLoader) {
        // For example, last rank 5 and new rank 3 give true, so `processLoader` replaces
        // `lastLoader` with the rank-3 loader; equal ranks give false and keep the old one.
        long startTime=System.currentTimeMillis();
        boolean result = lastLoader.getRank() > newLoader.getRank();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void markReleased() {
        long startTime=System.currentTimeMillis();
        // The timeout is cancelled and the observers are dropped before the superclass runs its
        // own release, so a late `performLoad` or observer notification cannot act on this
        // released chain.
        handler.removeCallbacksAndMessages(null);
        if (observable != null) observable.deleteObservers();
        super.markReleased();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Delivery point. With observers, the parent gets a state pointing at this chain. Otherwise,
     * the top loader is marked selected and used to fill, success is posted to the main thread,
     * and the channel is finished.
     */
    public void notifyLoaded(AdLoader loader) {
        long startTime=System.currentTimeMillis();
        if (hasObservers()) {
            if (weight > 1) {
                AppLog.debug(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams.getCount());
            }
            AdRequestState state = new AdRequestState(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Passes this chain inside the state so the observer can reach its loaders and price
            // selection.
            state.slotConfig = this;
            observable.notifyObservers(state);
        } else {
            AdLoader topLoader = getTopLoader();
            if(topLoader != null){
                topLoader.markSelected();
            }

            // Runs even when the top loader is null; what that does depends on `tryFillLoader`.
            tryFillLoader(topLoader);
            AppLog.infoToFile(logKey, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            final AdChainLoader cl = this;
            ThreadUtils3.postToMain(() -> cl.notifySuccess());
            if (placement != null) {
                placement.onChannelFinished(channel);
            }
        }
        recordTiming();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdPriceSelection getReporter() {
        long startTime=System.currentTimeMillis();
        AdPriceSelection selection = getPriceSelection();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1712717569145L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selection;
    }
}
