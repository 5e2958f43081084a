/*
 * Posts a test-match report through ApiRequestSender unless its key, owner followed by testName,
 * is either stored as done or already in flight, and also offers a static helper that posts JSON
 * on a shared Volley queue. request checks two guards in order: a persisted MMKV flag in the store
 * named by storeName, which handleSuccess sets, and the in-memory inFlightKeys list, which request
 * fills and both callbacks and the catch path empty. A key stays blocked while a call is pending,
 * is released for retry on error or exception, and stays skipped once its success flag is stored.
 * All callers share one instance from getInstance.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDispatcher {

    // 静态存储名称，用于标识 MMKV 实例中的特定存储区（类似数据库表名）
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 单例实例，保证全局唯一请求分发器实例
     */
    private static volatile RequestDispatcher instance;

    /**
     * 存储正在进行中的请求key（线程安全的拷贝写入列表）
     * 用于防止相同测试内容的请求重复发送
     */
    private final List<String> inFlightKeys = new CopyOnWriteArrayList<>();

    // 私有构造函数，防止外部实例化
    private RequestDispatcher() {
    }

    /**
     * 请求成功回调处理
     *
     * @param key 当前请求的唯一标识
     * @param testMatchInfo 当前请求对应的测试信息
     * @param responseJson 接口返回的 JSON 数据
     */
    private void handleSuccess(String key, TestMatchInfo testMatchInfo, JSONObject responseJson) {
        // 获取 MMKV 中名为 storeName 的存储实例
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        // When the store is unavailable nothing is persisted, so only the in-flight guard keeps
        // this key from being sent again.
        if (mmkv != null) {
            // 标记该测试 key 已完成，避免后续重复请求
            mmkv.encode(key, true);
        }

        // 拼接成功日志
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{});

        // 移除处理完成的 key 标记
        inFlightKeys.remove(key);
    }

    /**
     * 请求失败回调处理
     *
     * @param testMatchInfo 当前请求对应的测试信息
     * @param key 当前请求的唯一标识
     * @param error 错误对象
     */
    private void handleError(TestMatchInfo testMatchInfo, String key, VolleyError error) {
        // 拼接失败日志
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();

        // 移除失败的请求 key，允许下次重新请求
        inFlightKeys.remove(key);
    }

    /**
     * 获取请求分发器单例实例（线程安全）
     *
     * @return RequestDispatcher 实例
     */
    public static RequestDispatcher getInstance() {
        // This is double-checked locking. The volatile field makes a fully built instance visible
        // to other threads, and the second null check inside the lock stops two threads that both
        // saw null from each creating a dispatcher.
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 发起接口请求（带重复请求判断和缓存判断）
     *
     * @param testMatchInfo 匹配信息，包含 owner 和 testName
     */
    /**
     * Posts params as JSON to url on the shared request queue; the parsed answer goes to success, a failed or
     * unparsable answer to error.
     */
    public static void dispatch(String url, JSONObject params, Response.Listener<JSONObject> success,
                                Response.ErrorListener error) {
        // Each listener is optional; a null one simply drops that outcome.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                response -> {
                    if (success != null) {
                        success.onResponse(response);
                    }
                },
                volleyError -> {
                    if (error != null) {
                        error.onErrorResponse(volleyError);
                    }
                });
        // The request is added to the queue obtained for the application context, and dispatch
        // returns without waiting for the answer.
        BaseRequest3.queue(AppUtils3.getAppContext()).add(request);
    }

    /**
     * The persisted check runs before the in-flight check. The same concatenated key is used by
     * both guards and by the callbacks that clear them.
     */
    public void request(TestMatchInfo testMatchInfo) {
        // 构建唯一 key，避免重复请求
        String key = testMatchInfo.owner + testMatchInfo.testName;

        try {
            // 获取持久化存储对象
            MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);

            // 如果该 key 已成功请求过，则直接跳过
            if (mmkv != null && mmkv.decodeBool(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

                // Returns before inFlightKeys is touched, since nothing was added for this call.
                return;
            }

            // 如果请求已经在处理中，跳过重复提交
            if (inFlightKeys.contains(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

                // The pending call's callbacks remove the key, after which a new call can go
                // through.
                return;
            }

            // 标记请求已经开始
            inFlightKeys.add(key);

            // 拼接发送请求日志
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

            // 发起请求，传入成功回调和失败回调
            ApiRequestSender.getInstance().postRequest(
                    testMatchInfo,
                    (JSONObject responseJson) -> handleSuccess(key, testMatchInfo, responseJson),
                    (VolleyError error) -> handleError(testMatchInfo, key, error)
            );

        } catch (Exception e) {
            // 捕获所有异常，避免因单次请求异常影响整体流程
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Exceptions thrown by the store lookup or by postRequest itself land here; failures
            // reported through the error listener go to handleError instead.
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();

            // 移除标记，允许重试
            inFlightKeys.remove(key);
        }
    }
}
