/*
 * Fetches the position config for an ad unit as one step of a load chain and then hands control
 * onward. load() runs once per instance: it walks the session's loader list for the best price per
 * channel, reports the overall best, arms a timeout on the session's handler and sends a config
 * request with this object as the callback. A valid response cancels the timeout, gives the config
 * and elapsed time to the next node (a BaseAdPosition) and proceeds. Errors and timeouts report
 * and proceed, falling back through the session's cache or load task.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdWaterfallTask implements AdConfig5, AdRequestListener {
  /**
   * Delay before timeoutRunnable fires; posted in load() and removed on any response or error.
   */
  public static final int TIMEOUT_MS = 5000;
  private final String tag;
  private final AdLoadController stats;
  private final AdLoadChain session;
  /**
   * Guards load(), which both startLoad() and cancel() call, so only one config request is ever
   * sent.
   */
  private final AtomicBoolean loadingFlag;
  private final Runnable timeoutRunnable;
  private long loadStartTime;
  private String logPrefix;
  /**
   * Once set, onConfigLoaded drops the response and onError neither reports nor proceeds.
   */
  private volatile boolean timeoutFired;
  /**
   * Set only after a valid config reaches the next node; proceed() uses it to pick forwarding over
   * fallback.
   */
  private volatile boolean adLoaded;


  public AdWaterfallTask(AdLoadChain session) {
    this.session = session;
    this.tag = session.logTag;
    this.stats = session.stats;
    this.loadingFlag = new AtomicBoolean(false);
    this.timeoutFired = false;
    // One stored Runnable instance is needed so removeCallbacks can cancel the exact callback
    // posted in load().
    this.timeoutRunnable = () -> onTimeout();
  }

  private boolean isAdLoaded() {
    return adLoaded;
  }

  private void startLoad() {
    session.preloadEnabled = true;
    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    load();
  }

  private void enableChainFlags() {
    session.fallbackEnabled = true;
    session.biddingEnabled = true;
  }

  // Fired when the config request does not answer within TIMEOUT_MS; later responses are dropped.
  private void onTimeout() {
    // onError runs while timeoutFired is still false, so the timeout itself is reported and
    // proceeds once; the flag then blocks any later response or error.
    onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
    timeoutFired = true;
  }

  // Collects the highest price per source channel and reports the overall best one.
  private Map<String, Double> collectPrices() {
    Map<String, Double> prices = new HashMap<>();
    AdLoader loader = session.headLoader;
    String bestChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    double bestScore = 0d;
    while (loader != null) {
      if (loader.isLoaded() || loader.isCached()) {
        String channel = loader.getAdSource().getAdName();
        // Only bidding or failed loaders contribute their eCPM; others count as -1. A channel with
        // a plain loader and a bidding one at 3.2 ends up mapped to 3.2.
        double score = loader.isBidding() || loader.failed
            ? loader.getEcpm()
            : -1;
        if (!prices.containsKey(channel)) {
          prices.put(channel, score);
        } else {
          Double old = prices.get(channel);
          if (score > (old == null ? -1 : old)) {
            prices.put(channel, score);
          }
        }
        // bestScore starts at 0, so -1 entries and zero prices never become best; with none
        // positive, the initial channel and 0 are reported.
        if (score > bestScore) {
          bestScore = score;
          bestChannel = channel;
        }
      }
      loader = loader.getNext();
    }
    reportBest(bestScore, bestChannel, session.adUnitId);
    return prices;
  }

  private String toJson(Map<?, ?> data) {
    // Skips serialization when logging is off, since the result is only used in a debug log.
    return (data == null || !AppLog.isEnabled())
        ? ""
        : JSON.toJSONString(data);
  }


  private void reportBest(double bestScore, String bestChannel, String adUnitId) {
    new AdLoadController.BidConfigHolder(stats)
        .sendBestPrice(bestScore, bestChannel, adUnitId);
  }

  public void sendRequest(Map<String, Double> prices, AdRequestListener callback) {
    if (AppContext.isDebugMode()) {
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(prices));
    }
    Settings2 request = Settings2.builder()
        .withKey(session.requestSource)
        .withTitle(session.adUnitId)
        .withLabel(session.stats.getAdTag())
        .withLevel(1)
        .withScores(prices)
        .withHandler(callback)
        .build();
    // Start time for the interval passed on in onConfigLoaded and the expiry time field in
    // onError's report.
    loadStartTime = SystemClock.uptimeMillis();
    AdPositionConfigLoader.getInstance(session.context)
        .requestConfig(request);
  }

  @Override
  public boolean shouldContinue() {
    logPrefix = session.prefix;
    // With no next node the chain can only fall back, so fallback and bidding are enabled before
    // the request.
    if (session.nextNode == null)
      enableChainFlags();
    AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    // An empty session skips the request: proceed() sees adLoaded false and takes the fallback
    // path.
    if (session.isEmpty()) {
      AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      enableChainFlags();
      proceed();
      return false;
    }
    return true;
  }

  @Override
  public void cancel() {
    // Marks the session failed once; a load already in progress is not repeated because of
    // loadingFlag.
    if (!session.isFailed) {
      session.isFailed = true;
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      load();
    }
  }

  @Override
  public Runnable createStartTask() {
    return this::startLoad;
  }

  @Override
  public void onLoaderReady() {
    AdLoader loader = session.findBestLoader();
    // filled reflects whether any loader qualifies; the head is released when none does, and a
    // task is posted either way.
    session.filled = loader != null;
    if (!session.filled)
      session.releaseHead(true);
    session.postTask();
  }

  @Override
  public void onConfigLoaded(PositionConfigBean config) {
    AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Cancelled before anything else so the timeout cannot also fire for a request that has
    // answered.
    session.loadResultHandler.removeCallbacks(timeoutRunnable);
    if (timeoutFired) {
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    // A null or empty config goes through onError, which reports and then proceeds to fallback.
    if (config == null || config.getAdConfig() == null || config.getAdConfig()
        .size() == 0) {
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    if (!(session.nextNode instanceof BaseAdPosition)) {
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
      return;
    }
    AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    adLoaded = true;
    // Elapsed time since the request; a start at 10000 and a response at 10350 give 350.
    long interval = SystemClock.uptimeMillis() - loadStartTime;
    BaseAdPosition node = (BaseAdPosition) session.nextNode;
    node.setRefreshInterval(interval);
    node.setPositionConfig(config);
    proceed();
  }

  @Override
  public void proceed() {
    // Forwards only with both a next node and a loaded config; otherwise the session is marked
    // unfilled and continues via postTask when caching is enabled, else runLoadTask.
    if (session.nextNode != null && isAdLoaded()) {
      AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      session.nextNode.onStart();
    } else {
      if (!isAdLoaded()) {
        AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      session.filled = false;
      enableChainFlags();
      if (session.cacheEnabled)
        session.postTask();
      else
        session.runLoadTask();
    }
  }

  @Override
  public void onError(int status, String msg) {
    AppLog.debug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
    session.loadResultHandler.removeCallbacks(timeoutRunnable);
    // After a timeout or a cancelled stats object nothing is reported and the chain does not
    // advance again.
    if (!timeoutFired && stats != null && !stats.isCancelled()) {
      long duration = SystemClock.uptimeMillis();
      ReportData report = new ReportData();
      report.setConnectionLimit(stats.hashCode());
      report.setAdUnitId(session.adUnitId);
      report.setPositionKey(stats.getCacheKey());
      report.setExpiryTime(loadStartTime);
      report.setSize(duration);
      report.setReference(StringDecoder.decode(new byte[]{}, new byte[]{}));
      report.setWidth(status);
      report.setHost(msg);
      report.setPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}));
      report.setRequestTag(stats.getRequestTag());
      report.setLevel2(4);
      ReportBuilder.reportBase(report);
      proceed();
    }
  }

  @Override
  public void load() {
    if (!loadingFlag.compareAndSet(false, true)) {
      return;
    }
    Map<String, Double> prices = collectPrices();
    new AdLoadController.BidConfigHolder(session.stats).start();
    // Armed before the request is sent so a fast response still finds and removes this callback.
    session.loadResultHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    sendRequest(prices, this);
  }

}
