/*
 * Builds analytics event payloads for ad positions, HTTP error records and loose values, and hands
 * them to one shared reporter instance. Most public static report methods take an AdPositionConfig
 * and return at once when it is null. Otherwise they fill a fresh JSONObject through
 * fillReportFields or fillDeviceInfo plus their own keys, merge the nested JSON from getCreatedAt
 * through putNestedInfo, then call sendEvent or saveEvent on the singleton held by Holder. Those
 * two instance methods lay the event's fields over baseParams, a device map built once per
 * instance by collectDeviceInfo, and pass the result to ReportManager; sendEvent also forwards two
 * event types to ServiceHolder. Most methods time themselves and print only when the interval
 * passes a fixed bound.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集、构建埋点数据
 * desc  : 上报构建控制
 * 报告工具类
 */
public class ReportBuilder {

	/**
	 * Lazy holder for the single instance: INSTANCE is created when Holder is first initialized,
	 * which the JVM does once under its class-initialization lock. Creating the instance runs the
	 * baseParams initializer, so collectDeviceInfo executes at that moment. It reads the
	 * application from AppBootstrap2 outside any try block, so the application must be available
	 * before the first report is made.
	 */
	public static class Holder {
		private static final ReportBuilder INSTANCE = new ReportBuilder();

		/**
		 * Holder only carries the static instance and is never instantiated.
		 */
		private Holder() {}

		/**
		 * Returns the one shared ReportBuilder; the clock reads around the field access follow the
		 * timing pattern used by every method in this class.
		 */
		public static ReportBuilder getInstance() {
			long logStart = System.currentTimeMillis();
			ReportBuilder instance = INSTANCE;
			long logEnd = System.currentTimeMillis();
			long elapsed = logEnd - logStart;
			// The elapsed milliseconds are compared with a fixed bound, and a StringDecoder
			// message is printed only when the interval exceeds it. The same check, with this
			// bound or one a unit higher, closes most methods below and is not part of the
			// reporting logic.
			if (elapsed > 1712717569199L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return instance;
		}
	}

	/**
	 * Tag passed to AppLog in buildAndLogPayload and reportTaskEvent; it is public and not final,
	 * so other code can reassign it and change where these debug lines appear.
	 */
	public static String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Maps numeric result codes to the messages accepted for them by matchesErrorCode. A stored
	 * value may hold several accepted messages joined by a separator that matchesErrorCode splits
	 * on, and an empty value accepts any message for its code. The map is filled once in the
	 * static block and only read afterwards.
	 */
	private static final Map<Integer, String> errorMessages = new HashMap<>();

