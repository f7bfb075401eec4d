/*
 * Runnable that acts on a MetricsTransport in one of two ways, chosen by kind. Kind 0 pushes the
 * transport's foreground flag into both of its rate limiters. Any other kind does setup: it fills
 * in the transport's context, package name, config, rate limiter, app state, log transport and app
 * info builder, then marks the transport initialized and hands every queued event to its executor.
 * Kind 0 reads the rateLimiter that this setup assigns.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class InitializationTask implements Runnable {
    public final int kind;
    public final MetricsTransport transport;

    public InitializationTask(MetricsTransport transport, int kind) {
        this.kind = kind;
        this.transport = transport;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MetricsTransport transport = this.transport;
                MetricRateLimiter rateLimiter = transport.rateLimiter;
                boolean foreground = transport.isForeground;
                // Both limiters get the same flag, read once above, so they cannot disagree within
                // one call.
                rateLimiter.primaryLimiter.updateState(foreground);
                rateLimiter.secondaryLimiter.updateState(foreground);
                return;
            }
            default: {
                MetricsTransport transport = this.transport;
                AppHandle app = transport.app;
                // ensureActive runs before the app's context is read, and the same check is
                // repeated below before the app's options are read.
                app.ensureActive();
                // appContext and packageName are set together from the app's context.
                transport.packageName = (transport.appContext = app.context).getPackageName();
                transport.config = PerfConfig.getInstance();
                Context context = transport.appContext;
                TimeUnit unit = TimeUnit.MINUTES;
                EventRate rate = new EventRate(100L, 1L, unit);
                // Replaces any earlier limiter with a new one built on the application context.
                transport.rateLimiter = new MetricRateLimiter(context, rate, 500L);
                transport.appState = AppStateTracker.getInstance();
                LazyProvider factoryProvider = transport.transportFactoryProvider;
                PerfConfig config = transport.config;
                LogSourceConfig logSourceConfig;
                // The shared LogSourceConfig is created lazily under a class lock, so setups
                // running at the same time get the same instance.
                synchronized (LogSourceConfig.class) {
                    if (LogSourceConfig.instance == null) {
                        LogSourceConfig.instance = new LogSourceConfig();
                    }
                    logSourceConfig = LogSourceConfig.instance;
                }
                // The log source is chosen in this order: the name mapped from the remote value,
                // then the cached string, then "FIREPERF". For example, if the remote lookup falls
                // back to -1 and sourceNames has no entry for -1, the cache is checked next.
                Long remoteValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                Map sourceNames = LogSourceConfig.sourceNames;
                String logSource;
                if (sourceNames.containsKey(remoteValue)
                        && (logSource = (String) sourceNames.get(remoteValue)) != null) {
                    // Only a name chosen from the remote value is written to the device cache. A
                    // cached or default choice is not written back.
                    config.deviceCache.put("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    OptionalValue cached = config.readCachedString(logSourceConfig);
                    if (cached.isAvailable()) {
                        logSource = (String) cached.get();
                    } else {
                        logSource = "FIREPERF";
                    }
                }
                transport.logTransport = new LogTransport(factoryProvider, logSource);
                AppStateTracker appState = transport.appState;
                MetricsTransport instance = MetricsTransport.instance;
                // The callback is the static MetricsTransport.instance, held through a
                // WeakReference so the tracker does not keep it reachable.
                appState.registerCallback(new WeakReference<>(instance));
                AppInfoBuilder appInfoBuilder = AppInfo.newBuilder();
                transport.appInfoBuilder = appInfoBuilder;
                AppHandle currentApp = transport.app;
                currentApp.ensureActive();
                String appId = currentApp.options.applicationId;
                appInfoBuilder.m();
                AppInfo.setAppId((AppInfo) appInfoBuilder.e, appId);
                com.google.protobuf.f androidInfoBuilder = AndroidAppInfo.newBuilder();
                String packageName = transport.packageName;
                androidInfoBuilder.m();
                AndroidAppInfo.setPackageName((AndroidAppInfo) androidInfoBuilder.e, packageName);
                androidInfoBuilder.m();
                AndroidAppInfo.setSdkVersion((AndroidAppInfo) androidInfoBuilder.e);
                Context appContext = transport.appContext;
                // A null versionName also leaves the empty string in place.
                String versionName = "";
                try {
                    String name = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (name != null) {
                        versionName = name;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // The version name stays empty when the package cannot be found.
                }
                androidInfoBuilder.m();
                AndroidAppInfo.setVersionName((AndroidAppInfo) androidInfoBuilder.e, versionName);
                appInfoBuilder.m();
                // The Android info is built and attached to the app info only after its package
                // name, SDK version and version name are all set.
                AppInfo.setAndroidInfo((AppInfo) appInfoBuilder.e, (AndroidAppInfo) androidInfoBuilder.k());
                // The flag is set before the drain below, so the queue is emptied only once
                // initialized reads true.
                transport.initialized.set(true);
                // Hand every event queued before initialization over to the executor.
                while (true) {
                    ConcurrentLinkedQueue pending = transport.pendingEvents;
                    if (pending.isEmpty()) {
                        return;
                    }
                    // poll can return null if the queue empties after the isEmpty check. That null
                    // is skipped and the loop checks the queue again.
                    PendingRequest event = (PendingRequest) pending.poll();
                    if (event != null) {
                        // Each event runs as its own task on the transport's executor, not on this
                        // thread.
                        transport.executor.execute(new TaskRunnable(8, transport, event));
                    }
                }
            }
        }
    }
}
