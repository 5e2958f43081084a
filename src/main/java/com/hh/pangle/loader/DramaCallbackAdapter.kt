/*
 * Converts the result of one SDK drama query into a non-null list of DramaItem and passes it to a
 * plain Kotlin callback. Each SDK response triggers the callback once.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaCallbackAdapter(private val callback: (List<DramaItem>) -> Unit) :
    IDPWidgetFactory.DramaCallback {

    override fun onError(code: Int, msg: String?) {
        // 日志标签与内容（未输出）
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        // An error is reported as an empty list, so callers cannot tell a failure from an empty
        // page. requestAllDrama relies on this to stop paging.
        callback.invoke(ArrayList())
    }

    override fun onSuccess(
        dataList: List<DPDrama>?,
        info: Map<String, Any>?
    ) {
        // 日志标签与内容（未输出）
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
        // A null dataList gives an empty list. toDramaItem returns null only for a null element,
        // and filterNotNull drops those.
        val dramasToAdd = dataList?.map { drama ->
            DramaLoader.toDramaItem(drama)
        }?.filterNotNull() ?: ArrayList()
        callback.invoke(dramasToAdd)
    }
}
