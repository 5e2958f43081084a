/*
 * initDramaSdk reports completion through onReady instead of returning, so callers continue inside
 * that lambda.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context

/** When the drama content SDK may start: [isDramaEnabled] once it may, [initDramaSdk] runs its start then. */
interface IDramaProvider {
    fun isDramaEnabled(): Boolean
    fun initDramaSdk(context: Context, onReady: () -> Unit)
}
