/*
 * Holds a lazily created singleton pool of four ad positions that all share one loaded callback.
 * That callback fans each load event out to every registered listener in registration order.
 * loadAds starts a load on every position, and getValidCaches merges the valid cache entries of
 * all positions into one sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import java.util.ArrayList
import java.util.TreeSet
import unnamed.StringDecoder

class AHighEcpmPool private constructor() {
    private val dramas: MutableList<AHighEcpmDramaA> = ArrayList()
    private val listeners: MutableList<(AHighEcpmDramaA) -> Unit> = ArrayList()
    /**
     * The listener list is read at event time, so listeners added after the pool is built still
     * receive later load events.
     */
    private val onAdLoadedCallback: (AHighEcpmDramaA) -> Unit = { it ->
        for (listener in listeners) {
            listener(it)
        }
    }

    fun loadAds() {
        for (a in dramas) {
            a.loadAdWithTimeout()
        }
    }

    fun removeLoadedListener(listener: (AHighEcpmDramaA) -> Unit) {
        // Removal matches by equality, so the exact lambda instance that was added must be passed;
        // an equivalent new lambda removes nothing.
        listeners.remove(listener)
    }

    fun addLoadedListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.add(listener)
    }

    fun getValidCaches(): Set<ValidCache> {
            // TreeSet keeps entries in natural order and drops ones that compare equal, so
            // ValidCache must be Comparable or adding throws.
            val validCaches = TreeSet<ValidCache>()
            for (a in dramas) {
                // Each position is queried separately, and positions with no valid entries
                // contribute nothing.
                val caches = ComponentManager.getInstance().syhService.getValidCaches(a.adPosId, 6)
                if (caches.isNotEmpty()) {
                    validCaches.addAll(caches)
                }
            }
            return validCaches
        }

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first access still constructs only
         * one pool.
         */
        private val poolLazy = lazy { AHighEcpmPool() }

        val instance: AHighEcpmPool
            get() {
                return poolLazy.value
            }
    }

    init {
        // This init block follows the property declarations, so the list and shared callback are
        // already initialized when each position is created.
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
    }
}
