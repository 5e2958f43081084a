/*
 * Keeps a set of lazily loaded, write-through string values for user-group testing, plus checks
 * that say whether the current user falls into one of those groups. Each value is read from
 * MmkvPrefs on first access and kept in memory; each setter updates memory and, for non-null
 * input, writes to MmkvPrefs. The match methods pass one stored value to matchesTestIdList, which
 * compares its entries against the digit from ShareCodeUtils.generateCheckDigit.
 * matchesSpecialGroup also parses a group number, which getGroupNumberOrDefault reads afterwards.
 * One shared instance comes from the companion object.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.MmkvPrefs
import unnamed.ShareCodeUtils
import unnamed.StringDecoder

/**
 * The private constructor means the only instance is the one built lazily in the companion object.
 */
class UserGroupTestManager private constructor() {
    var enabled: Boolean = true

    /**
     * Set only when matchesSpecialGroup finds a matching entry; it stays null otherwise.
     */
    private var groupNumber: Int? = null
    /**
     * Null means matchesSpecialGroup has not decided yet; true or false is the remembered answer,
     * and no method here clears it.
     */
    private var specialGroupCache: Boolean? = null

    private var cachedGroupId: String? = null
    /**
     * While the field is null, each call reads MmkvPrefs again, so an absent stored value is
     * looked up on every call.
     */
    fun getCachedGroupId(): String? {
        if (cachedGroupId == null) {
            cachedGroupId = MmkvPrefs.getUserId()
        }
        return cachedGroupId
    }

    fun setCachedGroupId(groupId: String?) {
        // Passing null clears only the memory copy and leaves storage as it was, so the next
        // getter call reloads the stored value.
        cachedGroupId = groupId
        groupId?.let { MmkvPrefs.setUserId(it) }
    }

    private var cachedGroupName: String? = null
    fun getCachedGroupName(): String? {
        if (cachedGroupName == null) {
            cachedGroupName = MmkvPrefs.getStoredUrl()
        }
        return cachedGroupName
    }

    fun setCachedGroupName(groupName: String?) {
        cachedGroupName = groupName
        groupName?.let { MmkvPrefs.setCachedUrl(it) }
    }

    private var cachedGroupKey: String? = null
    fun getCachedGroupKey(): String? {
        if (cachedGroupKey == null) {
            cachedGroupKey = MmkvPrefs.getSessionToken()
        }
        return cachedGroupKey
    }

    fun setCachedGroupKey(groupKey: String?) {
        cachedGroupKey = groupKey
        groupKey?.let { MmkvPrefs.setAppVersion(it) }
    }

