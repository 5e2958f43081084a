// Stand-in for the Kuaishou content SDK's tube list listener (vendor SDK, not served by the registries).
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
