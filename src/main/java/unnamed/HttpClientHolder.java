package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 复用 OkHttpClient 的静态持有者，确保只初始化一次。
 */
public final class HttpClientHolder {

    private static OkHttpClient client;

    /**
     * Returns a singleton instance of the OkHttpClient.
     * This method implements the Singleton pattern with double-checked locking
     * to ensure thread-safe initialization of the shared HTTP client.
     * Configures the client with:
     * - 15-second timeouts for all operations (write, read, connect)
     * - Custom request interceptor
     * 返回 OkHttpClient 的单例实例。
     * 此方法实现双重校验锁定的单例模式，
     * 以确保共享 HTTP 客户端的线程安全初始化。
     * 配置客户端：
     * - 所有操作（写入、读取、连接）的 15 秒超时
     * - 自定义请求拦截器
     *
     * @return a thread-safe singleton OkHttpClient instance
     */
    public static OkHttpClient getClient() {
        long t0 = System.currentTimeMillis();
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                try {
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                                .addInterceptor(new RequestLogInterceptor())
                                .build();
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - t0;
                    if (cost > 1712717574602L) {
                        System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        OkHttpClient c = client;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717574602L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return c;
    }
}
