// Stand-in for the Kuaishou content SDK's tube list answer (vendor SDK, not served by the registries).
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.ArrayList;
import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList = new ArrayList<>();
    public boolean hasMore;

    @Override
    public String toString() {
        return "KSTubeResult{tubeList=" + tubeList + ", hasMore=" + hasMore + "}";
    }
}
