// Stand-in for the Pangle content (DP) SDK's draw (vertical video feed) listener (vendor SDK, not served by the registries): every callback is optional.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPRefreshFinish() { }

    public void onDPPageChange(int position) { }

    public void onDPPageChange(int position, Map<String, Object> map) {
        onDPPageChange(position);
    }

    public void onDPVideoPlay(Map<String, Object> map) { }

    public void onDPVideoPause(Map<String, Object> map) { }

    public void onDPVideoContinue(Map<String, Object> map) { }

    public void onDPVideoOver(Map<String, Object> map) { }

    public void onDPVideoCompletion(Map<String, Object> map) { }

    public void onDPClose() { }
}
