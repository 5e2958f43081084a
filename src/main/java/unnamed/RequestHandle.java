/*
 * Immutable wrapper around one Volley Request. The private constructor leaves create and its
 * aliases of and wrap as the only ways to get one, and all three behave the same.
 */
package unnamed;

import com.android.volley.Request;

/** A request that was handed to the request queue, as its sender returns it. */
public class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle of(Request<?> request) {
        return create(request);
    }

    public static RequestHandle wrap(Request<?> request) {
        return create(request);
    }

    public Request<?> getRequest() {
        return request;
    }
}
