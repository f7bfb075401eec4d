/*
 * Immutable description of a flag source: a URI, two prefixes and two switches. The with-methods
 * return modified copies. The put-methods create LazyFlagsEntry objects bound to this config, each
 * with a name, a value and a kind code specific to its type.
 */
package com.belretec.messenger.support;

import android.net.Uri;

public final class FlagConfig {
    public final Uri uri;
    public final String gServicesPrefix;
    public final String prefix;
    public final boolean skipGServices;
    public final boolean trimmed;

    public FlagConfig(Uri uri) {
        this(uri, "", "", false, false);
    }

    public final LazyFlagsEntry putLong(String name, long value) {
        Long boxed = value;
        // Reading LazyFlagsEntry.shared forces that class to initialise before the entry is built;
        // the value itself is not kept.
        Object shared = LazyFlagsEntry.shared;
        return new LazyFlagsEntry(this, name, boxed, 1);
    }

    public final LazyFlagsEntry putString(String name, String value) {
        Object shared = LazyFlagsEntry.shared;
        return new LazyFlagsEntry(this, name, value, 2);
    }

    public final LazyFlagsEntry putBoolean(String name, boolean value) {
        Boolean boxed = value;
        Object shared = LazyFlagsEntry.shared;
        return new LazyFlagsEntry(this, name, boxed, 0);
    }

    public final FlagConfig withTrimmed() {
        boolean skipGServices = this.skipGServices;
        return new FlagConfig(this.uri, this.gServicesPrefix, this.prefix, skipGServices, true);
    }

    /**
     * Only a config with an empty gServicesPrefix may skip GServices. The one-argument constructor
     * meets this, so new FlagConfig(uri).withSkipGServices() succeeds.
     */
    public final FlagConfig withSkipGServices() {
        if (!this.gServicesPrefix.isEmpty()) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        String prefix = this.prefix;
        return new FlagConfig(this.uri, this.gServicesPrefix, prefix, true, this.trimmed);
    }

    public FlagConfig(Uri uri, String gServicesPrefix, String prefix, boolean skipGServices, boolean trimmed) {
        this.uri = uri;
        this.gServicesPrefix = gServicesPrefix;
        this.prefix = prefix;
        this.skipGServices = skipGServices;
        this.trimmed = trimmed;
    }
}
