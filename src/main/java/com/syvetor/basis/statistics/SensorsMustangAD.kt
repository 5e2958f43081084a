/*
 * All three public reports go through track. track builds one property object from the ad's state
 * and sends it through SensorsDataAPI's shared instance. Only the position event adds the slot
 * name. One instance is created eagerly and shared through getInstance.
 */
package com.syvetor.basis.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AdComponent

/** Reports the own-channel (Mustang) ads' show, view and position events to the analytics SDK. */
class SensorsMustangAD private constructor() {

    fun reportShow(ad: AdComponent?) = track(EVENT_SHOW, ad, null)

    fun reportView(ad: AdComponent?) = track(EVENT_VIEW, ad, null)

    /** The ad [ad] was placed in the slot [slotName]. */
    fun reportPosition(ad: AdComponent?, slotName: String?) = track(EVENT_POSITION, ad, slotName)

    private fun track(event: String, ad: AdComponent?, slotName: String?) {
        // A null ad, or an ad whose state is null, sends no event.
        val state = ad?.state ?: return
        val properties = JSONObject()
            .put("ad_position_id", state.posId)
            .put("ad_id", state.adId)
            .put("ad_name", state.adName)
            .put("ad_type", state.adType)
            .put("ecpm", state.ecpm)
        // A null slot name leaves the key out instead of sending a null value.
        if (slotName != null) {
            properties.put("slot_name", slotName)
        }
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    companion object {
        private const val EVENT_SHOW = "MustangAdShow"
        private const val EVENT_VIEW = "MustangAdView"
        private const val EVENT_POSITION = "MustangAdPosition"

        private val instance = SensorsMustangAD()

        @JvmStatic
        fun getInstance(): SensorsMustangAD = instance
    }
}
