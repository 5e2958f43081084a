/*
 * Content platforms, each holding a platform string computed by StringDecoder.decode when the enum
 * class initializes; getPlatform returns that string unchanged.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 内容配置的平台
 */
public enum ContentConfigPlatform {
    /**
     * All seven constants decode during class initialization, so a failure in StringDecoder.decode
     * makes the whole enum unusable.
     */
    BAIDU(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_VIDEO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_NOVEL(StringDecoder.decode(new byte[]{}, new byte[]{})),
    KS_VIDEO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    KS_SHOP(StringDecoder.decode(new byte[]{}, new byte[]{})),
    XIAOMAN(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
