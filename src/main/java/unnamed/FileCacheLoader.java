/*
 * Downloads files over HTTP into a StrategyCache keyed by string and reports the local path
 * through ResultCallback4. load hands back a cached file at once or else starts a download. fetch
 * forces a refresh by deleting any cached file and downloading again, at most once per key every
 * five minutes. Both share loadingKeys, which stops a key from downloading twice at once and is
 * cleared in each completion callback. Both hand off to download, which runs asynchronously on the
 * OkHttp client.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileCacheLoader {

    /**
     * 5 × 60 × 1000 = 300,000 ms, the minimum gap between fetch attempts for one key.
     */
    public static final int EXPIRE_MILLIS = 5 * 60 * 1000;

    private final StrategyCache cache;
    /**
     * Holds keys with a download in flight: each is added before download and removed from the
     * completion callbacks, which run on OkHttp threads.
     */
    private final Set<String> loadingKeys;
    /**
     * Holds the start time of the last fetch per key, and only fetch reads or writes it.
     */
    private final Map<String, Long> lastLoadTimes;

    public FileCacheLoader(StrategyCache cache) {
        this.cache = cache;
        this.loadingKeys = Collections.synchronizedSet(new HashSet<String>());
        this.lastLoadTimes = new HashMap<>();
    }

    public void fetch(final String key, String uri) {
        if (loadingKeys.contains(key)) {
            return;
        }
        // A key never fetched counts as last loaded at time 0, so its gap is the full current time
        // and it passes the check.
        long t = 0;
        Long lastLoadTime = lastLoadTimes.get(key);
        if (lastLoadTime != null) {
            t = lastLoadTime;
        }
        long now = System.currentTimeMillis();
        // Example: a last fetch at 1,000,000 ms and now at 1,200,000 ms gives 200,000 < 300,000,
        // so the call returns without work.
        if (now - t < EXPIRE_MILLIS) {
            return;
        }
        // The time is recorded before downloading, so a failed attempt also blocks retries for
        // five minutes.
        lastLoadTimes.put(key, System.currentTimeMillis());
        loadingKeys.add(key);
        File cacheFile = cache.getReadableFile(key);
        // With the old file gone, a load call during the download finds no cached file and returns
        // early because the key is in loadingKeys.
        if (cacheFile != null) {
            cache.deleteFile(cacheFile);
        }
        // The result here only clears the in-flight mark; nobody else is told.
        download(key, uri, new ResultCallback4<String>() {
            @Override
            public void onSuccess(String path) {
                loadingKeys.remove(key);
            }
            @Override
            public void onFailure(String error) {
                loadingKeys.remove(key);
            }
        });
    }

    public void load(final String key, String uri, final ResultCallback4<String> callback) {
        File cacheFile = cache.getReadableFile(key);
        // A cached file is returned with no network call and no expiry check.
        if (cacheFile != null) {
            // 已有
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(cacheFile.getAbsolutePath());
            return;
        }
        // While a download for this key is in flight, this request's callback is never called.
        if (loadingKeys.contains(key)) {
            // 正在下载
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loadingKeys.add(key);
        download(key, uri, new ResultCallback4<String>() {
            @Override
            public void onSuccess(String path) {
                loadingKeys.remove(key);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
            @Override
            public void onFailure(String error) {
                loadingKeys.remove(key);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * 下载
     * @param key 目标文件
     * @param uri 来源
     */
    private void download(final String key, String uri, final ResultCallback4<String> callback) {
        Request request = new Request.Builder()
                .url(uri)
                .build();
        // enqueue returns at once, and one of the methods below runs later on an OkHttp worker
        // thread.
        ApiClient2.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                boolean success = true;
                String errMsg = null;
                File cacheFile = cache.getCacheFile(key);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile.getAbsolutePath());
                try {
                    // A non-2xx status becomes an IOException whose message is the code, so 404
                    // gives "404", which lands in errMsg.
                    if (!response.isSuccessful()) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    sink = Okio.buffer(Okio.sink(cacheFile));
                    // download
                    sink.writeAll(response.body().source());
                    sink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                    success = false;
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(cacheFile.getAbsolutePath());
                    } else {
                        // The failure message is a decoded prefix followed by errMsg, which can be
                        // null.
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    }
                }
            }
        });
    }

}
