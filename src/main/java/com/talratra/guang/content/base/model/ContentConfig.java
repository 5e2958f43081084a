/*
 * A serializable settings object for one content position, with public fields filled from JSON by
 * fastjson. The five ad-code fields carry JSONField names, so their JSON keys differ from the
 * field names. getChannelId turns the first channel string into an int and falls back to 1090 on
 * any missing or bad value. getSessionId creates an id through ReportParams.generateUniqueId the
 * first time it is needed and then reuses it; setSessionId replaces it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportParams;
import unnamed.StringDecoder;

public class ContentConfig  implements Serializable {

    /**
     * 上游广告位ID
     */
    public String adPosId;

    /**
     * 用户分组
     */
    public String audienceId;

    /**
     * 分包渠道
     */
    public List<String> channelIds;

    /**
     * 内容位id
     */
    public String contentPosId;

    /**
     * 内容位名称
     */
    public String contentPosName;

    public String stgId;

    /**
     * 产品id
     */
    public String prdId;

    /**
     * 内容渠道
     */
    public String type;

    /**
     * 内容样式
     */
    public String style;

    /**
     * 平台
     */
    public String platform;

    /**
     * 关联运营位id
     */
    public String promoteId;

    /**
     * 关联业务id
     */
    public String sourceId;

    /**
     * 横幅广告
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * 激励视频:
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    /**
     * 开屏插屏广告:
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * 中插广告:
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * 前贴广告:
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * 获取渠道号
     *
     * @return 期望就是数字，如果不是数字，返回默认渠道号
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        // A null or empty list gives the fallback 1090 without looking any further.
        if (channelIds == null || channelIds.isEmpty()) {
            long objectStopTime = System.currentTimeMillis();
            long buildFinalValue = objectStopTime - startTime;
            if (buildFinalValue > 1712717574595L) {
                System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        // Only the first entry is used; for ["23","45"] the result is 23.
        String channel = channelIds.get(0);
        if (TextUtils.isEmpty(channel)) {
            long objectStopTime = System.currentTimeMillis();
            long buildFinalValue = objectStopTime - startTime;
            if (buildFinalValue > 1712717574595L) {
                System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        int channelId;
        // Anything that Integer.parseInt rejects ends up as 1090. Examples are "abc", " 12" with a
        // leading space, or "99999999999", which overflows int. "-5" parses and returns -5.
        try {
            channelId = Integer.parseInt(channel);
        } catch (Exception e) {
            channelId = 1090;
        }
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574595L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }

    /**
     * 会话id
     */
    private String mSessionId;

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // A null or empty id is replaced with a new unique id, then cached for later calls.
        if (TextUtils.isEmpty(mSessionId)){
            mSessionId = ReportParams.generateUniqueId();
        }
        String sessionId = mSessionId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574595L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * Passing null or an empty string makes the next getSessionId call generate a fresh id.
     */
    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574595L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
