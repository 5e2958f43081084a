/*
 * Reports activity state to analytics only when the given route string equals the login path.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.AnalyticsReporter

/**
 * 检查神策埋点回调
 */
val CheckSensorsTrackCallback: (String) -> Unit = {
    if (it == DramaRouterPath.loginPath) {
        AnalyticsReporter.reportActivityState()
    }
}
