/*
 * Works out which distribution channel this install belongs to and keeps a separate integer
 * channel id in the default SharedPreferences. getChannel first returns the cached static channel,
 * then asks ApkChannelUtils, and then scans the installed APK's zip entries for a name with a
 * known prefix. If the result does not parse as an integer, it falls back to a MediaStoreKeyValue
 * entry in debug builds, then to the default id. setChannelId writes the preference that
 * getStoredChannel later reads back, and neither touches the cached channel string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelStore {
    /**
     * Preference key shared by putPrefInt, readPrefInt and the contains check in getStoredChannel.
     */
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel;
    private static int defaultChannelId = AppConstants.DEFAULT_CHANNEL_ID;
    private static String entryName;

    public static void setChannelId(Context context, int channelId) {
        // -1 acts as a "no channel" marker and is stored as the default id instead.
        if(channelId == -1){
            putPrefInt(context,defaultChannelId);
        }else{
            putPrefInt(context,channelId);
        }

    }

    public static String getChannel(Context context){
        // Once a non-empty value is cached, later calls return it without any lookup.
        if(!TextUtils.isEmpty(channel)){return channel;}
        channel = ApkChannelUtils.getChannel(context);
        if(TextUtils.isEmpty(channel)){
            // scanApkEntries leaves entryName at "" when nothing matches, so the APK is scanned at
            // most once per process.
            if(entryName==null){
                scanApkEntries(context);
            }
            // the channel is the second part of the matching APK entry name
            String[] eps = entryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel="";
            if(eps.length>=2){
                channel=eps[1];
            }
        }
        // The parsed number is discarded; this is only a numeric check. "" and "abc" throw and
        // take the fallback, while "007" passes and is returned unchanged.
        try{
            Integer.parseInt(channel);
        }catch (Exception e){
            if(DebugFlags.isDebug()){
                channel=MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if(TextUtils.isEmpty(channel)){
                channel=String.valueOf(defaultChannelId);
            }
        }
        return channel;
    }

    private static void putPrefInt(Context context,int value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(channelPrefKey,value);
        editor.apply();
    }

    private static synchronized void scanApkEntries(Context context){
        String path = context.getApplicationInfo().sourceDir;
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(path);
            // Every matching entry overwrites the field, so the last match in zip order wins.
            for (Enumeration<? extends ZipEntry> entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Throwing here ends the loop through the catch below, and any match found earlier
                // is kept.
                if(entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                     throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(fileName)) {
                    ChannelStore.entryName = entryName;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Runs even after a failure, so getChannel's split never sees null and the scan is not
            // repeated.
            if(entryName==null){
                entryName="";
            }
        }
    }



    /** The channel id stored for this install ({@link #setChannelId}), or "" when none was stored. */
    public static String getStoredChannel(Context context){
        // Without the contains check, a missing key would be reported as the default id rather
        // than "".
        return PreferenceManager.getDefaultSharedPreferences(context).contains(channelPrefKey)
                ? String.valueOf(readPrefInt(context)) : "";
    }

    private static int readPrefInt(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey,defaultChannelId);
    }
}
