/*
 * All four fields start at zero or null and change only through the setters, except the raw answer
 * that the one-argument constructor stores. Nothing checks the values, so a caller may see status
 * 0 and errorCode 0 when nothing was set.
 */
package com.syvetor.basis.net;

import com.android.volley.ServerError;

/** An error the app's server reported in its answer: the HTTP status, the server's error code and message, the raw answer. */
public class StarbabaServerError extends ServerError {
    private int status;
    private int errorCode;
    private String message;
    private String response;

    public StarbabaServerError() {
        super();
    }

    public StarbabaServerError(String detail) {
        // The detail is not passed to super, so Volley's own message stays unset and the text
        // lives only in response.
        super();
        this.response = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole raw response, however long.
        return "ServerError{status=" + status + ", errorCode=" + errorCode + ", message=" + message
                + ", response=" + response + "}";
    }
}
