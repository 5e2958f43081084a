/*
 * Holds the WeChat app payment parameters returned by the server, as public fields for JSON
 * parsing.
 */
package com.talratra.guang.pack.bean;

/**
 * 微信 App 支付下单参数（服务端返回，fastjson 解析）
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
