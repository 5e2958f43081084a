// Stand-in for the Kuaishou SDK's ad template model (vendor SDK, not served by the registries).
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
