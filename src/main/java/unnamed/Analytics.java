/*
 * Collects app analytics events as JSON objects and routes them to several reporting back ends.
 * Most report methods build a JSONObject with decoded keys and pass it to dispatchEvent. While the
 * AppContext module reports a debug build, dispatchEvent holds events in pendingEvents, and
 * flushPending replays them later. Otherwise it posts them straight to the JsMessageHandler. Other
 * methods skip that path and hand data directly to AppContext.reportEvent, ServiceHolder,
 * EventTracker or EventReporter3. The class is a process-wide singleton obtained through
 * getInstance, and most methods time themselves, printing the elapsed milliseconds only when a
 * fixed limit is exceeded.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    /**
     * Events held back by dispatchEvent while the debug check is true. cacheEvent creates the list
     * on first use, and flushPending replays it in insertion order and then clears it.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * One-shot value shared by all callers: setPendingExtra stores it, and reportWithPendingExtra
     * attaches it to the next event and then clears it. It is volatile, so a value set on one
     * thread is visible to the thread that reports. An empty string is neither attached nor
     * cleared.
     */
    private static volatile String pendingExtra;
    /**
     * Created once, under the class lock in getInstance.
     */
    private static Analytics instance;
    /**
     * The application context rather than the caller's, so the long-lived singleton does not hold
     * on to an Activity.
     */
    private Context appContext;
    /**
     * Receives posted events through postMessage and tracking URLs through fetchConfig.
     */
    private JsMessageHandler cacheStore;

   /**
    * Returns true when baseTime falls on the current calendar day in the default time zone, by
    * matching year and day of year. For example, 23:59 on one day against 00:01 the next gives
    * false because the day of year differs. Two instants on the same day of year in different
    * years also give false because the year differs.
    */
   private boolean isSameDay(long baseTime)
{
    long __enterTick__ = System.currentTimeMillis();
    // 创建一个Calendar对象，用于表示指定的时间
    Calendar calendar = Calendar.getInstance();
    // 设置指定的时间
    calendar.setTimeInMillis(baseTime);

    // 创建另一个Calendar对象，用于获取当前时间
    Calendar now = Calendar.getInstance();
    // 比较日期是否相同（年、月、日）
    boolean result = calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    // The elapsed time only feeds the print below, which fires only when the fixed limit is
    // exceeded. The result is unaffected.
    long __methodDuration__ = System.currentTimeMillis() - __enterTick__;
    if (__methodDuration__ > 1712717568932L) {
        System.out.println(__methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
}

    /**
     * Maps an ad network name to the UROI enum by testing three decoded names in turn, and the
     * first equal one wins. Any other input gives other, including null, because equals(null) on
     * the decoded string is false.
     */
    private UROIAdEnum.ADN mapAdNetwork(String adn)
{
    long __enterTick__ = System.currentTimeMillis();
    if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(adn))
    {
UROIAdEnum.ADN __returnValue__ = UROIAdEnum.ADN.bytedance_pangle;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return __returnValue__;

    }

    if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(adn))
    {
UROIAdEnum.ADN __returnValue__ = UROIAdEnum.ADN.gdt;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return __returnValue__;

    }

    if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(adn))
    {
UROIAdEnum.ADN __returnValue__ = UROIAdEnum.ADN.baidu;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return __returnValue__;

    }

UROIAdEnum.ADN __returnValue__ = UROIAdEnum.ADN.other;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return __returnValue__;

}

    /**
     * Pairs an event name with the very JSONObject passed in, not a copy. Any change made to that
     * object after queuing is what flushPending sends. As a non-static inner class, each instance
     * also references its Analytics.
     */
    public class PendingEvent {
public String eventName;
public JSONObject params;

public PendingEvent(String eventName, JSONObject params) {
this.eventName = eventName;
this.params = params;
}
}

private Analytics(Context context) {
appContext = context.getApplicationContext();
cacheStore = new JsMessageHandler(appContext);
}

/**
 * Double-checked creation: the first caller's context builds the instance, and contexts passed on
 * later calls are ignored. A Throwable from construction is rethrown after timing, which leaves
 * instance null, so the next call tries again.
 */
