/*
 * Holds the title of one entry in the expand item picker.
 */
package com.talratra.guang.debugtools.model.subitem;

/**
 * 扩展项选择框中的一项
 */
public class ExpandItem {
    private final String title;

    public ExpandItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
