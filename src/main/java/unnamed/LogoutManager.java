/*
 * Decides whether a logout tip should be shown. It uses a boolean cached in SharedPrefs and falls
 * back to a server request through the requester. checkStatus reports a cached true at once;
 * otherwise the JSON reply goes through handleResponse, which stores the flag, a referrer flag and
 * a timestamp via saveState before calling back. showLogoutTip chains a SessionManager2 check,
 * then checkStatus, then LogoutTipActivity.start. Every method wraps its body in try/finally,
 * timing it and printing only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import static java.lang.System.currentTimeMillis;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

/**
 * Checks the server for logout settings and caches the result locally.
 */
public class LogoutManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to a LogoutManager that is not fully constructed.
     */
    private static volatile LogoutManager instance;
    private static final String stringConstant = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once per singleton and shared by checkStatus and fetchConfig.
     */
    private final LoadCommerceHostRequest requester;

    private LogoutManager(Context context) {
        // Taking the application context keeps the long-lived singleton from holding on to
        // whichever Activity first called getInstance.
        this.requester = new LoadCommerceHostRequest(context.getApplicationContext());
    }

    /**
     * Receives the logout decision. It may run synchronously, from the cached path, or later, from
     * the network response.
     */
    public interface BooleanCallback {
        void onResult(boolean value);
    }

    /**
     * Only the first caller's context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static LogoutManager getInstance(Context context) {
        long st = currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (LogoutManager.class) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from each creating an instance.
                    if (instance == null) instance = new LogoutManager(context);
                }
            }
            return instance;
        }finally {
            // The finally block also runs after the return, so the timing covers the whole lookup.
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports the cached flag if it is set, otherwise asks the server.
     */
    public void checkStatus(final BooleanCallback callback) {
        long st = currentTimeMillis();
        try {
            SharedPrefs prefs = new
                    SharedPrefs(AppBootstrap2.getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only a stored true short-circuits. A false or missing value, read with a default of
        // false, always leads to a server request.
        if (prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false)) {
                callback.onResult(true);
                return;
            }
            // The lambda sends the JSON through handleResponse, so the result is saved before the
            // caller hears it.
            requester.loadHostCommerceWithFlag(response -> handleResponse(callback, response), null);
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A synchronous read of the stored boolean with a default of false; unlike checkStatus, it
     * never contacts the server.
     */
    public boolean readFlag() {
        long st = currentTimeMillis();
        try {
            return new
                    SharedPrefs(AppBootstrap2.getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false);
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * All three values are written through one SharedPrefs wrapper. When called from
     * handleResponse, exampleEndMillis is 0 whenever shouldLogout is false.
     */
    public void saveState(boolean shouldLogout, boolean referrerEnabled, long exampleEndMillis) {
        long st = currentTimeMillis();
        try {
            SharedPrefs prefs = new
                    SharedPrefs(AppBootstrap2.getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), shouldLogout);
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    referrerEnabled);
            prefs.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    exampleEndMillis);
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens LogoutTipActivity when the session check passes and the logout flag is set.
     */
    public void showLogoutTip(final Activity activity) {
        long st = currentTimeMillis();
        try {
            SessionManager2.getInstance().checkAndRun(new Callback2() {
                @Override
                public void onResult(boolean shouldRedirectToInvite) {
                    long nestSt = currentTimeMillis();
                    try {
                        // If the session check says to redirect, no logout check happens. The
                        // finally block below still runs after this return.
                        if (shouldRedirectToInvite) return;
                        checkStatus(new BooleanCallback() {
                            @Override
                            public void onResult(boolean shouldLogout) {
                                long nnestSt = currentTimeMillis();
                                try {
                                    // The tip activity is started only for true, whether that
                                    // value came from the cache or from a fresh response.
                                    if (shouldLogout) {
                                        LogoutTipActivity.start(activity);
                                    }
                                }finally {
                                    long elapsedNestTime = currentTimeMillis() - nnestSt;
                                    if (elapsedNestTime > 1712717569018L) {
                                        System.out.println(elapsedNestTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });
                    }finally {
                        long elapsedNestTime = currentTimeMillis() - nestSt;
                        if (elapsedNestTime > 1712717569018L) {
                            System.out.println(elapsedNestTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onError() {
                    long nestSt = currentTimeMillis();
                    try {
                    }finally {
                        long elapsedNestTime = currentTimeMillis() - nestSt;
                        if (elapsedNestTime > 1712717569018L) {
                            System.out.println(elapsedNestTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands the caller's listeners straight to the requester. Unlike checkStatus, nothing is read
     * from or written to the cache.
     */
    public void fetchConfig(Response.Listener<JSONObject> callback,
        Response.ErrorListener errorListener) {
        long st = currentTimeMillis();
        try {
            requester.loadHostCommerceWithoutFlag(callback, errorListener);
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleResponse(BooleanCallback callback, JSONObject json) {
        long st = currentTimeMillis();
        try {
            // optBoolean falls back to false when the key is missing or its value cannot be read
            // as a boolean, so a malformed reply counts as "no logout".
            boolean flag = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            boolean referrer = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // the timestamp is only kept while the flag is set
            long examples = flag
                    ? json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)
                    : 0L;
            // The state is saved before the callback fires, so a readFlag call made inside the
            // callback already sees the new value.
            saveState(flag, referrer, examples);
            callback.onResult(flag);
        }finally {
            long elapsedTime = currentTimeMillis() - st;
            if (elapsedTime > 1712717569018L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
