/*
 * Collects a read-only map of device facts, keeps a persistent JSON store, and sends analytics
 * events to RequestManager2 along one of three routes chosen by category. Public entry points such
 * as logEvent, logAction, reportData and requestData all go through dispatchEvent. While
 * PrivacyManager reports privacy as accepted, dispatchEvent queues events in pendingEvents instead
 * of sending them. A later initialize(false) rebuilds installId and deviceInfo, then replays the
 * queue. One shared instance comes from getInstance, and every read-modify-write of the stored
 * JSON holds the storage lock.
 */
package unnamed;

import android.content.pm.PackageInfo;
import com.android.volley.Response;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsStore {
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Must be set before collectDeviceInfo runs, because that method adds it to the map only when
	 * it is non-empty.
	 */
	private String installId = null;
	/**
	 * Stays null until queueEvent first runs; the list object also serves as the lock for adding
	 * to and flushing the queue.
	 */
	private List<PendingEvent> pendingEvents;
	/**
	 * Created lazily by isSameDay and then reused.
	 */
	private SimpleDateFormat dateFormat;
	/**
	 * Unmodifiable snapshot from collectDeviceInfo; it stays null until the constructor or
	 * initialize fills it.
	 */
	private Map<String, Object> deviceInfo;

	/**
	 * With forceReport true, the method returns without collecting or flushing anything.
	 */
	public void initialize(boolean forceReport) {
		long startTime = System.currentTimeMillis();

		if(forceReport) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569323L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		// installId is assigned before collectDeviceInfo so that the new snapshot can include it.
		installId = AppBootstrap2.getDeviceId(unnamed.AppBootstrap2.getApplication());
		deviceInfo = collectDeviceInfo();
		if(pendingEvents != null) {
			synchronized(pendingEvents) {
				// Each queued event goes back through dispatchEvent, so it is sent only if
				// isPrivacyAccepted() now returns false; the queue is cleared after the loop in
				// either case.
				for(PendingEvent pe : pendingEvents) {
					sendEvent(pe.category, pe.eventName, pe.payload);
				}
				pendingEvents.clear();
			}
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Routes by category: the first match builds an enriched tagged request without listeners, and
	 * the other two forward a copy of the payload with the caller's listeners. A category that
	 * matches none of the three sends nothing.
	 */
	private void dispatchEvent(String category, String eventName, JSONObject payload,
							   Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
		long startTime = System.currentTimeMillis();

		// Events are held back until initialize() runs
		if(PrivacyManager.getInstance().isPrivacyAccepted()) {
			queueEvent(category, eventName, payload);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569323L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		try {
			if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
				// Fields are layered in this order: the deviceInfo snapshot first, then the stored
				// JSON, then the caller's payload.
				JSONObject param = new JSONObject(deviceInfo);
				// The stored JSON is read under the same lock that mergeData, removeData and
				// clearData use, so this read never sees a half-written update from them.
				synchronized(storage) {
					JSONObject data = storage.loadJson();
					JsonReportUtils.copyJsonFields(data, param);
				}
				JsonReportUtils.copyJsonFields(payload, param);

				String networkType = NetworkTypeHelper.getNetworkTypeName(unnamed.AppBootstrap2.getApplication());
				// Stores a boolean recording whether the network type name equals one fixed value,
				// then stores the name itself under a second key.
				param.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
						networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
				param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
				// The same-day flag compares the stored day value with the current time, as
				// computed by isSameDay.
				param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDay(System.currentTimeMillis()));

				// A value from deviceInfo is written into param only when param already holds the
				// first key and deviceInfo holds the second.
				if(param.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
						deviceInfo.containsKey( StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					param.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
							deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
				}
				RequestManager2.getInstance().sendTaggedRequest(eventName, param);
			} else {
				// The payload is copied into a new object rather than sent directly.
				JSONObject json = new JSONObject();
				JsonReportUtils.copyJsonFields(payload, json);

				if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
					RequestManager2.getInstance().sendRequest(json, successListener, errorListener);
				} else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
					RequestManager2.getInstance().sendJsonRequest(json, successListener, errorListener);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Convenience path with no listeners; the tagged route and queue replays use it.
	 */
	private void sendEvent(String category, String eventName, JSONObject payload) {
		long startTime = System.currentTimeMillis();

		dispatchEvent(category, eventName, payload, null, null);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Formats the timestamp with dateFormat and compares the result with the value held by
	 * idProvider. When no value is stored (null or empty), the method returns true.
	 */
	private boolean isSameDay(long timestamp) {
		long startTime = System.currentTimeMillis();
		String currentDay = idProvider.getValue();
		if(TextUtils.isEmpty(currentDay)) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569323L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}

		if(dateFormat == null) {
			dateFormat = new SimpleDateFormat( StringDecoder.decode(new byte[]{}, new byte[]{}),
					Locale.getDefault());
		}

		boolean result = currentDay.equals(dateFormat.format(timestamp));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * String constants decoded at class initialisation, exposed for callers.
	 */
	public interface Actions {
		String ACTION_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
		String ACTION_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
		String ACTION_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Holder idiom: INSTANCE is created during this class's initialisation, which the JVM runs
	 * once, on the first call to getInstance.
	 */
	public static class InstanceHolder {
		private static final AnalyticsStore INSTANCE = new AnalyticsStore();

		private InstanceHolder() {
		}

		public static AnalyticsStore getInstance() {
			long startTime = System.currentTimeMillis();
			AnalyticsStore instance = INSTANCE;
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569323L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return instance;
		}
	}

	private final JsonStore storage;
	private final SettingsStore idProvider;

	/**
	 * Device info is gathered here only when privacy is not accepted; otherwise installId and
	 * deviceInfo stay null until initialize(false). collectDeviceInfo does not touch storage, so
	 * it can run before storage is assigned.
	 */
	private AnalyticsStore() {
		if(!PrivacyManager.getInstance().isPrivacyAccepted()) {
			installId = AppBootstrap2.getDeviceId(unnamed.AppBootstrap2.getApplication());
			deviceInfo = collectDeviceInfo();
		}

		storage = new JsonStore();
		idProvider = new SettingsStore();
	}

	/**
	 * Builds a fresh map on every call and wraps it as unmodifiable, so holders of deviceInfo
	 * cannot change it.
	 */
	private Map<String, Object> collectDeviceInfo() {
		long startTime = System.currentTimeMillis();
		Map<String, Object> data = new HashMap<>();
		data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
				StringDecoder.decode(new byte[]{}, new byte[]{}));

		try {
			// Any failure while reading SDK values is ignored, so those keys can be missing from
			// the map.
			AppContext appContext = ModuleManager.get(AppContext.class);

			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getSDKVersionName());
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getSDKVersionCode());
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getSDKVersionCode());
		} catch(Exception ex) {
		}

		// A fixed fallback value stands in when Build.VERSION.RELEASE is null.
		data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				Build.VERSION.RELEASE == null ? 
						StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
		data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				JsonReportUtils.getNormalizedManufacturer());

		// An empty model gets a fallback value; otherwise surrounding whitespace is trimmed.
		String model = Build.MODEL;
		if (TextUtils.isEmpty(model)) {
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
		}

		try {
			PackageInfo pInfo = unnamed.AppBootstrap2.getApplication().getPackageManager()
					.getPackageInfo(unnamed.AppBootstrap2.getApplication().getPackageName(), 0);
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					pInfo.versionName);
		} catch (Exception ex) {
			AppLog.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			AppLog.logThrowable(TAG, ex);
		}

		// Size starts from DisplayMetrics, which can leave out system decorations.
		DisplayMetrics metrics = unnamed.AppBootstrap2.getApplication().getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		try {
			WindowManager windowManager = (WindowManager) unnamed.AppBootstrap2.getApplication()
					.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			Display display = windowManager.getDefaultDisplay();
			int rotation = display.getRotation();
			// getRealSize exists from API 17 on; older devices keep the DisplayMetrics size.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Point realSize = new Point();
				display.getRealSize(realSize);
				width = realSize.x;
				height = realSize.y;
			}
			// The rotation and both sizes go to JsonReportUtils helpers, which pick the value for
			// each of the two keys.
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					JsonReportUtils.selectAlternateValue(rotation, width, height));
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					JsonReportUtils.selectValueByType(rotation, width, height));
		} catch(Exception ex) {
			// If the window lookup fails, the two keys receive the raw width and height with no
			// rotation handling.
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
		}

		if(!TextUtils.isEmpty(installId)) {
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installId);
		}

		Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(data);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return unmodifiableMap;
	}

	/**
	 * Sends with a fixed category and the caller's event name.
	 */
	public void logEvent(String eventName, JSONObject payload) {
		long startTime = System.currentTimeMillis();

		sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
				eventName, payload);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Uses one of the listener-based routes, with no event name.
	 */
	public void requestData(JSONObject payload, Response.Listener<JSONObject> completeListener,
							Response.ErrorListener errorListener) {
		long startTime = System.currentTimeMillis();

		dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
				null, payload, completeListener, errorListener);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sends with a fixed category and no event name.
	 */
	public void reportData(JSONObject data) {
		long startTime = System.currentTimeMillis();

		sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 
				null, data);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sends the action as the event name with an empty payload.
	 */
	public void logAction(String action) {
		long startTime = System.currentTimeMillis();

		JSONObject payload = new JSONObject();
		sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
				action, payload);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns whatever storage.loadJson returns; it is read under the storage lock.
	 */
	public JSONObject getData() {
		long startTime = System.currentTimeMillis();

		JSONObject currentData;
		synchronized(storage) {
			currentData = storage.loadJson();
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return currentData;
	}

	/**
	 * A null argument is ignored. Otherwise the load, case-insensitive merge and save all happen
	 * under one lock, so concurrent calls to these methods do not overwrite each other's changes.
	 */
	public void mergeData(JSONObject data) {
		long startTime = System.currentTimeMillis();

		if(data == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569323L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		synchronized(storage) {
			JSONObject currentData = storage.loadJson();
			JsonReportUtils.mergeJsonIgnoreCase(data, currentData);
			storage.saveJson(currentData);
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Load, remove and save run under the storage lock; a key that is not present leaves the saved
	 * data unchanged.
	 */
	public void removeData(String key) {
		long startTime = System.currentTimeMillis();

		synchronized(storage) {
			JSONObject currentData = storage.loadJson();
			currentData.remove(key);
			storage.saveJson(currentData);
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Saves an empty object, which replaces all stored fields.
	 */
	public void clearData() {
		long startTime = System.currentTimeMillis();

		synchronized(storage) {
			storage.saveJson(new JSONObject());
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void queueEvent(String category, String eventName, JSONObject payload) {
		long startTime = System.currentTimeMillis();

		// The list is created outside any lock.
		if(pendingEvents == null) {
			pendingEvents = new ArrayList<>();
		}
		synchronized(pendingEvents) {
			pendingEvents.add(new PendingEvent(category, eventName, payload));
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    
	public static AnalyticsStore getInstance() {
		long startTime = System.currentTimeMillis();

		AnalyticsStore instance = InstanceHolder.getInstance();

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569323L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return instance;
	}
    
    /**
     * Inner (non-static) class holding one deferred call's arguments until initialize replays them
     * through sendEvent.
     */
    public class PendingEvent {
        public String category;
        public String eventName;
        public JSONObject payload;
        
        public PendingEvent(String category, String eventName, JSONObject payload) {
            this.category = category;
            this.eventName = eventName;
            this.payload = payload;
        }
    }
}
