/*
 * Builds staged loading events as JSON and hands each one to SensorsTracker4.trackEvent, recording
 * the latest stage reached in currentStage. All state is static: start timestamps that the init
 * methods set once, and AtomicBoolean guards that let many report methods send at most once, since
 * no method here clears them. Every event starts from createEvent, and helpers then add network
 * type, page name, elapsed timings or extra fields. Order matters: endPage called before
 * reportAppStart only sets pendingReport, and reportAppStart later sends its own event, starts the
 * load clock and replays endPage. reportShortStage7 and reportShortStage8 send a single event only
 * when the stage is at least 1 but below 7 or 8.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the staged loading events.
 */
public class AnalyticsTracker2 {
    public static final String eventNameFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eventNameSecond = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Zero means the session clock has not started; initSessionStart sets it once. addTimings
     * subtracts it without checking, so initSessionStart should run before any event that carries
     * timings.
     */
    public static long sessionStartMillis = 0;

    /**
     * Set once by initStageStart, which reportVisibility calls; addTimings writes the stage
     * elapsed field only when this is above zero.
     */
    public static long stageStartMillis = 0;
    /**
     * Set once by initLoadStart from reportAppStart; endPage adds the time since this only when it
     * is above zero.
     */
    public static long loadStartMillis = 0;
    /**
     * Recorded when the page event is sent; addPageDuration uses it for the later short-stage
     * events and writes nothing while it is zero.
     */
    public static long pageStartMillis = 0;

    /**
     * Last stage reported, 0 before any report. The short-stage methods compare it with < against
     * STAGE_1, STAGE_7 and STAGE_8, so its numeric order matters more than which method set it.
     */
    public static float currentStage = 0;

    /**
     * Stage values sort numerically; sub-stages such as 2.21 fall between 2.2 and 2.3, and all of
     * them stay below STAGE_3. The comparisons in this class are only against whole values, so
     * float rounding of values like 2.11f does not change any result.
     */
    final static public float STAGE_1 = 1;
    final static public float STAGE_2 = 2.0f;
    final static public float STAGE_2_1 = 2.1f;
    final static public float STAGE_2_11 = 2.11f;
    final static public float STAGE_2_12 = 2.12f;
    final static public float STAGE_2_2 = 2.2f;
    final static public float STAGE_2_21 = 2.21f;
    final static public float STAGE_2_22 = 2.22f;
    final static public float STAGE_2_3 = 2.3f;
    final static public float STAGE_2_31 = 2.31f;
    final static public float STAGE_2_32 = 2.32f;
    final static public float STAGE_2_4 = 2.4f;
    final static public float STAGE_2_41 = 2.41f;
    final static public float STAGE_2_42 = 2.42f;
    final static public float STAGE_2_5 = 2.5f;
    final static public float STAGE_2_51 = 2.51f;
    final static public float STAGE_2_52 = 2.52f;
    final static public float STAGE_3 = 3.0f;
    final static public float STAGE_4_1 = 4.1f;
    final static public float STAGE_4_2 = 4.2f;
    final static public float STAGE_4_3 = 4.3f;
    final static public float STAGE_5_1 = 5.1f;
    final static public float STAGE_5_2 = 5.2f;
    final static public float STAGE_6 = 6.0f;
    final static public float STAGE_7 = 7.0f;
    final static public float STAGE_8 = 8.0f;
    final static public float STAGE_9 = 9.0f;
    final static public float STAGE_10 = 10.0f;

    /* initially `false`; these keep events from being reported repeatedly */
    public static final AtomicBoolean pendingReport = new AtomicBoolean(false);
    /**
     * Set by reportAppStart; while false, endPage defers itself through pendingReport.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Makes endPage send at most once, even when closePage, finishPage and the replay from
     * reportAppStart all reach it.
     */
    public static final AtomicBoolean pageSent = new AtomicBoolean(false);
    /**
     * Shared by reportShortStage7 and reportShortStage8, so only the first of the two that passes
     * its stage check ever sends.
     */
    public static final AtomicBoolean stageReported = new AtomicBoolean(false);

