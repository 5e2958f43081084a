package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

	public static class Holder {
		private static final ReportBuilder INSTANCE = new ReportBuilder();

		private Holder() {}

		public static ReportBuilder getInstance() {
			long logStart = System.currentTimeMillis();
			ReportBuilder instance = INSTANCE;
			long logEnd = System.currentTimeMillis();
			long elapsed = logEnd - logStart;
			if (elapsed > 1712717569199L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return instance;
		}
	}

	public static String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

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
		errorMessages.put(200, "");
	}

	private final Map<String, Object> baseParams = collectDeviceInfo();

	public static void reportWithDetails(ReportData data) {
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
			fillReportFields(data, jsonObject);
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getKind());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getCategory());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getCode());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.getMessage());
			jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data.isLogined());
			putNestedInfo(jsonObject, data);
			instance().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static void reportSimple(ReportData data) {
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
		instance().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569200L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	private static ReportBuilder instance() {
		long logStart = System.currentTimeMillis();
		ReportBuilder builder = Holder.getInstance();
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569199L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return builder;
	}

	private static void putNestedInfo(JSONObject jsonObject, ReportData data) {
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
		String myMessage = errorMessages.get(code);
		if (TextUtils.isEmpty(myMessage)) {
			long logEnd3 = System.currentTimeMillis();
			long elapsed3 = logEnd3 - logStart;
			if (elapsed3 > 1712717569200L) {
				System.out.println(elapsed3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return true;
		}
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

	private JSONObject buildAndLogPayload(String item, JSONObject _json) throws JSONException {
		long logStart = System.currentTimeMillis();
		JSONObject json = new JSONObject(baseParams);
		String netType = NetworkTypeHelper.getNetworkTypeName(AppContext.getApplication());
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);
		UserInfo userInfo = ServiceManager.getService(UserService.class).getUserInfo();
		String cityName = userInfo != null ? userInfo.getCurrentCity() : null;
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), cityName);
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new Timestamp(System.currentTimeMillis()).toString());
		JsonReportUtils.copyJsonFields(_json, json);
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);
		json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
		if (AppContext.isDebugMode()) {
			JSONObject root = new JSONObject();
			if (!item.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				root.put(item, json);
			} else {
				root.put(item, _json);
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

	public static void reportFull(ReportData data) {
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
			putExtraFields(jsonObject, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		putNestedInfo(jsonObject, data);
		instance().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
		long logEnd = System.currentTimeMillis();
		long elapsed = logEnd - logStart;
		if (elapsed > 1712717569199L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
