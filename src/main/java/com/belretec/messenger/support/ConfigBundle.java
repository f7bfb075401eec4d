/*
 * Immutable pair of a config item list and its options, stored as given without copying.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.List;

public final class ConfigBundle {

    public final List entries;
    public final ConfigOptions options;

    public ConfigBundle(@NonNull List<ConfigItem> entries, @NonNull ConfigOptions options) {
        this.entries = entries;
        this.options = options;
    }
}
