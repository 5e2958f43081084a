/*
 * Static hook for response callbacks that ignores both the listener and the response and only
 * measures its own elapsed time.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class ResponseTimer {

    /**
     * 处理响应消息（当前仅统计耗时）
     *
     * @param apiResponse  响应封装体
     * @param baseResponse 原始响应
     */
    public static void onResponse(AuthListener apiResponse, BaseResp baseResponse) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569594L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
