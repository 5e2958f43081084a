/*
 * Records one bid for an ad position; it is stored as JSON, so every field is public.
 */
package com.talratra.guang.pack.bean;

/**
 * 某个广告位上一次竞价的记录（MMKV 中以 json 保存）
 */
public class BidRecordBean {
    public String sessionId;
    public String platFormClassName;
    public String sourceType;
    public String sourceId;
    public int position;
    public double ecpm;
    public String sourceSessionId;
    public boolean hasBided;
    public long requestTime;
    public boolean isShowed;

    /**
     * Used when parsing stored JSON back into a record.
     */
    public BidRecordBean() {
    }

    /**
     * isShowed is not a parameter, so every record built here starts with it false.
     */
    public BidRecordBean(String sessionId, String platFormClassName, String sourceType, String sourceId, int position,
                         double ecpm, String sourceSessionId, boolean hasBided, long requestTime) {
        this.sessionId = sessionId;
        this.platFormClassName = platFormClassName;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.position = position;
        this.ecpm = ecpm;
        this.sourceSessionId = sourceSessionId;
        this.hasBided = hasBided;
        this.requestTime = requestTime;
    }
}
