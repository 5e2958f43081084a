/*
 * Connects a per-instance EventBatcher to the request machinery inherited from BaseApiClient.
 * Callers hand events to track and flush, which only delegate to the batcher, and the batcher is
 * built with this presenter as its EventSink argument. sendEvent posts a JSON batch through a
 * request tagged with the subclass's getSourceName. Every builder made by newRequestBuilder feeds
 * the JSON reaching its setErrorListener listener back into the same batcher with enqueue, so the
 * batcher is the state shared by all these paths. Subclasses must supply getSourceName.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseAdPresenter
        extends BaseApiClient
        implements EventConfig, EventSink {
    /**
     * Created once in the constructor and never reassigned; getTracker exposes it, and the
     * listener built in newRequestBuilder reaches it through that accessor.
     */
    private final EventBatcher eventTracker;

    public BaseAdPresenter(Context context) {
        super(context);
        // The batcher receives this before the subclass constructor has run, so it must not call
        // subclass overrides such as getSourceName during its own construction, because subclass
        // fields would not yet be set.
        eventTracker = new EventBatcher(this);
    }

    /**
     * Static accessor for the private batcher of the given presenter; a null argument throws
     * NullPointerException.
     */
    public static EventBatcher getTracker(BaseAdPresenter baseAdPresenter) {
        long startTime = System.currentTimeMillis();
        EventBatcher ev = baseAdPresenter.eventTracker;
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ev;
    }

    /**
     * Delegates straight to the batcher's flush; this class keeps no buffer of its own.
     */
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        eventTracker.flush();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Name each subclass supplies; sendEvent uses it as the tag of every request it builds.
     */
    public abstract String getSourceName();

    /**
     * Final, so subclasses cannot change it; it calls StringDecoder.decode again on every call
     * rather than caching the result.
     */
    @Override
    public final String getFunName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Posts eventBatch through a builder from newRequestBuilder, so the enqueue listener set there
     * applies to this request too. Outcomes are only logged with AppLog.debug: success ignores the
     * response body, failure appends the VolleyError message, and nothing is retried here.
     */
    @Override
    public void sendEvent(final JSONObject eventBatch) {
        long startTime = System.currentTimeMillis();
        newRequestBuilder()
                .setTag(getSourceName())
                .setResponse(eventBatch)
                .setTimeoutMs(1)
                .setSuccessListener(new Response.Listener() {
                    // Receives the response already cast by onResponse; its contents are not read.
                    public void onSuccess(final JSONObject response) {
                        long startTime2 = System.currentTimeMillis();
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime2 = System.currentTimeMillis();
                        long timeDifference2 = endTime2 - startTime2;
                        if (timeDifference2 > 1712717568936L) {
                            System.out.println(timeDifference2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The raw Response.Listener delivers an untyped Object, so the cast assumes a
                    // JSONObject and throws ClassCastException for anything else.
                    @Override
                    public void onResponse(Object response) {
                        long startTime2 = System.currentTimeMillis();
                        onSuccess((JSONObject) response);
                        long endTime2 = System.currentTimeMillis();
                        long timeDifference2 = endTime2 - startTime2;
                        if (timeDifference2 > 1712717568936L) {
                            System.out.println(timeDifference2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorHandler(
                        new Response.ErrorListener() {
                            // Only the message is logged; a null getMessage() is rendered as the
                            // text null by string concatenation.
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                long startTime2 = System.currentTimeMillis();
                                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                                long endTime2 = System.currentTimeMillis();
                                long timeDifference2 = endTime2 - startTime2;
                                if (timeDifference2 > 1712717568936L) {
                                    System.out.println(timeDifference2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        })
                .build()
                .sendUnsigned();
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final, so every subclass records events the same way; name and data reach the batcher
     * unchanged.
     */
    @Override
    public final void track(final String name, final JSONObject data) {
        long startTime = System.currentTimeMillis();
        eventTracker.track(name, data);
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts each request with the inherited mContext and one fixed behavior: any JSONObject
     * delivered to the listener set through setErrorListener is enqueued into this presenter's
     * batcher. Callers add the tag, body, timeout and other listeners on the returned builder
     * before calling build.
     */
    public final JsonRequestWrapper.ResponseBuilder newRequestBuilder() {
        long startTime = System.currentTimeMillis();
        JsonRequestWrapper.ResponseBuilder responseBuilder = new JsonRequestWrapper.ResponseBuilder(mContext)
                .setErrorListener(new Response.Listener() {
                    public void onSuccess(final JSONObject errorData) {
                        long startTime2 = System.currentTimeMillis();
                        // Uses getTracker with the outer instance, because inside the anonymous
                        // class this refers to the listener, not the presenter.
                        getTracker(BaseAdPresenter.this).enqueue(errorData);
                        long endTime2 = System.currentTimeMillis();
                        long timeDifference2 = endTime2 - startTime2;
                        if (timeDifference2 > 1712717568937L) {
                            System.out.println(timeDifference2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Same raw-type cast as in sendEvent: input that is not a JSONObject throws
                    // before enqueue is reached.
                    @Override
                    public void onResponse(Object errorData) {
                        long startTime2 = System.currentTimeMillis();
                        onSuccess((JSONObject) errorData);
                        long endTime2 = System.currentTimeMillis();
                        long timeDifference2 = endTime2 - startTime2;
                        if (timeDifference2 > 1712717568937L) {
                            System.out.println(timeDifference2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long endTime = System.currentTimeMillis();
        long timeDifference = endTime - startTime;
        if (timeDifference > 1712717568937L) {
            System.out.println(timeDifference + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseBuilder;
    }
}
