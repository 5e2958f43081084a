/*
 * Process-wide coordinator for fetching ad strategy data and tracking whether the first strategy
 * load has finished. loadStrategy fetches a strategy response and moves the state from idle to
 * loaded or failed. It then hands the converted Outline or error message to its direct callback
 * and posts the boolean result to every ResultCallback3 queued through addCallback. The two fetch
 * methods take file or JSON responses, merge their chapters with entries resolved asynchronously
 * by the shared StrategyCache, and deliver a single Outline to a Volley listener. The token
 * methods delegate to a FileCacheLoader built on that same cache, so tokens and strategies share
 * one repository.
 */
package unnamed;

import com.android.volley.Response;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 策略管理器，单例模式。
 * 负责拉取广告策略并管理加载状态与等待中的回调。
 */
public class StrategyManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 初始状态（未开始加载） */
    public static final int STATE_IDLE = 0;
    /** 加载成功 */
    public static final int STATE_LOADED = 1;
    /** 加载失败 */
    public static final int STATE_FAILED = 2;

    public static final boolean DEBUG = false;

    // 网络请求相关
    private final AutoStrategyRequest mAutoStrategyRequest = new AutoStrategyRequest(AppBootstrap2.getApplication());

    /** 未处理的回调列表，策略加载完成后统一分发 */
    private final List<ResultCallback3<Boolean>> mCallbacks = new ArrayList<>();
    /** 当前状态 */
    private int mState = STATE_IDLE;

    // 仓库
    /** 策略仓库 */
    private final StrategyCache mStrategyRepository;
    /** 基于策略仓库的请求器 */
    private final FileCacheLoader mChannelTokenRequester;

    /** 懒加载单例持有 */
    public static final class InstanceHolder {
        /**
         * Built the first time the holder class is initialized; JVM class initialization
         * guarantees a single instance even when several threads race on first access.
         */
        private static final StrategyManager INSTANCE = new StrategyManager();

        private InstanceHolder() {
        }

        public static StrategyManager getInstance() {
            long costStartTime = System.currentTimeMillis();

            StrategyManager result = INSTANCE;

            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569022L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /** 构造函数，初始化仓库与请求器 */
    public StrategyManager() {
        // The repository is the shared StrategyCache singleton; this manager registers itself as
        // its callback, and the token loader wraps that same instance, so all three share state.
        mStrategyRepository = StrategyCache.getInstance();
        mStrategyRepository.setCallback(this);
        mChannelTokenRequester = new FileCacheLoader(mStrategyRepository);
    }

    /** 获取单例 */
    public static StrategyManager getInstance() {
        long costStartTime = System.currentTimeMillis();

        // The outer getInstance only forwards to the holder, keeping creation lazy until the first
        // call.
        StrategyManager result = InstanceHolder.getInstance();

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569022L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 加载策略 */
    public void loadStrategy(ResultCallback4<Outline> callback) {
        long costStartTime = System.currentTimeMillis();

        // Both outcomes are routed through handleSuccess or handleError, which update mState and
        // drain the waiting callbacks; the caller's own callback receives the Outline or the error
        // message.
        mAutoStrategyRequest.requestStrategy(
                response -> handleSuccess(callback, response),
                error -> handleError(callback, error)
        );

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569022L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求令牌
     * @param appId 应用 ID
     * @param scenes 场景
     * @param listener 回调
     */
    public void requestToken(String appId, String scenes, ResultCallback4<String> listener) {
        long costStartTime = System.currentTimeMillis();

        // The listener is passed through unchanged, so results arrive in whatever way
        // FileCacheLoader.load reports them.
        mChannelTokenRequester.load(appId, scenes, listener);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569022L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 存储令牌
     * @param appId 应用 ID
     * @param scenes 场景
     */
    public void storeToken(String appId, String scenes) {
        long costStartTime = System.currentTimeMillis();

        // Delegates to the loader's fetch, which takes no listener, so the caller gets no result
        // from this call.
        mChannelTokenRequester.fetch(appId, scenes);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569022L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新令牌
     * @param appId 应用 ID
     * @param scenes 场景
     */
    public void refreshToken(String appId, String scenes) {
        long costStartTime = System.currentTimeMillis();

        // Loads the token with an internal callback that caches the strategy for the same appId
        // and scenes once a token arrives; failures are ignored and the caller is not told either
        // way.
        mChannelTokenRequester.load(appId, scenes, new ResultCallback4<String>() {
            // Reaches the repository through the static getRepository with the enclosing instance,
            // since this code runs inside an anonymous class.
            public void onTokenSuccess(String token) {
                long costStartTime = System.currentTimeMillis();

                // 成功后交由策略仓库处理
                getRepository(StrategyManager.this).cacheStrategy(appId, scenes);

                long costEndTime = System.currentTimeMillis();
                long costTime = costEndTime - costStartTime;
                if (costTime > 1712717569022L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFailure(String s) {
                long costStartTime = System.currentTimeMillis();

                // 失败时不做处理
                long costEndTime = System.currentTimeMillis();
                long costTime = costEndTime - costStartTime;
                if (costTime > 1712717569022L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The onSuccess override forwards to onTokenSuccess, which is where the caching step
            // actually happens.
            @Override
            public void onSuccess(String s) {
                long costStartTime = System.currentTimeMillis();

                onTokenSuccess(s);

                long costEndTime = System.currentTimeMillis();
                long costTime = costEndTime - costStartTime;
                if (costTime > 1712717569022L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断策略是否已加载（成功或失败均为已完成）
     * @return true 表示已完成加载过程
     */
    public boolean isLoaded() {
        long costStartTime = System.currentTimeMillis();

        // True for both loaded and failed, so it reports that a load attempt has completed, not
        // that it succeeded.
        boolean result = mState != STATE_IDLE;

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569022L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 获取仓库 */
    public static StrategyCache getRepository(StrategyManager strategyManager) {
        long costStartTime = System.currentTimeMillis();

        // Static accessor for the private repository field of the given manager, used by the
        // anonymous token callback in refreshToken.
        StrategyCache result = strategyManager.mStrategyRepository;

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 添加策略加载回调，已加载完成的直接回调，未完成则入队等待
     * @param callback 回调
     */
    public void addCallback(ResultCallback3<Boolean> callback) {
        long costStartTime = System.currentTimeMillis();

        // Once a load has completed the callback runs at once on the calling thread with true for
        // loaded and false for failed; only while still idle is it queued, to be posted later to
        // the main thread by notifyCallbacks.
        int state = mState;
        if (state != STATE_IDLE) {
            callback.onResult(state == STATE_LOADED);
            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569022L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // The queue is guarded by its own monitor, the same one notifyCallbacks and
            // removeCallback hold while they touch it.
            synchronized (mCallbacks) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                mCallbacks.add(callback);
            }
        } finally {
            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569022L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /** 移除策略加载回调 */
    public void removeCallback(ResultCallback3<Boolean> callback) {
        long costStartTime = System.currentTimeMillis();

        try {
            synchronized (mCallbacks) {
                // Removing a callback that was never added, or that has already been notified and
                // cleared, has no effect.
                mCallbacks.remove(callback);
            }
        } finally {
            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569022L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 拉取文件格式的策略
     * @param listener 策略回调
     * @param dataError 错误回调
     */
    public void fetchFileStrategy(Response.Listener<Outline> listener, Response.ErrorListener dataError) {
        long costStartTime = System.currentTimeMillis();

        // Only successful responses pass through handleFileResponse; errors go straight to the
        // caller's ErrorListener.
        mAutoStrategyRequest.requestFileStrategy(response -> handleFileResponse(listener, response), dataError);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉取 JSON 格式的策略
     * @param listener 策略回调
     * @param dataError 错误回调
     */
    public void fetchJsonStrategy(Response.Listener<Outline> listener, Response.ErrorListener dataError) {
        long costStartTime = System.currentTimeMillis();

        // Same shape as the file variant, but the response is a JSONObject handled by
        // handleJsonResponse.
        mAutoStrategyRequest.postStrategy(response -> handleJsonResponse(listener, response), dataError);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleSuccess(ResultCallback4<Outline> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long costStartTime = System.currentTimeMillis();

        // State is set before the callbacks run, so a callback that calls isLoaded or addCallback
        // already sees the loaded state. It is set unconditionally, so a later success also
        // replaces an earlier failure.
        mState = STATE_LOADED;
        Outline strategy = AdStrategyConverter.convertResponse(response);
        callback.onSuccess(strategy);
        // 分发等待中的回调
        notifyCallbacks(true);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleError(ResultCallback4<Outline> callback, VolleyError error) {
        long costStartTime = System.currentTimeMillis();

        callback.onFailure(error.getMessage());
        // Only an idle state moves to failed, so an error after a successful load leaves the state
        // at loaded; queued callbacks are still told false.
        if (mState == STATE_IDLE) {
            mState = STATE_FAILED;
        }
        // 错误也通知回调
        notifyCallbacks(false);

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyCallbacks(boolean success) {
        long costStartTime = System.currentTimeMillis();

        try {
            synchronized (mCallbacks) {
                // Every queued callback is posted to the main thread with the same result, then
                // the queue is cleared so no callback is notified twice. Clearing after posting is
                // safe because each posted task already holds its own callback.
                if (mCallbacks.size() > 0) {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                for (ResultCallback3<Boolean> callback : mCallbacks) {
                    ThreadUtils3.postToMain(() -> {
                        long costStartTime2 = System.currentTimeMillis();
                        callback.onResult(success);
                        long costEndTime2 = System.currentTimeMillis();
                        long costTime2 = costEndTime2 - costStartTime2;
                        if (costTime2 > 1712717569023L) {
                            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                mCallbacks.clear();
            }
        } finally {
            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569022L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleJsonResponse(Response.Listener<Outline> listener,
                                    JSONObject response) {
        long costStartTime = System.currentTimeMillis();

        // The result Outline holds the chapters list by reference, so chapters appended later in
        // the resolve callback show up in the Outline delivered to the listener.
        Outline result = new Outline();
        ArrayList<Outline.Chapter> chapters = new ArrayList<>();
        result.setChapters(chapters);
        // optJSONArray returns null when the key is absent, and toString on that would throw, so
        // the response must carry this array. fastjson then maps each element to an
        // Outline.Chapter.
        JSONArray chapterArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String chapterJson = chapterArray.toString();
        List<Outline.Chapter> parsedChapters = JSON.parseArray(chapterJson, Outline.Chapter.class);
        chapters.addAll(parsedChapters);
        JSONArray unresolvedArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second array is resolved asynchronously by the repository. The resolved chapters are
        // appended after the directly parsed ones; for example, 2 parsed and 3 resolved give a
        // list of 5 in that order. The listener then receives the filled Outline, or nothing if it
        // is null.
        mStrategyRepository.parseAndResolve(unresolvedArray, resolved -> {
            long costStartTime2 = System.currentTimeMillis();

            chapters.addAll(resolved);
            if (listener != null) {
                listener.onResponse(result);
            }

            long costEndTime2 = System.currentTimeMillis();
            long costTime2 = costEndTime2 - costStartTime2;
            if (costTime2 > 1712717569023L) {
                System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleFileResponse(Response.Listener<Outline> listener,
                                    AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long costStartTime = System.currentTimeMillis();

        // The response is parsed into an Outline whose appendices and chapters are handled
        // separately below.
        Outline outline = AutoStrategyConverter.parseResponse(response);
        ArrayList<Outline.Chapter> appendices = new ArrayList<>();
        List<Outline.Chapter> originalAppendices = outline.getAppendices();
        appendices.addAll(originalAppendices);
        // Each appendix is saved into the repository as a group before the chapters are resolved,
        // so those groups are already stored when resolution runs.
        for (Outline.Chapter appendix  : originalAppendices) {
            mStrategyRepository.saveGroup(appendix);
        }

        // Resolution happens in the repository; its callback builds the final chapter list.
        mStrategyRepository.resolveAndDispatch(outline.getChapters(), resolved -> {
            long costStartTime2 = System.currentTimeMillis();
            // The outline's chapters are replaced by the appendices followed by the resolved
            // chapters. For example, 2 appendices and 3 resolved entries yield 5 chapters with the
            // appendices first. The unresolved original chapter list is dropped.
            appendices.addAll(resolved);
            outline.setChapters(appendices);

            if (listener != null) {
                listener.onResponse(outline);
            }

            long costEndTime2 = System.currentTimeMillis();
            long costTime2 = costEndTime2 - costStartTime2;
            if (costTime2 > 1712717569023L) {
                System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569023L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
