/*
 * Holds no state: each trackEvent passes the name and parameters unchanged to
 * SensorsTracker4.trackEvent.
 */
package com.syvetor.basis.statistics;

import org.json.JSONObject;

import unnamed.SensorsTracker4;

/** The analytics events go to the analytics SDK through the app's Sensors tracker. */
public class StatisticsService implements IStatisticsService {

    @Override
    public void trackEvent(String eventName, JSONObject params) {
        SensorsTracker4.trackEvent(eventName, params);
    }
}
