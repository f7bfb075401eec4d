package com.belretec.messenger.support;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's {@code mapOf} under a project name: a read-only map of the given pair. */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map mapOf(Pair pair) {
        return MapsKt.mapOf(pair);
    }
}
