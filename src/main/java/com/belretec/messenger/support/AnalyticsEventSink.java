/*
 * Receiver contract for analytics events, each carrying an origin, a name, a parameter bundle and
 * a timestamp.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
