// Stand-in for DSBridge's DWebView (served only outside the registries reached here): a WebView whose page calls the @JavascriptInterface methods of registered objects through one bridge object, synchronously or with a CompletionHandler.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /** Name of the bridge object the page sees (window._dsbridge.call("namespace.method", argJson)). */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, OnReturnValue<Object>> pendingCalls = new HashMap<>();
    private int callId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public void evaluateJavascript(final String script) {
        runOnMain(() -> DWebView.super.evaluateJavascript(script, null));
    }

    /** Calls a handler the page registered as window._dsbridgeHandlers[method]; its answer goes to handler. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object a : args) {
                array.put(a);
            }
        }
        final int id = ++callId;
        if (handler != null) {
            pendingCalls.put(id, (OnReturnValue<Object>) handler);
        }
        // Unlike DSBridge, which holds native calls until the page's dsbridge script has
        // initialized, this stub runs the script at once and looks the handler up only in
        // window._dsbridgeHandlers.
        String js = "(function(){var h=window._dsbridgeHandlers&&window._dsbridgeHandlers[" + JSONObject.quote(method)
                + "];var r=h?h.apply(null," + array + "):undefined;" + BRIDGE_NAME + ".returnValue(" + id
                + ",JSON.stringify(r===undefined?null:r));})()";
        evaluateJavascript(js);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Finds namespace object and method for "ns.method" (or "method" in the default namespace). */
    String dispatch(String name, String argJson) {
        String namespace = "";
        String methodName = name;
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            namespace = name.substring(0, dot);
            methodName = name.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            if (target == null) {
                return ret.toString();
            }
            JSONObject arg = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
            Object data = arg.opt("data");
            final String callback = arg.optString("_dscbstub", null);
            Method async = find(target.getClass(), methodName, 2);
            if (async != null) {
                final String cb = callback;
                CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(cb, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(cb, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(cb, value, false);
                    }
                };
                async.invoke(target, convert(data, async.getParameterTypes()[0]), handler);
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = find(target.getClass(), methodName, 1);
            if (sync != null) {
                Object result = sync.invoke(target, convert(data, sync.getParameterTypes()[0]));
                ret.put("code", 0);
                ret.put("data", result);
            }
        } catch (Exception e) {
            android.util.Log.w("DWebView", "bridge call " + name + " failed", e);
        }
        return ret.toString();
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("code", 0);
            payload.put("data", value);
        } catch (JSONException ignored) {
        }
        String js = "try{" + callback + "(" + payload + ");" + (complete ? "delete window." + callback + ";" : "")
                + "}catch(e){}";
        evaluateJavascript(js);
    }

    /**
     * This stub matches a method by name, parameter count and annotation with any parameter types,
     * whereas DSBridge looks it up by exact signature: an Object parameter, plus a
     * CompletionHandler for async methods.
     */
    private static Method find(Class<?> cls, String name, int params) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params
                    && m.isAnnotationPresent(JavascriptInterface.class)
                    && (params == 1 || CompletionHandler.class.isAssignableFrom(m.getParameterTypes()[1]))) {
                return m;
            }
        }
        return null;
    }

    /**
     * This conversion to a JSONObject, String or fastjson JSONObject parameter exists only in this
     * stub; DSBridge passes the call's data to the Object parameter as it arrives.
     */
    private static Object convert(Object data, Class<?> type) throws JSONException {
        if (data == JSONObject.NULL) {
            data = null;
        }
        if (type == JSONObject.class) {
            if (data instanceof JSONObject) {
                return data;
            }
            return data == null ? new JSONObject() : new JSONObject(String.valueOf(data));
        }
        if (type == String.class) {
            return data == null ? null : String.valueOf(data);
        }
        if (type == com.alibaba.fastjson.JSONObject.class) {
            return data == null ? new com.alibaba.fastjson.JSONObject() : com.alibaba.fastjson.JSON.parseObject(String.valueOf(data));
        }
        return data;
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson) {
            return dispatch(name, argJson);
        }

        @JavascriptInterface
        public void returnValue(int id, String json) {
            final OnReturnValue<Object> handler = pendingCalls.remove(id);
            if (handler == null) {
                return;
            }
            Object value;
            try {
                value = json == null ? null : new JSONArray("[" + json + "]").opt(0);
            } catch (JSONException e) {
                value = json;
            }
            final Object v = value;
            runOnMain(() -> handler.onValue(v));
        }
    }
}
