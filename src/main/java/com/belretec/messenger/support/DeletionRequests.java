/*
 * Static helper that sets the end instant on a DeletionRequest builder and returns that builder
 * for chaining.
 */
package com.belretec.messenger.support;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public abstract class DeletionRequests {
    public static DeletionRequest.Builder setEnd(DeletionRequest.Builder builder, Instant instant) {
        return builder.setEnd(instant);
    }
}
