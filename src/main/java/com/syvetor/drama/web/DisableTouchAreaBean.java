/*
 * A mutable holder with a getter and setter per coordinate; @Keep keeps the class and its member
 * names through code shrinking, so they stay as declared at run time.
 */
package com.syvetor.drama.web;

import androidx.annotation.Keep;

/**
 * H5 声明的不可穿透触摸区域（单位 dp）：左上角 x、y，宽 w，高 h
 */
@Keep
public class DisableTouchAreaBean {
    private float x;
    private float y;
    private float w;
    private float h;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }
}
