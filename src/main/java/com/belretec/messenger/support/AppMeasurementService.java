/*
 * Declares the calls of a measurement service as an Android IInterface, so an implementation can
 * be reached through a Binder. Most methods take a RequestContext. Calls that return void but
 * report an outcome, such as initialize and logEvent, take a callback argument instead.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AppMeasurementService extends IInterface {
  void beginSession(RequestContext context);

  void disconnect(RequestContext context);

  void endSession(RequestContext context);

  void flushQueue(RequestContext context);

  /**
   * Returns a raw List whose element type this interface does not fix, so callers must cast the
   * elements.
   */
  List getConditionalUserProperties(String packageName, String appId, String eventId);

  List getFilteredUserProperties(String packageName, String appId, RequestContext context);

  List getUserProperties(String packageName, String appId, boolean flag, RequestContext context);

  /**
   * The outcome of initialize is delivered through the callback, not a return value.
   */
  void initialize(RequestContext context, InitParams initParams, ResultCallbackInterface callback);

  void logEvent(RequestContext context, Bundle eventParams, BundleResultCallback callback);

  void logEventWithCallback(ServiceCallback callback, RequestContext context);

  void registerListener(RequestContext context, EventListener listener);

  void resetData(RequestContext context);

  void setConditionalUserProperty(String packageName, String name, String appId, long timestamp);

  void setConsent(Bundle bundle, RequestContext context);

  void setUserProperty(UserPropertyData property, RequestContext context);

  String getAppInstanceId(RequestContext context);

  /**
   * One of the few calls that returns data directly: a byte array derived from the payload and app
   * id.
   */
  byte[] computeHash(EventPayload payload, String appId);

  void logEventData(EventPayload payload, RequestContext context);

  BundleParcelable getSessionId(RequestContext context);

  List retrieveEvents(Bundle params, RequestContext context);

  List getUserPropertiesByName(String packageName, String appId, String eventId, boolean flag);

  void resetAnalyticsData(RequestContext context);

  void updateContext(RequestContext context);
}
