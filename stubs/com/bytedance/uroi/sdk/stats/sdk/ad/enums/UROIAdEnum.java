// Stand-in for the UROI ad-statistics SDK's ad-network enum (vendor SDK, not served by the registries).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, kuaishou, other
    }
}
