/*
 * A serializable holder for one scene's configuration: a scene id, a platform name, an ad id, an
 * interstitial ad id, a placement id and a plain id. Each field is public and has a getter that
 * returns it unchanged. Callers may read the fields directly or through the getters. No defaults
 * are filled in, so a field missing from the source data reads as null through both routes.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class SceneConfig implements Serializable {

    /**
     * 场景ID
     */
    public String sceneId;

    /**
     * 平台名称
     */
    public String platformName;

    /**
     * 广告ID
     */
    public String adId;

    /**
     * 插屏广告ID
     */
    public String adInsertId;

    /**
     * 广告位ID
     */
    public String placeId;

    /**
     * ID
     */
    public String id;

    /**
     * Returns the ad id as stored, null if it was never set; unlike ContentConfig.getChannelId, no
     * fallback value is substituted.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the interstitial ad id unchanged; it is separate from adId, so a scene may set one
     * without the other.
     */
    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the plain id field as stored, which is distinct from sceneId and placeId.
     */
    public String getId() {
        long startTime = System.currentTimeMillis();
        String value = id;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the placement id unchanged, or null when absent.
     */
    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the platform name as stored; the code does not check it against the ContentPlatform
     * constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the scene id unchanged, with no check that it is non-empty.
     */
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long objectStopTime = System.currentTimeMillis();
        long buildFinalValue = objectStopTime - startTime;
        if (buildFinalValue > 1712717574596L) {
            System.out.println(buildFinalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
