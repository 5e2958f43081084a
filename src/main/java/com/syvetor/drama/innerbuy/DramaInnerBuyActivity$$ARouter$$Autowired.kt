/*
 * Fills DramaInnerBuyActivity's activityPageEntry from the launching intent's extras under a
 * decoded key. When the intent has no extras, or the key is absent, the field keeps its current
 * value, so its empty default survives.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as DramaInnerBuyActivity
        activity.activityPageEntry =
            if (activity.intent.extras == null) activity.activityPageEntry else activity.intent.extras!!
                .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.activityPageEntry)
    }
}
