/*
 * Each constant pairs a pattern string with a show-only flag. Only the two merged patterns, which
 * have no separators, are flagged.
 */
package com.syvetor.basis.utils.date;

/**
 * The date and time patterns the app parses and formats. A "show only" style is for display: it is not tried
 * when guessing the style of a date string.
 */
public enum DateStyle {
    /**
     * Within dates and within times the patterns run from longest to shortest, which matters
     * wherever styles are tried in declaration order.
     */
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm", false),
    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM("yyyy-MM", false),
    HH_MM_SS("HH:mm:ss", false),
    HH_MM("HH:mm", false),
    HH_MM_SS_MERGE("HHmmss", true),
    YYYY_MM_DD_MERGE("yyyyMMdd", true);

    private final String value;
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
