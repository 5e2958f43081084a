/*
 * Base for API clients that send tagged requests through a shared queue and build endpoint
 * strings. The constructor keeps the application context and takes its queue from
 * Volley.getSharedQueue. Subclasses supply getFunName, which every URL helper passes as the middle
 * argument to DeviceInfo3.buildUniqueToken, between a host value and the caller's tail.
 * requestBuilder tags each request with this client so destroy can cancel just those, and get and
 * post hand the work to JsonRequestHelper.requestModel. destroy nulls both fields, so it must be
 * the last call on an instance.
 */
package unnamed;

import java.util.Optional;
import java.util.function.Consumer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApiClient {
    public static final int NO_RETRY = 0;
    public static final int RETRY_ONE_TIME = 1;
    public static final int DEFAULT_AD_TIMEOUT = 5000;
    public Context mContext;
    public RequestQueue mRequestQueue;

    public BaseApiClient(Context context) {
		// The application context is kept rather than the given one, so a client that outlives an
		// Activity does not retain it.
		mContext = context.getApplicationContext();
		this.mRequestQueue = Volley.getSharedQueue(mContext);
    }

	public abstract String getFunName();

	public void destroy() {
		if (this.mRequestQueue != null) {
			// Cancel this client's pending requests; the queue is shared by the whole app
			this.mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					// Identity comparison against the tag set in requestBuilder, so requests from
					// other clients on the same queue are left alone.
					return request.getTag() == BaseApiClient.this;
				}
			});
			this.mRequestQueue = null;
		}
		this.mContext = null;
	}

    public SignedJsonRequest2.RequestBuilder2 requestBuilder() {
        return SignedJsonRequest2.RequestBuilder2.create(this.mContext, this.mRequestQueue).tag(this);
    }

	public String getUrl(String tail) {
		return getUrl(getFunName(), tail);
	}

	public String getNewUrl(String tail) {
		return DeviceInfo3.buildUniqueToken(DeviceInfo3.getOaidTag(), getFunName(), tail);
	}

	/**
	 * The other URL helpers differ only in the first argument. This one uses getHost, which a
	 * subclass may override to change every getUrl result.
	 */
	public String getUrl(String funName, String tail) {
		return DeviceInfo3.buildUniqueToken(getHost(), funName, tail);
	}

	public String getHost() {
		return DeviceInfo3.getOsTag();
	}

	public String getHostCommerceNew(String tail) {
		return DeviceInfo3.buildUniqueToken(DeviceInfo3.getModelTag(), getFunName(), tail);
	}

	public String getHostXmsensors(String tail) {
		return DeviceInfo3.buildUniqueToken(DeviceInfo3.getUserAgentTag(), getFunName(), tail);
	}

    public String getTag() {
        return getClass().getSimpleName();
    }

    public <T extends BaseModel> void post(Object reqTag, String tail, Class<T> dataType,
                                              @Nullable Consumer<JSONObject> jsonPartCallback,
                                              @NonNull Consumer<Optional<T>> responseCallback) {
        JsonRequestHelper.requestModel(this, reqTag, Request.Method.POST, tail, dataType, jsonPartCallback, responseCallback);
    }

    public <T extends BaseModel> void get(Object reqTag, String tail, Class<T> dataType,
                                             @Nullable Consumer<JSONObject> jsonPartCallback,
                                             @NonNull Consumer<Optional<T>> responseCallback) {
        JsonRequestHelper.requestModel(this, reqTag, Request.Method.GET, tail, dataType, jsonPartCallback, responseCallback);
    }
}
