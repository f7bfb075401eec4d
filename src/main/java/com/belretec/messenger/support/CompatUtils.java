/*
 * Static wrappers that call newer Android APIs from one place: SDK extension versions, CloseGuard
 * creation and opening, and process exit history.
 */
package com.belretec.messenger.support;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.List;

public abstract class CompatUtils {
    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static CloseGuard createCloseGuard() {
        CloseGuard guard = new CloseGuard();
        return guard;
    }

    public static List historicalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and limit 0 ask for the calling app's recorded exits for all
        // processes, with no cap on the count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void openCloseGuard(CloseGuard guard) {
        // The string is the call name CloseGuard reports if the guard is never closed.
        guard.open("response.body().close()");
    }

    public static int getExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
