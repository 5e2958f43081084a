/*
 * Switches a crash reporter on or off from a boolean in the app's default shared preferences. init
 * stores the context and registers itself as a preference listener. If the flag reads true, init
 * configures the CrashHandler singleton with a report URI, the notification mode and empty extras,
 * then starts its report thread. Later changes to that key reconfigure the handler or restore the
 * default handler. init must run before any change callback, which uses the stored context and
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReportInitializer
implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public static final String logTag;
    public static final String reportUrlBase;
    public static final String reportUrlPrefix;
    public static final String reportUrlSuffix;
    public static final String reportInteractionKey;
    public static final String reportBundleKey;
    public static final String reportUserKey;
    public static final String reportTagKey;
    public static final String reportEnabledSummary;
    public static final String reportChannelKey;
    public static final String reportDisabledKey;
    private static final String prefsEnabledKey;
    /**
     * Every constant is fixed once at class load. targetCode is reused for each constant and only
     * key is replaced.
     */
    static
    {
        byte[] key = {};
        byte[] targetCode = {};
        logTag = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportUrlBase = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportUrlPrefix = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportUrlSuffix = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportInteractionKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportBundleKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportUserKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportTagKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportEnabledSummary = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportChannelKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        reportDisabledKey = StringDecoder.decode(key, targetCode);

        key = new byte[] {};
        prefsEnabledKey = StringDecoder.decode(key, targetCode);
    }

    private Context context = null;
    public SharedPreferences preferences= null;

    /**
     * URL, mode and extras are set on the handler before its init, and the report thread starts
     * last. The context field must already be set by init.
     */
    private void configureReporter()
    {
        byte[] key = {};
        byte[] targetCode = {};
        Logger3.logDebug(logTag, StringDecoder.decode(key, targetCode) + context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));

        CrashHandler handler = CrashHandler.getInstance();
        handler.setReportUrl(getReportUri());
        handler.setInteractionMode(getInteractionMode());
        handler.setExtras(getExtras());
        handler.init(context.getApplicationContext());
        handler.startReportThread();
    }

    public String getReportUrlPath()
    {
        byte[] key = {};
        byte[] targetCode = {};
        return StringDecoder.decode(key, targetCode);
    }

    public void init(Context context)
    {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // Registering before the first read means every later change to the key is delivered to
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean prefsEnabled = false;
        try{
            // A missing key reads as true, so reporting is on by default. If the read throws, for
            // example on a non-boolean stored value, the flag stays false and reporting stays off.
            prefsEnabled = preferences.getBoolean(prefsEnabledKey, true);
        }catch (Exception e){}

        if(prefsEnabled)
        {
            configureReporter();
        }
        else
        {
            byte[] key = {};
            byte[] targetCode = {};
            Logger3.logDebug(logTag, StringDecoder.decode(key, targetCode) + this.context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public ReportingInteractionMode getInteractionMode()
    {
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Uri getReportUri()
    {
        byte[] key = {};
        byte[] targetCode = {};
        // Joins a decoded prefix, the path from getReportUrlPath and a decoded suffix in that
        // order, then parses the result.
        return Uri.parse(StringDecoder.decode(key, targetCode) + getReportUrlPath() + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public Bundle getExtras()
    {
        return new Bundle();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Changes to other keys are ignored. Each switch back on calls configureReporter again, so
        // the handler is reconfigured and startReportThread is called again.
        if (prefsEnabledKey.equals(key))
        {
            Boolean prefsEnabled = false;
            try
            {
                prefsEnabled = preferences.getBoolean(prefsEnabledKey, true);
            } catch (Exception e)
            {
            }
            if (prefsEnabled)
            {
                configureReporter();
            }
            else
            {
                // Turning the flag off calls the singleton's restoreDefaultHandler; the reporter
                // settings are not touched.
                CrashHandler.getInstance()
                        .restoreDefaultHandler();
            }
        }
    }
}
