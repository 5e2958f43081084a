// Stand-in for UMeng share's platform enum (not served by the registries).
package com.umeng.socialize.bean;

/**
 * This has far fewer platforms than UMeng's enum.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
