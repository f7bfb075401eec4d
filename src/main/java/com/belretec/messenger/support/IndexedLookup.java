/*
 * Maps an integer index to ConfigOptions. An entry in the optional overrides map wins first.
 * Otherwise the entries array is used when the index is in range, and ConfigOptions.DEFAULT is
 * returned in every other case.
 */
package com.belretec.messenger.support;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class IndexedLookup extends Lambda implements Function1 {
    public final Table overrides;
    public final ConfigOptions[] entries;

    public IndexedLookup(Table table, ConfigOptions[] configOptionsArr) {
        super(1);
        this.overrides = table;
        this.entries = configOptionsArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ConfigOptions configOptions;
        int intValue = ((Number) obj).intValue();
        Table table = this.overrides;
        if (table != null) {
            Map map = table.map;
            // The int is boxed to Integer for the lookup, so override keys must be Integer values
            // to match.
            if (map != null && (configOptions = (ConfigOptions) map.get(intValue)) != null) {
                return configOptions;
            }
        }
        ConfigOptions[] configOptionsArr = this.entries;
        // With three entries, index 2 returns entries[2], while 3 or -1 falls through to the
        // default.
        if (intValue >= 0 && intValue <= ArraysKt.getLastIndex(configOptionsArr)) {
            return configOptionsArr[intValue];
        }
        ConfigOptions.Companion.getClass();
        return ConfigOptions.DEFAULT;
    }
}
