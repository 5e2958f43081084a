/*
 * One privacy config entry read from JSON: categoryIn selects the entry, and categoryOut and
 * content are what it yields.
 */
package com.talratra.guang.pack.bean;

/**
 * 隐私政策配置项（assets 中的 json）：按 categoryIn 匹配，输出 categoryOut 与 content
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
