/*
 * Fills DramaPlayActivity's routed fields from its launching intent when ARouter calls inject on
 * the activity. Each field uses its current value as the default, so an extra that is missing
 * leaves that field unchanged.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a DramaPlayActivity throws ClassCastException here.
        val substitute = target as DramaPlayActivity

        // String fields check extras for null before calling getString on the Bundle. For example,
        // an intent with no extras keeps the dramaId that was set before inject.
        substitute.dramaId = if (substitute.intent.extras == null) substitute.dramaId else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaId)

        // getIntExtra returns the supplied default itself when the extra or the extras are absent,
        // so Int fields need no null check.
        substitute.from = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.from)

        substitute.moduleName = if (substitute.intent.extras == null) substitute.moduleName else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleName)

        substitute.moduleOrder = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleOrder)

        substitute.searchKeywords = if (substitute.intent.extras == null) substitute.searchKeywords else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.searchKeywords)

        substitute.continueEntrance = if (substitute.intent.extras == null) substitute.continueEntrance else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.continueEntrance)

        substitute.dramaSourceType = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaSourceType)

    }
}
