/*
 * Keeps app settings, counters and per-drama timestamps in key-value stores got through
 * MmkvManager, with every store name and key produced by StringDecoder at load time. Settings
 * strings sit in prefsStore, while counters, visit records, the refresh time, the last date and a
 * string list sit in mainStore; per-drama entries sit in timestampStore. Each method fetches its
 * store handle afresh, and nearly all do nothing, or return null, zero or a fallback, when no
 * store is returned. The two visit records are JSON objects written by fastjson, and reads that
 * fail to parse give null.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date

/**
 * Several getter and setter pairs below use different keys, so a value written by one setter is
 * read back by the getter that shares its key, not always the one with the matching name; check
 * the key, not the method name, before changing either side.
 */
object MmkvPrefs {

    /** The one instance, as the Java callers and DramaTextConfig name it. */
    @JvmField
    val instance = this

    private val mainStore = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val recordKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val dailyRecordKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val prefsStore = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val valueKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val tagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val sessionTokenKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val nameKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val versionKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val lastSeenKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val timestampStore = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val countKeyPrefix = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val listKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val lastDateKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val nextRefreshKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val channelKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val regionKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val lastSeenTimeKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val userIdKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val urlKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val adKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val flagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val deviceSignatureKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val cacheNameKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    private val countKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf(),
    )

    /**
     * Writes the JSON of the record under recordKey, the same key loadCounterRecord reads, so the
     * two always meet.
     */
    private fun saveCounterRecord(record: CounterRecord?) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(recordKey, JSON.toJSONString(record))
    }

    /**
     * Reads the JSON under dailyRecordKey; an empty value or any parse exception gives null, which
     * makes recordDailyVisit start again from a new CounterRecord.
     */
    private fun loadDailyCounter(): CounterRecord? {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            try {
                val json = mmkv.decodeString(dailyRecordKey, "")
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, CounterRecord::class.java)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    private fun saveDailyCounter(dailyCounter: CounterRecord?) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(dailyRecordKey, JSON.toJSONString(dailyCounter))
    }

    /**
     * Reads sessionTokenKey, the key that setAppVersion writes; setSessionToken writes nameKey
     * instead.
     */
    fun getSessionToken(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(sessionTokenKey, null)
        } else null
    }

    fun getUserId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(userIdKey, null)
        } else null
    }

    /**
     * Same as loadDailyCounter but for recordKey; a missing or unparsable record gives null.
     */
    fun loadCounterRecord(): CounterRecord? {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            try {
                val json = mmkv.decodeString(recordKey, "")
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, CounterRecord::class.java)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Reads lastSeenTimeKey, which setAdTag writes.
     */
    fun getAdTag(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(lastSeenTimeKey, null)
        } else null
    }

    /**
     * Reads adKey, the key setRegion writes, not the key setCachedUrl writes.
     */
    fun getCachedUrl(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(adKey, null)
        } else null
    }

    /**
     * Reads urlKey, the key that setCachedUrl writes.
     */
    fun getStoredUrl(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(urlKey, null)
        } else null
    }

    fun setCachedUrl(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(urlKey, value)
    }

    /**
     * Returns the list that saveStringList stored as a JSON array; an empty value or a parse
     * exception gives an empty list.
     */
    fun loadStringList(): List<String> {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv != null) {
            val json = mmkv.decodeString(listKey, "")
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JSON.parseArray(json, String::class.java)
                } catch (e: Exception) {
                }
            }
        }
        return emptyList<String>()
    }

    /**
     * When nothing is stored, or no store is returned, the value is 0, so a time one hour ahead is
     * both stored through resetRefreshTime and returned. The two reads of the clock are separate,
     * so the returned value can be a few milliseconds off the stored one. Example: nothing stored,
     * clock at 1,000,000 ms, gives about 4,600,000 ms.
     */
    fun getNextRefreshTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        var nextRefreshTime = if (mmkv != null) mmkv.decodeLong(nextRefreshKey, 0L) else 0L
        if (nextRefreshTime == 0L) {
            resetRefreshTime()
            nextRefreshTime = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS
        }
        return nextRefreshTime
    }

    /**
     * Returns the stored todayCount as it is, without checking that lastTime is today; only
     * recordDailyVisit resets it to 1 on a new day.
     */
    fun getDailyCount(): Int {
        val dailyCounter = loadDailyCounter()
        return if (dailyCounter != null) {
            dailyCounter.todayCount
        } else 0
    }

    /**
     * Stored under flagKey; getFlag reads it with true as the default.
     */
    fun setFlag(flag: Boolean) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(flagKey, flag)
    }

    /**
     * Writes cacheNameKey, which getCachedChannel reads.
     */
    fun setCachedName(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(cacheNameKey, value)
    }

    /**
     * Sets the count shared by getRecordCount and incrementCounter back to 0; unlike its
     * neighbours, it has no check for a missing store.
     */
    fun resetCounter() {
        MmkvManager.getInstance().getMmkv(mainStore).encode(countKey, 0)
    }

    /**
     * Reads valueKey, which setAppIdCache writes.
     */
    fun getLastSeenVersion(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(valueKey, null)
        } else null
    }

    /**
     * Writes versionKey, which getStoredTag reads.
     */
    fun setVersionTag(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(versionKey, value)
    }

    /**
     * Writes regionKey, which getSignature reads.
     */
    fun setChannel(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(regionKey, value)
    }

    fun setAppIdCache(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        mmkv?.encode(valueKey, value)
    }

    /**
     * Stored as a JSON array so that loadStringList can parse it back with fastjson.
     */
    fun saveStringList(list: List<String>) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        mmkv?.encode(listKey, JSON.toJSONString(list))
    }

    /**
     * Sets the next refresh to one hour from now.
     */
    fun resetRefreshTime() {
        setNextRefreshTime(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS)
    }

    /**
     * Writes lastSeenTimeKey, the key getAdTag reads.
     */
    fun setAdTag(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(lastSeenTimeKey, value)
    }

    /**
     * Writes adKey, which getCachedUrl reads.
     */
    fun setRegion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(adKey, value)
    }

    fun setNextRefreshTime(time: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        mmkv?.encode(nextRefreshKey, time)
    }

    /**
     * Reads nameKey, the key that setSessionToken writes.
     */
    fun getPreferredLanguage(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(nameKey, null)
        } else null
    }

    /**
     * Reads regionKey, written by setChannel.
     */
    fun getSignature(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(regionKey, null)
        } else null
    }

    /**
     * Count kept by incrementCounter and resetCounter; 0 when unset or when no store is returned.
     */
    fun getRecordCount(): Int {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return if (mmkv != null) {
            mmkv.decodeInt(countKey, 0)
        } else 0
    }

    /**
     * Compares the signature saved by saveDeviceSignature with the current OAID from
     * DeviceInfoCollector; a never-saved value reads as an empty string. With no store it reports
     * true, so callers treat that case as changed.
     */
    fun isDeviceChanged(): Boolean {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv != null) {
            val signature = DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext())
            return mmkv.decodeString(deviceSignatureKey, "") != signature
        }
        return true
    }

    fun setUserId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(userIdKey, value)
    }

    /**
     * Stored in mainStore and read back by getLastSeenTime.
     */
    fun setLastSeen(time: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(lastSeenKey, time)
    }

    /**
     * The stored value only counts while its first part still matches the drama's current value.
     * Example: stored "3,1700" with current 3 gives 1700; with current 4, or a missing item, drama
     * or store, it gives 0. A second part that is missing or not a number throws inside the try
     * and also gives 0.
     */
    fun getTimestampFor(item: DramaItem2?): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(timestampStore)
        if (mmkv != null && item != null) {
            val drama = item.gzdpDrama
            if (drama != null) {
                // Stored value is "<current>,<timestamp>", keyed by the drama id
                val value = mmkv.decodeString(drama.id.toString(), "")
                if (!TextUtils.isEmpty(value) && value != null) {
                    val parts = value.split(*arrayOf<String>(","), ignoreCase = true, limit = 0)
                    if (parts[0] == drama.current.toString()) {
                        return try {
                            parts[1].toLong()
                        } catch (e: Exception) {
                            0L
                        }
                    }
                }
            }
        }
        return 0L
    }

    /**
     * Counts a visit in the record under recordKey: todayCount goes up by one if lastTime falls on
     * today and restarts at 1 otherwise, and totalCount always grows by one. Example: lastTime
     * yesterday, todayCount 5, totalCount 20 gives todayCount 1 and totalCount 21, with lastTime
     * set to now.
     */
    fun recordVisit() {
        var record = loadCounterRecord()
        if (record == null) {
            record = CounterRecord()
        }
        val todayCount = record.todayCount
        val totalCount = record.totalCount
        if (DateUtils.isToday(record.lastTime)) {
            record.todayCount = todayCount + 1
        } else {
            record.todayCount = 1
        }
        record.totalCount = totalCount + 1
        record.lastTime = System.currentTimeMillis()
        saveCounterRecord(record)
    }

    /**
     * Writes nameKey, the key getPreferredLanguage reads.
     */
    fun setSessionToken(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(nameKey, value)
    }

    /**
     * Writes channelKey, which getStoredKey reads.
     */
    fun setCachedRegion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        mmkv?.encode(channelKey, value)
    }

    /**
     * Reads tagKey, written by setAdKey.
     */
    fun getCachedName(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(tagKey, null)
        } else null
    }

    /**
     * Reads the count with 0 as the default and stores it plus one, so the first call stores 1.
     */
    fun incrementCounter() {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        mmkv?.encode(countKey, mmkv.decodeInt(countKey, 0) + 1)
    }

    /**
     * Saves the current OAID so that later calls to isDeviceChanged compare against it.
     */
    fun saveDeviceSignature() {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(
            deviceSignatureKey,
            DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext())
        )
    }

    /**
     * True only when the date string saved by saveLastDate equals today's date in the same
     * YYYY_MM_DD style; a date never saved (null) gives false.
     */
    fun isSameDayAsToday(): Boolean {
        val lastDate = getLastDate()
        return DateUtils3.formatDate(Date(), DateStyle.YYYY_MM_DD) == lastDate
    }

    fun getStoredTag(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(versionKey, null)
        } else null
    }

    /**
     * Reads channelKey, the key setCachedRegion writes.
     */
    fun getStoredKey(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(channelKey, null)
        } else null
    }

    fun getLastDate(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return if (mmkv != null) {
            mmkv.decodeString(lastDateKey, null)
        } else null
    }

    /**
     * Each caller key gets its own counter under countKeyPrefix followed by that key; 0 when
     * unset.
     */
    fun getCountFor(key: String): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return if (mmkv != null) {
            mmkv.decodeLong("$countKeyPrefix$key", 0L)
        } else 0L
    }

    /**
     * Defaults to true when the flag was never set, and is null only when no store is returned.
     */
    fun getFlag(): Boolean? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeBool(flagKey, true)
        } else null
    }

    /**
     * Same counting rule as recordVisit, but on the record under dailyRecordKey, whose todayCount
     * getDailyCount returns.
     */
    fun recordDailyVisit() {
        var dailyCounter = loadDailyCounter()
        if (dailyCounter == null) {
            dailyCounter = CounterRecord()
        }
        val todayCount = dailyCounter.todayCount
        val totalCount = dailyCounter.totalCount
        if (DateUtils.isToday(dailyCounter.lastTime)) {
            dailyCounter.todayCount = todayCount + 1
        } else {
            dailyCounter.todayCount = 1
        }
        dailyCounter.totalCount = totalCount + 1
        dailyCounter.lastTime = System.currentTimeMillis()
        saveDailyCounter(dailyCounter)
    }

    /**
     * Stores "<current>,<timestamp>" keyed by the drama id, the format getTimestampFor splits on
     * the comma; nothing is written for a null item or drama.
     */
    fun setTimestampFor(item: DramaItem2?, timestamp: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(timestampStore)
        if (mmkv != null && item != null) {
            val drama = item.gzdpDrama
            if (drama != null) {
                mmkv.encode(drama.id.toString(), drama.current.toString() + "," + timestamp)
            }
        }
    }

    /**
     * Writes sessionTokenKey, the key getSessionToken reads.
     */
    fun setAppVersion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        mmkv?.encode(sessionTokenKey, value)
    }

    /**
     * Adds one to the value that getCountFor returns and writes it back under the same prefixed
     * key.
     */
    fun incrementCountFor(key: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        mmkv?.encode("$countKeyPrefix$key", getCountFor(key) + 1)
    }

    /**
     * Saves today's date as a YYYY_MM_DD string for isSameDayAsToday and getLastDate.
     */
    fun saveLastDate() {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        mmkv?.encode(
            lastDateKey,
            DateUtils3.formatDate(Date(), DateStyle.YYYY_MM_DD)
        )
    }

    /**
     * Reads cacheNameKey, the key setCachedName writes.
     */
    fun getCachedChannel(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        return if (mmkv != null) {
            mmkv.decodeString(cacheNameKey, null)
        } else null
    }

    /**
     * Writes tagKey, which getCachedName reads.
     */
    fun setAdKey(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(prefsStore)
        mmkv?.encode(tagKey, value)
    }

    /**
     * With no saved value, or no store, returns the current time, so a first call reads as "just
     * seen".
     */
    fun getLastSeenTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(mainStore)
        return if (mmkv != null) {
            mmkv.decodeLong(lastSeenKey, System.currentTimeMillis())
        } else System.currentTimeMillis()
    }
}
