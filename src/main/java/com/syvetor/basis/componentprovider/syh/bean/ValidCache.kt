/*
 * Only ecpm and cacheKey decide the order; cacheValue plays no part in it.
 */
package com.syvetor.basis.componentprovider.syh.bean

/**
 * A loaded ad that is still valid in the ad cache: the key it is stored under, the value it pays (ecpm)
 * and the cache entry itself. Ordered by ecpm, highest first, then by key, so a sorted set holds the best first.
 */
class ValidCache(
    @JvmField val cacheKey: String,
    @JvmField val ecpm: Double,
    @JvmField val cacheValue: Any? = null
) : Comparable<ValidCache> {
    override fun compareTo(other: ValidCache): Int {
        // Compares other against this, so the sort runs by descending ecpm. For example, 2.5
        // against 1.0 gives a negative result, so 2.5 comes first. Equal ecpm falls back to
        // ascending key, so "a" comes before "b".
        val byEcpm = other.ecpm.compareTo(ecpm)
        return if (byEcpm != 0) byEcpm else cacheKey.compareTo(other.cacheKey)
    }
}
