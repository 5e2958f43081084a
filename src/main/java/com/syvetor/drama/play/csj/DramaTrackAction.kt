/*
 * Callable that reports a tracking event for a drama item, reading the fragment's module name,
 * order and search keywords when invoked.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.DramaTrackReporter

internal class DramaTrackAction(
    private val dramaItem: DramaItem2,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {

    override fun invoke() {
        DramaTrackReporter.trackEvent58(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }
}
