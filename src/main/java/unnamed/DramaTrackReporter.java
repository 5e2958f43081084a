/*
 * Builds analytics property objects for drama-related user actions and hands them to the Sensors
 * Data SDK. Each public track or report method calls buildEventJson with its own numeric event
 * code. buildEventJson first collects drama and cached user-account properties through
 * buildDramaItemJson, then adds the event code, name, source page, sort position and search word.
 * The caller appends its own extra fields and passes the object to sendTrack. A JSONException at
 * any step drops that event silently. TrackData and ExtendedTrackData bundle the arguments for the
 * code-50 and code-51 report methods.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaTrackReporter {

    /**
     * Single exit point for every event: all public methods end here, so events are told apart by
     * the code and name fields set in buildEventJson, not by this track call.
     */
    private static void sendTrack(final JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugFlags.isDebug()) {
            // readable dump of the reported properties, built only in debug builds
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugText = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }

    }

    /**
     * Returns an empty object rather than null for a null item, so callers can always add fields
     * to the result; the user-account and version lookups below are then skipped too.
     */
    private static JSONObject buildDramaItemJson(DramaItem2 dramaItem) throws JSONException {
        JSONObject json = new JSONObject();
        if (dramaItem == null) return json;

        // The heat number is stored as a string, while episode count and the other counts keep
        // their numeric JSON type.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNumber()));
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());
        // The drama type is added only when gzdpDrama exists; otherwise the key is simply absent
        // rather than set to a default.
        if (dramaItem.gzdpDrama != null) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.gzdpDrama.type);
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getHeatType());
        // Only source types 1 and 2 add a source marker; any other value, including 0, leaves the
        // key out.
        if (dramaItem.dramaSourceType == 1) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 2) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // User-account fields come from DataCenter's cached index and are not fetched here, so
        // before that cache is filled none of the fields in this block are reported.
        UserInfo3 userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            int currentTicket = userInfo.currMovieTicket;
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTicket);
            UserInfo3.BalanceInfo balance = userInfo.balanceInfo;
            if (balance != null) {
                double balanceValue = balance.balance;
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatDecimal(balanceValue));
            }
            if (userInfo.userStatisticalData != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.watchedDramaCount);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            // The finished-episode count and highest finished episode come from the drama item,
            // yet they sit inside the userInfo check, so they are reported only when cached user
            // data exists.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedEpisode());
            String localKey = dramaItem.localKey;
            // TextUtils.isEmpty treats both null and "" as empty, so the local key is added only
            // when it has at least one character.
            if (!TextUtils.isEmpty(localKey)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localKey);
            }
        }
        // Zero or negative results from resolveMaxEpisode are treated as unknown and omitted; for
        // example, a return of 0 adds no field, while 12 adds 12.
        int currentMaxNum = DataCenter.Companion.getInstance().resolveMaxEpisode(dramaItem);
        if (currentMaxNum > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentMaxNum);
        }
        // As with the episode number, a version of 0 or less is left out instead of being
        // reported.
        int appVersions = DataCenter.Companion.getInstance().fetchVersion();
        if (appVersions > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersions);
        }
        return json;
    }

    /**
     * Event fields are put after the drama fields; JSONObject.put replaces an existing mapping, so
     * if a key here matched one from buildDramaItemJson, the event value would win.
     */
    private static JSONObject buildEventJson(int eventCode, String eventName, String sourcePage, int sourceSort, String searchQuery, DramaItem2 dramaItem) throws JSONException {
        JSONObject json = buildDramaItemJson(dramaItem);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourcePage);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceSort);
        // With Android's org.json, putting a null value removes the key, so callers passing a null
        // search query, such as trackEvent1 and trackEvent2, send no search field at all.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchQuery);
        return json;
    }

    /**
     * Code 1 event, sent with no search word; index is stored as the sort position.
     */
    public static void trackEvent1(DramaItem2 dramaItem, String parentModuleName, int index) {
        try {
            JSONObject json = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, null, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackEvent2(DramaItem2 dramaItem, String parentModuleName, int index) {
        try {
            JSONObject json = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, null, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Code 5 event; it also reads transientIndex directly from dramaItem, so unlike senders that
     * rely only on buildDramaItemJson, it needs a non-null item.
     */
    public static void trackDramaValue(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(5, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.transientIndex);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Code 7 event; a null price or type string removes that key under org.json's null rule.
     */
    public static void trackFloatingRedpacket(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject json = buildEventJson(7, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPlayStarted(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(3, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackEvent8(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(8, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Code 4 event carrying viewTime as a long; the unit is whatever the caller measured, and this
     * code does not convert it.
     */
    public static void trackViewDuration(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, long viewTime) {
        try {
            JSONObject json = buildEventJson(4, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Codes 53, 54, 56, 58, 59 and 57 below differ from each other only in the code and name
     * passed to buildEventJson.
     */
    public static void trackPlayPause(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(53, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPlayResume(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(54, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackPageChange(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(56, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackEvent58(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(58, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    public static void trackEpisodeUnlocked(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject json = buildEventJson(59, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Code 9 event; JSONObject.put(double) rejects NaN and infinite values with a JSONException,
     * so a price of Double.NaN makes this method drop the whole event.
     */
    public static void trackAdEcpm(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, double price) {
        try {
            JSONObject json = buildEventJson(9, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            sendTrack(json);
        } catch (JSONException et) {
        }
    }

    /**
     * Code 6 event; a null balanceModel sends only the base fields.
     */
    public static void trackMovieTicketBalance(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, UserProfile2 balanceModel) {
        try {
            JSONObject json = buildEventJson(6, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            if (balanceModel != null) {
                // -1 marks an award that is not set; for example, awardMovieTicket = -1 and
                // awardBalance = 5 adds only the balance award, while 0 is still reported.
                if (balanceModel.awardMovieTicket != -1) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceModel.awardMovieTicket);
                }
                if (balanceModel.awardBalance != -1) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceModel.awardBalance);
                }
                if (balanceModel.awardExp != -1) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceModel.awardExp);
                }
            }
            sendTrack(json);
        } catch (JSONException et) {
        }
    }

    /**
     * Unpacks a TrackData into the shared code-50 layout; trackPopupName and trackPopupEcpmName
     * also send code 50, with fewer fields.
     */
    public static void reportTrack50(TrackData track50data) {
        try {
            String parentModuleName = track50data.moduleName;
            int index = track50data.moduleOrder;
            String searchWord = track50data.searchKeywords;
            DramaItem2 dramaItem = track50data.dramaItem;
            String eventSuffix = track50data.popName;
            // The local named eventName holds extraText and is sent as an extra field, not as the
            // event name passed to buildEventJson.
            String eventName = track50data.extraText;
            boolean isForceUpdate = track50data.flag;
            int addTicketVale = track50data.sourceValue;
            JSONObject data50 = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data50.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventSuffix);
            // extraText is added only when non-empty, while popName is always put, so a null
            // popName removes its key and an empty one is sent as "".
            if (!TextUtils.isEmpty(eventName)) {
                data50.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            }
            data50.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isForceUpdate);
            data50.put(StringDecoder.decode(new byte[]{}, new byte[]{}), addTicketVale);
            sendTrack(data50);
        } catch (JSONException e) {
        }
    }

    public static void trackSelectEpisodeClick(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord) {
        try {
            JSONObject data = buildEventJson(57, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Code 50 with only a popup name added, a smaller variant of what reportTrack50 sends.
     */
    public static void trackPopupName(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String popupName) {
        try {
            JSONObject data = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Code 51, the same code used by trackPopupClick and reportTrack51; each adds a different set
     * of popup fields.
     */
    public static void trackPopupEcpm(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String popupName, String popupDotText, String popupParam) {
        try {
            JSONObject data = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupDotText);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupParam);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    public static void trackPopupClick(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String popupName, String popupButton) {
        try {
            JSONObject data = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupButton);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Code 50 variant that adds a popup name and parameter but no flag or source value.
     */
    public static void trackPopupEcpmName(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String popupName, String popupParam) {
        try {
            JSONObject data = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupParam);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Code 52 event carrying the quit state string as given.
     */
    public static void trackQuitState(DramaItem2 dramaItem, String parentModuleName, int index, String searchWord, String quitState) {
        try {
            JSONObject data = buildEventJson(52, StringDecoder.decode(new byte[]{}, new byte[]{}), parentModuleName, index, searchWord, dramaItem);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendTrack(data);
        } catch (JSONException e) {
        }
    }

    /**
     * Same layout as reportTrack50 under code 51, plus the label field; the local eventName holds
     * moduleName and is passed as the source page.
     */
    public static void reportTrack51(ExtendedTrackData track51dt) {
        try {
            String eventName = track51dt.moduleName;
            int index = track51dt.moduleOrder;
            String searchWord = track51dt.searchKeywords;
            DramaItem2 dramaItem = track51dt.dramaItem;
            String eventSuffix = track51dt.popName;
            String extraText = track51dt.extraText;
            boolean isForceUpdate = track51dt.flag;
            int addTicketVale = track51dt.sourceValue;
            String eventLabel = track51dt.label;
            // extraText is added only when non-empty, while eventSuffix and eventLabel are always
            // put, so null values there remove their keys.
            JSONObject data51 = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, index, searchWord, dramaItem);
            data51.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventSuffix);
            data51.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventLabel);
            if (!TextUtils.isEmpty(extraText)) {
                data51.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraText);
            }
            data51.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isForceUpdate);
            data51.put(StringDecoder.decode(new byte[]{}, new byte[]{}), addTicketVale);
            sendTrack(data51);
        } catch (JSONException e) {
        }
    }

    /**
     * Mutable argument holder with public fields and no validation; reportTrack50 and
     * reportTrack51 read every field, so any field left unset is sent as null, 0 or false.
     */
    public static class TrackData {

        public DramaItem2 dramaItem;
        public String moduleName;
        public int moduleOrder;
        public String searchKeywords;
        public String popName;

        public String extraText;

        public int sourceValue;

        public boolean flag;
    }

    /**
     * Adds a label for reportTrack51; label is not copied by the constructor and stays null until
     * the caller sets it.
     */
    public static class ExtendedTrackData extends TrackData {
        public String label;

        /**
         * Copies all eight TrackData fields by plain assignment, so the new object shares the same
         * DramaItem2 instance and string references as the source.
         */
        public ExtendedTrackData(TrackData track50data) {
            dramaItem = track50data.dramaItem;
            moduleName = track50data.moduleName;
            moduleOrder = track50data.moduleOrder;
            searchKeywords = track50data.searchKeywords;
            popName = track50data.popName;
            extraText = track50data.extraText;
            flag = track50data.flag;
            sourceValue = track50data.sourceValue;
        }
    }
}
