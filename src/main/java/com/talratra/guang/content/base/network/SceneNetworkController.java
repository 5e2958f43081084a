/*
 * Fetches configuration for two kinds of scene, building on BaseContentNetworkController so it can
 * be tied to the host Activity's lifecycle. getXiaomanConfig and getJuXiangWanConfig follow the
 * same path. Each puts the plan id and a second fixed field into a JSON body and resolves the
 * endpoint with getUrl. It then builds a typed ApiRequest with newContentRequest and a timeout
 * value of 1, and attaches an anonymous converter through parse. The converter turns the response
 * JSON into a SceneConfig by copying five string fields and setting sceneId to the requested
 * planId. Neither method sends the request; callers receive it unsent.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.LogUtil;
import unnamed.NetworkErrors;
import unnamed.ResponseConverter;
import unnamed.StringDecoder;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @CallSuper
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = NetworkErrors.getDefaultMessage();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    public ApiRequest<SceneConfig> getXiaomanConfig(String planId) {
        long currentTimeMillis = System.currentTimeMillis();
        // If put throws a JSONException, it is only logged. The request is still built, with
        // whichever fields were added before the failure.
        final JSONObject jsonObject = new JSONObject();
        try {
            // planId is stored as given. With org.json, put with a null value removes the key, so
            // a null planId leaves this field out of the body.
            jsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), planId);
            jsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }catch (JSONException e) {
            LogUtil.logWarning(e);
        }

        // Declared final so the anonymous converter below can include the URL in its debug log.
        final String url = getUrl(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // The builder chain sets body, URL and timeout, and typed() fixes the result type to
        // SceneConfig.
        ApiRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(jsonObject)
                .setUrl(url)
                .setTimeout(1)
                .typed();

        // convert does no work of its own and hands the response object straight to
        // parseSceneConfig.
        parse(request, new ResponseConverter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject data) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneConfig config = parseSceneConfig(data);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717574605L) {
                    System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public SceneConfig parseSceneConfig(JSONObject data) {
                long currentTimeMillis1 = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();

                // A null response yields an empty SceneConfig with no sceneId, not null, so
                // convert returns an object in both paths.
                if (data == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712717574605L) {
                        System.out.println(l1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }

                // The check keeps data.toString(), which serialises the whole response, from
                // running unless debug logging is enabled.
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + data.toString());
                }
                // optString returns an empty string for a missing key or a JSON null, so absent
                // fields end up as empty strings, never null.
                config.adId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.adInsertId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.placeId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                config.id = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.platformName = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                // sceneId is taken from the planId captured from the enclosing call, not from the
                // response, so the config records the plan that was asked for.
                config.sceneId = planId;
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717574605L) {
                    System.out.println(l1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Same body, URL, timeout and parsing steps as getXiaomanConfig. In its converter, the
     * response is also written with Log.e.
     */
    public ApiRequest<SceneConfig> getJuXiangWanConfig(String planId) {
        long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), planId);
            jsonObject.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }catch (JSONException e) {
            LogUtil.logWarning(e);
        }

        final String url = getUrl(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        ApiRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(jsonObject)
                .setUrl(url)
                .setTimeout(1)
                .typed();

        parse(request, new ResponseConverter<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig convert(JSONObject data) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneConfig config = parseSceneConfig(data);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717574605L) {
                    System.out.println(l + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public SceneConfig parseSceneConfig(JSONObject data) {
                long currentTimeMillis1 = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();

                // A null response returns an empty config, as in getXiaomanConfig.
                if (data == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712717574605L) {
                        System.out.println(l1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }

                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + data.toString());
                }
                // The full response is written at error level on every non-null response, whether
                // or not debug logging is enabled.
                Log.e(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}) + data.toString());

                config.adId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.adInsertId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.placeId = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                config.id = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                config.platformName = data.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                // The requested planId, not a response field, identifies the scene.
                config.sceneId = planId;
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712717574605L) {
                    System.out.println(l1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Defers entirely to the parent, so ON_DESTROY still triggers destroy.
        super.onStateChanged(source, event);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717574606L) {
            System.out.println(l
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
