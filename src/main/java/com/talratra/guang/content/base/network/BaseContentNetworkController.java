/*
 * Base for API clients whose lifetime can follow the hosting Activity. The constructor resolves
 * the Context to an Activity and, for a ComponentActivity, registers itself as a lifecycle
 * observer. When ON_DESTROY arrives, onStateChanged calls destroy, which unregisters the observer
 * and then runs the BaseApiClient cleanup. Subclasses create requests with newContentRequest,
 * which builds a RequestBuilder2 on the inherited mContext, and attach a response converter with
 * parse.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.ApiRequest;
import unnamed.BaseApiClient;
import unnamed.RequestBuilder2;
import unnamed.ResponseConverter;
import unnamed.StringDecoder;

public abstract class BaseContentNetworkController extends BaseApiClient implements LifecycleEventObserver {

    /**
     * Non-null only while registered as an observer. It is cleared in destroy, so a second destroy
     * call skips removeObserver.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityHelper.getActivity(context);
        // A null result or any Activity that is not a ComponentActivity leaves mLifecycle null.
        // Such a controller is never destroyed by lifecycle events, so its owner must call destroy
        // itself.
        if (activity instanceof ComponentActivity) {
            this.mLifecycle = ((ComponentActivity) activity).getLifecycle();
            this.mLifecycle.addObserver(this);
        }
    }

    /**
     * Overrides must call super so the observer is removed before the BaseApiClient cleanup runs.
     */
    @Override
    @CallSuper
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.mLifecycle != null) {
            this.mLifecycle.removeObserver(this);
            this.mLifecycle = null;
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574600L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public RequestBuilder2 newContentRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestBuilder2 builder = RequestBuilder2.create(mContext);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574600L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only ON_DESTROY is acted on; every other event passes through with no effect.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574600L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only installs the converter on the request; nothing here sends it.
     */
    public <T> void parse(ApiRequest<T> request, ResponseConverter<T, JSONObject> parser) {
        long currentTimeMillis = System.currentTimeMillis();
        request.setResponseConverter(parser);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574600L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
