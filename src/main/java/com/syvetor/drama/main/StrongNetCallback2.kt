/*
 * Reports a popup click for the held drama through SensorsTracker3 when invoked with true, and
 * does nothing when invoked with false.
 */
package com.syvetor.drama.main

import unnamed.DramaItem2
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class StrongNetCallback2(
    private val firstDrama: DramaItem2
) : (Boolean) -> Unit {
    override fun invoke(isClicked: Boolean) {
        if (isClicked) {
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
