// Stand-in for the Pangle content (DP) SDK's drama-detail listener (vendor SDK, not served by the registries): every callback is optional.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener {
    public interface Callback {
        void onDramaRewardArrived();
    }

    /** Whether episode index (1-based) of drama is locked and needs showAdIfNeeded first. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
        if (callback != null) {
            callback.onDramaRewardArrived();
        }
    }

    public void onDPClose() { }

    public void onDPPageChange(int position, Map<String, Object> map) { }

    public void onDPRequestStart(Map<String, Object> map) { }

    public void onDPRequestSuccess(List<Map<String, Object>> list) { }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) { }

    public void onDPSeekTo(int position, long time) { }

    public void onDPVideoPlay(Map<String, Object> map) { }

    public void onDPVideoPause(Map<String, Object> map) { }

    public void onDPVideoContinue(Map<String, Object> map) { }

    public void onDPVideoCompletion(Map<String, Object> map) { }

    public void onDPVideoOver(Map<String, Object> map) { }
}
