/*
 * Readiness check over an analytics runtime whose behaviour depends on which constructor built it.
 * Mode 0 checks whether the installed Play Store package is recent enough for Install Referrer.
 * Mode 1 checks for an empty app id combined with a logger that accepts level 3. In mode 0, each
 * failure is logged and yields false.
 */
package com.belretec.messenger.support;

import android.text.TextUtils;

public final class InstallReferrerCheck implements ReadinessCheck {
    public final int mode;
    public final AnalyticsRuntime client;

    public InstallReferrerCheck(AnalyticsService service) {
        this.mode = 0;
        this.client = service.runtime;
    }

    public InstallReferrerCheck(AnalyticsRuntime runtime) {
        this.mode = 1;
        this.client = runtime;
    }

    public final boolean checkReferrerEligibility() {
        switch (this.mode) {
            case 0:
                try {
                    PackageManagerWrapper packageManager = PackageManagers.get(this.client.context);
                    if (packageManager == null) {
                        RuntimeLogger logger = this.client.logger;
                        AnalyticsRuntime.ensureActive(logger);
                        logger.referrerLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                        return false;
                    }
                    // Play Store versions below 80837300 yield false. Any exception from the
                    // lookup is caught below, logged with the exception and also yields false.
                    return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
                } catch (Exception exception) {
                    RuntimeLogger logger = this.client.logger;
                    AnalyticsRuntime.ensureActive(logger);
                    logger.referrerLog.logValue(exception, "Failed to retrieve Play Store version for Install Referrer");
                    return false;
                }
            default:
                // Returns true only when no app id is set and the logger accepts level 3. Every
                // other case returns false.
                if (TextUtils.isEmpty(this.client.appId)) {
                    RuntimeLogger logger = this.client.logger;
                    AnalyticsRuntime.ensureActive(logger);
                    if (logger.isLoggable(3)) {
                        return true;
                    }
                }
                return false;
        }
    }
}
