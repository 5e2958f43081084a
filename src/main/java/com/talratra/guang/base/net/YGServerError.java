/*
 * Volley error that carries a server error code and message. getMessage is overridden to return
 * only the field set by setMessage, so it reads null until that call; errorCode defaults to 0.
 */
package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误（错误码 + 错误信息）
 */
public class YGServerError extends VolleyError {

    private int errorCode;
    private String message;

    public YGServerError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
