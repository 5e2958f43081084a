/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash or
 * explicit report into a file. One shared Properties object collects package, build, storage,
 * memory and display details, the custom entries and the stack trace, and writeProperties appends
 * them as key=value lines to a timestamped file under an external-storage directory. The
 * interaction mode then decides the ending: silent mode passes the throwable on to the handler
 * that was installed before init, and other modes log the app label and restart the process
 * through ProcessPhoenix. init records that earlier handler and the context that the reporting
 * steps read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Uncaught exception handler that collects device information and writes
 * crash reports to disk.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    static private CrashHandler instance;
	private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyVersionName = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyVersionCode = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keySignal = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyPackageName = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyFilesDir = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyModel = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyOsVersion = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyBoard = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyBrand = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyDevice = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyDisplay = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyFingerprint = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyHost = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyId = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyDeviceModel = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyProduct = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyTags = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyBuildTime = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyBuildType = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyUser = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyTotalStorage = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyAvailableStorage = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyCustomData = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyStackTrace = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String markerJava = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String markerNative = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String markerAnr = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyDeviceId = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyDensity = StringDecoder.decode(new byte[] {}, new byte[] {});
	private static final String keyMaxMemory = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * The handler that was the default when init ran; restoreDefaultHandler reinstates it, and in
	 * silent mode it receives the crashing throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * A single map reused by every report, so entries from an earlier report stay unless the same
	 * key is written again; for example, keyFatalFlag set by reportSilently is never removed.
	 */
	private Properties properties;
	public static final String defaultValue = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * Filled by addCustomParam and flattened by getCustomData into one property for each report.
	 */
	public Map<String, String> customEntries;
	private Context context;
	/**
	 * Used when reportException gets a null mode, and read by uncaughtException to choose between
	 * waiting, forwarding and restarting.
	 */
	private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
	/**
	 * Static, so setReportUrl on any instance changes the address postReport uses for all of them.
	 */
	private static Uri reportUrl;
	private static final int maxRetries = 5;
	public static final String keyFatalFlag = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String logFilePrefix = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String logFileSuffix = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String fileNameTag = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * Built once by getLogDir and then reused.
	 */
	private String logDir;
	/**
	 * Reset before each save; set only when the stack text holds both markerJava and markerNative.
	 * If either marker flag is set, onReport is skipped.
	 */
	private boolean hasJavaMarker;
	/**
	 * Set only when the java-and-native pair is absent and markerAnr is present, because of the
	 * else-if.
	 */
	private boolean hasAnrMarker;

	/**
	 * Synchronized so two threads calling at once for the first time cannot each create an
	 * instance.
	 */
	static public synchronized CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * Returns the path of the written report, or null if any step throws, since the catch logs the
	 * exception and falls through.
	 */
	private String saveCrashLog() {
		try {
			String tag = logTag;
			Logger3.logDebug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}));

			long timestamp = System.currentTimeMillis();
			String isFatal = properties.getProperty(keyFatalFlag);
			String logDir = getLogDir();
			// The file name is the log directory, then logFilePrefix only when keyFatalFlag is
			// present, then a decoded piece, the current milliseconds and logFileSuffix.
			String report = logDir + ((isFatal != null) ? logFilePrefix : "")
					+ StringDecoder.decode(new byte[] {}, new byte[] {}) + timestamp
					+ logFileSuffix;
			File reportFile = new File(report);

			// Opened in append mode, so two reports in the same millisecond and fatal state go
			// into one file instead of the second replacing the first.
			FileOutputStream trace = new FileOutputStream(reportFile, true);
			Logger3.logInfo(tag, report, this);
			String stack = properties.getProperty(keyStackTrace);
			if (stack.contains(markerJava) && stack.contains(markerNative)) {
				hasJavaMarker = true;
			} else if (stack.contains(markerAnr)) {
				hasAnrMarker = true;
			}
			// The switch on a constant always takes case 1, which has no break, so the replacement
			// and the write both run every time.
			switch (1) {
			case 1:

				// replaceAll treats the decoded first argument as a regular expression, not as
				// literal text.
				stack = stack.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), "\n");
				properties.setProperty(keyStackTrace, stack);
			default:
				// The stream is flushed and closed here only on success; writeProperties itself
				// leaves it open.
				writeProperties(trace, properties);
				trace.flush();
				trace.close();
				return report;
			}
		} catch (Exception e) {
			Logger3.logErrorThrowable(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
		}
		return null;
	}

	private void uploadLog(final Context context, final String logFile) {
		FileUtils2.readTextFile(logFile);
		FileUtils2.getFileName(logFile);
	}

	public static long getTotalStorage() {
		File d = Environment.getDataDirectory();
		StatFs st = new StatFs(d.getPath());
		long blockSize = st.getBlockSize();
		// blockSize is a long, so the int block count is widened before multiplying and large
		// partitions do not overflow; 1,000,000 blocks of 4096 give 4,096,000,000 bytes.
		return st.getBlockCount() * blockSize;
	}

	/**
	 * Returns the value it assigns; CrashReportThread.ensureContext uses this to fill a missing
	 * context.
	 */
	public static Context setContext(CrashHandler ch, Context context) {
		return (ch.context = context);
	}

	/**
	 * Adds three fixed entries to the given Properties, changing the caller's map, then posts
	 * every entry as a form to reportUrl. setReportUrl must have run first, or reportUrl.toString
	 * fails.
	 */
	private static void postReport(Context context, Properties report)
			throws UnsupportedEncodingException, IOException, KeyManagementException,
			NoSuchAlgorithmException {
		report.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		report.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
		report.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		URL url = new URL(reportUrl.toString());
		Logger3.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {})
				+ url.toString());
		FormPoster.postForm(report, url);
	}

	public static long getAvailableStorage() {
		File d = Environment.getDataDirectory();
		StatFs st = new StatFs(d.getPath());
		long blockSize = st.getBlockSize();
		// Same calculation as getTotalStorage, but it counts only the blocks available to the app.
		return st.getAvailableBlocks() * blockSize;
	}

	/**
	 * Any exception, such as the package lookup failing, ends collection at that point and keeps
	 * the entries already written, after logging.
	 */
	private void collectDeviceInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info != null) {
				String versionName = info.versionName;
				// A null versionName is stored as a decoded placeholder, because Properties
				// rejects null values.
				properties.put(keyVersionName, (versionName == null)
						? StringDecoder.decode(new byte[] {}, new byte[] {}) : versionName);
				properties.put(keyVersionCode, "" + info.versionCode);
			} else {
				properties.put(keyPackageName, StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			// Written for every report, so the real package name replaces the placeholder from the
			// else branch.
			properties.put(keyPackageName, context.getPackageName());
			properties.put(keyModel, Build.MODEL);
			properties.put(keyOsVersion, Build.VERSION.RELEASE);
			properties.put(keyBoard, Build.BOARD);
			properties.put(keyBrand, Build.BRAND);
			properties.put(keyDevice, Build.DEVICE);
			properties.put(keyDisplay, Build.DISPLAY);
			properties.put(keyFingerprint, Build.FINGERPRINT);
			properties.put(keyHost, Build.HOST);
			properties.put(keyId, Build.ID);
			properties.put(keyDeviceModel, Build.MODEL);
			int vc = AppUtils2.getVersionCode(context, context.getPackageName());
			// Holds Build.PRODUCT followed by two decoded pieces and the version code reported by
			// AppUtils2.
			properties.put(keyProduct, Build.PRODUCT + StringDecoder.decode(new byte[] {}, new byte[] {})
					+ StringDecoder.decode(new byte[] {}, new byte[] {})
					+ vc);
			properties.put(keyTags, Build.TAGS);
			properties.put(keyBuildTime, "" + Build.TIME);
			properties.put(keyBuildType, Build.TYPE);
			properties.put(keyUser, Build.USER);
			properties.put(keyTotalStorage, "" + getTotalStorage());
			properties.put(keyAvailableStorage, "" + getAvailableStorage());
			properties.put(keyFilesDir, context.getFilesDir().getAbsolutePath());

			// Uses the context field rather than the parameter; the memory report is stored under
			// keyDeviceId, with a decoded placeholder when it is null.
			String memory = new MemoryMonitor(this.context).getMemoryReport();
			if (memory != null) {
				properties.put(keyDeviceId, memory);
			} else {
				properties.put(keyDeviceId, StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			properties.put(keyDensity, String.valueOf(dm.density));

			// maxMemory bytes divided twice by 1024 gives whole MiB, truncated; for example,
			// 268435456 becomes 256, followed by a decoded suffix.
			properties.put(keyMaxMemory, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024))
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		} catch (Exception e) {
			Logger3.logErrorThrowable(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
		}
	}

	/**
	 * On first use the path is built from the external storage root, a decoded piece, the channel
	 * read through the AppContextHolder2 context and two more decoded pieces. The mkdirs result is
	 * not checked, so if creation fails, saveCrashLog's stream open throws and it returns null.
	 */
	private String getLogDir() {
		if (logDir == null) {
			logDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {}, new byte[] {});
			String chn = ChannelStore.getChannel(AppContextHolder2.getInstance().getContext());
			logDir += chn + StringDecoder.decode(new byte[] {}, new byte[] {});
			logDir += StringDecoder.decode(new byte[] {}, new byte[] {});
			File fileDir = new File(logDir);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
		}
		return logDir;
	}
	
	/**
	 * Static bridge that CrashReportThread.run uses to reach the private uploadLog.
	 */
	public static void upload(CrashHandler ch, Context context, String logFile) {
		ch.uploadLog(context, logFile);
	}

	/**
	 * Writes one line per entry as key, decoded separator, value and newline, in HashMap order,
	 * which is unspecified; an empty map gives an empty string.
	 */
	private String getCustomData() {
		String customData = "";
		for (Map.Entry<String, String> entry : customEntries.entrySet()) {
			customData += entry.getKey()
					+ StringDecoder.decode(new byte[] {}, new byte[] {}) + entry.getValue() + "\n";
		}
		return customData;
	}

	public static Context getContext(CrashHandler ch) {
		return ch.context;
	}

	/**
	 * Deletes the names from listLogFiles inside getFilesDir and does nothing when that list is
	 * null; a failed delete is ignored.
	 */
	public void deleteLogFiles() {
		String[] fileList = listLogFiles();
		if (fileList != null) {
			for (String fileName : fileList) {
				new File(context.getFilesDir(), fileName).delete();
			}
		}
	}

	/**
	 * Writes a decoded header, the current Date and a separator, then one key=value line per
	 * entry. Values are not escaped, so a value with newlines spans several lines. A non-String
	 * key or value throws ClassCastException. The stream is flushed but left open for the caller
	 * to close.
	 */
	public synchronized void writeProperties(OutputStream o, Properties properties)
			throws IOException {
		if (properties == null)
			return;
		// The separator comes from a system property with a decoded name and falls back to a
		// newline when that property is absent.
		String lineSeparator = System.getProperty(StringDecoder.decode(new byte[] {}, new byte[] {}));
		lineSeparator = lineSeparator != null ? lineSeparator : "\n";
		StringBuilder sb = new StringBuilder(200);
		// The charset name is decoded; a name the platform does not support throws
		// UnsupportedEncodingException before anything is written.
		OutputStreamWriter osw = new OutputStreamWriter(o, StringDecoder.decode(new byte[] {}, new byte[] {}));
		osw.write(StringDecoder.decode(new byte[] {}, new byte[] {}));
		osw.write(new Date().toString());
		osw.write(lineSeparator);
		// Entries come out in the map's hash order, not in the order they were put.
		for (Map.Entry<Object, Object> e : properties.entrySet()) {
			String key = (String) e.getKey();
			String val = (String) e.getValue();
			sb.append(key);
			sb.append('=');
			sb.append(val);
			sb.append(lineSeparator);
			osw.write(sb.toString());
			// 清空字符串拼接流的内容，已被复用
			sb.setLength(0);
		}
		osw.flush();
	}

	/**
	 * logDir starts null so getLogDir builds the path on first use, and both marker flags start
	 * false.
	 */
	public CrashHandler() {
		properties = new Properties();
		customEntries = new HashMap<String, String>();
		
		interactionMode = ReportingInteractionMode.SILENT;
		extras = new Bundle();
		logDir = null;
		hasJavaMarker = false;
		hasAnrMarker = false;
	}

	/**
	 * Synchronized on the instance, but the field is static, so calls from different instances are
	 * not ordered against each other.
	 */
	public synchronized void setReportUrl(Uri url) {
		reportUrl = url;
	}

	/**
	 * The steps run in a fixed order: defaults are filled in for a null mode or throwable, the
	 * device info and custom data are collected, the trace text is built, the flags are cleared,
	 * the file is saved, and only then is onReport considered.
	 */
	public void reportException(Throwable e, ReportingInteractionMode reportingInteractionMode) {

		reportingInteractionMode = (reportingInteractionMode == null) ? interactionMode
				: reportingInteractionMode;

		if (e == null)
			e = new Exception(StringDecoder.decode(new byte[] {}, new byte[] {}));

		collectDeviceInfo(context);
		properties.put(keyCustomData, getCustomData());

		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		// A null message is written as the text "null" by Writer.append.
		printWriter.append(e.getMessage());
		e.printStackTrace(printWriter);
		Logger3.getStackTraceString(e);
		Throwable cause = e.getCause();
		// printStackTrace already includes the cause sections, and this loop prints each cause's
		// full trace again after the main one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		properties.put(keyStackTrace, result.toString());

		printWriter.close();
		// Cleared here so the flags describe only the trace that saveCrashLog is about to scan.
		hasJavaMarker = false;
		hasAnrMarker = false;
		String filename = saveCrashLog();
		Logger3.logInfo(logTag, filename, this);
		if (!hasJavaMarker && !hasAnrMarker) {
			if (reportingInteractionMode == ReportingInteractionMode.SILENT
					|| reportingInteractionMode == ReportingInteractionMode.TOAST) {
				onReport(context, null);
			}
		}
	}

	/**
	 * Does nothing in this class; reportException calls it with a null file name.
	 */
	public void onReport(Context ctx, String filename) {

	}

	/**
	 * Leaves the current default handler in place when init never ran.
	 */
	public void restoreDefaultHandler() {
		if (defaultHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
	}

	public void setInteractionMode(ReportingInteractionMode mode) {
		interactionMode = mode;
	}

	private Bundle extras;

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	/**
	 * Starts a new thread each time with its fields unset, so run passes a null file name to
	 * upload.
	 */
	public void startReportThread() {
		CrashReportThread crt = new CrashReportThread();
		crt.start();
	}

	// Background thread that processes a stored crash log file
	public final class CrashReportThread extends Thread {
		private String logPath = null;
		private String fileName = null;

		public void setLogPath(String logPath) {
			this.logPath = logPath;
		}

		/**
		 * Fills the context only when none is set, so it never replaces the one given to init.
		 */
		public void ensureContext(Context context) {
			if (CrashHandler.getContext(CrashHandler.this) == null)
				CrashHandler.setContext(CrashHandler.this, context);
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		@Override
		public void run() {
			try {
				upload(CrashHandler.this, getContext(CrashHandler.this), fileName);
			} catch (Exception e) {
				Logger3.logErrorWithObject(StringDecoder.decode(new byte[] {}, new byte[] {}), "", this);
			}
		}
	}

	/**
	 * Returns null when there is no context or no files directory; File.list also gives null on an
	 * I/O error. Otherwise it returns the names ending in a decoded suffix.
	 */
	public String[] listLogFiles() {
		String[] fileList = null;
		if (context == null)
			return null;
		File filesDir = context.getFilesDir();
		if (filesDir != null) {
			fileList = filesDir.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name != null && name.endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			});
		}
		return fileList;
	}

	// 加入自定义参数值
	public void addCustomParam(String key, String value) {
		customEntries.put(key, value);
	}

	/**
	 * Uses the instance's current interaction mode.
	 */
	public void reportThrowable(Throwable t) {
		reportException(t, interactionMode);
	}

	/**
	 * The fatal flag stays in the shared properties, so this report and every later one get
	 * logFilePrefix in the file name.
	 */
	public void reportSilently(Throwable t) {
		properties.put(keyFatalFlag, StringDecoder.decode(new byte[] {}, new byte[] {}));
		reportException(t, ReportingInteractionMode.SILENT);
	}

	// 判断一个字符串数组中的元素是否全含有指定前缀
	public boolean allHavePrefix(String[] arr) {
		// An empty array returns true; a null element or a null array throws NullPointerException.
		for (String str : arr) {
			if (str.startsWith(logFilePrefix) == false)
				return false;
		}
		return true;
	}

	public void init(Context context) {
		// The earlier handler is captured before this one is installed, so a second call records
		// this handler itself as the earlier one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		try {
			// Putting the earlier handler back first means a new uncaught exception during
			// reporting goes to that handler and does not re-enter this one.
			restoreDefaultHandler();

			reportThrowable(e);
		} catch (Exception ex) {
			// ignored
		}

		// In toast mode, wait 4 seconds before continuing
		if (interactionMode == ReportingInteractionMode.TOAST) {
			// In toast mode the crashing thread is held for 4000 ms before the ending runs.
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e1) {
				Logger3.logErrorThrowable(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}), e1);
			}
		}

		// Exceptions thrown while reporting were swallowed above, so this choice is reached even
		// when reporting fails.
		if (interactionMode == ReportingInteractionMode.SILENT) {
			defaultHandler.uncaughtException(thread, e);
		} else {
			String s = StringDecoder.decode(new byte[] {}, new byte[] {});
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
				CharSequence applicationName = ai.loadLabel(pm);
				Logger3.logErrorThrowable(logTag, applicationName
						+ StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage(), e);
			} catch (PackageManager.NameNotFoundException ef) {
				Logger3.logErrorThrowable(logTag, s, ef);
			} finally {
				Logger3.logInfo(logTag, StringDecoder.decode(new byte[] {}, new byte[] {})
						+ android.os.Process.myPid(), this);
				// Inside finally, so the restart happens both after a successful label lookup and
				// after NameNotFoundException.
				ProcessPhoenix.triggerRebirth(context);
			}
		}
	}
};
