/*
 * Holder whose constructor takes a GlobalConfig but keeps no state.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder2 {
    public ConfigHolder2(@NotNull GlobalConfig globalConfig) {
    }
}