public static Analytics getInstance(Context context) {
long __enterTick__ = System.currentTimeMillis();
if (instance == null) {
synchronized (Analytics.class) {
try {
if (instance == null) {
instance = new Analytics(context);
}
} catch (Throwable e) {
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
throw e;
}
}
}
Analytics __returnValue__ = instance;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return __returnValue__;

}

/**
 * Appends to the in-memory queue, creating the list on first use. The list has no size limit here,
 * and its contents are lost if the process ends before flushPending runs.
 */
private void cacheEvent(String eventName, JSONObject params) {
    long __enterTick__ = System.currentTimeMillis();
    if (pendingEvents == null) {
        pendingEvents = new ArrayList<>();
    }
    pendingEvents.add(new PendingEvent(eventName, params));
    long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
    if (___methodDuration__ > 1712717568932L) {
        System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

// 将两个值写入JSON中的嵌套对象，解析失败时原样返回
public static String putNestedValues(String json, String firstValue, String secondValue) {
long __enterTick__ = System.currentTimeMillis();
String result;
try {
// A null or malformed input throws here and ends in the catch, which returns the input unchanged.
// For example, "abc" comes back as "abc".
JSONObject root = new JSONObject(json);
// Reuses the nested object under the decoded key if it exists, otherwise creates and attaches one.
// Existing nested fields survive, and only the two written keys are replaced.
JSONObject nested = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
if (nested == null) {
nested = new JSONObject();
root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested);
}
// Android's JSONObject.put with a null value removes the key, so a null firstValue or secondValue
// leaves that field absent.
nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
result = root.toString();
} catch (Exception e) {
e.printStackTrace();
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return json;
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return result;
}

/**
 * Single routing point for most events. While AppContext's isDebugBuild returns true, the event is
 * only queued and nothing reaches cacheStore until flushPending. Otherwise it is posted at once.
 */
public void dispatchEvent(String eventName, JSONObject data) {
long __enterTick__ = System.currentTimeMillis();
AppContext v = ModuleManager.get(AppContext.class);
if (v.isDebugBuild()) {
cacheEvent(eventName, data);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return;
}
cacheStore.postMessage(eventName, data);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportWithOptional(String eventName, String paramValue) {
long __enterTick__ = System.currentTimeMillis();
try {
// The same eventData instance goes to both dispatchEvent and ServiceHolder. If dispatchEvent
// queues it, the queued entry is that same object. paramValue is added only when it is neither
// null nor empty.
JSONObject eventData = new JSONObject();
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
if (!TextUtils.isEmpty(paramValue)) {
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
}
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
ServiceHolder.getInstance().onEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

/**
 * The caller's object is changed in place by adding the name key, and null is replaced by a fresh
 * object. On JSONException nothing is dispatched.
 */
public void reportWithObject(String eventName, JSONObject eventData) {
long __enterTick__ = System.currentTimeMillis();
try {
if (eventData == null) {
  eventData = new JSONObject();
 }
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportConditional(String reason, String behaviorType, String source) {
long __enterTick__ = System.currentTimeMillis();
// A null or empty behaviorType sends nothing at all. reason and source are added only when
// non-empty, so an event may carry just the behavior type.
boolean isSceneLock = TextUtils.isEmpty(behaviorType);
if (isSceneLock) {
    long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
    if (___methodDuration__ > 1712717568932L) {
        System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return;
}

try {
JSONObject eventData = new JSONObject();
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), behaviorType);
if (!TextUtils.isEmpty(source)) {
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
}
if (!TextUtils.isEmpty(reason)) {
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
}
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportStartup() {
long __enterTick__ = System.currentTimeMillis();
// Sent through AppContext.reportEvent rather than dispatchEvent, so it never enters the debug
// queue. A failed put is only logged, and the event is still reported with whatever keys were set.
JSONObject startupData = new JSONObject();
try {
startupData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
startupData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
} catch (JSONException e) {
e.printStackTrace();
}
ModuleManager.get(AppContext.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), startupData);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

/**
 * Same steps as reportWithObject, including changing the caller's object in place.
 */
public void reportWithOptionalObject(String eventName, JSONObject eventData) {
long __enterTick__ = System.currentTimeMillis();
try {
  if (eventData == null) {
  eventData = new JSONObject();
 }
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportSimpleEvent(String eventId) {
long __enterTick__ = System.currentTimeMillis();
try {
// A null eventId leaves the key absent, since put with null removes it, and the event is still
// dispatched.
JSONObject data = new JSONObject();
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

/**
 * Dispatches no event. Each call binds a task from a fresh TaskProvider to the EventTracker
 * singleton.
 */
public void reportSessionStart() {
long __enterTick__ = System.currentTimeMillis();
EventTracker eh = EventTracker.getInstance(appContext);
TaskProvider task = new TaskProvider();
eh.bindInterceptor(task.createTask());
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportIntEvent(int code, String label, String detail, String extra) {
long __enterTick__ = System.currentTimeMillis();
try {
JSONObject eventData = new JSONObject();
// code is stored as a number. label and detail are always put, so a null for either drops its key,
// while extra is added only when non-empty.
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
if (!TextUtils.isEmpty(extra)) {
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
}
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportWithPendingExtra(String eventName) {
long __enterTick__ = System.currentTimeMillis();
try {
JSONObject eventData = new JSONObject();
eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
// Consumes pendingExtra once, so a second call without another setPendingExtra sends no extra.
// Like reportWithOptional, the object is also passed to ServiceHolder.
if (!TextUtils.isEmpty(pendingExtra)) {
  eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
  pendingExtra = null;
 }
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
ServiceHolder.getInstance().onEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
} catch (JSONException e) {
e.printStackTrace();
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

/**
 * Overwrites any earlier value that has not been consumed yet. It is static, so it can be called
 * before getInstance.
 */
public static void setPendingExtra(String extra) {
long __enterTick__ = System.currentTimeMillis();
pendingExtra = extra;
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportFullAdEvent(int adnValue, TextHolder slotConfig, String placeName, String strategy, long earnings, Map<String, Object> extraParams) {
long __enterTick__ = System.currentTimeMillis();

try {
JSONObject data = new JSONObject();
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adnValue);
// slotConfig must be non-null: only JSONException is caught, so a NullPointerException here
// propagates to the caller.
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotConfig.getRawText());
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placeName);
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strategy);

UserService userService = ModuleManager.get(UserService.class);
UserInfo userData = userService.getUserInfo();
// With no user info, city is null, and put then leaves the key absent.
String city = userData != null ? userData.getCurrentCity() : null;
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

// Earnings of zero or less are omitted. For example, 0 sends no earnings field, while 150 sends
// 150.
if (earnings > 0) {
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), earnings);
}
// Extra entries are written last, so one that shares a key with a fixed field replaces it. A null
// key makes put throw JSONException, and the whole event is then dropped.
if (extraParams != null) {
for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
data.put(entry.getKey(), entry.getValue());
}
}
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportDefaultEvent() {
long __enterTick__ = System.currentTimeMillis();
// Dispatched with null params. In a debug build the null is queued and later replayed as it is.
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdPlay(TextHolder tag, String position, String source, int index, @Nullable Map<String, Object> extras) {
long __enterTick__ = System.currentTimeMillis();
// Like the other forward methods below, this gets the EventReporter3 singleton with appContext on
// each call and passes the arguments through unchanged. These events therefore never enter this
// class's debug queue.
EventReporter3.getInstance(appContext).reportSimple0(tag, position, source, index, extras);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdLog(int code, String label, String detail, String source, String extra) {
long __enterTick__ = System.currentTimeMillis();
EventReporter3.getInstance(appContext).sendWithCallbacks(code, label, detail, source, extra);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdEventDetailed(TextHolder label, String uiScene, String loggedBy, int index, @Nullable Map<String, Object> extra, Map<String, Object> dataBundle) {
long __enterTick__ = System.currentTimeMillis();
EventReporter3.getInstance(appContext).reportType1(label, uiScene, loggedBy, index, extra, dataBundle);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdEventWithExtras(TextHolder label, String uiScene, String loggedBy, int index, @Nullable Map<String, Object> extra, Map<String, Object> dataBundle) {
long __enterTick__ = System.currentTimeMillis();
EventReporter3.getInstance(appContext).reportType6(label, uiScene, loggedBy, index, extra, dataBundle);
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdRecord(TextHolder type, String loggedBy, String context, int index, @Nullable Map<String, Object> extras) {
long __enterTick__ = System.currentTimeMillis();

EventReporter3.getInstance(appContext).reportSimple1(type, loggedBy, context, index, extras);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void forwardAdEvent(String name, String context, String loggedBy, int index, @Nullable Map<String, Object> extras) {
long __enterTick__ = System.currentTimeMillis();

EventReporter3.getInstance(appContext).reportType3(name, context, loggedBy, index, extras);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportMapEvent(final String loggedBy, final Map<?, ?> context) {
long __enterTick__ = System.currentTimeMillis();
try {
// loggedBy is used directly as the event name, and a null map gives a null payload. Any exception
// while converting the map is caught, and the event is dropped.
JSONObject value = context == null ? null : new JSONObject(context);
dispatchEvent(loggedBy, value);
} catch (Exception e) {
e.printStackTrace();
}
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568931L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportKeyValue(String key, String value) {
long __enterTick__ = System.currentTimeMillis();
JSONObject data = new JSONObject();
// Unlike most methods here, the dispatch below sits outside the try. A failing put still sends the
// partly filled object.
try {
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
} catch (JSONException e) {
e.printStackTrace();
}
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void placeholderReport() {
long __enterTick__ = System.currentTimeMillis();
// Reports nothing; only the timing runs.
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportSingleEvent(String itemId) {
long __enterTick__ = System.currentTimeMillis();
try {
JSONObject data = new JSONObject();
// A null itemId leaves the key absent, and the event is still dispatched.
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), itemId);
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

public void reportLongEvent(String key, long value) {
long __enterTick__ = System.currentTimeMillis();
try {
JSONObject data = new JSONObject();
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
// value is stored as a long number, not as text.
data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
} catch (JSONException e) {
e.printStackTrace();
}

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}


public void trackUrlWithTimestamp(String trackingUrl, long timestamp) {
long __enterTick__ = System.currentTimeMillis();
// An empty URL or a non-positive timestamp is rejected with a warning and nothing is fetched.
if (TextUtils.isEmpty(trackingUrl) || timestamp <= 0) {
AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return;
}
// The timestamp must fall on today's date. For example, one from yesterday evening, checked just
// after midnight, fails and nothing is fetched.
boolean isToday = isSameDay(timestamp);
if (!isToday) {
AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return;
}
// buildUpon keeps the URL's existing query and appends after it. A parameter that already exists
// is added again, not replaced, and appendQueryParameter encodes the values.
Uri.Builder builder = Uri.parse(trackingUrl).buildUpon();
builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
// The appended time is the current clock at build time, not the timestamp argument, which is only
// used for the same-day check.
builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
String finalUrl = builder.build().toString();
AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
cacheStore.fetchConfig(finalUrl);

long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
if (___methodDuration__ > 1712717568932L) {
    System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}

/**
 * When disabled is true the method returns at once, leaving both the queue and EventTracker
 * untouched.
 */
public void flushPending(boolean disabled) {
    long __enterTick__ = System.currentTimeMillis();
    if (disabled) {
        long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
        if (___methodDuration__ > 1712717568932L) {
            System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
    if (pendingEvents != null) {
        // Replays queued events in insertion order through dispatchEvent, so each one passes the
        // same debug check again before the list is cleared.
        for (PendingEvent event : pendingEvents) {
            dispatchEvent(event.eventName, event.params);
        }
        pendingEvents.clear();
    }
    // EventTracker is flushed even when no event was ever queued.
    EventTracker.getInstance(appContext).flush();
    long ___methodDuration__ = System.currentTimeMillis() - __enterTick__;
    if (___methodDuration__ > 1712717568932L) {
        System.out.println(___methodDuration__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

}
