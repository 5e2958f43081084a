/*
 * Builds analytics events and sends them. createReport gives a ReportBuilder whose JSONObject
 * already holds device info. put, withContent and withScene then add fields, and each returns the
 * builder so the calls can chain. send passes the event through report and sendReport to one
 * shared AnalyticsStore, which is fetched lazily under the class lock the first time an event is
 * sent. flush skips that store and hands the event to Analytics for the application.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsReporter2 {
    private static final String encodedString =StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Shared by every report; stays null until the first successful sendReport stores the
     * instance.
     */
    private static AnalyticsStore controller;

    public static ReportBuilder createReport(String eventName) {
        long tmpTime=System.currentTimeMillis();
        ReportBuilder builder=new ReportBuilder(eventName);
        long useTime=System.currentTimeMillis()-tmpTime;
        if(useTime>1712717574606L)System.out.println(useTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        return builder;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * fetching the store.
     */
    private static void sendReport(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
		if (controller == null) {
			synchronized (AnalyticsReporter2.class) {
				try {
					if (controller == null) {
						controller = AnalyticsStore.getInstance();
					}
				} catch (Throwable e) {
					long costTime = System.currentTimeMillis() - startTime;
					if (costTime > 1712717574606L) {
						System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					throw e;
				}
			}
		}
        // Runs outside the lock; once controller is set, later sends never synchronize.
        controller.logEvent(eventName, data);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712717574606L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for an already-built JSONObject; it adds no checks of its own, so params reach
     * logEvent as given.
     */
    public static void report(String eventName, JSONObject params) {
        long startTime=System.currentTimeMillis();
        sendReport(eventName, params);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712717574606L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Collects the fields of one event; send or flush ends the chain, and params is never cleared,
     * so calling both delivers the same fields twice.
     */
    public static class ReportBuilder {
        private final String eventName;
        private final JSONObject params;

        public ReportBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
            // Device fields go in first, so a later put with the same key replaces them, since
            // JSONObject.put overwrites an existing key.
            ReportParams.addDeviceInfo(this);
        }

        /**
         * Empty keys and null values are skipped, so put("id", null) leaves an earlier "id" in
         * place instead of removing it as JSONObject.put would.
         */
        public ReportBuilder put(@NonNull String key, @Nullable Object value) {
            long startTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(key) || value == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712717574606L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            try {
                this.params.put(key, value);
            } catch (JSONException e) {
                LogUtil.logWarning(e);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712717574606L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

		/**
		 * A null content adds nothing; otherwise ReportParams copies the content's fields into
		 * this builder.
		 */
		public ReportBuilder withContent(@Nullable ContentConfig content) {
            long startTime = System.currentTimeMillis();
            if (content == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712717574606L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            ReportParams.addContentConfig(this, content);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712717574606L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Same rule as withContent: null adds nothing, and otherwise ReportParams writes the
         * scene's fields.
         */
        public ReportBuilder withScene(@Nullable SceneConfig scene) {
            long startTime = System.currentTimeMillis();
            if (scene == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712717574606L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            ReportParams.addSceneConfig(this, scene);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712717574606L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The debug text, including params.toString(), is only built and formatted when debug
         * logging is on.
         */
        public void send() {
            long startTime = System.currentTimeMillis();
            if (LogUtil.isDebugEnabled()) {
                String debugText = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatter.formatJson(debugText));
            }
            report(eventName, params);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712717574606L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Same debug output as send, but the event goes straight to Analytics for the application
         * and never touches the controller field or AnalyticsStore.
         */
        public void flush() {
            long startTime = System.currentTimeMillis();
            if (LogUtil.isDebugEnabled()) {
                String debugText = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatter.formatJson(debugText));
            }
            Analytics.getInstance(AppBootstrap2.getApplication()).dispatchEvent(eventName, params);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712717574606L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
