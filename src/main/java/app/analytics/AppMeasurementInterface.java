/*
 * Contract for a measurement backend: events and properties go in as an origin plus a Bundle, and
 * properties are read back by origin and key. The remaining calls return per-app values such as
 * the instance id, the current screen name and class, or a new event id.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementInterface {
    void logEvent(String appId, String origin, Bundle bundle);
    void endSession(String appId);
    void setConditionalUserProperty(Bundle bundle);
    void setUserProperty(String origin, String key, Bundle value);
    List getConditionalUserProperties(String origin, String key);
    void clearConditionalUserProperty(String origin);
    Map getUserProperties(String origin, String key, boolean includeProperties);
    int getMaxUserProperties(String origin);
    String getAppInstanceId();
    String getCurrentScreenName();
    String getCurrentScreenClass();
    String getGmpAppId();
    long generateEventId();
}
