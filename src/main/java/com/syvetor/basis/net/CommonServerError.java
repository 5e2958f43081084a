/*
 * Both constructors defer to the parent, which keeps a detail string as the raw response.
 */
package com.syvetor.basis.net;

/** The server error the app's own requests raise. */
public class CommonServerError extends StarbabaServerError {
    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }
}