    /**
     * Shared by reportStatus4_1, reportStage4_2 and reportStatus4_3: only the first one called
     * sends, and the others then do nothing.
     */
    public static final AtomicBoolean openGuard = new AtomicBoolean(false);
    /**
     * Shared by reportStatus5_1 and reportStatus5_2, so only one of them sends.
     */
    public static final AtomicBoolean closeGuard = new AtomicBoolean(false);
    /**
     * Limits reportVisibility to one event, which in turn starts the stage clock only once.
     */
    public static final AtomicBoolean visibilityGuard = new AtomicBoolean(false);
    public static final AtomicBoolean initGuard = new AtomicBoolean(false);

    /* page name added to events */
    static public String pageName = "";

    /**
     * Null means not loaded yet; isEnabled fills it lazily and resetEnabledCache clears it so the
     * next read reloads from UserSettings.
     */
    public static Boolean cachedEnabledFlag = null;

    /**
     * Reports the page stage once; deferred until the app start stage has been reported.
     */
    public static void endPage() {
        // Before the app start event exists, the request is only recorded; reportAppStart sees
        // pendingReport and calls this again once started is true.
        if (started.get() == false) {
            pendingReport.set(true);

            return;
        }

        // compareAndSet claims the one send atomically, so two threads arriving together cannot
        // both report.
        if (pageSent.compareAndSet(false, true)) {
            // Taken before the event is built; the short-stage events later measure their page
            // duration from this moment.
            pageStartMillis = System.currentTimeMillis();

            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);

            addNetworkType(event);

            try {
                // With no load start recorded the field is left out rather than written as the raw
                // current time.
                if (loadStartMillis > 0) {
                    event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - loadStartMillis);
                }

                addPageName(event);

            } catch (JSONException e) {
                // A JSON failure is only logged; the event is still sent with whatever fields were
                // added before it.
                e.printStackTrace();
            }

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            // Once the stage is 7, reportShortStage7 can no longer fire, but reportShortStage8
            // still can, because 7 is below 8.
            currentStage = STAGE_7;
        }
    }

    /**
     * closePage and finishPage both route to endPage, so they share its deferral and its once-only
     * send.
     */
    public static void closePage() {
        endPageNow();
    }

    public static void finishPage() {
        endPageNow();
    }

    /**
     * Unguarded: each call sends again and sets the stage to 1, the lowest value at which the
     * short-stage methods will report.
     */
    public static void reportPhase1() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = 1;
    }

    public static void reportPhase2() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2;
    }

    public static void reportPhase2_1() {
        // Stage code 50 marks the sub-phase start events and 51 the mode results; the url argument
        // is empty, so addExtraFields writes at most its first field.
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2_1;
    }

    public static void reportMode2_1x(boolean asStatus) {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);

        // asStatus picks one of two fixed values for the extra field and also decides which of the
        // two sub-stages is recorded below.
        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus ? StringDecoder.decode(new byte[]{-56, -90, -71, -45, -67, -65}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -67, -89, -46, -126, -83}, new byte[]{}));

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        // Mode results land one slot past their phase: reportMode2_1x records 2.21 or 2.22, which
        // are numerically after STAGE_2_2.
        if (asStatus) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    /**
     * Same event shape as reportPhase2_1; only the recorded stage differs, and each call sends
     * again.
     */
    public static void reportPhase2_2() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2_2;
    }

    public static void reportMode2_2x(boolean asStatus) {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus ? StringDecoder.decode(new byte[]{-56, -90, -71, -45, -67, -65}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -67, -89, -46, -126, -83}, new byte[]{}));

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        // Here 2.31 or 2.32 is recorded, again the slot after the following phase value STAGE_2_3.
        if (asStatus) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    public static void reportPhase2_3() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2_3;
    }

    public static void reportMode2_3x(boolean asStatus) {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus ? StringDecoder.decode(new byte[]{-56, -90, -71, -45, -67, -65}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -67, -89, -46, -126, -83}, new byte[]{}));

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        // Records 2.41 or 2.42; like the other mode methods it has no guard and can overwrite a
        // later stage.
        if (asStatus) {
            currentStage = STAGE_2_41;
        } else {
            currentStage = STAGE_2_42;
        }
    }

    public static void reportPhase2_4() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2_4;
    }

    public static void reportMode2_4x(boolean asStatus) {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus ? StringDecoder.decode(new byte[]{-56, -90, -71, -45, -67, -65}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -67, -89, -46, -126, -83}, new byte[]{}));

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        // Records 2.51 or 2.52, the slots after STAGE_2_5.
        if (asStatus) {
            currentStage = STAGE_2_51;
        } else {
            currentStage = STAGE_2_52;
        }
    }

    public static void reportPhase2_5() {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        currentStage = STAGE_2_5;
    }

    public static void reportMode2_5x(boolean asStatus) {
        JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);

        addExtraFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus ? StringDecoder.decode(new byte[]{-56, -90, -71, -45, -67, -65}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -67, -89, -46, -126, -83}, new byte[]{}));

        SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

        // The last mode method wraps around to 2.11 or 2.12, so calling it after the others moves
        // currentStage numerically backward.
        if (asStatus) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    public static void reportStatus4_1(JSONObject data) {
        if (openGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);

            // Caller fields are copied after the base fields, so a key that matches one written by
            // createEvent replaces it.
            copyFields(event, data);

            // Timings are written last, so they replace any same-named keys that came from the
            // caller's data.
            addTimings(event);

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_4_1;
        }
    }

    public static void reportStatus4_3(JSONObject data) {
        // Uses the same openGuard as reportStatus4_1; if that already sent, this call returns
        // without effect.
        if (openGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);

            copyFields(event, data);

            addTimings(event);

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_4_3;
        }
    }

    public static void reportStage4_2(JSONObject data) {
        if (openGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);

            copyFields(event, data);

            addTimings(event);

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_4_2;
        }
    }

    public static void reportStatus5_1(boolean asStatus) {
        // closeGuard is shared with reportStatus5_2, so whichever is called first is the only
        // close event.
        if (closeGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);

            addTimings(event);

            try {
                // The flag is stored as a JSON boolean.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_5_1;
        }
    }

    public static void reportStatus5_2(boolean asStatus) {
        // Second user of closeGuard; it has the same shape as reportStatus5_1 and differs only in
        // the stage it records.
        if (closeGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);

            addTimings(event);

            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_5_2;
        }
    }

    public static void setPageName(String name) {
        // The first non-empty name wins: later names are ignored, and null or empty input never
        // clears or sets it.
        if (TextUtils.isEmpty(AnalyticsTracker2.pageName) == true && TextUtils.isEmpty(name) == false) {
            AnalyticsTracker2.pageName = name;
        }
    }

    public static void reportAppStart() {
        if (started.compareAndSet(false, true)) {
            // Read before anything else: true means endPage was attempted before startup and must
            // be replayed at the end.
            boolean appEntered = pendingReport.get();

            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);

            addNetworkType(event);

            try {
                // Records whether the page had already ended before the app start event, in which
                // case the page event follows right after this one.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appEntered);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_6;

            // The load clock starts only after the app start event, so the elapsed value in
            // endPage measures from this point.
            initLoadStart();

            if (appEntered) {
                // started is already true here, so endPage sends now instead of deferring again.
                endPageNow();
            }
        }
    }

    public static void reportShortStage8(@NonNull String errorCode) {
        // Below STAGE_1 nothing has been reported yet, so there is nothing to report as cut short.
        if (currentStage < STAGE_1) {
            return;
        }

        // Example: currentStage 7.0 passes here because 7 < 8, while reportShortStage7 would skip
        // it because 7 is not below 7.
        if (currentStage < STAGE_8) {
            // The shared flag is claimed before the event is built, so a call that loses the race
            // sends nothing.
            if (stageReported.compareAndSet(false, true) == false) {
                return;
            }

            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);

            addTimings(event);

            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addPageName(event);

            addPageDuration(event);

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        }
    }

    public static void reportShortStage7(@NonNull String errorCode) {
        if (currentStage < STAGE_1) {
            return;
        }

        // At STAGE_7 or beyond, meaning the page event has been sent, this short-stage event is
        // skipped.
        if (currentStage < STAGE_7) {
            if (stageReported.compareAndSet(false, true) == false) {
                return;
            }

            // Stage code 9, versus 10 in reportShortStage8, tells the two short-stage events
            // apart.
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);

            addTimings(event);

            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addPageName(event);

            addPageDuration(event);

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        }
    }

    public static void reportVisibility(boolean asStatus) {
        // Once only; after this, addTimings also writes the stage elapsed field because the stage
        // clock is set below.
        if (visibilityGuard.compareAndSet(false, true)) {
            JSONObject event = createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);

            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), asStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsTracker4.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            currentStage = STAGE_3;

            initStageStart();
        }
    }

    public static void initSessionStart() {
        // Zero is the unset marker, so only the first call records a time and repeated calls keep
        // the original start.
        if (sessionStartMillis == 0) {
            sessionStartMillis = System.currentTimeMillis();

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionStartMillis;
        }
    }

    public static void initStageStart() {
        // Only the first call sets the stage clock; reportVisibility is its caller here.
        if (stageStartMillis == 0) {
            stageStartMillis = System.currentTimeMillis();

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + stageStartMillis;
        }
    }

    public static void initLoadStart() {
        // Only the first call sets the load clock, so a second reportAppStart path could not
        // restart it.
        if (loadStartMillis == 0) {
            loadStartMillis = System.currentTimeMillis();

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + loadStartMillis;
        }
    }

    /**
     * Shared entry for closePage, finishPage and the replay in reportAppStart.
     */
    private static void endPageNow() {
        endPage();
    }

    public static void addNetworkType(@NonNull JSONObject event) {
        if (event == null) {
            return;
        }

        // DebugChecker.isTrustedDevice is checked first; only when it returns false does
        // UserSettings privacy acceptance choose between the other two fixed values.
        String networkType = DebugChecker.isTrustedDevice(AppUtils3.getAppContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (UserSettings.getInstance().isPrivacyAccepted() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addPageName(@NonNull JSONObject event) {
        if (event == null) {
            return;
        }

        // An empty pageName adds no field, so events sent before setPageName simply lack it.
        if (TextUtils.isEmpty(pageName) == false) {
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: session start 1000, stage start 1500, now 2000 gives 1000 for the session field and
     * 500 for the stage field; with stage start 0 only the session field is written.
     */
    static public void addTimings(@NonNull JSONObject event) {
        if (event == null) {
            return;
        }

        try {
            long currentMillis = System.currentTimeMillis();

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentMillis - sessionStartMillis);

            if (stageStartMillis > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentMillis - stageStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void addPageDuration(@NonNull JSONObject event) {
        if (event == null) {
            return;
        }

        try {
            // Writes nothing until endPage has sent, so short-stage events before the page event
            // carry no page duration.
            if (pageStartMillis > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - pageStartMillis);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void addExtraFields(@NonNull JSONObject event, @NonNull String errorCode, String url) {
        if (event == null) {
            return;
        }

        try {
            // TextUtils.isEmpty treats null as empty, so null or empty values add no field.
            if (TextUtils.isEmpty(errorCode) == false) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            }

            if (TextUtils.isEmpty(url) == false) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setting is read once and reused; changes made in UserSettings are not seen until
     * resetEnabledCache is called.
     */
    static public boolean isEnabled() {
        if (cachedEnabledFlag == null) {
            cachedEnabledFlag = UserSettings.getInstance().isNotDefault();
        }

        return cachedEnabledFlag;
    }

    public static void resetEnabledCache() {
        cachedEnabledFlag = null;
    }

    @NonNull
    public static JSONObject createEvent(@NonNull String from, int stage) {
        JSONObject event = new JSONObject();

        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), from);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);

            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return event;
    }

    /**
     * Each key of from is put into to, replacing any value already there under that key.
     */
    public static void copyFields(JSONObject to, JSONObject from) {
        if (to == null || from == null) {
            return;
        }

        try {
            Iterator<String> keys = from.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                to.put(key, from.get(key));
            }

        } catch (Exception e) {

        }
    }

}
