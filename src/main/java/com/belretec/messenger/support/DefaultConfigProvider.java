/*
 * A parser that ignores both its snapshot and its JSON and always builds a fixed default
 * configuration.
 */
package com.belretec.messenger.support;

import org.json.JSONObject;

public final class DefaultConfigProvider implements ConfigParser {
    @Override
    public final ConfigMetadata parse(ConfigSnapshot snapshot, JSONObject object) {
        return createDefaultConfig(snapshot);
    }

    public static ConfigMetadata createDefaultConfig(ConfigSnapshot snapshot) {
        ConfigMetadata.Limits limits = new ConfigMetadata.Limits(8, 4);
        ConfigMetadata.Flags flags = new ConfigMetadata.Flags(true, false, false);
        // The timestamp is set one hour (3,600,000 ms) ahead of the current wall-clock time.
        long timestamp = System.currentTimeMillis() + 3600000;
        return new ConfigMetadata(timestamp, limits, flags, 0, 3600, 10.0, 1.2, 60);
    }
}
