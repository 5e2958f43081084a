/*
 * Stores and reads app settings in three places: an MMKV instance looked up by id through
 * MmkvManager, a PreferenceStore opened with openTertiary on the app context, and a HashMap that
 * lives only in memory; ConfigStore holds two numeric values as strings. Instance methods are
 * reached through the lazily built singleton from getInstance, while launch counting and the OAID
 * parity check are static. As an app callback, openApp adds one stored launch and checkExpiration
 * hands off to the user provider. Some reads combine sources: isRemoteFlagOn prefers a remote
 * switch over a stored boolean, and isNotAccepted builds on it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置存取：MMKV、偏好存储以及内存缓存
 */
public class UserSettings implements com.syvetor.basis.componentprovider.app.IAppCallback {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so that no thread
     * sees a half-built object through this field.
     */
    private static volatile UserSettings instance;
    private static final String MMKV_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String KEY_CACHED_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAUNCH_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Instance fields, used only as keys into memoryCache, so values under them vanish with the
     * object.
     */
    private final String keyCachedFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String keyCachedSwitch = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nothing here is persisted; getCachedInt, getCachedFlag and getCachedSwitch fall back to -1,
     * false and true when their key is absent.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Returns false when the OAID is null or empty; otherwise parity comes from the last
     * character.
     */
    public static boolean isLastDigitEven(Context context) {
        boolean result = false;
        String oaid = DeviceInfoCollector.getDeviceOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            // 按最后一个字符的字符编码判断奇偶
            char lastChar = oaid.charAt(oaid.length() - 1);
            // The char widens to its code value, not its digit value: '7' is 55, 55 % 2 = 1, so
            // false; '4' is 52, so true. For '0' to '9' (codes 48 to 57) the parity matches the
            // digit, and letters such as 'a' (97) are judged the same way.
            int isEven = Integer.valueOf(lastChar).intValue() % 2;
            return isEven == 0;
        }
        return result;
    }

    /**
     * Checked once without the lock for speed and again inside it, so two threads racing here
     * still create one instance.
     */
    public static UserSettings getInstance() {
        if (instance == null) {
            synchronized (UserSettings.class) {
                if (instance == null) {
                    instance = new UserSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 读取应用启动数量
     *
     * @return 启动数量，无存储时为0
     */
    public static long getLaunchCount() {
        // With no MMKV for this id the count reads as 0 rather than failing.
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        if (defaultMmkv != null) {
            return defaultMmkv.decodeLong(KEY_LAUNCH_COUNT, 0L);
        } else {
            return 0L;
        }
    }

    /**
     * 自增应用启动数量
     */
    public static void incrementLaunchCount() {
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        if (defaultMmkv != null) {
            // Reads through getLaunchCount and writes back one more, e.g. stored 4 becomes 5; a
            // missing key starts from 0 and becomes 1.
            long launchCount = getLaunchCount() + 1L;
            defaultMmkv.encode(KEY_LAUNCH_COUNT, launchCount);
        }
    }


    /**
     * Guards openApp so repeated calls on the same instance count a launch once.
     */
    private boolean appOpened;

    /** The app opened: counts one launch a process (the start reaches this from setup and from start). */
    @Override
    public synchronized void openApp() {
        if (appOpened) {
            return;
        }
        appOpened = true;
        incrementLaunchCount();
    }

    /** A signed-in user whose record is within its 55 days: brings the user's state (and restriction) up to date. */
    @Override
    public void checkExpiration() {
        // Delegates wholly to the user provider; nothing in this method reads the stored date or
        // calls isDateExpired.
        ComponentManager.Companion.getInstance().getUserProvider().syncUserState();
    }

    public long getAge() {
        Context appContext = AppUtils3.getAppContext();
        // Gives 0 until setAge has stored a value.
        return PreferenceStore.openTertiary(appContext).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * True only when hasKey finds its key and isRemoteFlagOn is false; with the key absent the
     * answer is false whatever the flag says.
     */
    public boolean isNotAccepted(){
        if (getInstance().hasKey()){
            return !getInstance().isRemoteFlagOn();
        }else{
            return false;
        }
    }

    public String getMmkvString() {
        //使用kv处理数据
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        // MMKV decodeString with no default gives null when the key was never written.
        return defaultMmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getMmkvBoolean(){
        return MmkvManager.getInstance().getMmkv(MMKV_ID)
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , false);
    }

    /**
     * The int is boxed to Integer, which is the type getCachedInt casts back to.
     */
    public void setCachedId(int id){
        memoryCache.put(KEY_CACHED_ID, id);
    }

    /**
     * Order of precedence: a non-null remote switch wins outright, then the stored boolean if
     * isLocalConfigEnabled, else false.
     */
    public boolean isRemoteFlagOn() {
        //远程有值，不使用本地存储的值
        Boolean remoteValue = ComponentManager.Companion.getInstance().getAppProvider().getFeatureSwitch();
        if (remoteValue != null) {
            return remoteValue;
        }

        //远程没有值，使用本地存储的值
        if (isLocalConfigEnabled()) {
            // Defaults to true when the key was never stored, so an enabled local config with no
            // saved value reads as on.
            boolean localValue = PreferenceStore.openTertiary(AppUtils3.getAppContext())
                    .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + localValue;
            return localValue;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reached when the remote switch is null and local config is disabled.
        return false;
    }

    public boolean isLocalFeatureEnabled() {
        Context appContext = AppUtils3.getAppContext();
        // Defaults to true when nothing was stored.
        return PreferenceStore.openTertiary(appContext).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);   // 默认开启
    }

    /**
     * Writes a value only when the stored string is empty or equals one specific value; any other
     * stored string is left as it is.
     */
    public void initDefaultIfEmpty() {
        Context appContext = AppUtils3.getAppContext();
        PreferenceStore prefs = PreferenceStore.openTertiary(appContext);
        String changeSill = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // An absent key also lands here because the read defaults to "".
        if (TextUtils.isEmpty(changeSill)) {   // 第一次设置，写入默认值
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(changeSill)) {  // 与指定值相同时重新写入
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void setPrimaryText(String value){
        //使用kv处理数据
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        defaultMmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The value is committed before any event goes out, so a subscriber that reads the store sees
     * the new value.
     */
    public void setFeatureEnabled(boolean enabled) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        prefs.commit2();
        if (isLocalConfigEnabled()) {
            // Posted sticky, so subscribers registering later still get the last event; nothing is
            // posted while local config is disabled.
            EventBus.getDefault().postSticky(new SettingChangedEvent(enabled));
        }
    }

    public void setSecondaryText(String value){
        //使用kv处理数据
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        defaultMmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setRemoteFlag(String remoteFlag){
        Context appContext = AppUtils3.getAppContext();
        PreferenceStore prefs = PreferenceStore.openTertiary(appContext);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), remoteFlag);
        prefs.commit2();
    }

    public void setAge(long age){
        Context appContext = AppUtils3.getAppContext();
        PreferenceStore prefs = PreferenceStore.openTertiary(appContext);
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), age);
        prefs.commit2();
    }

    /**
     * Returns -1 when the key is absent, the value is null, or the value is not an Integer (the
     * cast's ClassCastException is caught).
     */
    public int getCachedInt() {
        HashMap<String, Object> cache = this.memoryCache;
        String key = UserSettings.KEY_CACHED_ID;
        if (cache.containsKey(key)) {
            Object value = this.memoryCache.get(key);
            if (value != null) {
                try {
                    return (Integer) value;
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public void setMmkvBoolean(boolean value){
        //使用kv处理数据
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        defaultMmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{})
                , value);
    }

    public void saveConfigNumber(int number) {
        ConfigStore.getInstance()
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(number));
    }

    public void saveStringPref(String value) {
        PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setPrivacyAccepted(boolean value) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void setEnabled() {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();
    }

    /**
     * Expired when there is no stored record, the formatted date is empty, or
     * daysBetweenStrings(current, record) exceeds 55: a result of 55 is not expired, 56 is.
     */
    public boolean isDateExpired() {
        Context appContext = AppUtils3.getAppContext();
        PreferenceStore prefs = PreferenceStore.openTertiary(appContext);
        String record = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDate = DateUtils3.formatDate(new Date());

        if (TextUtils.isEmpty(record) || TextUtils.isEmpty(currentDate) || DateUtils3.daysBetweenStrings(currentDate, record) > 55) {
            return true;
        }
        return false;
    }

    public boolean getCachedFlag() {
        if (memoryCache.containsKey(keyCachedFlag)) {
            // Unboxes the stored Boolean; a value of another type would fail the cast.
            return (Boolean) memoryCache.get(keyCachedFlag);
        }
        return false;
    }

    /**
     * Defaults to false, which turns off both the stored fallback in isRemoteFlagOn and the event
     * in setFeatureEnabled.
     */
    public boolean isLocalConfigEnabled() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isStoredTrue() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void setStoredNumber(int number) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
        prefs.commit2();
    }

    public void setSecondaryFlag(boolean value) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public String getScoreValue() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Tests for presence only, so a stored false still counts.
     */
    public boolean hasKey() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public String getNullableString() {
        // Unlike getStoredText, an absent key gives null rather than "".
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public String getStoredText() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public int getStoredInt() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setTertiaryFlag(boolean value) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void setAcceptFlag(boolean value) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    /**
     * Defaults to true until setCachedSwitch stores a value in this instance.
     */
    public boolean getCachedSwitch() {
        if (memoryCache.containsKey(keyCachedSwitch)) {
            return (Boolean) memoryCache.get(keyCachedSwitch);
        }
        return true;
    }

    // 存储值与指定值相同时返回false，否则返回true
    public boolean isNotDefault() {
        // An absent key reads as "", which differs from the compared value and so gives true.
        String state = PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(state)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        return true;
    }

    public String getMmkvString2(){
        return MmkvManager.getInstance().getMmkv(MMKV_ID)
                .decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPrivacyAccepted() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setTertiaryText(String value){
        //使用kv处理数据
        MMKV defaultMmkv = MmkvManager.getInstance().getMmkv(MMKV_ID);
        defaultMmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvStringValue(){
        return MmkvManager.getInstance().getMmkv(MMKV_ID)
                .decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCachedSwitch(boolean value) {
        memoryCache.put(keyCachedSwitch, value);
    }

    public boolean isSecondaryFlagSet() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Uses apply instead of the commit2 the other setters call.
     */
    public void setTextAsync(String value) {
        PreferenceStore prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.apply();
    }

    public int getChannelCode() {
        // Integer.parseInt throws NumberFormatException if the stored text is not a number;
        // saveConfigNumber writes with String.valueOf, so its values parse back. Example: "0"
        // gives AppConstants.DEFAULT_NUMBER, "12" gives 12.
        int parseInt = Integer.parseInt(ConfigStore.getInstance()
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
        // 为0时使用默认值
        return parseInt == 0 ? AppConstants.DEFAULT_NUMBER : parseInt;
    }

    public boolean isTertiaryFlagSet() {
        return PreferenceStore.openTertiary(AppUtils3.getAppContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Returns a constant and reads no store, so what setEnabled writes has no effect on this
     * result.
     */
    public boolean isEnabled() {
        return false;
    }

}
