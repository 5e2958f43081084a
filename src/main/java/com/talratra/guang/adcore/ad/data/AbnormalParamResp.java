/*
 * Plain data holder for risk platform entries; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for both classes.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

import lombok.Data;

/**
 * 风险平台配置
 */
@Data
public class AbnormalParamResp {
    private List<AbnormalParam> riskPlatforms;

    @Data
    public static class AbnormalParam {
        private String platform;
        private List<String> adIds;
        private List<Integer> adPosTypes;
        private double ecpm;
        private boolean includeBid;
    }
}