	static {
		errorMessages.put(310001, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(40021, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(40006, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(40004, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(40003, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(20001, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(6000, StringDecoder.decode(new byte[] {}, new byte[] {}));
		errorMessages.put(5004, StringDecoder.decode(new byte[] {}, new byte[] {}));
		// Code 200 maps to an empty string, so matchesErrorCode(200, anything) returns true
		// through its isEmpty branch, whatever the message is, including null.
		errorMessages.put(200, "");
	}

	/**
	 * Filled once when the instance is constructed and returned unmodifiable by collectDeviceInfo.
	 * Every payload built by buildAndLogPayload starts from these entries, so device values such
	 * as screen size are read only once per process and are not refreshed for later events.
	 */
	private final Map<String, Object> baseParams = collectDeviceInfo();

	/**
	 * Sends the common config fields plus kind, category, code, message and the login flag as one
	 * event. A JSONException from any of its own puts jumps to the catch and skips putNestedInfo
	 * and the send, so in that case nothing is reported at all.
	 */
	public static void reportWithDetails(AdPositionConfig data) {
		long logStart = System.currentTimeMillis();
		if (data == null) {
			long logEnd = System.currentTimeMillis();
			long elapsed = logEnd - logStart;
			if (elapsed > 1712717569200L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// fillReportFields catches its own JSONException, so a failure inside it drops only
			// the remaining common fields and this method still goes on with its own keys.
			fillReportFields(data, jsonObject);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getKind());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getCategory());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getCode());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getMessage());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.isLogined());
			// The nested data from getCreatedAt is merged after all direct keys have been written,
			// immediately before the send.
			putNestedInfo(jsonObject, data);
			getReporter().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Sends only the common fields and the nested data. No try block is needed because
	 * fillReportFields handles its own JSONException and putNestedInfo declares none.
	 */
	public static void reportSimple(AdPositionConfig data) {
		long logStart = System.currentTimeMillis();
		if (data == null) {
			long logEnd = System.currentTimeMillis();
			long elapsed = logEnd - logStart;
			if (elapsed > 1712717569200L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		JSONObject jsonObject = new JSONObject();
		fillReportFields(data, jsonObject);
		putNestedInfo(jsonObject, data);
		getReporter().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Static access point to the singleton used by the report methods. Going through Holder means
	 * the instance, and with it collectDeviceInfo, is created on the first report rather than when
	 * ReportBuilder itself is loaded.
	 */
	private static ReportBuilder getReporter() {
		long logStart = System.currentTimeMillis();
		ReportBuilder builder = Holder.getInstance();
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569199L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return builder;
	}

	/**
	 * Merges the JSON returned by getCreatedAt into the payload through
	 * JsonReportUtils.copyJsonFields; when getCreatedAt returns null the payload is left as it is.
	 * The data argument itself must not be null, since its getter is called without a check.
	 */
	private static void putNestedInfo(JSONObject jsonObject, AdPositionConfig data) {
		long logStart = System.currentTimeMillis();
		if (data.getCreatedAt() != null) {
			JsonReportUtils.copyJsonFields(data.getCreatedAt(), jsonObject);
		}
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Decides whether a code and message pair is on the accepted list. An unknown code gives
	 * false; a code whose stored message is empty gives true; otherwise the stored text must equal
	 * the message, or, when it contains the separator, one of the pieces split from it must.
	 * Example: code 200 is stored with an empty string, so (200, "x") gives true, while a code
	 * absent from the map, such as 1, gives false whatever the message.
	 */
	private static boolean matchesErrorCode(int code, String message) {
		long logStart = System.currentTimeMillis();
		if (!errorMessages.containsKey(code)) {
			long logEnd2 = System.currentTimeMillis();
			long elapsed2 = logEnd2 - logStart;
			if (elapsed2 > 1712717569200L) {
				System.out.println(elapsed2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		// containsKey was checked above, so get returns the stored value for this code.
		String myMessage = errorMessages.get(code);
		if (TextUtils.isEmpty(myMessage)) {
			long logEnd3 = System.currentTimeMillis();
			long elapsed3 = logEnd3 - logStart;
			if (elapsed3 > 1712717569200L) {
				System.out.println(elapsed3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return true;
		}
		// A stored message without the separator must match the given message exactly; equals is
		// case-sensitive, and a null message gives false.
		if (myMessage == null || !myMessage.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			boolean res = myMessage != null && myMessage.equals(message);
			long logEnd = System.currentTimeMillis();
			long elapsed = logEnd - logStart;
			if (elapsed > 1712717569200L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return res;
		} else {
			// several accepted messages: any one matching is enough
			String[] messages = myMessage.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
			// The loop returns on the first equal piece; if none matches, control falls through to
			// the final false below.
			for (String item : messages) {
				if (item.equals(message)) {
					long logEnd = System.currentTimeMillis();
					long elapsed = logEnd - logStart;
					if (elapsed > 1712717569200L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
					return true;
				}
			}
		}
		long logEnd1 = System.currentTimeMillis();
		long elapsed1 = logEnd1 - logStart;
		if (elapsed1 > 1712717569200L) {
			System.out.println(elapsed1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return false;
	}

	/**
	 * Builds the final payload for one event. It starts from the baseParams entries, adds network
	 * type, current city and a timestamp, then copies the caller's fields over them, and
	 * afterwards writes three more keys, whose puts replace any same-named value the caller
	 * supplied. In debug mode it also logs the event under its type. The returned object is what
	 * saveEvent and sendEvent hand to ReportManager.
	 */
	private JSONObject buildAndLogPayload(String type, JSONObject customJson) throws JSONException {
		long logStart = System.currentTimeMillis();
		JSONObject json = new JSONObject(baseParams);
		// The network type is read fresh for every event, unlike the device values taken from
		// baseParams.
		String netType = NetworkTypeHelper.getNetworkTypeName(AppBootstrap2.getApplication());
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);
		// A null UserInfo gives a null city; JSONObject.put with a null value removes the name, so
		// the city key is then simply absent.
		UserInfo userInfo = ModuleManager.get(UserService.class).getUserInfo();
		String cityName = userInfo != null ? userInfo.getCurrentCity() : null;
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), cityName);
		// Timestamp.toString renders local time as year-month-day hours:minutes:seconds with a
		// fractional second, taken at the moment the payload is built.
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new Timestamp(System.currentTimeMillis()).toString());
		JsonReportUtils.copyJsonFields(customJson, json);
		// Stores whether the network type name equals one decoded value; netType must be non-null
		// here, because equals is called on it and a NullPointerException is not caught by the
		// JSONException handlers of the callers.
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
		// Debug logging wraps the event in an object keyed by its type and pretty-prints it with
		// JsonUtils.formatJson before writing it through AppLog.
		if (AppContext.isDebugMode()) {
			JSONObject root = new JSONObject();
			// Types starting with this prefix are logged with the caller's fields alone instead of
			// the merged payload; the returned json is the merged payload in both cases.
			if (!type.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				root.put(type, json);
			} else {
				root.put(type, customJson);
			}
			AppLog.debug(logTag, JsonUtils.formatJson(root.toString()));
		}
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return json;
	}

	/**
	 * Sends an event built from fillDeviceInfo rather than fillReportFields, followed by
	 * event-description fields, code, message, duration, detail and the list fields. It has no
	 * null check, so a null data throws a NullPointerException from the first getter inside
	 * fillDeviceInfo, which its JSONException handler does not catch.
	 */
	public static void reportFull(AdPositionConfig data) {
		long logStart = System.currentTimeMillis();
		JSONObject jsonObject = new JSONObject();
		try {
			fillDeviceInfo(data, jsonObject);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getEventName());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getEventType());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getPageName());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getModule());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getSource());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getTarget());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getPosition());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getStatus());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getCode());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getMessage());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getDuration());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getDetail());
			// fillListFields declares JSONException, so a failure there is handled by the catch
			// below like the direct puts.
			fillListFields(jsonObject, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// putNestedInfo and the send sit outside the try, so after a JSON error the event still
		// goes out with whatever keys were written before it.
		putNestedInfo(jsonObject, data);
		getReporter().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569199L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}


    /**
     * Private constructor: the only instance is the one created by Holder.
     */
    private ReportBuilder() {}

    /**
     * Sends the result of one ad request. It writes the common fields, code and message, request
     * identity, placement and pricing values, optional error details from result, network, SIM
     * operator and session values, then the optional ad fields. Several keys appear only when set:
     * request id and scene name when non-empty, price when not -1, load duration when positive.
     * The event type is chosen by whether code is 200.
     */
    public static void reportEvent(AdPositionConfig config, HttpErrorInfo result, int code, String message) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569200L) {
                System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(config, json);
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(config.getRequestId())) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRequestId());
            }
            // Position, ad type, platform and ad unit are written unconditionally; a null value
            // makes put leave the key out.
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPositionId());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getAdType());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPlatform());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getAdUnitId());
            if (config.getRequestParams() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRequestParams());
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPriority());
            // -1 marks a price that was never set
            if (config.getPrice() != -1.0) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getPrice());
            }
            long loadDuration = config.getLoadDuration();
            // Only positive durations are sent, so 0 and negative values leave the key out.
            if (loadDuration > 0L) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), loadDuration);
            }
            // Retry count and, below, timeout and index are primitive values and are always
            // present.
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getRetryCount());
            if (!TextUtils.isEmpty(config.getSceneName())) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getSceneName());
            }
            // result is optional; with null, neither the detail nor the body key is written.
            if (result != null) {
                if (!TextUtils.isEmpty(result.getDetail())) {
                    json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), result.getDetail());
                }
                if (result.getBody() != null) {
                    json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), result.getBody());
                }
            }
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getTimeout());
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getIndex());
            if (config.getCustomData() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getCustomData());
            }
            if (config.getExtraData() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getExtraData());
            }
            // Network type and SIM operator are read from the application at send time, separately
            // from the values collected into baseParams.
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(AppBootstrap2.getApplication()));
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), DeviceInfoUtils.getSimOperator2(AppBootstrap2.getApplication()));
            // The session id is taken from the host configuration returned by AppBootstrap2 at the
            // moment of the report.
            json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), AppBootstrap2.getHostConfig().getSessionIdResolved());
            if (config.getTrackingInfo() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}, new byte[]{}), config.getTrackingInfo());
            }
            putNestedInfo(json, config);
            // Passing true adds the duration key in putOptionalFields; reportTaskEvent passes
            // false for its own events.
            putOptionalFields(json, config, true);
            // success and failure are sent under different event types
            if (code == 200) {
                // Reached for code 200, and the else branch for every other code, including
                // negative ones.
                getReporter()
                        .sendEvent(StringDecoder.decodeString(new byte[]{}, new byte[]{}), json);
            } else {
                getReporter()
                        .sendEvent(StringDecoder.decodeString(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands reportTaskEvent to BackgroundExecutor and returns at once. The timing around execute
     * measures only the hand-off, while the lambda times the report itself. The config reference
     * is captured, not its contents, so changes made to config before the task runs appear in the
     * report.
     */
    public static void reportResultAsync(AdPositionConfig config, int code, String message) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long taskStartTime = System.currentTimeMillis();
            reportTaskEvent(config, code, message);
            long taskEndTime = System.currentTimeMillis();
            if (taskEndTime - taskStartTime > 1712717569200L) {
                System.out.println(taskEndTime - taskStartTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full payload and passes it to ReportManager.reportWithData. A JSONException while
     * building is swallowed, so nothing is reported and the caller is not told. It differs from
     * sendEvent only in never forwarding the payload to ServiceHolder.
     */
    public void saveEvent(String type, JSONObject customJson) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject payload = buildAndLogPayload(type, customJson);
            // ReportManager is looked up with the application on every call; the payload passed is
            // the merged object from buildAndLogPayload, not the caller's object.
            ReportManager.getInstance(AppBootstrap2.getApplication()).reportWithData(type, payload);
        } catch (JSONException ignore) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same path as saveEvent, then, for two particular event types, also passes the
     * same payload to ServiceHolder.onEvent. The forward happens after reportWithData and inside
     * the same try, so a JSONException raised earlier skips it.
     */
    public void sendEvent(String type, JSONObject customJson) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject payload = buildAndLogPayload(type, customJson);
            ReportManager.getInstance(AppBootstrap2.getApplication()).reportWithData(type, payload);

            // type must be non-null, since equals is called on it; buildAndLogPayload also calls
            // startsWith on it in debug mode.
            if (type.equals(StringDecoder.decodeString(new byte[]{}, new byte[]{})) || type.equals(StringDecoder.decodeString(new byte[]{}, new byte[]{})))  {
                ServiceHolder.getInstance().onEvent(AppBootstrap2.getApplication(), type, payload);
            }
        } catch (JSONException ignore) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569200L) {
            System.out.println(endTime - startTime + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a warning and returns when config is null. Otherwise it logs the config code and sends
     * the common fields plus start, elapsed and remaining values and the event index. The index is
     * written as a string, so eventIndex 3 goes out as "3" rather than as a number.
     */
    public static void reportEventIndexed(AdPositionConfig config, int eventIndex) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})+ config.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = new JSONObject();
        try {
            fillReportFields(config, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(eventIndex));
            putNestedInfo(json, config);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The result report without the flag (SplashAdController's form). */
    public static void reportResultWithFlag(AdPositionConfig config, int resultValue) {
        reportResultWithFlag(config, false, resultValue);
    }

    /**
     * Builds a small event without the common fields: a value chosen by flag, the result as a
     * string, bucket, code, ratio and one identifier. The identifier is the network id when
     * non-empty, else the ad unit id when non-empty, else an empty string, so that key is always
     * present. Example: an empty network id and ad unit "u1" give "u1".
     */
    public static void reportResultWithFlag(AdPositionConfig config, boolean flag, int resultValue) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // resultValue is written as a string, so 5 becomes "5".
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(resultValue));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getBucketName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRatio());
            if (!TextUtils.isEmpty(config.getNetworkId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getNetworkId());
            } else if (!TextUtils.isEmpty(config.getAdUnitId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdUnitId());
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // putNestedInfo and the send are outside the try, so a JSON error still sends the partly
        // filled object.
        putNestedInfo(json, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four strings as given, without the common config fields. It uses saveEvent, so
     * ServiceHolder is never notified. A null argument makes put leave that key out instead of
     * writing a JSON null.
     */
    public static void reportStrings(String code, String networkId, String trackingId, String itemId) {
        long fStartTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackingId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value of IdGenerator.generateUniqueId for each call; nothing in this method
     * stores it.
     */
    public static String fetchCachedString() {
        long fStartTime = System.currentTimeMillis();
        String result = IdGenerator.generateUniqueId();
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569199L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends the common fields and the nested data only, built exactly as in reportSimple; the
     * event type is its own decoded string.
     */
    public static void reportBasicInfo(AdPositionConfig config) {
        long fStartTime = System.currentTimeMillis();
        if (config == null) {
            long fEndTime = System.currentTimeMillis();
            if (fEndTime - fStartTime > 1712717569200L) {
                System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        JSONObject json = new JSONObject();
        fillReportFields(config, json);
        putNestedInfo(json, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the details of an HTTP error record: the request fields from putEventFields, then the
     * recoverable flag, code, host, level, timing and attempt counts, a code string derived from
     * the severity, and the threshold. The backoff appears only when positive, while the threshold
     * is always present with non-positive values mapped to -1. Example: a threshold of 0 is sent
     * as -1 and 250 as 250. record must be non-null, and the event goes through saveEvent.
     */
    public static void sendSessionStart(HttpErrorInfo record) {
        long fStartTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putEventFields(record, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRecoverable());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getHost());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getLevel());
            long fBackoffMs = record.getBackoffMillis();
            if (fBackoffMs > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fBackoffMs);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getElapsedTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAttempts());
            int codeId = record.getSeverity();
            // toCodeString turns the severity number into text using the record's own mapping; the
            // raw number is only logged below.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.toCodeString(codeId));
            int thresholdMs = record.getThreshold();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMs > 0 ? thresholdMs : -1);
            // The three debug lines log a header, the backoff, elapsed time, attempts, severity
            // and threshold, and a footer; they run only if every put above succeeded.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})+fBackoffMs+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ record.getElapsedTime()+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ record.getAttempts()+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+ codeId+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+thresholdMs+StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the record is saved even after a JSON error, with whatever keys were
        // written before it.
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long fEndTime = System.currentTimeMillis();
        if (fEndTime - fStartTime > 1712717569200L) {
            System.out.println(fEndTime - fStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the common fields plus buffer size, suffix, start and elapsed values and the cache
     * flag. The enabled value is written only when getEnabled returns non-null. A JSON error skips
     * the nested data and the send.
     */
    public static void sendReport(AdPositionConfig adPositionConfig) {
        long startTime = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569200L) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + message);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillReportFields(adPositionConfig, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            String file = adPositionConfig.getSuffix();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getFromCache());
            if (adPositionConfig.getEnabled() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getEnabled());
            }
            putNestedInfo(jsonObject, adPositionConfig);
            ReportBuilder sendLogger = getReporter();
            String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            sendLogger.sendEvent(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + message);
        }
    }

    /**
     * Sends two strings as one event through saveEvent; a null value leaves its key out, and the
     * send happens even after a JSON error.
     */
    public static void sendStringPair(String left, String right) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), left);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), right);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportBuilder sendLogger = getReporter();
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sendLogger.saveEvent(eventName, jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + message);
        }
    }

    /**
     * Routes two values through sendJsonObject and so through saveEvent. The send is inside the
     * try, so a failed put means nothing is sent, and the exception is dropped without being
     * printed.
     */
    public static void sendIntAndString(int code, String message) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String timingMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + timingMessage);
        }
    }

    /**
     * Sends endpoint, tag and source from info through saveEvent; info must be non-null, since its
     * getters are called before any check.
     */
    public static void sendSessionInfo(HttpErrorInfo info) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getEndpoint());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReportBuilder sendLogger = getReporter();
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sendLogger.saveEvent(eventName, jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + message);
        }
    }

    /**
     * Public pass-through that saves any caller-built object under the event type given as key,
     * adding the baseParams entries and the other payload values in buildAndLogPayload.
     */
    public static void sendJsonObject(String key, JSONObject value) {
        long startTime = System.currentTimeMillis();
        ReportBuilder sendLogger = getReporter();
        sendLogger.saveEvent(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + message);
        }
    }

    // Copies the config's fields into the report; optional ones only when set.
    private static void fillReportFields(AdPositionConfig config, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // fillDeviceInfo writes the identity and device-related keys first and has its own try, so
        // a failure there does not stop the fields below.
        fillDeviceInfo(config, json);
        try {
            String bucketName = config.getBucketName();
            // The values from here to the first optional field are written unconditionally; a null
            // String makes put leave its key out.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bucketName);
            String contentType = config.getCode();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentType);
            String provider = config.getDescription2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider);
            String region = config.getSummary3();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), region);
            String adType = config.getCategory2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            String adCode = config.getCode2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            String position = config.getName();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            String positionDesc = config.getLabel();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionDesc);
            String positionDesc2 = config.getLabel2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionDesc2);
            String configType = config.getKind();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configType);
            boolean cached = config.isActive3();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            String apiUrl = config.getUrl3();
            // The URL is added only when non-empty, so empty strings and null both leave the key
            // out.
            if (!TextUtils.isEmpty(apiUrl)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiUrl);
            }
            long lastUpdated = config.getLastTick();
            // -1 marks a tick that was never set, so only other values, including 0, are written.
            if (lastUpdated != -1L) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastUpdated);
            }
            String city = config.getCity();
            if (!TextUtils.isEmpty(city)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            }
            String addr = config.getLabel3();
            if (!TextUtils.isEmpty(addr)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), addr);
            }
            String brand = config.getCacheName();
            if (!TextUtils.isEmpty(brand)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brand);
            }
            String logoUrl = config.getContent();
            if (!TextUtils.isEmpty(logoUrl)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logoUrl);
            }
            String desc = config.getTitle3();
            if (!TextUtils.isEmpty(desc)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            }
            String rating = config.getHomepage();
            if (!TextUtils.isEmpty(rating)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rating);
            }
            String reviewCount = config.getPageUrl();
            if (!TextUtils.isEmpty(reviewCount)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reviewCount);
            }
            String account = config.getBackupUrl();
            if (!TextUtils.isEmpty(account)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            }
            String organizerName = config.getPageId();
            if (!TextUtils.isEmpty(organizerName)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), organizerName);
            }
            // score is a boxed Integer and may be null; only a non-null value is written, while
            // the primitive getters below always produce a key.
            Integer score = config.getScore();
            if (score != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score);
            }
            String ratio = config.getRatio();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
            int orientation = config.getRating();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orientation);
            int width = config.getRevision();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            String version = config.getVersion();
            if (!TextUtils.isEmpty(version)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            }
            boolean isTestMode = config.getTitle2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isTestMode);
            String isDebug = config.getCacheDir();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isDebug);
            int csj = config.getTimeout();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), csj);
            int ks = config.getTimeoutSeconds();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ks);
            int gdt = config.getPriceRatio();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gdt);
            int baidu = config.getPriceBase();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baidu);
            boolean ad = config.isActive();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);
            String locationId = config.getVersion2();
            if (!TextUtils.isEmpty(locationId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), locationId);
            }
            // The retry count is written only when the title is non-empty, and always together
            // with that title.
            String adzSource = config.getTitle();
            if (!TextUtils.isEmpty(adzSource)) {
                int source = config.getRetryCount();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adzSource);
            }
            // Likewise, the category is written only alongside a non-empty locale, and both are
            // skipped otherwise.
            String tenantId = config.getLocale();
            if (!TextUtils.isEmpty(tenantId)) {
                String appId = config.getCategory();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tenantId);
            }
            // The visibility flag is written in every case; the price coefficient only when the
            // cache flag from AdConfigManager2 is enabled and the coefficient is non-null.
            // Example: an enabled flag with a null coefficient writes the visibility key only.
            boolean isCacheEnabled = AdConfigManager2.isCacheFlagEnabled();
            boolean isVisible = config.isVisible();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isVisible);
            if (isCacheEnabled) {
                Double priceCoefficient = AdConfigManager2.getPriceCoefficient();
                if (priceCoefficient != null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceCoefficient.doubleValue());
                }
            }
            String network = config.getEnabled2();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
            String host = config.getHost();
            if (!TextUtils.isEmpty(host)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
            }
            String endpoint = config.getUrl2();
            if (!TextUtils.isEmpty(endpoint)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endpoint);
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining fields here; keys written before it stay in
            // json, and the caller goes on with its own keys.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + message);
        }
    }


    public static void logTiming(AdPositionConfig adPositionConfig) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569199L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    /**
     * Sends device info plus position, platform, slot, request, session, timeout, count, trace and
     * extra values, then the list fields. There is no null check, so a null config throws a
     * NullPointerException from fillDeviceInfo, which is not caught here.
     */
    public static void reportBase(AdPositionConfig adPositionConfig) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillDeviceInfo(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPositionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPositionName());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdType());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPlatform());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getPlatform());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSlotId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getLoadTimeout());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdCount());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTraceId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtra());
            fillListFields(json, adPositionConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the nested data is merged and the event sent even after a JSON error
        // in the puts above.
        putNestedInfo(json, adPositionConfig);
        getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569199L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    /**
     * Writes the request-level fields of an HttpErrorInfo for sendSessionStart and
     * reportEvent(HttpErrorInfo). The pair of keys after the error message holds the redirect
     * target when one is set, otherwise the original url and host. The method throws JSONException
     * to its caller, so the caller's catch decides what is kept.
     */
    private static void putEventFields(HttpErrorInfo httpErrorInfo, JSONObject json) throws JSONException {
        long startTime = System.currentTimeMillis();
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getUrl());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getMethod());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getStatusCode());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getHost());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getPath());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getErrorMessage());
        // Without a redirect target, the original url and host are reported in its place.
        if (TextUtils.isEmpty(httpErrorInfo.getRedirectUrl())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getUrl());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getHost());
        } else {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRedirectUrl());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRedirectHost());
        }
        // Request and response times and sizes, network type and retry count are always written,
        // after the redirect pair.
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRequestTime());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getResponseTime());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRequestSize());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getResponseSize());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getNetworkType());
        json.put(StringDecoder.decode(new byte[0], new byte[0]), httpErrorInfo.getRetryCount());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    /**
     * Adds ad-level fields that may be unset. Ad id, title and extra are added only when
     * non-empty, and the creative type only together with a non-empty creative id. The eCPM is
     * written when zero or more, so a value such as -1 leaves it out. Bidding type and trace id
     * are always written, duration only when includeDuration is true. The method throws
     * JSONException to its caller.
     */
    private static void putOptionalFields(JSONObject json, AdPositionConfig adPositionConfig, boolean includeDuration) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPositionConfig.getAdId())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getAdId());
        }
        if (adPositionConfig.getEcpm() >= 0.0d) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getEcpm());
        }
        json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getBiddingType());
        if (!TextUtils.isEmpty(adPositionConfig.getCreativeId())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCreativeId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCreativeType());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getTitle())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTitle());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getExtra())) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtra());
        }
        if (includeDuration) {
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getDuration());
        }
        json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getTraceId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    /**
     * Sends the common fields with status code and message from resultInfo, then request and
     * session ids and the error stage. resultInfo must be non-null: its getters are called without
     * a check, and a NullPointerException is not caught by the JSONException handler.
     */
    public static void reportError(AdPositionConfig adPositionConfig, ResultInfo resultInfo) {
        long startTime = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569200L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                byte[] encoded = new byte[0];
                sb.append(elapsed);
                sb.append(StringDecoder.decode(encoded, new byte[0]));
                printStream.println(sb.toString());
                return;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), resultInfo.getStatusCode());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), resultInfo.getMessage());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getErrorStage());
            putNestedInfo(json, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }

    /**
     * Overload that sends the whole model through uploadBean instead of building fields here;
     * adModel must be non-null.
     */
    public static void reportError(AdModel adModel) {
        uploadBean(adModel);
    }

    /**
     * Sends the common fields with code always present; detail and message only when non-empty;
     * the config's error detail when non-empty; retry count, cost time and ids; extra info when
     * non-null; floor price unless it is -1; then waterfall and layer indices.
     */
    public static void reportWithCode(AdPositionConfig adPositionConfig, String message, int code, String detail) {
        long startTime = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569200L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                byte[] encoded = new byte[0];
                sb.append(elapsed);
                sb.append(StringDecoder.decode(encoded, new byte[0]));
                printStream.println(sb.toString());
                return;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(adPositionConfig, json);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), code);
            if (!TextUtils.isEmpty(detail)) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), detail);
            }
            if (!TextUtils.isEmpty(message)) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), message);
            }
            if (!TextUtils.isEmpty(adPositionConfig.getErrorDetail())) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getErrorDetail());
            }
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRetryCount());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getCostTime());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getRequestId());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getSessionId());
            if (adPositionConfig.getExtraInfo() != null) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getExtraInfo());
            }
            // Exactly -1.0 marks an unset floor price; any other value, including 0 and other
            // negative values, is sent.
            if (adPositionConfig.getFloorPrice() != -1.0d) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getFloorPrice());
            }
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getWaterfallIndex());
            json.put(StringDecoder.decode(new byte[0], new byte[0]), adPositionConfig.getLayerIndex());
            putNestedInfo(json, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[0], new byte[0]), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            byte[] encoded = new byte[0];
            sb.append(elapsed);
            sb.append(StringDecoder.decode(encoded, new byte[0]));
            printStream.println(sb.toString());
        }
    }


    /**
     * Sends the common config fields and nested data, the same shape as reportSimple; the device
     * map is merged later in buildAndLogPayload, as for every event.
     */
    public static void uploadDeviceInfo(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        fillReportFields(config, data);
        putNestedInfo(data, config);
        ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes identity and ownership fields of the config, session tag, app channel and region,
     * optional old key, heading and URL, two flags, the user's current IP and city, and a caption.
     * It catches its own JSONException, so a failed put drops only the fields after it. Callers
     * are fillReportFields, reportFull, reportBase and sendFullReport, and config must be
     * non-null.
     */
    private static void fillDeviceInfo(AdPositionConfig config, JSONObject data) {
        long s = System.currentTimeMillis();
        try {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getTitle());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getIdentifier());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getName());
            String tag = config.getTag();
            // With an empty tag, the identifier and the creation value fill the two tag-related
            // keys; otherwise the tag and the type do.
            if (TextUtils.isEmpty(tag)) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getIdentifier());
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCreatedAt());
            } else {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), tag);
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getType());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCreatedAt());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getOwner());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getSource());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStatus());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getLimit());
            // The session tag comes from the AdConfigManager2 instance and the channel from
            // AppBootstrap2, both read at the time of the report.
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AdConfigManager2.getInstance().getSessionTag());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AppBootstrap2.getAppChannel());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getRegion());
            if (!TextUtils.isEmpty(config.getOldKey())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getOldKey());
            }
            if (!TextUtils.isEmpty(config.getHeading())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getHeading());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isEnabled2());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isActive3());
            if (!TextUtils.isEmpty(config.getUrl3())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getUrl3());
            }
            // currentIp, currentCity
            UserService service = ModuleManager.get(UserService.class);
            // The user service and its UserInfo are each checked, so the IP and city keys are both
            // absent when either is missing, and a null IP or city also leaves its own key out.
            if (service != null) {
                UserInfo ui = service.getUserInfo();
                if (ui != null) {
                    String currentIp = ui.getCurrentIp();
                    String currentCity = ui.getCurrentCity();
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentIp);
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentCity);
                }
            }

            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCaption());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the common fields plus buffer size, suffix, start and elapsed values, storage key when
     * non-null, elapsed millis and the second active flag, and enabled when non-null; these are
     * the keys of reportExtended2 plus the enabled value.
     */
    public static void reportExtended(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            fillReportFields(config, data);

            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getBufferSize());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getSuffix());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStartedAt());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getElapsed());
            if (config.getStorageKey() != null) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStorageKey());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getElapsedMillis());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isActive2());
            if (config.getEnabled() != null) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getEnabled());
            }
            putNestedInfo(data, config);

            ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies limit settings from a PositionConfigBean onto the target config instead of reporting
     * anything. A non-empty strategy string becomes the label and sets priority 7; otherwise
     * priority becomes 0 and the label is left as it was. Non-empty ad-id and platform lists
     * replace the target's items and channel, while empty or null lists leave them unchanged.
     * These are the values fillListFields reports later. Both arguments must be non-null.
     */
    public static void applyLimitConfig(AdPositionConfig target, PositionConfigBean positionConfig) {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            target.setLabel(positionConfig.getLimitStg());
            target.setPriority(7);
        } else {
            target.setPriority(0);
        }

        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            // The lists are serialized with JSON.toJSONString only in debug mode, so that cost is
            // skipped otherwise.
            if (AppContext.isDebugMode()) {
                Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            target.setItems(positionConfig.getLimitAdId());
        }

        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AppContext.isDebugMode()) {
                Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            target.setChannel(positionConfig.getLimitPlatform());
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the label when non-empty, and the items and channel lists when non-empty, each
     * wrapped with JSONObject.wrap, which turns a Collection into a JSONArray. Null or empty lists
     * leave their keys out. JSONException goes to the caller.
     */
    private static void fillListFields(JSONObject data, AdPositionConfig config) throws JSONException {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getLabel())) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getLabel());
        }
        if (config.getItems() != null && config.getItems().size() > 0) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), JSONObject.wrap(config.getItems()));
        }
        if (config.getChannel() != null && config.getChannel().size() > 0) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), JSONObject.wrap(config.getChannel()));
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Serializes the model to JSON text with JSON.toJSONString, using a JsonPropertyFilter for the
     * model's class, then parses that text into an org.json JSONObject for sendEvent. adModel must
     * be non-null, since getClass is called first. If the text does not parse as a JSON object,
     * the exception is printed and nothing is sent.
     */
    public static void uploadBean(AdModel adModel) {
        long s = System.currentTimeMillis();
        JsonPropertyFilter es = new JsonPropertyFilter(adModel.getClass());
        String evt = JSON.toJSONString(adModel, es, new SerializerFeature[0]);
        try {
            JSONObject body = new JSONObject(evt);
            ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569199L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the common fields and nested data only, built the same way as reportSimple and
     * uploadDeviceInfo, under its own event type.
     */
    public static void uploadBaseInfo(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        fillReportFields(config, data);
        putNestedInfo(data, config);
        ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends a large event: device info and the optional ad fields with duration first, then names,
     * channel list, position, mode and state, the item count with first and last items, timing
     * values, the three timings passed in, display and playback values, optional extras, the list
     * fields and nested data. There is no null check, so a null reportData throws a
     * NullPointerException from fillDeviceInfo.
     */
    public static void sendFullReport(AdPositionConfig reportData, long firstTiming, long secondTiming, long thirdTiming) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillDeviceInfo(reportData, json);
            // putOptionalFields throws JSONException to this try, so a failure there skips every
            // field below, the nested data and the send.
            putOptionalFields(json, reportData, true);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getName());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getSource());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getCategory());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getLabel());
            // The channel is wrapped even when null or empty; JSONObject.wrap(null) returns
            // JSONObject.NULL, so this key is present with a JSON null, unlike in fillListFields,
            // which skips empty lists.
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), JSONObject.wrap(reportData.getChannel()));
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getPosition());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getMode());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getState());
            int count = reportData.getItemCount();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), count);
            // Без элементов первое и последнее значения равны нулю
            if (count == 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
            } else {
                // The item getters are called only for a non-zero count, which includes negative
                // counts.
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getFirstItem());
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getLastItem());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getStartTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getEndTime());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getRetryCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getErrorCode());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getErrorMessage());
            // The three timings are written exactly as passed; no check is made on their values.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstTiming);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondTiming);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    thirdTiming);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getWidth());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getHeight());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getOrientation());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getVolume());
            // Exactly -1.0 marks an unset primary measure; the secondary measure below uses the
            // same rule.
            if (reportData.getPrimaryMeasure() != -1.0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPrimaryMeasure());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getProgress());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getSpeed());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getBitrate());
            if (reportData.getSecondaryMeasure() != -1.0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getSecondaryMeasure());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getNetworkType());
            // The file size is written only when positive, so 0 leaves the key out.
            if (reportData.getFileSize() > 0L) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getFileSize());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getDuration());
            if (!TextUtils.isEmpty(reportData.getUrl())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getUrl());
            }
            if (reportData.getTags() != null && reportData.getTags().size() > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getTags());
            }
            // Extras are added only when non-null and of non-zero length.
            if (reportData.getExtras() != null && reportData.getExtras().length() > 0) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getExtras());
            }
            if (!TextUtils.isEmpty(reportData.getReferrer())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getReferrer());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getSessionCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getFlags());
            if (!TextUtils.isEmpty(reportData.getUserAgent())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getUserAgent());
            }
            if (!TextUtils.isEmpty(reportData.getLocale())) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getLocale());
            }
            if (reportData.getMetadata() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getMetadata());
            }
            if (reportData.getPayload() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getPayload());
            }
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getVersionCode());
            if (reportData.getMetadata() != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reportData.getMetadata());
            }
            // The list fields and nested data come last, after every direct key written above.
            fillListFields(json, reportData);
            putNestedInfo(json, reportData);
            getReporter()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Вывод времени выполнения, если оно превышает порог
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the common fields with play, pause and seek counts and the caller's status; a JSON
     * error skips the nested data and the send.
     */
    public static void sendReportWithCode(AdPositionConfig reportData, int status) {
        long startTime = System.currentTimeMillis();
        if (reportData == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569200L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(reportData, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPlayCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPauseCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getSeekCount());
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), status);
            putNestedInfo(json, reportData);
            getReporter()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the common fields with start and end times, play, pause and buffer counts, and extra
     * info when non-null.
     */
    public static void reportTimingEvent(AdPositionConfig reportData) {
        long startTime = System.currentTimeMillis();
        if (reportData == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569200L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillReportFields(reportData, json);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportData.getStartTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getEndTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPlayCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getPauseCount());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    reportData.getBufferCount());
            if (reportData.getExtraInfo() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.getExtraInfo());
            }
            putNestedInfo(json, reportData);
            getReporter()
                    .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the common fields with buffer size, suffix, start and elapsed values, and the second
     * elapsed-millis value.
     */
    public static void reportFull2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getSuffix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsedMillis2());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the fixed device and app map once per instance: constant strings, the OS release with
     * a fallback when null, the normalized manufacturer, brand, the trimmed model with a fallback
     * when empty, version name and code from the package manager, screen size, the device UUID, a
     * fixed number and further constant strings. Several values are written under two keys each.
     * The map is returned unmodifiable and becomes baseParams.
     */
    private Map<String, Object> collectDeviceInfo() {
        long t = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String version = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is checked for null and replaced by a decoded fallback value.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonReportUtils.getNormalizedManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonReportUtils.getNormalizedManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model gets a fallback value; otherwise surrounding spaces are trimmed
        // before it is stored.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }
        // A package lookup failure is ignored, and the version keys are then simply absent from
        // the map.
        try {
            // package info
            PackageInfo packageInfo = AppBootstrap2.getApplication().getPackageManager()
                    .getPackageInfo(AppBootstrap2.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignore) {
        }
        // screen
        DisplayMetrics displayMetrics = AppBootstrap2.getApplication().getResources().getDisplayMetrics();
        // Starts from DisplayMetrics, which may leave out system decorations; on API 17 and above
        // getRealSize replaces these values with the full display size.
        int width = displayMetrics.widthPixels, height = displayMetrics.heightPixels;
        try {
            // Any exception in this block, including a null service or display, falls to the catch
            // below.
            WindowManager windowManager = (WindowManager) AppBootstrap2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            // getRotation returns one of the Surface.ROTATION constants, which is passed with
            // width and height to the two JsonReportUtils helpers whose results fill the four
            // screen keys.
            int orientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            map.put(StringDecoder.decode(new byte[]{9, 69, 86, 71, 92, 85, 94, 111, 70, 68, 82, 65, 93}, new byte[]{}), JsonReportUtils.selectAlternateValue(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{9, 69, 86, 71, 92, 85, 94, 111, 89, 72, 95, 82, 93, 77}, new byte[]{}), JsonReportUtils.selectValueByType(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 65, 92, 81, 77, 88}, new byte[]{}), JsonReportUtils.selectAlternateValue(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 94, 80, 92, 94, 88, 68}, new byte[]{}), JsonReportUtils.selectValueByType(orientation, width, height));
        } catch (Exception e) {
            // Fallback when the block above fails: the current width and height fill the screen
            // keys without the rotation step. If the failure comes after getRealSize, these
            // already hold the real size.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30042);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The map is unmodifiable, so entries of the shared base map cannot be changed through
        // baseParams; buildAndLogPayload only reads it when building a payload.
        Map<String, Object> ret = Collections.unmodifiableMap(map);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Sends the common fields with buffer size, suffix, start and elapsed values, storage key when
     * non-null, elapsed millis and the second active flag.
     */
    public static void reportExtended2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getSuffix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            if (adPositionConfig.getStorageKey() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStorageKey());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsedMillis());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.isActive2());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the common fields with start, elapsed and remaining values, the same extra keys as
     * reportEventIndexed without the index and without its log lines.
     */
    public static void reportBasic2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getRemainingBytes());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(HttpErrorInfo record) {
        // Sends an HTTP error record through saveEvent: request fields, duration, then values that
        // depend on two counters. An error count of exactly 2 marks the no-cache case, which drops
        // both the cache flag and the size group. The size group is added only for category 2 or
        // 4. Example: category 4 with error count 1 includes it, category 4 with error count 2
        // does not, and category 3 never does. The category itself is always written last. record
        // must be non-null.
        long __trace_start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            int category = record.getCategory();
            boolean noCache = record.getErrorCount() == 2;
            putEventFields(record, body);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getDuration());
            if (!noCache) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getFromCache());
            }
            boolean needSize = !noCache && (category == 2 || category == 4);
            if (needSize) {
                // The size is written through toCodeString, the same number-to-text mapping used
                // for the severity in sendSessionStart.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.toCodeString(record.getSize()));
                if (!TextUtils.isEmpty(record.getBody())) {
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getBody());
                }
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getWeight());
                if (!TextUtils.isEmpty(record.getNote())) {
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getNote());
                }
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRetryLimit());
            }
            if (!TextUtils.isEmpty(record.getSuggestion())) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getSuggestion());
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the record is saved even after a JSON error, with whatever keys were
        // written.
        getReporter().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569200L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Filters a task result and then reports it. A null config returns at once. A disabled config
     * sends nothing; in debug mode the body that would have been sent is only logged. For two
     * particular kinds, a channel list containing one particular value logs an info line and still
     * falls through to the send, while a pair rejected by matchesErrorCode is dropped here. Other
     * kinds are always sent, with the optional ad fields but without duration.
     */
    public static void reportTaskEvent(AdPositionConfig config, int code, String message) {
        long __trace_start = System.currentTimeMillis();
        if (config == null) {
            long __trace_total = System.currentTimeMillis() - __trace_start;
            if (__trace_total > 1712717569200L) {
                System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (!config.isEnabled()) {
            if (AppBootstrap2.isDebugMode()) {
                try {
                    JSONObject body = new JSONObject();
                    fillReportFields(config, body);
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
                    // The remaining duration and time are added only when positive, here and in
                    // the two bodies below.
                    if (config.getRemainingDuration() > 0) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
                    }
                    if (config.getRemainingTime() > 0) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
                    }

                    // The debug object pairs a label with the body that would have gone out and is
                    // pretty-printed through AppLog under logTag; nothing is sent.
                    JSONObject map = new JSONObject();
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
                    AppLog.debug(logTag, JsonUtils.formatJson(map.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long __trace_total = System.currentTimeMillis() - __trace_start;
            if (__trace_total > 1712717569200L) {
                System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getKind must be non-null here, since equals is called on it without a check.
        if (config.getKind().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  || config.getKind().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A null channel list skips this branch and goes straight to the error-code filter.
            if (config.getChannel() != null && config.getChannel().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesErrorCode(code, message)) {

                if (AppBootstrap2.isDebugMode()) {
                    try {
                        JSONObject body = new JSONObject();
                        fillReportFields(config, body);
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
                        if (config.getRemainingDuration() > 0) {
                            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
                        }
                        if (config.getRemainingTime() > 0) {
                            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
                        }

                        JSONObject map = new JSONObject();
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
                        AppLog.debug(logTag, JsonUtils.formatJson(map.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long __trace_total = System.currentTimeMillis() - __trace_start;
                if (__trace_total > 1712717569200L) {
                    System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // The send path writes the same fields as the debug bodies above, plus score2 when
        // non-null, the author when non-empty, the optional ad fields and the nested data.
        JSONObject body = new JSONObject();
        try {
            fillReportFields(config, body);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getStartedAt());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getElapsed());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingBytes());
            if (config.getRemainingDuration() > 0) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingDuration());
            }
            if (config.getRemainingTime() > 0) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRemainingTime());
            }
            if (config.getScore2() != null) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getScore2());
            }
            if (!TextUtils.isEmpty(config.getAuthor())) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAuthor());
            }

            // Passing false leaves the duration key out of this event.
            putOptionalFields(body, config, false);
            putNestedInfo(body, config);

            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569200L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends position id and key, the config version from AppContext and the resolved user id from
     * the host configuration. There is no null check on config, and putNestedInfo and the send sit
     * outside the try, so a JSON error still sends the partial body.
     */
    public static void reportSessionInfo(AdPositionConfig config){
        long __trace_start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPositionId());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPositionKey());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getInstance().getConfigVersion());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getHostConfig().getUserIdResolved());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putNestedInfo(body, config);
        getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        // 耗时超过阈值时输出
        long __trace_total = System.currentTimeMillis() - __trace_start;
        if (__trace_total > 1712717569199L) {
            System.out.println(__trace_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
