package com.belretec.messenger.support;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Play services measurement's event listener (AppMeasurement.OnEventListener).
 */
public interface EventSink extends AppMeasurement.OnEventListener {
}
