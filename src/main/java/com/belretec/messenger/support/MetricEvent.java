package com.belretec.messenger.support;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * Play services' MethodInvocation: one telemetry record of a method call.
 */
public class MetricEvent extends MethodInvocation {
    public MetricEvent(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis, long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        super(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis);
    }
}
