package com.belretec.messenger.support;

import android.adservices.measurement.DeletionRequest;

import j$.time.Instant;
import j$.time.TimeConversions;

public abstract class DeletionRequests {
    public static DeletionRequest.Builder setEnd(DeletionRequest.Builder builder, Instant instant) {
        return builder.setEnd(TimeConversions.convert(instant));
    }
}
