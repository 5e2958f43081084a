/*
 * Keeps one ad component per slot name and tracks whether each has finished loading and whether an
 * action is waiting on it. loadSlot must run first: it builds the component and a listener that
 * reports every ad event to the caller as a JSON status. tryShow displays a slot only after
 * onAdLoaded has marked it loaded, while scheduleAction shows it at once and runs the stored
 * action when a successful result arrives. closeSlot and destroySlot drop and destroy a slot, and
 * disable stops later showing. Two static fields carry session state across all instances.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSlotManager {
    /**
     * Slot components keyed by the slot name read from each request's JSON; a removed name is
     * rebuilt by the next loadSlot.
     */
    private HashMap<String, AdComponent> slots;
    /**
     * Loaded flags per slot name: loadSlot resets the flag to false and onAdLoaded sets it to
     * true, so tryShow does nothing between a new load request and its completion.
     */
    private HashMap<String, Boolean> loadedStates;
    /**
     * At most one action per slot name; a second scheduleAction for the same name replaces the
     * first before it runs.
     */
    private HashMap<String, Runnable> pendingActions;
    /**
     * Once set, queueAction and showSlot return early, including for tasks already posted to the
     * main thread, because the check happens when the task runs.
     */
    private boolean disabled;
    private Activity activity;
    private static final String tag = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public AdSlotManager(Activity activity) {
        this.slots = new HashMap<>();
        this.loadedStates = new HashMap<>();
        this.pendingActions = new HashMap<>();
        this.activity = activity;
    }

    /**
     * Runs on the main thread via scheduleAction; the action is stored before show so the
     * listener's onResult can find it, and the slot is shown without checking its loaded flag.
     */
    private void queueAction(String slotName, Runnable action, AdComponent slot) {
        if (disabled) {
            return;
        }

        pendingActions.put(slotName, action);
        slot.show(activity);
    }

    /**
     * Static, so shared by every manager; written only through setLastTimestamp, which
     * onAdDismissed calls with the current time in milliseconds.
     */
    private static long lastTimestamp = 0;
    /**
     * Static session flag: onAdClosed sets it, onAdDismissed clears it and stamps the time, and a
     * failed onResult clears it, so a timestamp is recorded only for a dismissal that follows a
     * close.
     */
    private static boolean sessionFlag;

    public static boolean getSessionFlag() {
        return sessionFlag;
    }

    public static boolean setSessionFlag(boolean value) {
        sessionFlag = value;
        return value;
    }

    public static long setLastTimestamp(long value) {
        lastTimestamp = value;
        return value;
    }

    public static long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * Uses the foreground activity when one exists and otherwise falls back to the activity given
     * to the constructor.
     */
    private void showSlot(int slotType, JSONObject config, AdComponent slot) {
        if (disabled) {
            return;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = activity;
        }

        // Type 1 hands the request JSON and the slot to the shared provider to display; every
        // other value, including the default 0 when the key is missing, shows the slot directly.
        if (slotType == 1) {
            ComponentManager.Companion.getInstance().getAdProvider()
                .showAd(topActivity, config, slot);
        } else {
            slot.show(topActivity);
        }
    }

    /**
     * Cannot be undone; no method clears the flag.
     */
    public void disable() {
        disabled = true;
    }

    /**
     * Reads the slot name and an integer type from the config and silently returns when the slot
     * was never loaded, was removed, or has not yet reported onAdLoaded.
     */
    public void tryShow(JSONObject config) throws JSONException {
        if (slots == null) {
            return;
        }

        String slotName = config.optString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        int slotType = config.optInt(StringDecoder.decode(new byte[]{},
            new byte[]{}));

        AdComponent slot = slots.get(slotName);

        if (slot == null) {
            return;
        }

        // A missing entry counts as not loaded, since only an explicit true passes.
        boolean isLoaded = Boolean.TRUE.equals(loadedStates.get(slotName));
        if (isLoaded == true) {
            // The show call is posted to the main thread, so the disabled check inside showSlot
            // reflects the state at run time, not at call time.
            MainThreadRunner.post(
                () -> showSlot(slotType, config, slot),
                false);
        } else {
            return;
        }
    }

    /**
     * Returns true only when a non-empty name matched a stored slot, which is then destroyed; an
     * empty or unknown name returns false and changes nothing.
     */
    public boolean closeSlot(JSONObject params) {
        if (params == null) {
            return false;
        }
        String slotName = params.optString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(slotName)) {
            AdComponent slot = slots.remove(slotName);
            if (slot != null) {
                slot.destroy();
                StringDecoder.decode(new byte[]{},
                    new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Null params, or a name with no loaded component, drop the action without running it.
     */
    public void scheduleAction(JSONObject params, Runnable action) {
        if (params == null) {
            return;
        }

        if (slots == null) {
            return;
        }

        String slotName = params.optString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent slot = slots.get(slotName);
        if (slot == null) {
            return;
        }
        // Both storing the action and showing the slot happen on the main thread.
        MainThreadRunner.post(
            () -> queueAction(slotName, action, slot), false);
    }

    /**
     * Returns null for null params; otherwise returns the component for the name, creating and
     * storing it on first use, and may throw JSONException when writing the name into the status
     * object.
     */
    public AdComponent loadSlot(JSONObject params, AdCallback2 callback)
        throws JSONException {
        if (params == null) {
            return null;
        }

        if (slots == null) {
            return null;
        }

        String slotName = params.optString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));

        // One status object per created component, shared by all its listener callbacks: each
        // event overwrites the status key, and a failure message written by onResult stays in
        // later reports.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotName);

        AdComponent slot = slots.get(slotName);
        // Reset on every call, even for an existing slot, so reloading makes tryShow wait for a
        // fresh onAdLoaded.
        this.loadedStates.put(slotName, false);
        if (slot == null) {
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            adRequestBuilder.setActivity(activity);
            adRequestBuilder.setPositionId(slotName);

            // Each ad event is passed to the callback as a status code in the slot's JSON
            AdListener listener = new AdListener() {
                // Status codes sent to the callback: request 3, loaded 1, error 2, closed 4,
                // failed result 5, dismissed 6, shown 7, skip 8, cancel 9, complete 10.
                @Override
                public void onAdRequest() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 3);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShown() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 7);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded() {
                    // The flag is set before the callback fires, so a tryShow made from inside the
                    // callback already sees the slot as loaded.
                    loadedStates.put(slotName, true);
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 1);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message) {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    String errorText = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + message;
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 2);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdComplete() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});

                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 10);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdSkip() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 8);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});

                    // Closing discards any action still waiting for a successful result.
                    if (pendingActions.get(slotName) != null) {
                        pendingActions.remove(slotName);
                    }
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 4);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Marks the session so that the following onAdDismissed records a timestamp.
                    sessionFlag = true;

                    // Reporting happens only when the app channel starts with the decoded prefix;
                    // each report looks the slot up by name at that moment.
                    if (AppBootstrap2.getAppChannel().startsWith(
                        StringDecoder.decode(
                            new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion instance =
                            SensorsMustangAD.Companion;
                        instance.getInstance()
                            .reportShow(slots.get(slotName));
                        instance.getInstance()
                            .reportView(slots.get(slotName));
                        instance.getInstance()
                            .reportPosition(
                                slots.get(slotName),
                                slotName);
                    }
                }

                @Override
                public void onAdDismissed() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});

                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 6);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only the first dismissal after a close updates the timestamp, because the
                    // flag is cleared here.
                    if (getSessionFlag()) {
                        setSessionFlag(false);
                        setLastTimestamp(System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdCancel() {
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 9);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResult(ResponseBean responseBean) {
                    super.onResult(responseBean);
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});
                    StringDecoder.decode(new byte[]{},
                        new byte[]{});

                    // On success the pending action runs once and is then removed; a success with
                    // nothing pending sends no status to the callback.
                    if (responseBean.getCode() == ComponentManager.Companion
                        .getInstance().getResultCodes().getSuccessCode()) {
                        Runnable runnable = pendingActions.get(slotName);
                        if (runnable != null) {
                            runnable.run();
                            pendingActions.remove(slotName);
                        }
                    } else {
                        try {
                            result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 5);
                            result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), responseBean.getMessage());
                            callback.call(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A failed result ends the session, so a later dismissal leaves the
                        // timestamp unchanged.
                        setSessionFlag(false);
                    }
                }
            };

            // Style 1 requests a float ad; a missing key yields -1 and falls through to a normal
            // ad.
            int adStyle = params.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (adStyle == 1) {
                double left = params.optDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0);
                double top = params.optDouble(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0);
                // -1.0 marks a missing value, so an explicit -1.0 in the params is treated as
                // absent and also yields a normal ad.
                if (left != -1.0 && top != -1.0) {
                    // The container spans from the origin to fractions of the screen size; for
                    // example a first value of 0.5 on a 1080-pixel-wide screen gives a right edge
                    // of 540.
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setLeft(0);
                    frameLayout.setRight((int) (left * ScreenUtils
                        .getScreenWidth()));
                    frameLayout.setTop(0);
                    frameLayout.setBottom((int) (top * ScreenUtils
                        .getScreenHeight()));
                    adRequestBuilder.setContainer(frameLayout);

                    slot = ComponentManager.Companion.getInstance()
                        .getAdProvider().createFloatAd(activity,
                            adRequestBuilder, listener);

                    String logMessage = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + slotName;
                    slots.put(slotName, slot);
                    // The float slot is returned without calling load, unlike the normal path
                    // below.
                    return slot;
                }
            }

            // Used when style is not 1 or either size fraction is missing.
            slot = ComponentManager.Companion.getInstance().getAdProvider()
                .createAd(adRequestBuilder, listener);

            String logMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + slotName;
            slots.put(slotName, slot);
        }

        // Reached both for a newly created normal slot and for an existing one, so calling
        // loadSlot again for a known name reloads it with its original listener.
        slot.load();
        return slot;
    }

    /**
     * Does the same as closeSlot: removes the named slot and destroys it, returning true only when
     * a non-empty name matched a stored slot.
     */
    public boolean destroySlot(JSONObject params) {
        if (params == null) {
            return false;
        }
        String slotName = params.optString(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(slotName)) {
            AdComponent slot = slots.remove(slotName);
            if (slot != null) {
                slot.destroy();
                StringDecoder.decode(new byte[]{},
                    new byte[]{});
                return true;
            }
        }
        return false;
    }
}
