/*
 * Builds analytics event payloads as JSON and passes them, tagged with an event code, to the
 * shared ServiceHolder. It also sends separate network requests through JsonPostRequest. Every
 * public report method goes either through recordTimed or straight to buildPayload, then on to
 * dispatchPayload, which picks the event code from the numeric type and drops the event if that
 * code is empty. One instance is shared, created lazily with double-checked locking. It holds the
 * application context, which is used for the request sender, the AdSdk queries and onEvent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile EventReporter3 instance;

    private JsonPostRequest sender;
    private Context context;

    private EventReporter3(final Context context) {
        // Only the application context is kept, so the long-lived singleton never retains an
        // Activity that a caller passed in.
        this.context = context.getApplicationContext();
        sender = new JsonPostRequest(context.getApplicationContext());
    }

    /**
     * Passes null extraParams, so buildPayload creates a fresh map whose only entry is the city.
     */
    private void recordTimed(String eventId, String category, String action, int value, int type, TextHolder holder, Map<String, Object> params) {
        long t = System.currentTimeMillis();
        buildPayload(eventId, category, action, value, type, holder, params, null);
        long dt = System.currentTimeMillis() - t;
        // Each method times itself with the wall clock and prints the elapsed time only when it
        // exceeds this fixed constant.
        if (dt > 1712717568943L) System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The first successful call fixes the context; later calls ignore their argument. A null
     * context on that first call throws NullPointerException in the constructor, and this is
     * rethrown unchanged.
     */
    public static EventReporter3 getInstance(final Context context) {
        try {
            long t = System.currentTimeMillis();
            if (instance == null) {
                synchronized (EventReporter3.class) {
                    try {
                        // This second check inside the lock stops two threads that both saw null
                        // from each constructing an instance.
                        if (instance == null) {
                            instance = new EventReporter3(context);
                        }
                    } catch (Throwable e) {
                        long dt1 = System.currentTimeMillis() - t;
                        if (dt1 > 1712717568943L) System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw e;
                    }
                }
            }
            // Reads the volatile field once into a local, so the value returned is the same one
            // that was checked.
            EventReporter3 result = instance;
            long dt2 = System.currentTimeMillis() - t;
            if (dt2 > 1712717568943L) System.out.println(dt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills fixed fields first, then caller params, then a nested extra object and the AdSdk
     * counters. The object is dispatched even if a JSON step fails.
     */
    private void buildPayload(String eventId, String category, String action, int value, int type, TextHolder textHolder, Map<String, Object> params, Map<String, Object> extraParams) {
        long elapsed;
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        int eid = -1;
        try {
            // Falls back to -1 when the id is not an integer. For example, "42" gives 42, while
            // "abc" or null gives -1 through the caught NumberFormatException.
            eid = Integer.parseInt(eventId);
        } catch (Exception ignore) {
        }

        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eid);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // A value of 0 or less becomes an empty string; 5 becomes "5".
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value > 0 ? String.valueOf(value) : "");
            // TextUtils.equals treats two nulls as equal and does not throw on a null category.
            String priority = TextUtils.equals(category, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
            // Params are written after the fixed fields, so a param with the same key replaces
            // that field, because JSONObject.put overwrites.
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }

            // When the caller supplies a map, the city entry is written into that same map, so the
            // caller sees it afterwards.
            if (extraParams == null) extraParams = new HashMap<>();
            UserInfo user = ModuleManager.get(UserService.class).getUserInfo();
            String city = null;
            if (user != null) {
                city = user.getCurrentCity();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject extra = new JSONObject(extraParams);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

            AdSdk adSdk = ModuleManager.get(AdSdk.class);

            int sessionCount = adSdk.getSessionCount(context);
            // The session count and duration are added only when positive; zero or negative leaves
            // the key absent.
            if (sessionCount > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionCount);
            }
            int duration = adSdk.getDuration(context);
            if (duration > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchPayload(obj, type);

        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Types 0, 1, 3, 4, 5 and 6 each get a decoded code. Type 2 and any unlisted number get an
     * empty string and go no further.
     */
    private void dispatchPayload(@NonNull JSONObject payload, int type) {
        long start = System.currentTimeMillis();

        String eventCode;
        switch (type) {
            case 0:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 1:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 3:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 4:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 6:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 5:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 2:
            default:
                eventCode = "";
                break;
        }

        // Types without an event code are not sent
        if (TextUtils.isEmpty(eventCode)) {
            long dt0 = System.currentTimeMillis() - start;
            if (dt0 > 1712717568943L) System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Move the nested object's entries up to the top level
        JSONObject eventPayload = payload.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (eventPayload != null) {
            payload.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                // The loop iterates the nested object's keys, not the payload's, so putting into
                // the payload while looping is allowed.
                Iterator<String> it = eventPayload.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    payload.put(key, eventPayload.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Passes the application context held since construction.
        ServiceHolder.getInstance().onEvent(context, eventCode, payload);

        long dt = System.currentTimeMillis() - start;
        if (dt > 1712717568943L) System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends under type 3 with no holder; the extras go in as top-level params.
     */
    public void reportType3(String actionCode, String category, String label, int value, Map<String, Object> extras) {
        long ts = System.currentTimeMillis();
        recordTimed(actionCode, category, label, value, 3, null, extras);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1712717568943L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Delegates the whole request to prepareRequest. The two listeners only write to the log, and
     * nothing is returned to the caller.
     */
    public void sendWithCallbacks(int requestType,
                                   String action, String args, String callback,
                                   String extraInfo) {
        long tick = System.currentTimeMillis();

        sender.prepareRequest(
                requestType, action, args, callback, extraInfo,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long t = System.currentTimeMillis();

                        AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long diff = System.currentTimeMillis() - t;
                        if (diff > 1712717568943L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        long start = System.currentTimeMillis();

                        // If the error has no message, string concatenation appends "null".
                        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

                        long length = System.currentTimeMillis() - start;
                        if (length > 1712717568943L) System.out.println(length + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );

        long duration = System.currentTimeMillis() - tick;
        if (duration > 1712717568943L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The holder must be non-null, because its text is read as the event id. Type 1 also accepts
     * caller extraParams, which receive the city entry.
     */
    public void reportType1(TextHolder holder, String category, String action, int value, Map<String, Object> params, Map<String, Object> extraParams) {
        long t = System.currentTimeMillis();
        buildPayload(holder.getText(), category, action, value, 1, holder, params, extraParams);
        long diff = System.currentTimeMillis() - t;
        if (diff > 1712717568943L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Type 2 maps to the empty event code, so this builds a payload that dispatchPayload then
     * returns without sending.
     */
    public void reportType2(String eventId, String category, String action, int value, Map<String, Object> param) {
        long start = System.currentTimeMillis();
        recordTimed(eventId, category, action, value, 2, null, param);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Type 4 with no holder and no extraParams; the extra object holds only the city.
     */
    public void reportType4(String eventId, String category, String action, int value, Map<String, Object> params) {
        long start = System.currentTimeMillis();
        recordTimed(eventId, category, action, value, 4, null, params);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Type 0 variant that also passes caller extraParams; the holder text becomes the event id.
     */
    public void reportType0(TextHolder holder, String category, String action, int value, Map<String, Object> params, Map<String, Object> extraParams) {
        long start = System.currentTimeMillis();
        buildPayload(holder.getText(), category, action, value, 0, holder, params, extraParams);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as reportType0 but dispatched under type 6.
     */
    public void reportType6(TextHolder holder, String category, String action, int value, Map<String, Object> params, Map<String, Object> extraParams) {
        long start = System.currentTimeMillis();
        buildPayload(holder.getText(), category, action, value, 6, holder, params, extraParams);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like reportType0 but without extraParams. It goes through recordTimed, so the extra map is
     * newly created.
     */
    public void reportSimple0(TextHolder holder, String cat, String act, int val, Map<String, Object> extras) {
        long t = System.currentTimeMillis();
        recordTimed(holder.getText(), cat, act, val, 0, holder, extras);
        long end = System.currentTimeMillis();
        long elapsed = end - t;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Type 1 counterpart of reportSimple0; the holder must be non-null.
     */
    public void reportSimple1(TextHolder holder, String cat, String act, int val, Map<String, Object> extras) {
        long t = System.currentTimeMillis();
        recordTimed(holder.getText(), cat, act, val, 1, holder, extras);
        long td = System.currentTimeMillis() - t;
        if (td > 1712717568943L) System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportType5(String action, String category, int type, Map<String, Object> params) {
        long start = System.currentTimeMillis();
        // Arguments shift position here: action becomes the event id, the category is a fixed
        // decoded string, the caller's category becomes the action, and type becomes the value.
        // For example, type 0 yields an empty value field, while type 3 yields "3".
        recordTimed(action, StringDecoder.decode(new byte[]{}, new byte[]{}), category, type, 5, null, params);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568943L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
