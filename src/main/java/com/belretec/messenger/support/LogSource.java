/*
 * Configuration flag keyed by the Firebase Performance log source name, with a fixed read-only
 * table from numeric log source ids to source names.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.util.AbstractMap;
import java.util.Map;

public final class LogSource extends ConfigurationFlag {
    public static final Map sourceNames;
    public static LogSource instance;

    static {
        AbstractMap map = new LogSourceMap();
        map.put(461L, "FIREPERF_AUTOPUSH");
        map.put(462L, "FIREPERF");
        map.put(675L, "FIREPERF_INTERNAL_LOW");
        map.put(676L, "FIREPERF_INTERNAL_HIGH");
        // Wrapping makes later put calls on sourceNames throw UnsupportedOperationException.
        sourceNames = Collections.unmodifiableMap(map);
    }

    @Override
    public final String getLogSourceName() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