    /**
     * The property accessors follow the same pattern: a null field loads from MmkvPrefs on read,
     * and a non-null write is also persisted.
     */
    var cachedTestIdA: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getPreferredLanguage()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setSessionToken(it) }
        }

    var cachedTestIdB: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getCachedChannel()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setCachedName(it) }
        }

    var cachedTestIdC: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getCachedName()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setAdKey(it) }
        }

    var cachedTestIdD: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getCachedUrl()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setRegion(it) }
        }

    var cachedTestIdE: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getAdTag()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setAdTag(it) }
        }

    private var cachedTestIdF: String? = null
    fun getCachedTestIdF(): String? {
        if (cachedTestIdF == null) {
            cachedTestIdF = MmkvPrefs.getLastSeenVersion()
        }
        return cachedTestIdF
    }

    fun setCachedTestIdF(groupSubNumber: String?) {
        cachedTestIdF = groupSubNumber
        groupSubNumber?.let { MmkvPrefs.setAppIdCache(it) }
    }

    var cachedTestIdG: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getSignature()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setChannel(it) }
        }

    var cachedTestIdH: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.getStoredTag()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.setVersionTag(it) }
        }




    fun matchesGroupKey(): Boolean {
        return matchesTestIdList(getCachedGroupKey())
    }

    /**
     * 是否有特殊分组
     */
    fun matchesSpecialGroup(): Boolean {
        val cached = specialGroupCache
        if (cached != null) {
            return cached
        }

        // The result is decided once from the value at this moment; later changes to cachedTestIdA
        // do not alter the cached answer.
        val testIdGroups = cachedTestIdA;
        if (testIdGroups == null) {
            specialGroupCache = false // Cache the negative result
            return false
        }

        if (TextUtils.isEmpty(testIdGroups)) {
            specialGroupCache = false // Cache the negative result
            return false
        }

        val checkDigit = ShareCodeUtils.generateCheckDigit().toString()
        val groups = testIdGroups.split(*arrayOf<String>());
        for (group in groups) {
            val groupMapping = group.split(*arrayOf<String>())
            // Only an entry with at least two parts counts, and its first part must equal the
            // check digit; with parts "7" and "12" and check digit 7, groupNumber becomes 12 and
            // true is returned.
            if (groupMapping.size > 1 && checkDigit == groupMapping[0]) {
                try {
                    specialGroupCache = true
                    groupNumber = groupMapping[1].toInt();
                    return true
                } catch (e: Exception) {
                }
            }
        }

        specialGroupCache = false // Cache the negative result
        return false
    }

    // Number parsed by matchesSpecialGroup, 30 when none was set
    fun getGroupNumberOrDefault(): Int {
        // If matchesSpecialGroup never found a match, this returns 30; after a match on "7" and
        // "12" it returns 12.
        return groupNumber ?: 30
    }

    fun matchesCachedTestIdF(): Boolean {
        // 检查 testIdList
        return matchesTestIdList(getCachedTestIdF())
    }

    fun matchesCachedGroupId(): Boolean {
        return matchesTestIdList(getCachedGroupId())
    }

    fun matchesCachedGroupName(): Boolean {
        return matchesTestIdList(getCachedGroupName())
    }

    fun matchesCachedTestIdE(): Boolean {
        return matchesTestIdList(cachedTestIdE)
    }

    fun matchesCachedTestIdG(): Boolean {
        return matchesTestIdList(cachedTestIdG)
    }

    fun matchesCachedTestIdB(): Boolean {
        return matchesTestIdList(cachedTestIdB)
    }

    fun matchesCachedTestIdC(): Boolean {
        return matchesTestIdList(cachedTestIdC)
    }

    fun isAlwaysEnabled(): Boolean {
        return true
    }

    fun isEnabledValue(): Boolean {
        return enabled
    }

    fun matchesCachedTestIdD(): Boolean {
        return matchesTestIdList(cachedTestIdD)
    }

   fun matchesAnyGroup(): Boolean {
        // The checks run in this order and stop at the first true, so later values are not loaded
        // from storage once an earlier one matches.
        return matchesCachedTestIdG() ||
                matchesCachedTestIdE() ||
                matchesCachedGroupId() ||
                matchesCachedGroupName()
    }

    /**
     * Null or empty input gives false; otherwise the text is split into entries, and true means
     * one entry equals the check digit as a string.
     */
    fun matchesTestIdList(groupCode: String?): Boolean {
        if (groupCode != null) {
            if (TextUtils.isEmpty(groupCode)){
                return false;
            }
            
            val groupNumber = ShareCodeUtils.generateCheckDigit().toString()

            try {
                // Trailing empty entries are dropped after the split, and any exception from
                // building the pattern or splitting makes the method return false.
                val groups = groupCode.split(Regex(StringDecoder.decode(byteArrayOf(),byteArrayOf()))).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (group in groups) {
                    if (groupNumber == group) {
                        return true
                    }
                }
            } catch (e: Exception) {
                // 忽略解析错误
            }
        }
        return false
    }


    fun matchesCachedTestIdH(): Boolean {
        return matchesTestIdList(cachedTestIdH)
    }

    /** 是否在实验分组（按缓存的分组 id 判断） */
    val isInTestGroup: Boolean
        get() = matchesCachedGroupId()

    companion object {
        @get:JvmName("instanceLazy")
        val instance: UserGroupTestManager by lazy {
            UserGroupTestManager()
        }

        fun getInstance(): UserGroupTestManager = instance
    }
}
