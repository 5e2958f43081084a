/*
 * SyhService is the implementation of this interface. It always returns an empty cache list, reads
 * the OAID from AppBootstrap2's store and encodes ids with StringCipher.
 */
package com.syvetor.basis.componentprovider.syh

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** The ad SDK's service: the loaded ads still valid in its cache, and the device ids it knows. */
interface ISyhService {
    /** The valid cached ads of the ad position [adPosId] of the ad kind [adType], best first. */
    fun getValidCaches(adPosId: String, adType: Int): List<ValidCache>

    /**
     * The result is nullable here, though SyhService always returns a bean whose cdid is null.
     */
    fun getMdidInfo(): MdidInfoBean?

    /** The id [id] encoded the way the server expects device ids. */
    fun encodeId(id: String?): String?
}
