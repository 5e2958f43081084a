/*
 * Wraps the inner-buy service for this package. queryCommodityList passes the member goods configs
 * from DataCenter to a callback. pay sends a one-unit purchase request through the service
 * obtained from ComponentManager and turns that service's two JSON callbacks into string
 * callbacks. A field of the success JSON goes to success, and every other outcome goes to fail. A
 * single shared instance is created lazily on first access.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.UserInfo3

class InnerPay private constructor() {

    companion object{
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses still create only
         * one instance.
         */
        private val innerPayLazy = lazy { InnerPay() }
        val instance: InnerPay get() = innerPayLazy.value
    }

    /**
     * Scans the list in order and returns the first goods entry whose commodityId is equal, or
     * null when nothing matches or the list is empty.
     */
    private fun findCommodity(commodityId: String, memberGoodsList: List<UserInfo3.MemberInfo.MemberGoods>): UserInfo3.MemberInfo.MemberGoods? {
        memberGoodsList.forEach {
            if (it.commodityId == commodityId){
                return it
            }
        }
        return null
    }

    fun queryCommodityList(resultCallback3: ResultCallback3<List<UserInfo3.MemberInfo.MemberGoods>>) {
        DataCenter.instance.getMemberGoodsConfigs {
            resultCallback3.onResult(it)
        }
    }

    fun pay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode:Int, success: ResultCallback3<String>, fail: ResultCallback3<String>) {

        ComponentManager.ComponentManagerInstance.instance.syhInnerBuyService.pay(
            activity, ISyhInnerBuyService.PayRequest().apply {
                setCommodityId(commodityId)
                // Each purchase request is for exactly one unit.
                setCount(1)
            }, payMode, object : ResultCallback3<JSONObject> {
                override fun onResult(jsonObject: JSONObject?) {
                    // A null success payload is reported through fail with a decoded message. If
                    // the field is missing, optString hands success an empty string.
                    jsonObject?.let {
                        success.onResult(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        return
                    }
                    fail.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

            }, object : ResultCallback3<JSONObject> {
                override fun onResult(jsonObject: JSONObject?) {
                    // fail gets the field from the error JSON when there is one, and a decoded
                    // message otherwise.
                    jsonObject?.let {
                        fail.onResult(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        return
                    }
                    fail.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        )

    }

}
