/*
 * Shared response fields; an absent code reads 0 and an absent success flag reads false, so
 * failure is the default.
 */
package com.talratra.guang.base.net;

/**
 * 接口返回数据的基类
 */
public class BaseModel {

    private int code;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
