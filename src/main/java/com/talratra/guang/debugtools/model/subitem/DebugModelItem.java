/*
 * Base for debug items: it holds the caller's setting of type T, and subclasses read that setting
 * in createView to build the panel view.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * 一个调试项：持有调用方的设置，并生成面板上的 View
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {

    private T iDebugModelItemSetting;

    public T getIDebugModelItemSetting() {
        return iDebugModelItemSetting;
    }

    public void setIDebugModelItemSetting(T iDebugModelItemSetting) {
        this.iDebugModelItemSetting = iDebugModelItemSetting;
    }

    /**
     * The panel calls this on every render, so a new view is built each time.
     */
    public abstract View createView(Context context);
}
