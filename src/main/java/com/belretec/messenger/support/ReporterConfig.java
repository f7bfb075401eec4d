/*
 * Immutable pair of an Android Context and a Play services Clock, both fixed at construction and
 * exposed as public final fields.
 */
package com.belretec.messenger.support;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/**
 * What a measurement reporter is made with: the context and the clock.
 */
public final class ReporterConfig {
    public final Context context;
    public final Clock clock;

    public ReporterConfig(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
    }
}
