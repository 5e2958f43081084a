package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.MmkvPrefs
import unnamed.ShareCodeUtils
import unnamed.StringDecoder

class UserGroupTestManager private constructor() {
    var enabled: Boolean = true

    private var groupNumber: Int? = null
    private var specialGroupCache: Boolean? = null

    private var cachedGroupId: String? = null
    fun getCachedGroupId(): String? {
        if (cachedGroupId == null) {
            cachedGroupId = MmkvPrefs.instance.getUserId()
        }
        return cachedGroupId
    }

    fun setCachedGroupId(groupId: String?) {
        cachedGroupId = groupId
        groupId?.let { MmkvPrefs.instance.setUserId(it) }
    }

    private var cachedGroupName: String? = null
    fun getCachedGroupName(): String? {
        if (cachedGroupName == null) {
            cachedGroupName = MmkvPrefs.instance.getStoredUrl()
        }
        return cachedGroupName
    }

    fun setCachedGroupName(groupName: String?) {
        cachedGroupName = groupName
        groupName?.let { MmkvPrefs.instance.setCachedUrl(it) }
    }

    private var cachedGroupKey: String? = null
    fun getCachedGroupKey(): String? {
        if (cachedGroupKey == null) {
            cachedGroupKey = MmkvPrefs.instance.getSessionToken()
        }
        return cachedGroupKey
    }

    fun setCachedGroupKey(groupKey: String?) {
        cachedGroupKey = groupKey
        groupKey?.let { MmkvPrefs.instance.setAppVersion(it) }
    }

    var cachedTestIdA: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getPreferredLanguage()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setSessionToken(it) }
        }

    var cachedTestIdB: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getCachedChannel()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setCachedName(it) }
        }

    var cachedTestIdC: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getCachedName()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setAdKey(it) }
        }

    var cachedTestIdD: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getCachedUrl()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setRegion(it) }
        }

    var cachedTestIdE: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getAdTag()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setAdTag(it) }
        }

    private var cachedTestIdF: String? = null
    fun getCachedTestIdF(): String? {
        if (cachedTestIdF == null) {
            cachedTestIdF = MmkvPrefs.instance.getLastSeenVersion()
        }
        return cachedTestIdF
    }

    fun setCachedTestIdF(groupSubNumber: String?) {
        cachedTestIdF = groupSubNumber
        groupSubNumber?.let { MmkvPrefs.instance.setAppIdCache(it) }
    }

    var cachedTestIdG: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getSignature()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setChannel(it) }
        }

    var cachedTestIdH: String? = null
        get() {
            if (field == null) {
                field = MmkvPrefs.instance.getStoredTag()
            }
            return field
        }
        set(value) {
            field = value
            value?.let { MmkvPrefs.instance.setVersionTag(it) }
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
        return matchesCachedTestIdG() ||
                matchesCachedTestIdE() ||
                matchesCachedGroupId() ||
                matchesCachedGroupName()
    }

    fun matchesTestIdList(groupCode: String?): Boolean {
        if (groupCode != null) {
            if (TextUtils.isEmpty(groupCode)){
                return false;
            }
            
            val groupNumber = ShareCodeUtils.generateCheckDigit().toString()

            try {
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


    companion object {
        val instance: UserGroupTestManager by lazy {
            UserGroupTestManager()
        }
    }
}
