/*
 * Helpers for the statistics pipeline. createStat builds a Stat stamped with a fresh id and the
 * server time. buildStatsPayload later turns a list of such records into one JSON object and
 * recomputes for each event how long it sat in the cache. parseStringList pulls one string field
 * out of each object in a JSON array, and createHandler and createNamedHandler start a dedicated
 * HandlerThread for background work.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

	/**
	 * Returns null both when jo is null and when the array under the decoded key is missing or
	 * empty, so callers cannot tell these cases apart; a non-null result has one entry per array
	 * element.
	 */
	@Nullable
	public static List<String> parseStringList(JSONObject jo) {
		long startTime = System.currentTimeMillis();
		if (jo == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717568934L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return null;
		}
		final JSONArray ja = jo.optJSONArray(StringDecoder.decode(new byte[] {},
				new byte[] {}));
		if (ja == null || ja.length() == 0) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717568934L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return null;
		}
		List<String> urls = new ArrayList<>(ja.length());
		for (int i = 0; i < ja.length(); i++) {
			JSONObject obj = ja.optJSONObject(i);
			// optString yields an empty string when the field is absent, so the list can contain
			// empty entries.
			urls.add(obj.optString(StringDecoder.decode(new byte[] {},
					new byte[] {})));
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return urls;
	}

	@NonNull
	public static Handler createHandler(
			@NonNull String name, @Nullable Handler.Callback callback) {
		long startTime = System.currentTimeMillis();
		// Each call starts a new HandlerThread that is never quit here; the caller owns it and
		// must quit its looper to stop the thread.
		HandlerThread ht = new HandlerThread(name);
		ht.start();
		// getLooper blocks until the started thread has prepared its looper, which is why start
		// must be called first.
		Handler handler = new Handler(ht.getLooper(), callback);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return handler;
	}

	@Nullable
	public static JSONObject buildStatsPayload(List<Stat> stats, long reportTime) {
		long startTime = System.currentTimeMillis();
		JSONObject assembly = new JSONObject();
		JSONArray eventArray = new JSONArray();
		try {
			// Server time and the unique id are read once, so every event in one payload shares
			// the same id and the same reference time.
			long serverTime = ClockSync.getServerTime();
			String uniqID = IdGenerator.generateUniqueId();
			for (Stat stat : stats) {
				JSONObject item = new JSONObject();
				item.put(StringDecoder.decode(
						new byte[] {}, new byte[] {}), stat.eventName);
				item.put(StringDecoder.decode(
						new byte[] {}, new byte[] {}), stat.sessionId);

				JSONObject sourceContent;
				// Null or empty content starts a fresh object; otherwise the stored text is
				// parsed, and malformed text throws JSONException, which abandons the whole
				// payload.
				if (TextUtils.isEmpty(stat.content)) {
					sourceContent = new JSONObject();
				} else {
					sourceContent = new JSONObject(stat.content);
				}
				// The batch id, the report time and the stat's own session id are merged into the
				// content, overwriting any values already stored under those keys.
				sourceContent.put(StringDecoder.decode(
						new byte[] {},
						new byte[] {}), uniqID);

				sourceContent.put(StringDecoder.decode(new byte[] {},
						new byte[] {}), reportTime);

				sourceContent.put(StringDecoder.decode(new byte[] {},
						new byte[] {}), stat.sessionId);

				item.put(
						StringDecoder.decode(new byte[] {},
								new byte[] {}),
						sourceContent);
				// The value is the age of the stat on the server clock: a stat cached at server
				// time 1000, in a batch built at 4500, gets 3500.
				item.put(StringDecoder.decode(new byte[] {},
						new byte[] {}),
						(serverTime - stat.statCacheTime));
				eventArray.put(item);
			}

			assembly.put(
					StringDecoder.decode(new byte[] {}, new byte[] {}), eventArray);
		} catch (JSONException e) {
			logMessage(StringDecoder.decode(new byte[] {},
					new byte[] {}) + e);
		}
		// has() tests for the key that is only put at the end of the try block, so a partly built
		// payload is discarded.
		if (assembly.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717568934L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return assembly;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return null;
	}

	public static void logMessage(String msg) {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
	}

	@NonNull
	public static Stat createStat(String eventName, JSONObject content) {
		long startTime = System.currentTimeMillis();
		Stat stat = new Stat();
		stat.sessionId = IdGenerator.generateUniqueId();
		stat.eventName = eventName;
		// Null content is stored as an empty string, which buildStatsPayload later treats as an
		// empty object.
		stat.content = content != null ? content.toString() : "";
		stat.statCacheTime = ClockSync.getServerTime();
		// A new stat starts with both flags false.
		stat.uploadEnable = false;
		stat.uploadSuccess = false;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return stat;
	}

	@NonNull
	public static Handler createNamedHandler(@NonNull String name) {
		long startTime = System.currentTimeMillis();
		// With no callback and a plain Handler, sent messages reach the base handleMessage, which
		// does nothing; only posted Runnables do any work.
		Handler handler = StatUtils.createHandler(name, null);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717568934L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return handler;
	}
}
