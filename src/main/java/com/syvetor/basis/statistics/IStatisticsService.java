/*
 * Has a single method, so each implementation decides where an event name and its parameters go.
 */
package com.syvetor.basis.statistics;

import org.json.JSONObject;

/** Sends the app's analytics events. */
public interface IStatisticsService {

    void trackEvent(String eventName, JSONObject params);
}
