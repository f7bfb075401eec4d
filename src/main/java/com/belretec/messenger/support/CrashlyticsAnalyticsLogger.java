/*
 * Drops every analytics event bundle and only logs a debug note that Firebase Analytics is absent.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

public class CrashlyticsAnalyticsLogger implements AnalyticsListener {
    @Override
    public final void onEvent(Bundle bundle) {
        LogHolder.LOGGER.logDebug("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }
}
