/*
 * Runs one of thirteen unrelated jobs chosen by taskType, passing case-specific arguments through
 * the untyped fields target, payload and source. Cases 0 to 11 cover fling scrolling, one-shot
 * listener delivery, throttled report sending, posting a task result to a Handler, lifecycle
 * replay, measurement event, property and app instance id work, and default event parameters. Any
 * other type, including the 12 set by the MlStatsLogger constructor, builds and sends an ML stats
 * log event. Callers must put objects of the expected types into the right slots, because each
 * case casts them only when run() reaches it.
 */
package com.belretec.messenger.support;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.zzc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch taken in run() and is fixed at construction.
     */
    public final int taskType;
    /**
     * target, payload and source carry the arguments of the chosen case; for example, case 9
     * expects an AtomicReference in target, an AppInfo in payload and a MeasurementService in
     * source.
     */
    public Object target;
    public Object payload;
    public Object source;

    /**
     * Runs under the monitor of the AtomicReference in target, so the notify in finally is legal
     * and wakes a thread waiting on that reference after every outcome: consent denied, no client,
     * a RemoteException, or success. The reference receives the fetched id, or null when consent
     * is denied; with no client or on RemoteException it keeps whatever it held before.
     */
    private final void fetchAppInstanceId() {
        synchronized (this.target) {
            try {
                // The id is fetched and stored only when analytics storage consent is granted;
                // otherwise identity, preferences and the reference are all set to null.
                if (((MeasurementService) this.source).getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementClient client = ((MeasurementService) this.source).client;
                    if (client == null) {
                        ((MeasurementService) this.source).getLogger().error.log("Failed to get app instance id");
                    } else {
                        AppInfo appInfo = (AppInfo) this.payload;
                        ((AtomicReference) this.target).set(client.getAppInstanceId(appInfo));
                        String appInstanceId = (String) ((AtomicReference) this.target).get();
                        // A null id from the client is put into the reference but is not written
                        // to identity or preferences, so the values stored there earlier remain.
                        if (appInstanceId != null) {
                            ((MeasurementService) this.source).getIdentity().setAppInstanceId(appInstanceId);
                            ((MeasurementService) this.source).getPreferences().appInstanceId.set(appInstanceId);
                        }
                        ((MeasurementService) this.source).onServiceActive();
                    }
                } else {
                    ((MeasurementService) this.source).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                    ((MeasurementService) this.source).getIdentity().setAppInstanceId(null);
                    ((MeasurementService) this.source).getPreferences().appInstanceId.set(null);
                    ((AtomicReference) this.target).set(null);
                }
            } catch (RemoteException e) {
                ((MeasurementService) this.source).getLogger().error.logValue(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.target).notify();
            }
        }
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                // Case 0 advances a fling: target is the CoordinatorLayout, payload the child view
                // and source the ScrollHelper. A null child or scroller stops the animation
                // without calling onFlingFinished.
                View child = (View) this.payload;
                if (child == null || ((ScrollHelper) this.source).scroller == null) {
                    return;
                } else {
                    // While the scroller is still running, the header moves to the scroller's
                    // current Y and this same task is reposted for the next animation frame. Once
                    // computeScrollOffset returns false, onFlingFinished is called and nothing is
                    // reposted.
                    if (((ScrollHelper) this.source).scroller.computeScrollOffset()) {
                        ((ScrollHelper) this.source).setHeaderOffset(
                                (CoordinatorLayout) this.target, child,
                                ((ScrollHelper) this.source).scroller.getCurrY()
                        );
                        WeakHashMap animatorMap = ViewStates.animatorMap;
                        child.postOnAnimation(this);
                        return;
                    }
                    ((ScrollHelper) this.source).onFlingFinished(
                            (CoordinatorLayout) this.target, child
                    );
                    return;
                }
            }
            case 1: {
                ((Registry) this.target).getClass();
                // Case 1 delivers a stored result once. It looks up the listener under the payload
                // key, then removes both registry entries for that key before any callback, so a
                // later run with the same key finds nothing.
                Listener listener = (Listener) Registry.listeners.get(
                        (String) this.payload
                );
                boolean listenerExists = false;
                if (Registry.pendingCalls.get(
                        (String) this.payload
                ) != null) {
                    throw new ClassCastException();
                }
                if (listener != null) {
                    listenerExists = true;
                }
                Registry.listeners.remove(
                        (String) this.payload
                );
                Registry.pendingCalls.remove(
                        (String) this.payload
                );
                // The listener is called only when the State reports success; on failure it has
                // already been removed and never receives the result.
                if (((State) this.source).isSuccess && listenerExists) {
                    listener.onResult(((State) this.source).result);
                    return;
                }
                return;
            }
            case 2: {
                // Case 2 sends one report and then sleeps the current thread to throttle. The send
                // resets the failure counter to zero before the delay is computed.
                Throttler throttler0 = (Throttler) this.source;
                EventReport report0 = (EventReport) this.target;
                throttler0.send(report0, (EventPacket) this.payload);
                throttler0.counters.failures.set(0);
                // The delay in milliseconds is 60000 / eventsPerMinute multiplied by backoffBase
                // raised to retryExponent(), capped at 3600000 (one hour). For example, 10 events
                // per minute gives 6000 ms; with base 2 and exponent 3 that becomes 48000 ms,
                // logged as 48.00 s.
                double delay = 60000.0 / throttler0.eventsPerMinute;
                double v3 = throttler0.retryExponent();
                double v4 = Math.min(3600000.0, delay * Math.pow(throttler0.backoffBase, v3));
                LogHolder.logger.debug("Delay for: " + String.format(Locale.US, "%.2f", v4 / 1000.0) +
                        " s for report: " + report0.getReportId(), null);
                try {
                    // An interrupt ends the wait early and is swallowed. Thread.sleep clears the
                    // interrupt status when it throws, so the caller cannot see the interrupt
                    // afterwards.
                    Thread.sleep(((long) v4));
                } catch (InterruptedException unused_ex) {
                }
                return;
            }
            case 3: {
                // Case 3 runs the Task in target and posts a ResultPost of type 7 through the
                // Handler in source, addressed to the callback in payload. Any Exception from
                // call() is dropped, and the callback then receives null.
                Object v7 = null;
                try {
                    v7 = ((Task) this.target).call();
                } catch (Exception task$Exception0) {
                }
                ((Handler) this.source).post(new ResultPost(7,
                        (ResultCallback) this.payload, v7));
                return;
            }
            case 4: {
                // Case 4 brings a LifecycleHost up to the StateHolder's lifecycleState by
                // replaying its callbacks in order. State 3 gives onCreate, onStart and onResume;
                // state 5 goes on through onStop and onDestroy. State 0 or below calls nothing.
                if (((StateHolder) this.source).lifecycleState > 0) {
                    // onCreate receives the child bundle saved under the payload key, or null when
                    // the holder has no saved state.
                    Bundle v1 = (Bundle) ((StateHolder) this.source).savedState;
                    ((LifecycleHost) this.target).onCreate((v1 == null ? null :
                            v1.getBundle(
                            (String) this.payload)));
                }
                if (((StateHolder) this.source).lifecycleState >= 2) {
                    ((LifecycleHost) this.target).onStart();
                }
                if (((StateHolder) this.source).lifecycleState >= 3) {
                    ((LifecycleHost) this.target).onResume();
                }
                if (((StateHolder) this.source).lifecycleState >= 4) {
                    ((LifecycleHost) this.target).onStop();
                }
                if (((StateHolder) this.source).lifecycleState >= 5) {
                    ((LifecycleHost) this.target).onDestroy();
                }
                return;
            }
            case 5: {
                ((EventProcessor) this.source).eventManager.prepare();
                ConditionalProperty conditionalProperty = (ConditionalProperty) this.target;
                if (conditionalProperty.property.getValue() != null) {
                    ((EventProcessor) this.source).eventManager
                            .setConditionalProperty(conditionalProperty, (AppInfo) this.payload);
                    return;
                }
                ((EventProcessor) this.source).eventManager.clearConditionalProperty(conditionalProperty,
                        (AppInfo) this.payload);
                return;
            }
            case 6: {
                EventProcessor processor = (EventProcessor) this.source;
                processor.getClass();
                Event event = (Event) this.target;
                // Case 6 logs the event for the AppInfo in payload, passing it through the app's
                // EES rule set when one is available. Every path dispatches the main event exactly
                // once, and any events created by the rules follow it.
                boolean isCampaign = "_cmp".equals(event.name);
                EventManager eventManager = processor.eventManager;
                // Campaign events coming from the install referrer are logged under a separate name
                if (isCampaign) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle paramBundle = params.bundle;
                        if (paramBundle.size() != 0) {
                            String s = paramBundle.getString("_cis");
                            // The rename requires non-empty params whose _cis value is exactly one
                            // of these two strings; the new event keeps the params, origin and
                            // timestamp.
                            if ("referrer broadcast".equals(s) || "referrer API".equals(s)) {
                                eventManager.getLogger().verbose.logValue(event.toString(), "Event has been filtered ");
                                String origin = event.origin;
                                long timestamp = event.timestamp;
                                EventParams originalParams = event.params;
                                event = new Event("_cmpx", originalParams, origin, timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                ConfigStore configStore = eventManager.configStore;
                EventConverter converter = eventManager.converter;
                EventManager.checkInitialized(configStore);
                AppInfo appInfo = (AppInfo) this.payload;
                String packageName = appInfo.packageName;
                // Rules are considered only for a non-empty package name whose AppConfig has at
                // least one rule; otherwise the event is dispatched unchanged at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    AppConfig appConfig = (AppConfig) configStore.configs.get(packageName);
                    if (appConfig != null && appConfig.ruleCount() != 0) {
                        LogChannel debug = eventManager.getLogger().debug;
                        String appPackage = appInfo.packageName;
                        debug.logValue(appPackage, "EES config found for");
                        ConfigStore ruleStore = eventManager.configStore;
                        EventManager.checkInitialized(ruleStore);
                        EesRuleSet ruleSet = null;
                        if (!TextUtils.isEmpty(appPackage)) {
                            ruleSet = (EesRuleSet) ruleStore.ruleCache.lookup(appPackage);
                        }
                        // An app that has a config but no rule set in the cache falls back to a
                        // plain dispatch.
                        if (ruleSet == null) {
                            eventManager.getLogger().debug.logValue(appPackage, "EES not loaded for");
                            processor.dispatchEvent(event, appInfo);
                            return;
                        }
                        boolean applied = false;
                        try {
                            EventManager.checkInitialized(converter);
                            HashMap map = EventConverter.toMap(event.params.copyBundle(), true);
                            // The rule set sees the mapped name when NameMapper finds one and the
                            // original event name otherwise.
                            String mappedName = NameMapper.mapName(eventName, EventNames.shortNames, EventNames.fullNames);
                            String ruleName = mappedName == null ? eventName : mappedName;
                            applied = ruleSet.evaluate(new EesEvent(ruleName, event.timestamp, map));
                        } catch (zzc zzc0) {
                            eventManager.getLogger().error.logValues("EES error. appId, eventName",
                                    appInfo.appId, eventName);
                        }
                        // An evaluation error (zzc) leaves applied false, so an error and a rule
                        // that did not apply both send the original event.
                        if (!applied) {
                            eventManager.getLogger().debug.logValue(eventName, "EES was not applied to event");
                            processor.dispatchEvent(event, appInfo);
                            return;
                        }
                        RuleResult result = ruleSet.result;
                        // When the rule result differs from the original, the edited version is
                        // sent in place of the event; otherwise the original event is sent.
                        boolean unchanged = result.current.equals(result.original);
                        RuleResult finalResult = ruleSet.result;
                        if (!unchanged) {
                            eventManager.getLogger().debug.logValue(eventName, "EES edited event");
                            EventManager.checkInitialized(converter);
                            processor.dispatchEvent(EventConverter.toEvent(finalResult.current), appInfo);
                        } else {
                            processor.dispatchEvent(event, appInfo);
                        }
                        // Events created by the rules are converted and dispatched after the main
                        // event, in list order.
                        if (!ruleSet.result.createdEvents.isEmpty()) {
                            for (EesEvent createdEvent : (ArrayList<EesEvent>) finalResult.createdEvents) {
                                eventManager.getLogger().debug.logValue(createdEvent.name, "EES logging created event");
                                EventManager.checkInitialized(converter);
                                processor.dispatchEvent(EventConverter.toEvent(createdEvent), appInfo);
                            }
                        }
                        return;
                    }
                }
                processor.dispatchEvent(event, appInfo);
                return;
            }
            // Case 7 runs prepare(), then logs the event in target for the package name in
            // payload.
            case 7: {
                ((EventProcessor) this.source).eventManager.prepare();
                ((EventProcessor) this.source).eventManager.logEventForPackage((Event) this.target,
                        (String) this.payload);
                return;
            }
            case 8: {
                ((EventProcessor) this.source).eventManager.prepare();
                UserProperty userProperty = (UserProperty) this.target;
                // Case 8 clears the user property by name when its value is null and sets it
                // otherwise.
                if (userProperty.getValue() != null) {
                    ((EventProcessor) this.source).eventManager
                            .setUserProperty(userProperty, (AppInfo) this.payload);
                    return;
                }
                ((EventProcessor) this.source).eventManager.clearUserProperty(userProperty.name,
                        (AppInfo) this.payload);
                return;
            }
            case 9: {
                this.fetchAppInstanceId();
                return;
            }
            case 10: {
                // Case 10 repeats the case 9 fetch, but target holds the AppInfo and payload a
                // Callback that receives the result. appInstanceId starts as null, so the finally
                // block sends null when consent is denied, no client exists or the remote call
                // fails.
                String appInstanceId = null;
                try {
                    if (((MeasurementService) this.source).getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementClient client0 = ((MeasurementService) this.source).client;
                        if (client0 == null) {
                            ((MeasurementService) this.source).getLogger().error.log("Failed to get app instance id");
                        } else {
                            appInstanceId = client0.getAppInstanceId((AppInfo) this.target);
                            if (appInstanceId != null) {
                                ((MeasurementService) this.source).getIdentity().setAppInstanceId(appInstanceId);
                                ((MeasurementService) this.source).getPreferences().appInstanceId.set(appInstanceId);
                            }
                            ((MeasurementService) this.source).onServiceActive();
                        }
                    } else {
                        ((MeasurementService) this.source).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        ((MeasurementService) this.source).getIdentity().setAppInstanceId(null);
                        ((MeasurementService) this.source).getPreferences().appInstanceId.set(null);
                    }
                }
                catch(RemoteException remoteException0) {
                    ((MeasurementService) this.source).getLogger().error.logValue(remoteException0, "Failed to get app instance id");
                }
                finally {
                    ((MeasurementService) this.source).getUtils().sendString(appInstanceId, ((Callback) this.payload));
                }
                return;
            }
            case 11: {
                // Case 11 forwards the Bundle in payload as default event parameters for the
                // AppInfo in target. With no client, or on RemoteException, it only logs and the
                // parameters are not sent.
                MeasurementClient client1 = ((MeasurementService) this.source).client;
                if (client1 == null) {
                    ((MeasurementService) this.source).getLogger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    client1.setDefaultEventParameters((Bundle) this.payload, (AppInfo) this.target);
                }
                catch(RemoteException remoteException1) {
                    ((MeasurementService) this.source).getLogger().error
                            .logValue(remoteException1, "Failed to send default event parameters to service");
                    return;
                }
                return;
            }
            default: {
                // The default case, reached by type 12, builds an ML stats log event from the
                // MlStatsLogger in target, the StatsRequest builder in payload and the ClientInfo
                // in source, then sends it. When logging is disabled nothing is built.
                if (!((MlStatsLogger) this.target).isEnabled()) {
                    MlStatsLogger.logger.debug("MlStatsLogger", "Logging is disabled.");
                    return;
                }
                String s2 = ((ClientEvent) ((StatsRequest) this.payload).instance)
                        .getDetails().getLabel();
                // An empty label and a literal NA both become NA; a null label passes through
                // unchanged.
                if ("NA".equals(s2) || "".equals(s2)) {
                    s2 = "NA";
                }
                LogEventBuilder logEventProto$Builder0 = LogEventProto.newBuilder();
                String value0 = ((MlStatsLogger) this.target).appName;
                // Every builder mutation is preceded by this guard. Once the builder has been
                // built, it copies its message before changing it, so a message that was already
                // built stays unchanged.
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setAppName((LogEventProto) logEventProto$Builder0.instance, value0);
                String value1 = ((MlStatsLogger) this.target).appVersion;
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setAppVersion((LogEventProto) logEventProto$Builder0.instance, value1);
                String value2 = ((MlStatsLogger) this.target).projectId;
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setProjectId((LogEventProto) logEventProto$Builder0.instance, value2);
                String value3 = ((MlStatsLogger) this.target).sdkVersion;
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setSdkVersion((LogEventProto) logEventProto$Builder0.instance, value3);
                String value4 = ((MlStatsLogger) this.target).libraryName;
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setLibraryName((LogEventProto) logEventProto$Builder0.instance, value4);
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setLabel((LogEventProto) logEventProto$Builder0.instance, s2);
                ArrayList languages;
                // The device language tags are computed once and cached
                synchronized (MlStatsLogger.class) {
                    languages = MlStatsLogger.cachedLanguages;
                    // The list is filled under the class lock from the system configuration's
                    // locales in their order, for example [en-US, de-DE]. Later runs reuse the
                    // same list, so locale changes after the first run are not picked up.
                    if (languages == null) {
                        LocaleSet localeSet = ConfigurationSupport.getLocales(Resources.getSystem().getConfiguration());
                        int size = localeSet.locales.size();
                        MlStatsLogger.cachedLanguages = new ArrayList<>(size);
                        for (int index = 0; index < localeSet.locales.size(); index++) {
                            Locale locale = localeSet.locales.get(index);
                            ArrayList cached = MlStatsLogger.cachedLanguages;
                            ComponentLogger componentLogger = CommonUtils.logger;
                            cached.add(locale.toLanguageTag());
                        }
                        languages = MlStatsLogger.cachedLanguages;
                    }
                }
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setLanguages((LogEventProto) logEventProto$Builder0.instance, languages);
                // The version comes from versionTask when that task has succeeded, and from
                // VersionProvider otherwise, including while the task is still pending.
                String s3 = ((MlStatsLogger) this.target).versionTask.isSuccessful() ?
                        ((String)((MlStatsLogger) this.target).versionTask.getResult()) : VersionProvider.instance.getVersion();
                if (logEventProto$Builder0.isBuilt) {
                    logEventProto$Builder0.copyOnWrite();
                    logEventProto$Builder0.isBuilt = false;
                }
                LogEventProto.setVersion((LogEventProto) logEventProto$Builder0.instance, s3);
                Object payload2 = this.payload;
                Object source0 = this.source;
                if (((StatsRequest) payload2).isBuilt) {
                    ((StatsRequest) payload2).copyOnWrite();
                    ((StatsRequest) payload2).isBuilt = false;
                }
                // The request builder gets the same copy-on-write guard before the client info and
                // the finished LogEventProto are attached.
                ClientEvent.setClientInfo((ClientEvent) ((StatsRequest) payload2).instance,
                        (ClientInfo) source0);
                if (((StatsRequest) payload2).isBuilt) {
                    ((StatsRequest) payload2).copyOnWrite();
                    ((StatsRequest) payload2).isBuilt = false;
                }
                ClientEvent.setLogEvent((ClientEvent) ((StatsRequest) payload2).instance,
                        (LogEventProto) logEventProto$Builder0.build());
                ClientEvent clientEvent0 = (ClientEvent) ((StatsRequest) payload2).build();
                // A RuntimeException from the transport is logged and swallowed, so run() returns
                // normally.
                try {
                    ((EventTransport) ((MlStatsLogger) this.target).transport).send(clientEvent0);
                }
                catch(RuntimeException runtimeException0) {
                    MlStatsLogger.logger.error("MlStatsLogger", "Exception thrown from the logging side", runtimeException0);
                }
                return;
            }
        }
    }

    /**
     * The int argument is not kept; the type is fixed at 1, with the Session in target, the key in
     * payload and the State in source.
     */
    public DispatchTask(Session session0, String s, int v, State state0) {
        this.taskType = 1;
        this.target = session0;
        this.payload = s;
        this.source = state0;
    }

    /**
     * Type 12 falls through to the default ML stats branch of run().
     */
    public DispatchTask(MlStatsLogger mlStatsLogger0, StatsRequest statsRequest0, ClientInfo clientInfo0) {
        this.taskType = 12;
        this.target = mlStatsLogger0;
        this.payload = statsRequest0;
        this.source = clientInfo0;
    }

    /**
     * Generic form: the first argument goes to source, the second to target and the third to
     * payload, while the int sets the task type.
     */
    public DispatchTask(Object object0, Object object1, Object object2, int v) {
        this.taskType = v;
        this.source = object0;
        this.target = object1;
        this.payload = object2;
    }

    /**
     * Creates a type 3 task with all three slots null. They must be set before run(), because case
     * 3 posts through the Handler in source.
     */
    public DispatchTask() {
        this.taskType = 3;
    }
}
