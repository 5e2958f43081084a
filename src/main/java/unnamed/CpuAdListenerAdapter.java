/*
 * Adapts the ad SDK's NativeCPUManager.CPUAdListener so that subclasses override only the
 * callbacks they need, since none of these bodies acts on the ad data. Each callback reads the
 * clock twice and prints the elapsed milliseconds with a decoded suffix only when the difference
 * exceeds a fixed threshold. The dislike and both video-download callbacks also pass two decoded
 * strings to LogUtil.logMessage between the two clock reads. Being abstract, the class is used
 * only through a subclass.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdLoaded(List<IBasicCPUData> iBasicCPUDatas) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717574626L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(String str, int i) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717574626L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int i, String str) {
        long startTime = System.currentTimeMillis();
        // The dislike value str is appended to the second decoded string, so the logged message
        // ends with whatever the SDK passes.
        LogUtil.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717574626L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long startTime = System.currentTimeMillis();
        LogUtil.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717574626L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long startTime = System.currentTimeMillis();
        LogUtil.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717574626L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
