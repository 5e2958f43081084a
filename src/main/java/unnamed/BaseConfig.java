package unnamed;

import java.util.List;

public class BaseConfig {
    /**
     * Flag indicating if the request is enabled.
     * 指示请求是否已启用的标志。
     */
    public boolean allowed = true;

    /**
     * Optional override to enable/disable the request.
     * When non-null, this value takes precedence over the enabled field.
     * 启用/禁用请求的可选覆盖。
     * 当非null时，此值优先于enabled字段。
     */
    public Boolean enabledOverride;

    public String label;

    public List<String> allowedTypes;

    public boolean cacheable;

    public boolean useNetwork;

    public long timeoutMillis;

    /**
     * Maximum number of retry attempts.
     * Default: 1
     * 最大重试次数。
     * 默认：1
     */
    public int maxRetries = 1;

    public NestedConfig listener;

    public String token;

    public int channel;

    /** The answer's status: one of {@link ResultCode}. */
    public int status;

    public interface ResultCode {

        // 状态码常量
        int ERROR = -1;
        int SERVER_ERROR = 500;
        int CANCELLED = -2;
        int OK = 200;
    }

    /**
     * Checks whether the request is enabled.
     * If enabledOverride is not null, its value is returned.
     * Otherwise, the enabled field is used.
     * 检查是否启用请求。
     * 如果enabledOverride不为null，则返回其值。
     * 否则，使用enabled字段。
     *
     * @return true if request is enabled, false otherwise
     *         如果请求已启用则为true，否则为false
     */
    public boolean isEnabled() {
        long t0 = System.currentTimeMillis();
        if (enabledOverride != null) {
            boolean off1 = enabledOverride;
            long cost1 = System.currentTimeMillis() - t0;
            if (cost1 > 1712717569256L) {
                System.out.println(cost1 + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return off1;
        }
        boolean cost = allowed;
        long cost2 = System.currentTimeMillis() - t0;
        if (cost2 > 1712717569256L) {
            System.out.println(cost2 + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return cost;
    }

}
